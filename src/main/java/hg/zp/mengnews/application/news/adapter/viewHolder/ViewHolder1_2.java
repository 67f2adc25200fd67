/*
 * Caches the views of a row with two article slots: each slot has its own title, image, play icon,
 * date container, date text and topic, and the suffix 1 or 2 names the slot. The column header
 * (rlCol, tv_colname1, tv_colMore1) is shared by the row, not repeated per slot. Every lookup runs
 * once in the constructor, and an id absent from the layout leaves only that field null.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder1_2 extends RecyclerView.ViewHolder {
    public TextView tvTitle1,tvTitle2;
    public ImageView ivImg1,ivImg2;
    public TextView tv_date1,tv_date2,topic1, topic2;
    public RelativeLayout rlTitle1,rlTitle2,ll_date1,ll_date2,rl_img1,rl_img2,rlCol;
    public TextView tv_colname1, tv_colMore1;
    public ImageView img_play1, img_play2;

    public ViewHolder1_2(View itemView) {
        super(itemView);
        tvTitle1 =  itemView.findViewById(R.id.tv_title1);
        tvTitle2 =  itemView.findViewById(R.id.tv_title2);
        rlTitle1 =  itemView.findViewById(R.id.rl_title1);
        rlTitle2 =  itemView.findViewById(R.id.rl_title2);
        ivImg1 =  itemView.findViewById(R.id.img1);
        ivImg2 =  itemView.findViewById(R.id.img2);
        // ll_date1 and ll_date2 are typed RelativeLayout, so those ids must name RelativeLayouts
        // or construction throws ClassCastException.
        ll_date1 =  itemView.findViewById(R.id.ll_date1);
        ll_date2 =  itemView.findViewById(R.id.ll_date2);
        tv_date1 =  itemView.findViewById(R.id.tv_date1);
        tv_date2 =  itemView.findViewById(R.id.tv_date2);
        topic1 =  itemView.findViewById(R.id.topic1);
        topic2 =  itemView.findViewById(R.id.topic2);
        rl_img1 =  itemView.findViewById(R.id.rl_img1);
        img_play1 =  itemView.findViewById(R.id.img_play1);
        rl_img2 =  itemView.findViewById(R.id.rl_img2);
        img_play2 =  itemView.findViewById(R.id.img_play2);
        // A single header serves both slots, so its views carry no slot suffix beyond tv_colname1
        // and tv_colMore1.
        rlCol = itemView.findViewById(R.id.rl_col);
        tv_colname1 = itemView.findViewById(R.id.tv_colname1);
        tv_colMore1 = itemView.findViewById(R.id.tv_colMore1);
    }
}
