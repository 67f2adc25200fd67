/*
 * Feeds a scrolling marquee of text titles. Each position binds the title found by taking the
 * position modulo the list size, so the titles repeat in order without an end.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder_marquee;

import java.util.ArrayList;
import java.util.List;

public class Adapter_marquee extends RecyclerView.Adapter {
    Context ctx;
    ViewHolder_marquee marqueeVH;
    List<String> list= new ArrayList<>();
    public Adapter_marquee(Context ctx,  List<String> list){
        this.ctx = ctx;
        this.list = list;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.item_marquee,parent,false);
        marqueeVH = new ViewHolder_marquee(itemView);
        return marqueeVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        marqueeVH = (ViewHolder_marquee)holder;
        // With three titles, position 7 gives 7 % 3 = 1, the second title. getItemCount returns 0
        // for an empty list, so this division by the size is never reached in that case.
        marqueeVH.title.setText(list.get(position%list.size()));
    }

    @Override
    public int getItemCount() {
        // The row count is reported as Integer.MAX_VALUE (or 0 when there are no titles) so the
        // marquee appears endless. Binding maps each position back into the list.
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
