/*
 * Binds agency entries to rows that show an agency name. One row is highlighted with orange text
 * on the body background colour, and every other row gets grey text on white. The caller's single
 * click listener is attached to every name view, with the row's position stored in that view's tag
 * for the listener to read. setDefSelect sets the highlighted position and refreshes the list so
 * the colours are redrawn.
 */
package hg.zp.mengnews.application.councils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.bean.Agency;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Mongol_simple_adapter extends BaseAdapter{
	Context context;
    private List<Agency> list;
    /**
     * Starts at 0, so the first row is highlighted until setDefSelect is called.
     */
    private int   defItem;
    private View.OnClickListener onClickListener;
    ViewHolder holder;
    public Mongol_simple_adapter(Context _context, List<Agency> _list,View.OnClickListener _onClickListener){
    	this.context = _context;
    	this.list = _list;
    	this.onClickListener = _onClickListener;
    }

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

    public void setDefSelect(int position){  
    	this.defItem=position;
    	notifyDataSetChanged();
    }  

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_agency_name, null);
			holder = new ViewHolder();
			holder.agency_name = (TextView) convertView.findViewById(R.id.agency_name);
			holder.rl=(RelativeLayout) convertView.findViewById(R.id.rl);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.agency_name.setText(list.get(position).name);
		if (list.get(position).id.equals("0")) {
			holder.agency_name.setTextColor(context.getResources().getColor(R.color.orange));
			holder.rl.setBackgroundColor(context.getResources().getColor(R.color.color_background_body));
		}else{
			holder.agency_name.setTextColor(context.getResources().getColor(R.color.titlegrayColor));
			holder.rl.setBackgroundColor(context.getResources().getColor(android.R.color.white));
		}
		// The position in the tag is how the shared listener learns which agency was tapped.
		holder.agency_name.setTag(position);  
		holder.agency_name.setOnClickListener(onClickListener);
		
		// The height is a third of the screen width, for example 360 for a 1080 pixel screen.
		RelativeLayout.LayoutParams rllayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppApplication.screenWidth / 3);
		holder.rl.setLayoutParams(rllayoutparams);
		// Applied after the id check, so the selected position decides the final colours.
		try{
			if(defItem == position)
			{
				holder.agency_name.setTextColor(context.getResources().getColor(R.color.orange));
				holder.rl.setBackgroundColor(context.getResources().getColor(R.color.color_background_body));
			}else{
				holder.agency_name.setTextColor(context.getResources().getColor(R.color.titlegrayColor));
				holder.rl.setBackgroundColor(context.getResources().getColor(android.R.color.white));
			}
		}catch(Exception ex)
		{
			
		}
		return convertView;
	}

	class ViewHolder {
		TextView agency_name;
		RelativeLayout rl;
	}
}
