/*
 * Caches the image, name, date, author and video tag of a list row through initView, which the
 * constructor calls right after super so the fields are set before any binding.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder_BaoLiao extends RecyclerView.ViewHolder {

    public TextView name;

    public TextView publishdate;

    public ImageView image;

    public ImageView tag_video;

    public TextView tv_author;

    public ViewHolder_BaoLiao(View itemView) {
        super(itemView);
        initView(itemView);
    }

    void initView(View v) {

        image = (ImageView) v.findViewById(R.id.img_news);
        name = (TextView) v.findViewById(R.id.name);
        // tag_video is looked up apart from image, so it can be shown or hidden on its own.
        tag_video = (ImageView)v.findViewById(R.id.tag_video);

        publishdate = (TextView) v.findViewById(R.id.publishdate);
        tv_author = (TextView)v.findViewById(R.id.tv_author);
    }
}
