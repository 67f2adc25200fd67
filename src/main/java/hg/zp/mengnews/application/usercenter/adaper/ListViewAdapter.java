/*
 * Backs a ListView of service groups, one SscServiceBean per row, each showing the group name
 * above a GridView of its links. The title colour follows the "theme" preference read through
 * SPUtils: "red" picks one colour and any other value, including the "default" fallback, picks the
 * title-bar colour. The font comes from a bundled asset. Colour and font are applied only when a
 * row is first inflated, while each bind builds a new GridViewAdapter from that row's linkLists.
 */
package hg.zp.mengnews.application.usercenter.adaper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.bean.SscServiceBean;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {
    private ArrayList<SscServiceBean> mList;
    private Context mContext;

    public ListViewAdapter(ArrayList<SscServiceBean>  list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
         ViewHolder holder = null;
        if (convertView == null) {
            holder=new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_item, null, false);
            holder.tv = (TextView) view.findViewById(R.id.listview_item_tv);
            // Theme and typeface are read only here, so recycled rows keep the style from when
            // they were inflated; a theme change shows on existing rows only once they are created
            // again.
            if (SPUtils.getInstance().getString("theme", "default").equals("red")) {
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.pindaodise_red));

            } else {
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.textcolor_titlebar));
            }
            // Typeface.createFromAsset loads the font file again for every newly inflated row.
            Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/HGMWXH_NMBS_MI.ttf");
            if (typeFace != null)
                holder.tv.setTypeface(typeFace);

            holder.gridView = (GridView) view.findViewById(R.id.listview_item_gridview);
            view.setTag(holder);
       }else{
                holder=(ViewHolder)convertView.getTag();
                view=convertView;
        }

        // With a null list getCount is zero, so this guard only matters if the list is cleared
        // while rows are bound.
        if (mList != null) {
            if (holder.tv != null) {
                holder.tv.setText(mList.get(position).name_nm);
            }
            if (holder.gridView != null) {
                // A fresh GridViewAdapter is set on every bind, so a recycled row's grid always
                // shows the links for its current position.
                GridViewAdapter gvAdapter = new GridViewAdapter(mContext, mList.get(position).linkLists);
                holder.gridView.setAdapter(gvAdapter);
            }
        }
        return view;
    }

    private class ViewHolder {
         TextView tv;
         GridView gridView;

    }
}
