/*
 * Caches the views of a single-article row: title, image with play icon, date, topic, and a column
 * header with name and more text. All lookups happen once in the constructor; an id missing from
 * the inflated layout leaves its field null, so binding code may only touch views its layout
 * defines.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder1 extends RecyclerView.ViewHolder {
    public ImageView ivImg1;
    public TextView tvTitle1,topic;
    public TextView tvDate1;
    public RelativeLayout rlTitle1,rl_img,rl_item, rlCol;
    public TextView tv_colname1, tv_colMore1;
    public ImageView img_play;

    public ViewHolder1(View itemView) {
        super(itemView);
        tvTitle1 =  itemView.findViewById(R.id.tv_title1);
        rlTitle1 =  itemView.findViewById(R.id.rl_title1);

        ivImg1 =  itemView.findViewById(R.id.img1);

        tvDate1 =  itemView.findViewById(R.id.tv_date1);
        topic =  itemView.findViewById(R.id.topic);
        rl_item = itemView.findViewById(R.id.rl_item);
        rl_img = itemView.findViewById(R.id.rl_img);
        img_play = itemView.findViewById(R.id.img_play);
        // The same three column-header ids are also looked up by RecyclerItemViewHolder,
        // ViewHolder1_2 and ViewHolder1_3.
        rlCol = itemView.findViewById(R.id.rl_col);
        tv_colname1 = itemView.findViewById(R.id.tv_colname1);
        tv_colMore1 = itemView.findViewById(R.id.tv_colMore1);
    }
}
