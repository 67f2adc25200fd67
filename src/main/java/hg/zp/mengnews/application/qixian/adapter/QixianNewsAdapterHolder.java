/*
 * Caches the title, date and picture views of one news row so the news list adapters can fill them
 * on each bind without looking them up again.
 */
package hg.zp.mengnews.application.qixian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class QixianNewsAdapterHolder extends RecyclerView.ViewHolder {

    public TextView name, publishdate;
    public ImageView image;

    public QixianNewsAdapterHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    /**
     * Runs once from the constructor; each field is null if the row layout has no view with that
     * id.
     */
    void initView(View itemView) {
        name = (TextView) itemView.findViewById(R.id.name);
        publishdate = (TextView) itemView.findViewById(R.id.publishdate);
        image = (ImageView) itemView.findViewById(R.id.img_news);
    }

}
