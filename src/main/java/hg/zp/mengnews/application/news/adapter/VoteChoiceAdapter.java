/*
 * Renders each vote entry as a header image, a start/end time line and a grid of choice tiles
 * built in code, two tiles per row. Tapping a tile's picture opens LoadingVote for that choice.
 * Tapping a tile's vote label sends the user to Login when no login id is stored; otherwise it
 * runs VoteTask, which calls the vote API with the ids packed into the label's tag, shows a toast
 * with the result and notifies the registered onPlayClick listener. The constructor's start and
 * end times apply to every entry. sUserID is shared state: the click handler sets it and VoteTask
 * reads it later. shareFun builds a share board with a web link from an array of ids and an image
 * key.
 */
package hg.zp.mengnews.application.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.viewHolder.VoteChoiceHolder;
import hg.zp.mengnews.application.news.bean.VoteChoiceBean;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.application.news.custom.MongolTextView;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.application.vote.LoadingVote;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.InputStream2String;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Tiles are built by hand on each bind, so all sizes are computed in pixels from
 * AppApplication.screenWidth and AppApplication.density.
 */
public class VoteChoiceAdapter extends RecyclerView.Adapter<VoteChoiceHolder> {

    /**
     * Replaced by the constructor's list, which may be null; getItemCount handles null, and
     * onBindViewHolder indexes it by position.
     */
    List<VoteChoiceBean.VotesBean> list = new ArrayList<>();
    VoteChoiceBean bean = new VoteChoiceBean();
    public Context mContext;
    /**
     * Number of two-tile rows for the entry being bound; recomputed on every bind, so it only has
     * meaning during one onBindViewHolder call.
     */
    int llCount = 1;
    /**
     * Login id read from SPUtils each time a vote label is tapped; VoteTask reads this field when
     * building its request, and an empty value means not logged in.
     */
    String sUserID = "";
    /**
     * Width of one column, recomputed on every bind; all tile, title and label widths are derived
     * from it.
     */
    int contentWidth = 0;
    String sId = "" ;

    /**
     * Share thumbnail, created by shareFun for the share link.
     */
    UMImage image=null;
    /**
     * Appended after the sMengWen prefix to form the title of the shared web page.
     */
    String shareText="";

    /**
     * sT and eT are shown in the time line of every item; lists is kept as the same reference the
     * caller passed.
     */
    public VoteChoiceAdapter(Context context, List<VoteChoiceBean.VotesBean> lists,String s, String sT, String eT) {
        this.mContext = context;
        this.list = lists;
        this.sId = s ;
        this.sStartTime = sT;
        this.sEndTime = eT;

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so the other methods are only called with a non-null
        // list.
        return list == null ? 0 : list.size();
    }

    /**
     * SRC_IN keeps each drawable's shape and replaces its colour with publishtimecolor; null slots
     * (sides without a drawable) are skipped.
     */
    public void setDrawableColor(Context context, TextView textView) {
        //获取TextView中的drawable
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.publishtimecolor), PorterDuff.Mode.SRC_IN));

            }
        }
    }

    /**
     * Same tinting as setDrawableColor but with white; used for the ticket icons on the dark count
     * badges.
     */
    public void setDrawableColor_white(Context context, TextView textView) {
        //获取TextView中的drawable
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.umeng_white), PorterDuff.Mode.SRC_IN));

            }
        }
    }

    /**
     * Set by shareFun to the mengwen string plus two spaces, then used as a prefix for the share
     * title and text.
     */
    String sMengWen = "";
    String sStartTime ="";
    String sEndTime ="";

    @Override
    public void onBindViewHolder(VoteChoiceHolder holder, final int position) {


        // TextUtils.isEmpty also covers a null image key; in that case the articleico placeholder
        // is loaded instead of a download URL.
        if (!TextUtils.isEmpty(list.get(position).list_image)) {
            // The entry's image key is substituted into the file server's download path.
            String sUrl = String.format("http://ufile.newsapp.example/ufile/down/%1$s", list.get(position).list_image);
            Glide.with(mContext).load(sUrl).apply(AppApplication.options)
                    .into(holder.iv_title_pic);
        } else {
            Glide.with(mContext).load(R.drawable.articleico).apply(AppApplication.options)
                    .into(holder.iv_title_pic);
        }

        //时间
        holder.tv_start_time.setText( this.sStartTime +" / "+ this.sEndTime);
        // tv_start_time already shows "start / end"; tv_end_time shows the end time alone.
        holder.tv_end_time.setText( this.sEndTime);
        setDrawableColor(mContext, holder.tv_start_time);
        setDrawableColor(mContext,holder.tv_end_time);

        //头条图片
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv_title_pic.getLayoutParams();
        // Header height is 5/12 of the screen width, e.g. 1080 px wide gives 450 px; the margins
        // are raw pixels, not scaled by density.
        layoutParams.height = AppApplication.screenWidth * 5 / 12;
        layoutParams.setMargins(20, 25, 20, 10);
        holder.iv_title_pic.setLayoutParams(layoutParams);

        // Number of choices in this entry; each row below holds choices 2i and 2i+1.
        int rows = list.get(position).voteLists.size();
        //判断需要绘制几行
        if (rows % 2 != 0) {
            // Rounds up so an odd count gets a last row with one tile: 5 choices give 3 rows, 4
            // give 2, and 0 gives no rows.
            llCount = (rows / 2) + 1;
        } else {
            llCount = (rows / 2);
        }

        // Half of the screen minus 10 dp, using integer division: 1080 px at density 3 gives (1080
        // - 30) / 2 = 525. The tile width computed next is 525 - 5 - 15 = 505.
        contentWidth = (int) (AppApplication.screenWidth - 10 * AppApplication.density) / 2;

        //绘图的宽高
        width = (int) (contentWidth - 5 - (5 * AppApplication.density));

        //开始布局
        holder.llChoices.removeAllViews();
        // llChoices was emptied just before this loop because a recycled holder still contains the
        // rows of the entry it last showed.
        for (int i = 0; i < llCount; i++) {
            //行
            LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            // The horizontal padding is 5 dp, while the vertical padding is 15 raw pixels.
            ll.setPadding((int) (AppApplication.density * 5), 15, (int) (AppApplication.density * 5), 15);

            RelativeLayout rlChoices = new RelativeLayout(mContext);
            // Tile is width by two-thirds of width, e.g. 505 × 336. The same params object is
            // reused for the second tile in the row.
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(width, width * 2 / 3);
            lps.setMargins(0, 0, (int) (AppApplication.density * 5), 0);
            rlChoices.setPadding(5, 5, 0, 5);
            rlChoices.setBackground(mContext.getResources().getDrawable(R.drawable.linearlayout_blue_vote));
            rlChoices.setLayoutParams(lps);

            ImageView ivChoice = new ImageView(mContext);
            // Picture width keeps 4:3 against the tile height less padding, then drops 10 px: (336
            // - 10) * 4 / 3 - 10 = 434 - 10 = 424.
            RelativeLayout.LayoutParams lps2 = new RelativeLayout.LayoutParams(((width * 2 / 3) - 10) * 4 / 3 - 10, RelativeLayout.LayoutParams.MATCH_PARENT);
            ivChoice.setLayoutParams(lps2);
            //第一列
            ivChoice.setScaleType(ImageView.ScaleType.FIT_XY);
            // The server crops the choice image to 320×240, which matches the 4:3 picture area.
            String s = String.format("http://ufile.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                    list.get(position).voteLists.get(i * 2).list_image,
                    320, 240);
            Glide.with(mContext).load(s).apply(AppApplication.options)
                    .into(ivChoice);

            //设置图块的id
            final String voteitemid = list.get(position).voteLists.get(i * 2).id;

            ivChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // LoadingVote receives the entry's vote id as "voteid" and the choice id as
                    // "sContentUrl2".
                    Intent it = new Intent(mContext, LoadingVote.class);
                    it.putExtra("voteid",list.get(position).vote_id);
                    it.putExtra("sContentUrl2",voteitemid);
                    mContext.startActivity(it);
                }
            });


            //标题
            MongolTextView mtvTitle = new MongolTextView(mContext);
            String sTitle = list.get(position).voteLists.get(i * 2).main_title;
            // Line breaks and non-breaking spaces are removed before the text is set; setMaxLines
            // below limits the title to two lines.
            sTitle = sTitle.replaceAll("\n", "");
            sTitle = sTitle.replaceAll("\u00a0", "");
            mtvTitle.setText(sTitle);
            RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The cast applies before multiplying, so the right margin is contentWidth minus the
            // unpadded picture width: 525 - 434 = 91, which puts the title next to the picture.
            lp4.setMargins(0, 0, (int) contentWidth - (int) ((width * 2 / 3) - 10) * 4 / 3, 0);
            lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mtvTitle.setTextColor(Color.parseColor("#ffffffff"));
            mtvTitle.setPadding(10, 10, 10, 10);
            mtvTitle.setBackgroundColor(Color.parseColor("#20444444"));
            mtvTitle.setTextSize(14);
            mtvTitle.setMaxLines(2);
            mtvTitle.setLayoutParams(lp4);


            //事件参数
            MongolTextView mtvVote = new MongolTextView(mContext);
            mtvVote.setText(mContext.getResources().getString(R.string.vote));

            // The tag packs vote id, choice id and bill id separated by ';'. The click handler
            // splits it in that order into VoteTask's three parameters, so none of the ids may
            // contain ';'.
            mtvVote.setTag(list.get(position).vote_id + ";"  + list.get(position).voteLists.get(i * 2).id +";"+ list.get(position).voteLists.get(i * 2).vote_bill_id);
            // The label takes the strip to the right of the picture minus 14 px, e.g. 525 - 434 -
            // 14 = 77, pinned to the tile's bottom-right corner.
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams
                    (contentWidth - (int) (((width * 2 / 3) - 10) * 4 / 3) - 14, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mtvVote.setTextColor(Color.parseColor("#ffffffff"));
            mtvVote.setPadding(30, 10, 30, 0);
            mtvVote.setGravity(Gravity.CENTER_VERTICAL);
            mtvVote.setBackground(mContext.getResources().getDrawable(R.drawable.linearlayout_blue_vote_dark));
            mtvVote.setTextSize(15);
            mtvVote.setLayoutParams(lp3);

            mtvVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Re-read on every tap, so a login completed through request code 1001 takes
                    // effect on the next tap without rebinding.
                    sUserID = SPUtils.getString(mContext, "loginid", "");
                    // The cast to Activity requires the adapter to be built with an Activity
                    // context; otherwise this throws.
                    if (sUserID.equals("")) {
                        Intent it = new Intent(mContext, Login.class);
                        ((Activity) mContext).startActivityForResult(it, 1001);
                    } else {
                        // Yields exactly three parts, [voteId, choiceId, billId], when all ids are
                        // free of ';'.
                        String[] sArray = v.getTag().toString().split(";");
                        VoteTask t = new VoteTask();
                        t.execute(sArray);

                    }
                }
            });

            //排序
            RelativeLayout.LayoutParams lp_ticketstext = new RelativeLayout.LayoutParams
                    (contentWidth - (int) (((width * 2 / 3) - 10) * 4 / 3) - 15, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // One pixel narrower than the vote label, e.g. 76 px, and pinned to the top-right, so
            // the sort number sits above the label.
            lp_ticketstext.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


            TextView tvPrice = new TextView(mContext);
            // iSort is shown as the tile's rank; the empty-string concatenation turns the value
            // into text.
            tvPrice.setText("" + list.get(position).voteLists.get(i * 2).iSort);
            tvPrice.setTextSize(14);
            tvPrice.setTextColor(Color.parseColor("#ffffff"));
            tvPrice.setGravity(Gravity.CENTER_HORIZONTAL);
            tvPrice.setLayoutParams(lp_ticketstext);

            TextView tvDetail = new TextView(mContext);
            // The vote count is shown next to the ticket icon, which is tinted white to match the
            // text.
            tvDetail.setText("" + list.get(position).voteLists.get(i * 2).vote_count);
            tvDetail.setTextSize(14);
            RelativeLayout.LayoutParams lp_ticktes = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp_ticktes.setMargins(2, 2, 2, 2);
            tvDetail.setLayoutParams(lp_ticktes);
            tvDetail.setPadding(20, 10, 25, 10);
            tvDetail.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_tickes), null, null, null);
            tvDetail.setTextColor(Color.parseColor("#ffffff"));
            tvDetail.setCompoundDrawablePadding(10);
            setDrawableColor_white(mContext, tvDetail);
            tvDetail.setBackgroundColor(Color.parseColor("#44444444"));


            // Children are drawn in the order they are added, so the texts added after the picture
            // appear on top of it.
            rlChoices.addView(ivChoice);
            rlChoices.addView(mtvVote);
            rlChoices.addView(mtvTitle);
            rlChoices.addView(tvDetail);
            rlChoices.addView(tvPrice);

            ll.addView(rlChoices);

            //第二列
            if (rows > i * 2 + 1) {
                RelativeLayout rlChoices2 = new RelativeLayout(mContext);
                // The layout params objects are shared with the first tile in the row, so changing
                // one changes both.
                rlChoices2.setLayoutParams(lps);
                rlChoices2.setPadding(5, 5, 0, 5);
                rlChoices2.setBackground(mContext.getResources().getDrawable(R.drawable.linearlayout_blue_vote));

                ImageView ivChoice2 = new ImageView(mContext);
                ivChoice2.setLayoutParams(lps2);
                ivChoice2.setScaleType(ImageView.ScaleType.FIT_XY);
                String s2 = String.format("http://ufile.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        list.get(position).voteLists.get(i * 2 + 1).list_image,
                        320, 240);
                Glide.with(mContext).load(s2).apply(AppApplication.options)
                        .into(ivChoice2);

                //设置图块的id
                final String voteitemid2 = list.get(position).voteLists.get(i * 2 + 1).id;
                // Same as the first column, but the captured id is that of choice 2i+1.
                ivChoice2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(mContext, LoadingVote.class);
                        it.putExtra("voteid",list.get(position).vote_id);
                        it.putExtra("sContentUrl2",voteitemid2);
                        mContext.startActivity(it);
                    }
                });

                //标题
                MongolTextView mtvTitle2 = new MongolTextView(mContext);
                String sTitle2 = list.get(position).voteLists.get(i * 2 + 1).main_title;
                sTitle2 = sTitle2.replaceAll("\n", "");
                sTitle2 = sTitle2.replaceAll("\u00a0", "");
                mtvTitle2.setText(sTitle2);
                mtvTitle2.setTextColor(Color.parseColor("#ffffffff"));
                mtvTitle2.setPadding(10, 10, 10, 10);
                mtvTitle2.setBackgroundColor(Color.parseColor("#20444444"));
                mtvTitle2.setTextSize(14);
                mtvTitle2.setLayoutParams(lp4);

                //排序
                TextView tvPrice2 = new TextView(mContext);
                tvPrice2.setText("" + list.get(position).voteLists.get(i * 2 + 1).iSort);
                tvPrice2.setTextSize(14);
                tvPrice2.setTextColor(Color.parseColor("#ffffff"));
                tvPrice2.setGravity(Gravity.CENTER_HORIZONTAL);
                tvPrice2.setLayoutParams(lp_ticketstext);


                //事件参数
                MongolTextView mtvVote2 = new MongolTextView(mContext);
                mtvVote2.setText(mContext.getResources().getString(R.string.vote));
                // Same vote;choice;bill format as the first tile's tag, built from choice 2i+1.
                mtvVote2.setTag(list.get(position).vote_id + ";" + list.get(position).voteLists.get(i * 2 + 1).id +";"+ list.get(position).voteLists.get(i * 2 + 1).vote_bill_id);
                mtvVote2.setPadding(30, 10, 30, 0);
                mtvVote2.setGravity(Gravity.CENTER_VERTICAL);
                mtvVote2.setBackground(mContext.getResources().getDrawable(R.drawable.linearlayout_blue_vote_dark));
                mtvVote2.setTextSize(15);
                mtvVote2.setTextColor(Color.parseColor("#ffffffff"));

                mtvVote2.setLayoutParams(lp3);

                mtvVote2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same login check as the first column: an empty id opens Login, otherwise
                        // the tag is voted.
                        sUserID = SPUtils.getString(mContext, "loginid", "");

                        if (sUserID.equals("")) {
                            Intent it = new Intent(mContext, Login.class);
                            ((Activity) mContext).startActivityForResult(it, 1001);
                        } else {
                            String[] sArray = v.getTag().toString().split(";");
                            VoteTask t = new VoteTask();
                            t.execute(sArray);

                        }
                    }
                });

                TextView tvDetail2 = new TextView(mContext);
                tvDetail2.setText("" + list.get(position).voteLists.get(i * 2 + 1).vote_count);
                tvDetail2.setTextSize(14);
                tvDetail2.setLayoutParams(lp_ticktes);
                tvDetail2.setPadding(20, 10, 25, 10);
                tvDetail2.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_tickes), null, null, null);
                tvDetail2.setTextColor(Color.parseColor("#ffffff"));
                tvDetail2.setCompoundDrawablePadding(10);
                setDrawableColor_white(mContext, tvDetail2);
                tvDetail2.setBackgroundColor(Color.parseColor("#44444444"));


                rlChoices2.addView(ivChoice2);
                rlChoices2.addView(mtvVote2);
                rlChoices2.addView(mtvTitle2);
                rlChoices2.addView(tvDetail2);
                rlChoices2.addView(tvPrice2);


                //横向空白
                RelativeLayout rl = new RelativeLayout(mContext);
                // 10 dp spacer between the two tiles, e.g. 30 px at density 3, in addition to each
                // tile's 5 dp right margin.
                rl.setLayoutParams(new RelativeLayout.LayoutParams( (int) (AppApplication.density * 10), RelativeLayout.LayoutParams.WRAP_CONTENT));
                ll.addView(rl);

                ll.addView(rlChoices2);

            }

            // Each row is added even when it holds a single tile.
            holder.llChoices.addView(ll);

        }
    }

    @Override
    public VoteChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the item view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_votechoice, parent, false);
        return new VoteChoiceHolder(v);
    }

    private int spanSize;
    int width = 0;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    //投票
    class VoteTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... parmas) {

            // The user id comes from the shared sUserID field, which the tap handler set just
            // before calling execute.
            String s = String.format("http://api.newsapp.example/hgmncms/v4/vote/doVote?" +
                            "userId=%1$s&voteId=%2$s&voteListId=%3$s&voteBillId=%4$s",
                    sUserID, parmas[0], parmas[1], parmas[2]);
            String allString = "";
            // A null stream leaves the result empty, which onPostExecute reports as a network
            // failure.
            InputStream is = new GetInputStreamfromInternet().getStream(mContext, s);
            if (is != null) {
                allString = new InputStream2String().input2string(is);
            }
            return allString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Empty means no response body; the network-failure string is shown instead of
            // parsing.
            if (!TextUtils.isEmpty(result)) {
                com.alibaba.fastjson.JSONObject obj = JSONObject.parseObject(result);
                // Text that parses to null ends the callback without a toast or listener call.
                if (obj == null) {
                    return;
                }
                int coed = obj.getInteger("code");

                String message = obj.getString("message");

                // Code 0 is success and shows votesucess; any other code shows the server's
                // message instead.
                if (coed == 0) {
                    VerticalToast.makeText(mContext, mContext.getResources().getString(R.string.votesucess), Toast.LENGTH_SHORT).show();
                    // The listener is called in both branches, so the host is told after every
                    // parsed response, whether it succeeded or failed.
                    if (playclick != null)
                        playclick.onPlayclick();
                } else {
                    if (playclick != null) {
                        playclick.onPlayclick();
                    }
                    VerticalToast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                }
            } else {
                VerticalToast.makeText(mContext, mContext.getResources().getString(R.string.pic_false_wlan), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Callback the host registers to be told that a vote request finished with a parsed response.
     */
    public interface onPlayClick {

        void onPlayclick();

    }

    /**
     * May stay null; every call site checks it first.
     */
    public onPlayClick playclick;

    public void setPlayClick(onPlayClick playclick) {
        this.playclick = playclick;
    }

    /**
     * From the formats below: vars[0] is the vote id, vars[1] the choice id, vars[2] the bill id
     * and vars[3] the image key, so vars needs at least four elements.
     */
    private void shareFun(String[] vars) {

        sMengWen = mContext.getString(R.string.mengwen) + "  ";

        //分享缩略图
        final String sPicUrl = String.format("http://ufile.newsapp.example/ufile/imgsrv/resize/%1$s?" +
                        "m=crop&w=%2$s&h=%3$s&statuscode=true",
                vars[3], "100", "100");
        // Thumbnail is the image cropped to 100×100 by the resize endpoint.
        image = new UMImage(mContext, sPicUrl);

        final String text2 = sMengWen + shareText;
        String title = sMengWen + mContext.getResources().getString(R.string.zh_vote);


        ShareAction shareAction = null;
        // Requires an Activity context; the board offers WeChat, WeChat Moments, QQ and Qzone, and
        // results go to shareListener.
        shareAction = new ShareAction((Activity) mContext).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE)
                .setCallback(shareListener).withText(title);

        //对头条id  和  投票id 进行排查
        if (!TextUtils.isEmpty(vars[1])) {
            // The board opens only when the choice id is non-empty. Query order differs from vars:
            // vote_id is vars[0], bill_id is vars[2] and id is vars[1].
            String sContentUrl = String.format("http://m.newsapp.example/home/VoteDetail?" +
                            "vote_id=%1$s&bill_id=%2$s&id=%3$s",
                    vars[0], vars[2], vars[1]);
            UMWeb web = new UMWeb(sContentUrl);
            // The page title is the prefix plus shareText, while the description is the prefix
            // plus the zh_vote string, the same text passed to withText.
            web.setTitle(text2);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(title);//描述
            shareAction.withMedia(web);
            // Board appearance comes from WebArticle's shared configuration.
            shareAction.open(WebArticle.NewShareBoardConfig());

        }

    }

    /**
     * Shows a toast for success, error and cancel; the start of sharing is ignored.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {//开始分享

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            VerticalToast.makeText(mContext, mContext.getString(R.string.share_success), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            VerticalToast.makeText(mContext, mContext.getString(R.string.share_false), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            VerticalToast.makeText(mContext, mContext.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

}
