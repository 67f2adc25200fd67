/*
 * Caches a background image and a title text for one item; the title comes from the titleImg id,
 * so the item layout must define a TextView with that id.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder0_item extends RecyclerView.ViewHolder {
    public TextView topic1;
    public ImageView imageView;

    public ViewHolder0_item(View itemView) {
        super(itemView);
        imageView =  itemView.findViewById(R.id.bg);
        topic1 =  itemView.findViewById(R.id.titleImg);
    }
}
