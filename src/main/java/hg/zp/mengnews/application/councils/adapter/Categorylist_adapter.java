/*
 * Binds a list of department entries to list rows, each showing a name, a square head image and a
 * subscribe toggle icon. getView reuses recycled rows through the ViewHolder kept in the row's
 * tag, sizes the image from AppApplication.screenWidth and sets the row height from it too.
 * Subscription state lives in the "pre_subscription_gov" shared preferences, where a department id
 * present as a key means subscribed. Tapping the toggle adds or removes that key and then calls
 * notifyDataSetChanged, so every visible row rereads the preferences and redraws its icon.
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

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;
import java.util.Map;

public class Categorylist_adapter  extends BaseAdapter{
	Context context;
	private List<ListBean_New.DeptBean> list;
	Map<String,String> map;
	SharedPreferences pre_subscription_gov;
	/**
	 * Reassigned on each getView call; each row's own holder is the one stored in its view tag.
	 */
	ViewHolder holder;
	/**
	 * Both sizes are overwritten in getView before they are used, so these starting values never
	 * reach a layout.
	 */
	int screenWidth = 2000;
	int picwidth = 60;
	public  Categorylist_adapter(Context _context,List<ListBean_New.DeptBean> _list){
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
		// Integer division, so a 1080 pixel wide screen gives a 154 pixel square image.
		picwidth= screenWidth/7;
		ViewGroup.LayoutParams params = holder.head_image.getLayoutParams();
		params.width = picwidth;
		params.height = picwidth;
		holder.head_image.setLayoutParams(params);
		
		String headimagePath= this.list.get(position).head_image;
		// With a null or empty path no load is started, so a recycled row keeps the image it
		// showed before.
		if (headimagePath!=null && !headimagePath.isEmpty()) {
			String headimageUrl = String.format("http://files.example/ufile/down/%1$s", headimagePath);
			MainActivity.displayImageCenter(holder.head_image,headimageUrl,context,R.drawable.dept_councils);
		}
		
		RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl);
		ViewGroup.LayoutParams rllayoutparams=rl.getLayoutParams();
		// The row height is a third of the screen width, for example 360 for a 1080 pixel screen.
		rllayoutparams.height = AppApplication.screenWidth / 3;
		rl.setLayoutParams(rllayoutparams);
		
		pre_subscription_gov = context.getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE);//该对象的好处就是他可以不论进程是否终止，都可以对数据进行保存并提取出来。
		// Read on every bind so that a row's icon always follows what is stored, including changes
		// made by other rows' clicks.
		map = (Map<String, String>)pre_subscription_gov.getAll();
		final String deptId = this.list.get(position).id;
		if (map.containsKey(deptId)) {
			Glide.with(context).load(
					R.drawable.hadsubscribe
			).apply(AppApplication.options_common).into(holder.dingyue);
		}else {
			Glide.with(context).load(
					R.drawable.imgview_dingyue
			).apply(AppApplication.options_common).into(holder.dingyue);
		}
		holder.dingyue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				    // Read again at click time, because the map captured during binding may be
				    // stale by the time the user taps.
				    map = (Map<String, String>)pre_subscription_gov.getAll();
					if (map.containsKey(deptId)){
						// commit writes synchronously, so the refresh triggered below already sees
						// the removed key.
						pre_subscription_gov.edit().remove(deptId).commit();
						Glide.with(context).load(
								R.drawable.imgview_dingyue
						).apply(AppApplication.options_common).into(holder.dingyue);
					}else{
						// Only the presence of the key is ever tested; the stored name_mn value is
						// not read by this adapter.
						pre_subscription_gov.edit().putString(deptId, list.get(position).name_mn).commit();
						Glide.with(context).load(
								R.drawable.delsubscribe
						).apply(AppApplication.options_common).into(holder.dingyue);
					}
					// Rebinds the visible rows, and that rebind draws a subscribed row with
					// hadsubscribe rather than the delsubscribe icon set just above.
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
