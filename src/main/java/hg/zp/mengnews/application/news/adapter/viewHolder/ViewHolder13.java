/*
 * Caches a banner and one topic text for a row, finding both once in the constructor; neither is
 * filled here.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import hg.zp.mengnews.R;

public class ViewHolder13 extends RecyclerView.ViewHolder {
    public TextView topic1;
    public Banner banner;

    public ViewHolder13(View itemView) {
        super(itemView);
        banner = (Banner) itemView.findViewById(R.id.banner);
        topic1 = (TextView) itemView.findViewById(R.id.topic1);
    }
}
