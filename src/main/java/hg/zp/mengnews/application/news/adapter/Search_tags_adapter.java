/*
 * Lists Search_Tags names, each in a TextView whose height is a third of the screen width, and
 * colors one position as selected. Clicks on every row go to the single listener supplied by the
 * caller, which can learn the tapped position from the Integer stored in the TextView's tag.
 * setDefSelect changes the selected position and redraws all rows.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.Search_Tags;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Search_tags_adapter extends BaseAdapter {
    private List<Search_Tags> list;
    Context context;
    private View.OnClickListener onClickListener;//点击监听
    public Search_tags_adapter(Context context, List<Search_Tags> list, View.OnClickListener onClickListener){
        this.context=context;
        this.list=list;
        this.onClickListener=onClickListener;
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



    class ViewHolder{
        TextView agency_name;
    }

    ViewHolder holder;
    //默认选中
    private int defItem;
    public void setDefSelect(int position){
        this.defItem = position;
        // The redraw is needed so the previously selected row loses the highlight color and the
        // new one gains it.
        this.notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_searchtag_name, null);
            holder = new ViewHolder();
            holder.agency_name = (TextView) convertView.findViewById(R.id.agency_name);

            // 设置控件集到convertView
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = list.get(position).name;
        holder.agency_name.setText(name);
        // Set on every bind, since a recycled view would otherwise still carry the position it was
        // first bound to.
        holder.agency_name.setTag(position);
        holder.agency_name.setOnClickListener(onClickListener);

        ViewGroup.LayoutParams linearParams =  holder.agency_name.getLayoutParams();
        // A 1080px-wide screen gives 1080 / 3 = 360px tall cells.
        linearParams.height=AppApplication.screenWidth/3;
        holder.agency_name.setLayoutParams(linearParams);
        try{
            // Both branches set a color, so a recycled row never keeps a highlight from another
            // position; an exception from the color lookup is swallowed and leaves the text color
            // as it was.
            if(defItem==position)
                holder.agency_name.setTextColor(context.getResources().getColor(R.color.textcolor_titlebar));
            else  holder.agency_name.setTextColor(context.getResources().getColor(R.color.black));
        }catch (Exception e){

        }
        return convertView;
    }
}
