/*
 * Holds the views of one video row and fills them from a video bean. The constructor looks up the
 * player container, the prepare view, the thumbnail and progress bar, and the title, duration and
 * creation-time labels. onBind then sizes the control area and writes the bean's image, title,
 * duration and time into those views. The video adapter in this package creates it and calls
 * setRecyclerBaseAdapter before each onBind.
 */
package hg.zp.mengnews.application.qixian.adapter;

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
import hg.zp.mengnews.application.news.adapter.viewHolder.RecyclerItemBaseHolder;
import hg.zp.mengnews.application.qixian.bean.QixianVideolist;
import hg.zp.mengnews.base.AppApplication;

public class QixianVideoViewHolder extends RecyclerItemBaseHolder{


    public PrepareView mPrepareView;
    public FrameLayout player_container;
    public TextView video_size;
    public TextView title1;
    public ProgressBar progressBar;
    public TextView tv_creat_time;
    ImageView imageView;
    RelativeLayout adapter_player_control;
    protected Context context = null;

    public QixianVideoViewHolder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        player_container = (FrameLayout)itemView.findViewById(R.id.player_container);
        mPrepareView = (PrepareView)itemView.findViewById(R.id.prepare_view);
        // The thumbnail and progress bar are searched for within the prepare view, not the whole
        // row.
        imageView = (ImageView) mPrepareView.findViewById(R.id.thumb);
        progressBar = (ProgressBar) mPrepareView.findViewById(R.id.progressbar);
        adapter_player_control=rootView.findViewById(R.id.adapter_player_control);
        title1= rootView.findViewById(R.id.info_title);
        video_size=rootView.findViewById(R.id.info_size);
        tv_creat_time = rootView.findViewById(R.id.tv_creat_time);

        // Tagging the row with its holder lets code that has only the row view get this holder
        // back through getTag.
        itemView.setTag(this);
    }

    public void onBind(final int position, QixianVideolist.VideoListBean videoBean) {
        ViewGroup.LayoutParams params = adapter_player_control.getLayoutParams();
        // Height is screenWidth*6/7*8/16, evaluated in integer steps from the left; for a width of
        // 1080 that gives 6480/7 = 925, then 7400/16 = 462.
        params.height = AppApplication.screenWidth*6/7*8/16;
        adapter_player_control.setLayoutParams(params);
        String imgUrl = videoBean.getVideo_img();
        String videoName = videoBean.getVideo_title();
        title1.setText(videoName);
        MainActivity.displayImageCenterCommon(imageView, imgUrl, context, R.drawable.articleico);//显示图片
        String duration = videoBean.getVideo_time();
        // A null or empty duration shows the placeholder "-:-" instead of a blank label; the
        // creation time below is handled the same way.
        if (duration==null||duration.isEmpty()){
            video_size.setText("-:-");
        }else {
            video_size.setText(duration);
        }
        String creat_time = videoBean.getCreate_time();
        if (creat_time==null||creat_time.isEmpty()){
            tv_creat_time.setText("-:-");
        }else {
            tv_creat_time.setText(creat_time);
        }
        itemView.setTag(this);
    }

}
