package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.application.news.bean.ListBean_New;

/** A list row that binds one article at a position. */
public abstract class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(int position, ListBean_New.ArticleBean bean);
}
