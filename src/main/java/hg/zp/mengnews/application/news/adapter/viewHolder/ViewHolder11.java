/*
 * Holds a nested RecyclerView for a row; the constructor only finds it and attaches no adapter or
 * layout manager.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder11 extends RecyclerView.ViewHolder {
    public RecyclerView rcv;

    public ViewHolder11(View itemView) {
        super(itemView);
        rcv =  itemView.findViewById(R.id.rcv_small_video);
    }
}
