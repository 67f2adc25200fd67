/*
 * Caches the views of a list row with a title, an image, a time text and a second image view,
 * finding each once in the constructor so an adapter can rebind recycled rows cheaply.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class LiveHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public ImageView ivImg;
    public RelativeLayout llItem;
    public ImageView zhibozhong;
    public TextView time;


    public LiveHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        ivImg = view.findViewById(R.id.img1);
        // llItem is typed RelativeLayout and taken from rl_title, so that id must name a
        // RelativeLayout or construction throws ClassCastException.
        llItem = view.findViewById(R.id.rl_title);
        time = (TextView) view.findViewById(R.id.time);
        zhibozhong = (ImageView) view.findViewById(R.id.zhibozhong);
    }
}
