/*
 * Supplies rows for a list of column names in an AdapterView and marks one row as selected. Each
 * row shows a plate name and gets a fixed height of one third of the screen width. Taps on the
 * name go to the listener given to the constructor, and the row position is stored as the name
 * view's tag so the listener can tell which row was tapped. setDefSelect stores the selected
 * position and redraws all rows. The redraw gives that row orange text on the body-coloured
 * background and the rest grey on white.
 */
package hg.zp.mengnews.application.qixian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.qixian.bean.Qixian_news_columnBean;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Qixian_column_adapter extends BaseAdapter {

	Context context;
	private List<Qixian_news_columnBean.DataBean> list;
    /**
     * Selected position. It starts at 0 because an int field defaults to zero, so the first row is
     * highlighted until setDefSelect is called.
     */
    private int defItem;
	private View.OnClickListener onClickListener;
	public Qixian_column_adapter(Context context, List<Qixian_news_columnBean.DataBean> list,View.OnClickListener onClickListener) {
		this.context = context;
		this.list = list;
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

	public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Reuses a recycled row and its holder when one is passed in; only new rows are inflated
		// and have their views looked up.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_agency_name_qixian, null);
            holder=new ViewHolder();
            holder.agency_name=convertView.findViewById(R.id.agency_name);
            holder.rl=convertView.findViewById(R.id.rl);
            convertView.setTag(holder);
        }else {
			holder= (ViewHolder) convertView.getTag();
		}
        holder.agency_name.setText(list.get(position).getPlate_name());
        if (position==0){
			holder.agency_name.setTextColor(context.getResources().getColor(R.color.orange));
			holder.rl.setBackgroundColor(context.getResources().getColor(R.color.color_background_body));
		}else {
			holder.agency_name.setTextColor(context.getResources().getColor(R.color.titlegrayColor));
			holder.rl.setBackgroundColor(context.getResources().getColor(android.R.color.white));
		}
        // The position tag is set on every bind, so a recycled view reports its current row, not
        // the one it was created for.
        holder.agency_name.setTag(position);
        holder.agency_name.setOnClickListener(onClickListener);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppApplication.screenWidth/3);
        holder.rl.setLayoutParams(layoutParams);
        if (defItem == position) {//根据设置的默认样式 设置本items的样式
            try{
                holder.agency_name.setTextColor(context.getResources().getColor(R.color.orange));
                holder.rl.setBackgroundColor(context.getResources().getColor(R.color.color_background_body));
            } catch (Exception e) {
			}
        } else {
            try{
                holder.agency_name.setTextColor(context.getResources().getColor(R.color.titlegrayColor));
                holder.rl.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            }catch (Exception e){

            }
        }
		return convertView;
	}
	ViewHolder holder;
	class ViewHolder{
		TextView agency_name;
		RelativeLayout rl;
	}
}
