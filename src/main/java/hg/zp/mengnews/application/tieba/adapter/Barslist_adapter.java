/*
 * Binds a list of PostBarInfo entries to rows that show a title, a square cover image sized from
 * the screen width, and an icon marking whether the entry is subscribed. ListView asks getCount
 * and getItem for size and data, then calls getView for each visible row, which reuses a recycled
 * row's ViewHolder from its tag. Subscription state is read fresh from the pre_subscription_gov
 * preferences on every bind, so a change written there shows up the next time a row is bound.
 */
package hg.zp.mengnews.application.tieba.adapter;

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
import hg.zp.mengnews.application.tieba.bean.PostBarInfo;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;
import java.util.Map;

public class Barslist_adapter extends BaseAdapter {


    Context context;
    ViewHolder holder;
    SharedPreferences pre_subscription_gov ;
    int w = 2000;
    int picwidth = 60;
    private List<PostBarInfo> list;
    Map<String, String> map;
    public Barslist_adapter(Context context, List<PostBarInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id does not follow its item if the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_barslist, null);
            holder = new ViewHolder();
            holder.name = view.findViewById(R.id.name);
            holder.head_image = (ImageView) view.findViewById(R.id.imgview);
            holder.count = (TextView) view.findViewById(R.id.dingyueshu);
            holder.dingyue = (ImageView) view.findViewById(R.id.img_dingyue);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(list.get(i).main_title);
        w = AppApplication.screenWidth;
        // The cover is a square one seventh of the screen wide; on a 1080-pixel screen that is
        // 1080 / 7 = 154 pixels after integer division.
        picwidth =w/7;
        ViewGroup.LayoutParams imageParam = holder.head_image.getLayoutParams();
        imageParam.width = picwidth;
        imageParam.height = picwidth;
        holder.head_image.setLayoutParams(imageParam);

        String list_image = list.get(i).list_image;
        if(list_image!=null && !list_image.isEmpty()) {
            // The image name fills the path slot and 100 fills both the width and height values,
            // so the server is asked for a 100 by 100 crop that Glide then scales into the view.
            String holderimage ="http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true";
            String url = String.format(holderimage, list_image, 100, 100);
            Glide.with(context)
                    .load(url)
                    .apply(AppApplication.options)
                    .into(holder.head_image);
        } else {
            // Clearing cancels any pending load on this recycled view, so an image requested for
            // an earlier row can't land here after the drawable is emptied.
            Glide.with(context).clear(holder.head_image);
            holder.head_image.setImageDrawable(null);
        }

        RelativeLayout rl  = (RelativeLayout)view.findViewById(R.id.rl);
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        params.height=AppApplication.screenWidth/3;
        rl.setLayoutParams(params);

        pre_subscription_gov =context.getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE);
        // Only key presence is checked: a bar counts as subscribed when its id is a key in that
        // preferences file, whatever value is stored.
        map= (Map<String, String>) pre_subscription_gov.getAll();
        String bar_id = list.get(i).id;
        if(map.containsKey(bar_id)){
            holder.dingyue.setImageResource(R.drawable.hadsubscribe);
        }else {
            holder.dingyue.setImageResource(R.drawable.imgview_dingyue);
        }

        holder.dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return view;
    }

    class ViewHolder {
        TextView name;
        ImageView head_image;
        TextView count;
        ImageView dingyue;
    }
}
