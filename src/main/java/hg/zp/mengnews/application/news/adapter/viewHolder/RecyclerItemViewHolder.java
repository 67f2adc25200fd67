/*
 * Binds one video article to a list row that shows a cover image over a player container, with
 * title, duration and a column header. The constructor finds the views, including the thumbnail
 * and progress bar inside the PrepareView, and stores the holder as the item view's tag. onBind
 * then sizes the cover area from the screen width, builds a cropped cover URL from the article's
 * list image, and fills title, duration and cover.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.PrepareView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.smallvideo.listener.OnItemClickListener;
import hg.zp.mengnews.base.AppApplication;

public class RecyclerItemViewHolder extends RecyclerItemBaseHolder {
    private OnItemClickListener mOnItemClickListener;
    public FrameLayout player_container;
    public PrepareView mPrepareView;
    public ProgressBar progressBar;
    public TextView title1, topic,tv_colname1, tv_colMore1;
    public TextView video_size,tv_comments;
    public ImageView tv_share;
    public RelativeLayout  adapter_player_control,rlCol;//可以看到封面的区域
    ImageView imageView;//封面图片
    protected Context context = null;

    public RecyclerItemViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        player_container = itemView.findViewById(R.id.player_container);
        mPrepareView = itemView.findViewById(R.id.prepare_view);
        // The thumbnail and progress bar are searched under mPrepareView, not itemView, so both
        // must live inside prepare_view.
        imageView = mPrepareView.findViewById(R.id.thumb);
        progressBar = mPrepareView.findViewById(R.id.progressbar);
        adapter_player_control = itemView.findViewById(R.id.adapter_player_control);
        title1 = itemView.findViewById(R.id.info_title);
        topic = (TextView) itemView.findViewById(R.id.topic);
        video_size = itemView.findViewById(R.id.info_size);
        tv_share = itemView.findViewById(R.id.tv_share);
        tv_comments = itemView.findViewById(R.id.tv_comments);

        rlCol = itemView.findViewById(R.id.rl_col);
        tv_colname1 = itemView.findViewById(R.id.tv_colname1);
        tv_colMore1 = itemView.findViewById(R.id.tv_colMore1);

        // Lets code holding only the item view get this holder back through getTag().
        itemView.setTag(this);
    }


    @Override
    public void onBind(int position, ListBean_New.ArticleBean videoBean) {

        ViewGroup.LayoutParams layoutParams = adapter_player_control.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a screenWidth of 1080 gives
        // 1080*8/16 = 540, a box half as tall as it is wide.
        layoutParams.height = AppApplication.screenWidth*8/16;
        adapter_player_control.setLayoutParams(layoutParams);

        // The 600 by 300 crop asked for keeps the same 2:1 ratio as the box sized above.
        String url = String.format("http://images.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                videoBean.list_image, 600, 300);
        title1.setText(videoBean.main_title);
        // storyAttachments must hold at least one entry; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        String size = videoBean.storyAttachments.get(0).duration;
        if (size != null && !size.isEmpty()) {
            video_size.setText(size);
        }else video_size.setText("-:-");
        MainActivity.displayImageCenterCommon(imageView,url, context, R.drawable.articleico);

        itemView.setTag(this);
    }
}
