/*
 * Binds a list of department entries to grid or list cells, each with a name, a head image and a
 * subscribe toggle. Subscription state lives in the private SharedPreferences file
 * "pre_subscription_gov", keyed by department id with the name as value. Each bind re-reads that
 * file to pick the icon. A tap on the icon adds or removes the key and then calls
 * notifyDataSetChanged, so every visible row is re-bound from the stored state.
 */
package hg.zp.mengnews.application.union.adapter;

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

public class Union_Categorylist_adapter extends BaseAdapter {


    Context context;
    /**
     * One holder field is shared by all rows; getView reassigns it on every call, so it only
     * refers to the row currently being bound.
     */
    ViewHolder holder;
    Map<String, String> map;
    /**
     * Starting values only; getView overwrites both from the screen width on each bind.
     */
    int width = 2000;
    int picwidth = 60;
    SharedPreferences pre_subscription_gov;

    public Union_Categorylist_adapter(Context ctx, List<ListBean_New.DeptBean> list) {
        super();
        this.context = ctx;
        this.list = list;
    }

    private List<ListBean_New.DeptBean> list;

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
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_categorylist_union, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.head_image = (ImageView) view.findViewById(R.id.imgview);
            holder.count = (TextView) view.findViewById(R.id.dingyueshu);
            holder.dingyue = (ImageView) view.findViewById(R.id.img_dingyue);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(list.get(position).name_mn);
        width = AppApplication.screenWidth;
        // Sizes the head image as a square one seventh of the screen width, e.g. 1080 px wide
        // gives 154 px.
        picwidth = width / 7;
        ViewGroup.LayoutParams layoutParams = holder.head_image.getLayoutParams();
        layoutParams.width = picwidth;
        layoutParams.height = picwidth;
        holder.head_image.setLayoutParams(layoutParams);
        String imgview = list.get(position).head_image;
        // The image is loaded only when the entry has a head image name, which is formatted into a
        // download URL with a placeholder drawable.
        if (imgview != null && !imgview.isEmpty()) {
            imgview = String.format("http://files.news.example/ufile/down/%1$s", imgview);
            MainActivity.displayImageCenter(holder.head_image, imgview, context, R.drawable.dept_union);
        }

        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        // Row height takes half of the screen height left after the status bar and 415 dp, e.g.
        // (1920 - 60 - 415 × 3) / 2 = 307 px at density 3.
        params.height = (int) ((AppApplication.screenHeight - AppApplication.statusBarHeight - 415 * AppApplication.density) / 2);
        rl.setLayoutParams(params);


        pre_subscription_gov= context.getSharedPreferences("pre_subscription_gov",Context.MODE_PRIVATE);
        // Re-read on every bind so the icon reflects the latest stored subscriptions.
        map= (Map<String, String>) pre_subscription_gov.getAll();

        final String deptId=list.get(position).id;
        if(map.containsKey(deptId)){
            Glide.with(context).load(R.drawable.hadsubscribe).apply(AppApplication.options_common).into(holder.dingyue);
        }else{
            Glide.with(context).load(R.drawable.imgview_dingyue).apply(AppApplication.options_common).into(holder.dingyue);
        }

        holder.dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is read again at click time, because another row's toggle may have
                // changed the stored subscriptions since this row was bound.
                map= (Map<String, String>) pre_subscription_gov.getAll();
                if(map.containsKey(deptId)){
                    // commit writes synchronously, so the stored state is already updated when
                    // notifyDataSetChanged re-binds the rows and re-reads the map.
                    pre_subscription_gov.edit().remove(deptId).commit();
                    Glide.with(context).load(R.drawable.imgview_dingyue).apply(AppApplication.options_common).into(holder.dingyue);
                }else {
                    pre_subscription_gov.edit().putString(deptId,list.get(position).name_mn).commit();
                    Glide.with(context).load(R.drawable.delsubscribe).apply(AppApplication.options_common).into(holder.dingyue);
                }
                notifyDataSetChanged();
            }
        });

        return view;
    }

    class ViewHolder {

        ImageView head_image;
        TextView name, count;
        ImageView dingyue;


    }

}
