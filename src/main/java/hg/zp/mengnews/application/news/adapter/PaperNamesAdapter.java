/*
 * Feeds a ListView with one item_localpaper row per string in the given list. getView reuses
 * recycled rows through a ListItemView holder stored in the row's tag, so findViewById runs only
 * when a row is first inflated.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hg.zp.mengnews.R;

import java.util.ArrayList;
import java.util.List;

/**
 * listView的适配器
 */
public class PaperNamesAdapter extends BaseAdapter {
    private List<String> mList=new ArrayList<>();

    Typeface tf = null;
    /**
     * 为什么我们要写一个ListItemView?
     * 1、增强可读性
     * 2、规范代码量少
     * 3、效率高
     */
    class ListItemView{
        /**
         * The row's single TextView, looked up once per inflated row and then reached through the
         * tag.
         */
        TextView textView;

    }
    Context context;
    public PaperNamesAdapter(Context context, List<String> mList){
        // The caller's list is kept by reference and replaces the empty ArrayList from the field
        // initializer, so later edits to it show after notifyDataSetChanged.
        this.mList=mList;
        this.context=context;
    }
    /**
     * 列表项的总个数
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ListItemView listItemView;
        //取得layout_item中视图
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_localpaper, null);
            listItemView=new ListItemView();
            listItemView.textView = (TextView) convertView.findViewById(R.id.tv_item);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        }else{
            // A recycled row carries the holder set when this adapter inflated it, which is why
            // the cast holds.
            listItemView = (ListItemView) convertView.getTag();
        }
        //设置文字
        String name=mList.get(position);
        listItemView.textView.setText(name);
        return convertView;
    }


}
