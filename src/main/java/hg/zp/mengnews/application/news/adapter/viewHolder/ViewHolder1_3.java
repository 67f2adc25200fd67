/*
 * Caches the views of a row with three article slots. Each slot has its own title, image, play
 * icon, date container, date text and topic, and the suffix 1, 2 or 3 names the slot, so code
 * binding the k-th article of a group uses the views ending in k. The column header is shared by
 * the row. All lookups run once in the constructor; an id absent from the layout leaves only that
 * field null.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder1_3 extends RecyclerView.ViewHolder {
    public TextView tvTitle1,tvTitle2,tvTitle3;
    public ImageView ivImg1,ivImg2,ivImg3;
    public TextView tv_date1,tv_date2,tv_date3,topic1, topic2,topic3;
    /**
     * Every field declared here, including ll_date1 to ll_date3, must be a RelativeLayout in the
     * layout, or its assignment in the constructor throws ClassCastException.
     */
    public RelativeLayout rlTitle1,rlTitle2,rlTitle3,ll_date1,ll_date2,ll_date3,
            rl_img1,rl_img2,rl_img3, rlCol;
    public TextView tv_colname1, tv_colMore1;
    public ImageView img_play1, img_play2, img_play3;

    public ViewHolder1_3(View itemView) {
        super(itemView);
        tvTitle1 =  itemView.findViewById(R.id.tv_title1);
        tvTitle2 =  itemView.findViewById(R.id.tv_title2);
        tvTitle3 =  itemView.findViewById(R.id.tv_title3);
        rlTitle1 =  itemView.findViewById(R.id.rl_title1);
        rlTitle2 =  itemView.findViewById(R.id.rl_title2);
        rlTitle3 =  itemView.findViewById(R.id.rl_title3);
        ivImg1 =  itemView.findViewById(R.id.img1);
        ivImg2 =  itemView.findViewById(R.id.img2);
        ivImg3 =  itemView.findViewById(R.id.img3);
        ll_date1 =  itemView.findViewById(R.id.ll_date1);
        ll_date2 =  itemView.findViewById(R.id.ll_date2);
        ll_date3 =  itemView.findViewById(R.id.ll_date3);
        tv_date1 =  itemView.findViewById(R.id.tv_date1);
        tv_date2 =  itemView.findViewById(R.id.tv_date2);
        tv_date3 =  itemView.findViewById(R.id.tv_date3);
        topic1 =  itemView.findViewById(R.id.topic1);
        topic2 =  itemView.findViewById(R.id.topic2);
        topic3 =  itemView.findViewById(R.id.topic3);
        rl_img1 =  itemView.findViewById(R.id.rl_img1);
        img_play1 =  itemView.findViewById(R.id.img_play1);
        rl_img2 =  itemView.findViewById(R.id.rl_img2);
        img_play2 =  itemView.findViewById(R.id.img_play2);
        rl_img3 =  itemView.findViewById(R.id.rl_img3);
        img_play3 =  itemView.findViewById(R.id.img_play3);
        // One header for all three slots, looked up by the same ids as in ViewHolder1 and
        // ViewHolder1_2.
        rlCol = itemView.findViewById(R.id.rl_col);
        tv_colname1 = itemView.findViewById(R.id.tv_colname1);
        tv_colMore1 = itemView.findViewById(R.id.tv_colMore1);
    }
}
