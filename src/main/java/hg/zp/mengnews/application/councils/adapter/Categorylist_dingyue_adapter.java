/*
 * Binds department entries to list rows that show a name, a circular head image and a subscribe
 * toggle. The rows use the same layout and sizing as the category list. The toggle state is read
 * from the "pre_subscription_gov" shared preferences, keyed by department id. Unsubscribing
 * deletes the key and also removes the entry from the list, so after notifyDataSetChanged that row
 * drops out of the view. Subscribing stores the id with the entry's name_mn as value.
 */
package hg.zp.mengnews.application.councils.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.GlideUtils;

import java.util.List;
import java.util.Map;

public class Categorylist_dingyue_adapter  extends BaseAdapter{
	Context context;
	private List<ListBean_New.DeptBean> list;
	ViewHolder holder;
	SharedPreferences pre_subscription_gov;
	/**
	 * A single field for the whole adapter, set by each getView call for the row being bound and
	 * read by the click handler when a tap happens.
	 */
	boolean isSubscription = false;
	/**
	 * Overwritten in getView before use, as is picwidth.
	 */
	int screenWidth = 2000;
	int picwidth = 60;
	public  Categorylist_dingyue_adapter(Context _context,List<ListBean_New.DeptBean> _list){
		this.context = _context;
		this.list = _list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_categorylist, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.head_image = (ImageView) convertView.findViewById(R.id.imgview);
			holder.count = (TextView)convertView.findViewById(R.id.dingyueshu);
			holder.dingyue = (ImageView)convertView.findViewById(R.id.img_dingyue);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(this.list.get(position).name_mn);
		screenWidth = AppApplication.screenWidth;
		picwidth= screenWidth/7;
		ViewGroup.LayoutParams params = holder.head_image.getLayoutParams();
		params.width = picwidth;
		params.height = picwidth;
		holder.head_image.setLayoutParams(params);
		String headimagePath= this.list.get(position).head_image;
		// Builds a server resize request that crops the image to 100 by 100, while the view itself
		// is sized to a seventh of the screen width.
		headimagePath = String.format("http://files.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", headimagePath,100,100);
		GlideUtils.displayImageCircle(holder.head_image,headimagePath,context,R.drawable.dept_councils);
		
		RelativeLayout rl=(RelativeLayout) convertView.findViewById(R.id.rl);
		ViewGroup.LayoutParams rllayoutparams=rl.getLayoutParams();
		rllayoutparams.height = AppApplication.screenWidth / 3;
		rl.setLayoutParams(rllayoutparams);
		
		pre_subscription_gov = context.getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE);//该对象的好处就是他可以不论进程是否终止，都可以对数据进行保存并提取出来。
		// Only key presence is checked, so the type of the stored values does not matter here.
		Map<String, ?> map=pre_subscription_gov.getAll();
		final String deptId = this.list.get(position).id;
		if (map.containsKey(deptId)) {
			isSubscription = true;
		}else{
			isSubscription = false;
		}
		if (isSubscription) {
			holder.dingyue.setImageResource(R.drawable.ic_deldingyue);
		}else{
			holder.dingyue.setImageResource(R.drawable.imgview_dingyue);
		}
		holder.dingyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Uses isSubscription as it stands when the tap happens, not as it was when
					// this row was bound.
					if (isSubscription){
						pre_subscription_gov.edit().remove(deptId).commit();
						// The list passed to the constructor is held without copying, so this
						// removal also shrinks the caller's list, and every later entry moves up
						// one position.
						list.remove(position);
						// Clears the current bitmap before setting the new resource.
						holder.dingyue.setImageBitmap(null);
						holder.dingyue.setImageResource(R.drawable.imgview_dingyue);
					}else{
						pre_subscription_gov.edit().putString(deptId, list.get(position).name_mn).commit();
						holder.dingyue.setImageBitmap(null);
						holder.dingyue.setImageResource(R.drawable.delsubscribe);
					}
					// Flipped after either branch so that the next tap takes the opposite branch.
					isSubscription = !isSubscription;
					notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		ImageView head_image;
		TextView name,count;//department name and subscription count
		ImageView dingyue; //subscription button
	}
}
