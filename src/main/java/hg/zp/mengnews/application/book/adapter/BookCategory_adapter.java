/*
 * Binds a list of BookCategory items to one-TextView rows and reuses inflated rows through a
 * ViewHolder stored in the view tag. Each bound row gets the category name, a height of one third
 * of the screen width, its position as the TextView tag, and the click listener passed to the
 * constructor. The colour is set twice: first red for id "0", then again from the selected index.
 * setDefSelect moves that index and asks the list to rebind the visible rows.
 */
package hg.zp.mengnews.application.book.adapter;

import android.content.Context;
import android.graphics.Color;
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
public class BookCategory_adapter extends BaseAdapter {
    ViewHolder holder;
    Context context;
    private List<BookCategory> list;
    private View.OnClickListener onClickListener;

    public BookCategory_adapter(Context context, List<BookCategory> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;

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

    /**
     * Index of the row drawn in red. As an int field it starts at 0, so the first row is
     * highlighted until setDefSelect is called.
     */
    private int defItem;

    /**
     * notifyDataSetChanged makes the list call getView again, so the new index takes effect on
     * screen.
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_agency_name, null);
            holder = new ViewHolder();
            holder.agency_name = (TextView) view.findViewById(R.id.agency_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.agency_name.setText(list.get(position).name);

        //id 为 "0" 时字体红色
        if (list.get(position).id.equals("0")) {
            holder.agency_name.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.agency_name.setTextColor(Color.parseColor("#000000"));
        }
        // Every row shares one listener, so the listener learns which row was tapped from this
        // position tag.
        holder.agency_name.setTag(position);
        holder.agency_name.setOnClickListener(onClickListener);
        ViewGroup.LayoutParams layoutParams = holder.agency_name.getLayoutParams();
        // The row height follows the screen width, e.g. 1080 / 3 gives rows 360 tall.
        layoutParams.height = AppApplication.screenWidth / 3;
        holder.agency_name.setLayoutParams(layoutParams);

        try {
            // This runs after the id check and sets the colour again, so the final colour of each
            // row follows defItem.
            if (defItem == position) {
                holder.agency_name.setTextColor(Color.parseColor("#FF0000"));
            } else {
                holder.agency_name.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception e) {
        }
        return view;
    }

    class ViewHolder {
        TextView agency_name;
    }

}
