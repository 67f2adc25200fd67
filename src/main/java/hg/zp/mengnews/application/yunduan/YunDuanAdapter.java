/*
 * Outer adapter for the paged department list. Each item is one page of up to nine departments,
 * drawn as a nested RecyclerView with a three-column grid backed by a new UnionItemAdapter. The
 * list of pages belongs to UnionFragment, which refills it and calls notifyDataSetChanged.
 */
package hg.zp.mengnews.application.yunduan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.ListBean_New;

import java.util.ArrayList;
import java.util.List;

public class YunDuanAdapter extends RecyclerView.Adapter {
    YunDuanHolder yunDuanHolder;
    /**
     * The initial empty list is replaced in the constructor. The caller's list is kept by
     * reference so that the caller's changes show after a notify.
     */
    List<List<ListBean_New.DeptBean>> data = new ArrayList<>();

    public YunDuanAdapter(List<List<ListBean_New.DeptBean>> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_yunduan_adapter, viewGroup, false);
        yunDuanHolder = new YunDuanHolder(view);
        return yunDuanHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        yunDuanHolder = (YunDuanHolder) viewHolder;
        // Every bind creates a fresh inner adapter, so a recycled page view shows the page for its
        // new position.
        UnionItemAdapter adapter = new UnionItemAdapter(data.get(i));
        //设置布局管理器 竖直向上的，一行3个展示
        GridLayoutManager manager = new GridLayoutManager(yunDuanHolder.itemView.getContext(), 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        yunDuanHolder.rcv.setLayoutManager(manager);
        // HORIZONTAL orientation draws the divider at each child's right edge, separating grid
        // columns.
        DividerItemDecoration decoration =new DividerItemDecoration(yunDuanHolder.itemView.getContext(),DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(yunDuanHolder.itemView.getContext().getResources().getDrawable(R.drawable.item_decoration));
        // Binds run again on recycled holders, so the divider is added only once per nested view.
        // Otherwise each bind would stack another divider, and the new decoration object is
        // discarded when one is already present.
        if (yunDuanHolder.rcv.getItemDecorationCount() == 0) {
            yunDuanHolder.rcv.addItemDecoration(decoration);
        }
        yunDuanHolder.rcv.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero pages.
        return data == null ? 0 : data.size();
    }

    class YunDuanHolder extends RecyclerView.ViewHolder {
        public RecyclerView rcv;

        public YunDuanHolder(@NonNull View itemView) {
            super(itemView);
            rcv = itemView.findViewById(R.id.rcv_yunduan);
        }
    }
}
