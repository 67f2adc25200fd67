/*
 * Caches a banner, two image-and-topic pairs and a flag image for one row. The constructor only
 * finds the views; no banner data, image or text is set until binding code fills them.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import hg.zp.mengnews.R;

public class ViewHolder12 extends RecyclerView.ViewHolder {
    public TextView topic1, topic2;
    public ImageView iv1, iv2, iv_flag;
    public Banner banner;
    ConstraintLayout constraintLayout;

    public ViewHolder12(View itemView) {
        super(itemView);
        banner = (Banner) itemView.findViewById(R.id.banner);
        iv1 = (ImageView) itemView.findViewById(R.id.iv1);
        iv2 = (ImageView) itemView.findViewById(R.id.iv2);
        topic1 = (TextView) itemView.findViewById(R.id.topic1);
        topic2 = (TextView) itemView.findViewById(R.id.topic2);
        iv_flag = itemView.findViewById(R.id.iv_flag);
    }
}
