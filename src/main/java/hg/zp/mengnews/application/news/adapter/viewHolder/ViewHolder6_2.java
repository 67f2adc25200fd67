/*
 * Caches the views of a row holding two items, each with an image, title and time inside its own
 * ConstraintLayout. Fields ending in 2, and cl2, belong to the second item.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder6_2 extends RecyclerView.ViewHolder {

    public TextView tvTitle,tvTime,tvTitle2,tvTime2;

    public ImageView ivImg,ivImg2;//主图

    public ConstraintLayout cl1,cl2;


    public ViewHolder6_2(View itemView) {
        super(itemView);
        // The first item uses iv1, tv_title and tv_time; the second uses iv2, tv_title2 and
        // tv_time2.
        ivImg = (ImageView) itemView.findViewById(R.id.iv1);
        ivImg2 = (ImageView) itemView.findViewById(R.id.iv2);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);
        tvTime2 = (TextView) itemView.findViewById(R.id.tv_time2);

        cl1 = (ConstraintLayout) itemView.findViewById(R.id.cl1);
        cl2 = (ConstraintLayout) itemView.findViewById(R.id.cl2);

    }
}
