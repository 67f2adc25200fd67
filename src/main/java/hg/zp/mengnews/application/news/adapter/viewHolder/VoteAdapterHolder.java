/*
 * Caches the title, date, image, view count and share icon of a vote list row; the constructor
 * hands the item view to initView, which does the lookups once.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class VoteAdapterHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;
    public TextView tv_date;
    public RelativeLayout rlTitle;

    public ImageView ivImg;
    public ImageView iv_share;//分享

    public TextView info_size;//浏览量

    public VoteAdapterHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    void initView(View v) {
        tvTitle=(TextView) v.findViewById(R.id.tv_title);
        // The date field reads the id date, not tv_date, so the layout must use that id.
        tv_date=(TextView) v.findViewById(R.id.date);
        ivImg=(ImageView) v.findViewById(R.id.iv_img);
        rlTitle=(RelativeLayout)v.findViewById(R.id.rl_title);

        info_size = (TextView)v.findViewById(R.id.info_size);

        iv_share = (ImageView)v.findViewById(R.id.iv_share);

    }

}
