package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.application.news.bean.ListBean_New;

/** A list row that binds one article at a position. */
public abstract class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    /** The adapter that binds this row. */
    protected RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter adapter) {
        this.recyclerBaseAdapter = adapter;
    }

    /** Rows of other beans (the county videos' QixianVideoViewHolder) bind through their own onBind. */
    public void onBind(int position, ListBean_New.ArticleBean bean) {
    }
}
