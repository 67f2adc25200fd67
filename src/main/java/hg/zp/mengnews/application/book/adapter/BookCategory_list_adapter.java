/*
 * Binds BookCategory names to rows inflated from item_agency_second and reuses each row's TextView
 * through a ViewHolder kept in the view tag. Each row gets its position as the TextView tag and a
 * fixed height scaled by AppApplication.density. No listener is attached here.
 */
package hg.zp.mengnews.application.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.bean.BookCategory;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

/**
 * 分类列表
 */
public class BookCategory_list_adapter extends BaseAdapter {
    ViewHolder holder;
    Context context;
    private List<BookCategory> list;

    public BookCategory_list_adapter(Context context, List<BookCategory> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_agency_second, null);
            holder = new ViewHolder();
            holder.agency_name = (TextView) view.findViewById(R.id.agency_name);
            view.setTag(holder);
        } else {
            // A recycled row already holds its ViewHolder, so findViewById is skipped.
            holder = (ViewHolder) view.getTag();
        }
        holder.agency_name.setText(list.get(position).name);
        // The position tag lets code that receives this TextView find its row index.
        holder.agency_name.setTag(position);
        ViewGroup.LayoutParams layoutParams = holder.agency_name.getLayoutParams();
        // The height is 240 times the density factor, cast to int, e.g. a density of 2.0 gives
        // 480.
        layoutParams.height = (int) (240 * AppApplication.density);
        holder.agency_name.setLayoutParams(layoutParams);

        return view;
    }

    class ViewHolder {
        TextView agency_name;
    }

}
