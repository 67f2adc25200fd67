/*
 * Shows a list of votes in a RecyclerView, one card per vote with a title, a banner image, the
 * vote count, the start and end dates and a share button. onCreateViewHolder inflates item_vote,
 * and onBindViewHolder fills it from the list given to the constructor, sizing the image from the
 * screen width held in AppApplication. Tapping the image opens VoteChoice with the vote's id and
 * dates. Tapping share calls shareFun, which builds a web share for the vote's page and opens the
 * share board, with shareListener reporting the outcome as a toast.
 */
package hg.zp.mengnews.application.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.VoteChoice;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.viewHolder.VoteAdapterHolder;
import hg.zp.mengnews.application.news.bean.VoteBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

public class VoteAdapter extends RecyclerView.Adapter<VoteAdapterHolder> {
    public Context mContext;
    List<VoteBean.votesbean> list = new ArrayList<>();
    TextView tVtitle;
    UMImage image = null;
    String shareText = "";
    String sMengWen = "";
    private int spanSize;

    public VoteAdapter(Context context, List<VoteBean.votesbean> dates) {
        mContext = context;
        // The list is kept by reference, so the caller's changes to it show up in the next count
        // or bind.
        list = dates;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(VoteAdapterHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).main_title);
        String imgUrl = String.format("http://images.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", list.get(position).list_image, 420, 180);

        // The card is the screen width less 18 dp of margin, at a 2:1 ratio; e.g. a 1080 px screen
        // at density 3 gives vw = 1080 - 54 = 1026 and vh = 1026 * 9 / 18 = 513.
        int vw = (int) (AppApplication.screenWidth - AppApplication.density * 18f);
        int vh = vw * 9 / 18;

        // The title container is given the image's height so that the two line up.
        ViewGroup.LayoutParams lp = holder.rlTitle.getLayoutParams();
        lp.height = vh;
        holder.rlTitle.setLayoutParams(lp);

        RelativeLayout.LayoutParams cardViewParam = new RelativeLayout.LayoutParams(vw, vh);
        holder.ivImg.setLayoutParams(cardViewParam);

        Glide.with(mContext).load(imgUrl).apply(AppApplication.options).into(holder.ivImg);

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, so the extras come from the vote
                // shown when the holder was last bound.
                Intent intent = new Intent(mContext, VoteChoice.class);
                intent.putExtra("sID", list.get(position).id);
                intent.putExtra("sStartTime", list.get(position).start_time_format);
                intent.putExtra("sEndTime", list.get(position).end_time_format);
                mContext.startActivity(intent);
            }
        });

        // A null or empty count shows as "0".
        if (!TextUtils.isEmpty(list.get(position).voteCount)) {
            holder.info_size.setText(list.get(position).voteCount);
        } else {
            holder.info_size.setText("0");
        }

        holder.tv_date.setText(list.get(position).start_time_format + " / " + list.get(position).end_time_format);
        // Recolours the date's icons, which would otherwise keep the drawables' own colours.
        setDrawableColor(mContext, holder.tv_date);
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFun(list.get(position));
            }
        });
    }

    @Override
    public VoteAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vote, parent, false);
        VoteAdapterHolder viewHolder = new VoteAdapterHolder(view);
        return viewHolder;
    }

    /**
     * Each non-null compound drawable (left, top, right, bottom) is tinted with publishtimecolor
     * using SRC_IN, which keeps the drawable's shape and replaces its colour.
     */
    public void setDrawableColor(Context context, TextView editText) {
        Drawable[] drawables = editText.getCompoundDrawables();
        Drawable drawable;

        for (int i = 0, count = drawables.length; i < count; i++) {
            drawable = drawables[i];
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.publishtimecolor), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * One listener serves every share started from this adapter; each outcome except start shows a
     * short toast with the matching message.
     */
    UMShareListener shareListener = new UMShareListener() {
        public void onResult(SHARE_MEDIA share_media) {
            VerticalToast.makeText(mContext, mContext.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            VerticalToast.makeText(mContext, mContext.getString(R.string.share_false), Toast.LENGTH_SHORT).show();
        }

        public void onCancel(SHARE_MEDIA share_media) {
            VerticalToast.makeText(mContext, mContext.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * The fields image, shareText and sMengWen are overwritten on every call, so they hold only
     * the most recent share's values.
     */
    private void shareFun(VoteBean.votesbean voteBean) {
        sMengWen = mContext.getString(R.string.mengwen) + "  ";
        String sUrl = String.format("http://m.news.example/home/ProjectVoteList/%1$s", voteBean.id);
        String sImageUrl = String.format("http://images.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", voteBean.list_image, "100", "100");

        image = new UMImage(mContext, sImageUrl);
        shareText = voteBean.share_title;
        String sTitle = sMengWen + shareText;
        String sContent = sMengWen + mContext.getResources().getString(R.string.zh_vote);
        // The cast requires the adapter to have been built with an Activity context; the board
        // offers WeChat, WeChat Moments, QQ and Qzone.
        ShareAction sharedetail = new ShareAction((Activity) mContext).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(shareListener).withText(sContent);

        String sVid = voteBean.id;
        // Without an id there is no page to link, so no board opens and the tap has no effect.
        if (!TextUtils.isEmpty(sVid)) {
            UMWeb web = new UMWeb(sUrl);
            web.setTitle(sTitle);
            web.setThumb(image);
            web.setDescription(sContent);
            sharedetail.withMedia(web);
            sharedetail.open(WebArticle.NewShareBoardConfig());
        }
    }
}
