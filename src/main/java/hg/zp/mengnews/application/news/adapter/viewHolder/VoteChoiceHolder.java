/*
 * Caches the views of a vote header row: title, image, title picture, start and end times, and
 * llChoices, a LinearLayout container for the choices. The constructor calls the private initView
 * once, so the lookups cannot be rerun from outside the class.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class VoteChoiceHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public ImageView ivImg;
    public LinearLayout llChoices;

    public TextView tv_start_time;//活动开始时间
    public TextView tv_end_time;//活动结束时间

    public ImageView iv_title_pic;

    public VoteChoiceHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
        // llChoices is only the container; its children are not looked up here.
        llChoices = (LinearLayout) view.findViewById(R.id.ll_choices);
        iv_title_pic = (ImageView) view.findViewById(R.id.iv_title_pic);

        tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
    }

}
