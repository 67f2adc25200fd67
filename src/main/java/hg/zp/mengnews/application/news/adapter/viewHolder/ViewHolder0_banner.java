/*
 * Holds the banner view of a row, looked up once so the adapter can fill it on each bind.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import hg.zp.mengnews.R;

public class ViewHolder0_banner extends RecyclerView.ViewHolder {
    public Banner banner;

    public ViewHolder0_banner(View itemView) {
        super(itemView);
        banner =  itemView.findViewById(R.id.banner);
    }
}
