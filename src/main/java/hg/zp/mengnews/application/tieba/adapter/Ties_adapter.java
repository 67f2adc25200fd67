/*
 * Binds post records to rows that always show the author's name and avatar, the post title and its
 * date, using the same row layout as the recommended list but without filling a bar name. getView
 * builds Glide options, reuses or fills the ViewHolder, sizes the avatar and title block from the
 * screen width, and loads the avatar or falls back to the default head. Tapping the author strip
 * opens Tieba_UserInfo_Activity with the author's id, name and avatar name.
 */
package hg.zp.mengnews.application.tieba.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.tieba.activity.Tieba_UserInfo_Activity;
import hg.zp.mengnews.application.tieba.bean.List_TieBa;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Ties_adapter extends BaseAdapter {

    Context context;
    ViewHolder holder;
    private List<List_TieBa.TieBa> list;
    int w = 2000;
    int picwidth = 60;
    public Ties_adapter(Context context, List<List_TieBa.TieBa> list) {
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Built anew on each bind: the default head image stands in while loading and on failure,
        // and ALL caches both the original and the resized data on disk.
        RequestOptions mOptions = new RequestOptions()
                .error(R.drawable.user_default_head_image)             //异常时候显示的图片
                .placeholder(R.drawable.user_default_head_image)       //加载成功前显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_ties_tuijian, null);
            holder = new ViewHolder();
            holder.tv_username = (TextView) view.findViewById(R.id.tv_username);
            holder.head_image = (ImageView) view.findViewById(R.id.head_image);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.rl = (LinearLayout) view.findViewById(R.id.ll_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every row reads users directly, so each record is expected to carry a non-null users
        // object.
        holder.tv_username.setText(list.get(position).users.name);


        w = AppApplication.screenWidth;
        // With a 1080-pixel screen this gives 1080 / 12 = 90, so the avatar becomes a 90 by 90
        // square.
        picwidth =w/12;
        ViewGroup.LayoutParams imageParam = holder.head_image.getLayoutParams();
        imageParam.width = picwidth;
        imageParam.height = picwidth;
        holder.head_image.setLayoutParams(imageParam);
        // A null or empty avatar name takes the else branch, which shows the default head instead
        // of requesting an image.
        if(list.get(position).users.head_image!=null&&!list.get(position).users.head_image.equals("")) {
            String holderimage ="http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true";
            String url = String.format(holderimage, list.get(position).users.head_image, 100, 100);
            Glide.with(context)
                    .load(url)
                    .apply(mOptions)
                    .into(holder.head_image);
        } else {
            // Clearing first stops a request started for the row this view showed before, which
            // could otherwise overwrite the default head when it finishes.
            Glide.with(context).clear(holder.head_image);
            holder.head_image.setImageResource(R.drawable.user_default_head_image);
        }

        holder.tv_title.setText(list.get(position).main_title);
        holder.tv_date.setText(list.get(position).create_time_format);
        ViewGroup.LayoutParams params = holder.rl.getLayoutParams();
        // The title block height is three fifths of the screen width; 1080 * 3 / 5 = 648 pixels.
        params.height =AppApplication.screenWidth*3/5;
        holder.rl.setLayoutParams(params);

        LinearLayout ll_user = (LinearLayout) view.findViewById(R.id.ll_user);
        ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read from the list at tap time through the captured position, not
                // taken from what was shown at bind time.
                Intent intent = new Intent(context,Tieba_UserInfo_Activity.class);
                intent.putExtra("uid",list.get(position).users.id);
                intent.putExtra("tieba_username",list.get(position).users.name);
                intent.putExtra("tieba_head",list.get(position).users.head_image);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_username;
        ImageView head_image;
        LinearLayout rl;
        TextView tv_title;
        TextView tv_date;
    }
}
