/*
 * Caches the image, title, topic and outer layout of a single-item row, looked up once in the
 * constructor and reused when the row is recycled.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder7 extends RecyclerView.ViewHolder {

    public ImageView img;

    public TextView info_title,topic;

    public RelativeLayout adapter_layout;

    //版块
    public RelativeLayout rlCol;//整个版块
    public TextView tv_colname1;//第一个版块的名字
    public TextView tv_colMore1;//更多按钮

    public ViewHolder7(View itemView) {
        super(itemView);

        // The ids img and info_title differ from those of the other holders, so this holder needs
        // a layout of its own.
        adapter_layout = (RelativeLayout)itemView.findViewById(R.id.adapter_layout);
        img = (ImageView)itemView.findViewById(R.id.img);
        info_title = (TextView)itemView.findViewById(R.id.info_title);
        topic = (TextView)itemView.findViewById(R.id.topic);

    }
}
