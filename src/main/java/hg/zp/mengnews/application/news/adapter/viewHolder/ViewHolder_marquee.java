package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder_marquee extends RecyclerView.ViewHolder {
    public TextView title;

    public ViewHolder_marquee(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_marquee);
    }
}
