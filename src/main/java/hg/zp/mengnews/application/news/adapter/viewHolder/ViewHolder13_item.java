/*
 * Holds the single image view of one item, looked up once by the id iv so it can be reused when
 * the row is rebound.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder13_item extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ViewHolder13_item(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv);
    }
}
