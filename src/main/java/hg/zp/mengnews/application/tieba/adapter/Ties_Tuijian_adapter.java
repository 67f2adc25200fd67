/*
 * Binds post records to rows showing title, bar name and date, plus an author strip with name and
 * avatar unless the adapter was built with isUserFlag true, in which case the strip is hidden and
 * no avatar is loaded. Rows reuse their ViewHolder through the view tag. Tapping the author strip
 * opens Tieba_UserInfo_Activity with the author's name, avatar name and id; tapping the bar name
 * opens BarDetailAcitivity with the record's postbar_id.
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
import hg.zp.mengnews.application.tieba.activity.BarDetailAcitivity;
import hg.zp.mengnews.application.tieba.activity.Tieba_UserInfo_Activity;
import hg.zp.mengnews.application.tieba.bean.List_TieBa;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Ties_Tuijian_adapter extends BaseAdapter {


    Context context;
    ViewHolder holder;
    private List<List_TieBa.TieBa> list;
    int w = 2000;
    int picwidth = 60;
    /**
     * Fixed at construction; when true every row hides its author strip and skips the avatar work.
     */
    boolean isUserFlag;
    public Ties_Tuijian_adapter(Context context, List<List_TieBa.TieBa> list,boolean isUserFlag) {
        this.context = context;
        this.list = list;
        this.isUserFlag=isUserFlag;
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_ties_tuijian, null);
            holder = new ViewHolder();
            holder.tv_username = (TextView) view.findViewById(R.id.tv_username);
            holder.head_image = (ImageView) view.findViewById(R.id.head_image);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_source = (TextView) view.findViewById(R.id.tv_source);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.rl = (LinearLayout) view.findViewById(R.id.ll_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_title.setText(list.get(position).main_title);
        holder.tv_source.setVisibility(View.VISIBLE);
        holder.tv_source.setText(list.get(position).postBarName);
        holder.tv_date.setText(list.get(position).create_time_format);
        ViewGroup.LayoutParams params = holder.rl.getLayoutParams();
        // The title block is three quarters of the screen width tall; on a 1080-pixel screen that
        // is 1080 * 3 / 4 = 810 pixels.
        params.height =AppApplication.screenWidth*3/4;
        holder.rl.setLayoutParams(params);

        // The strip is looked up on each bind because the ViewHolder does not keep a reference to
        // it.
        LinearLayout ll_user = (LinearLayout) view.findViewById(R.id.ll_user);
        // Visibility is set in both branches, so a recycled row always ends in the state this
        // adapter's flag calls for.
        if(isUserFlag){
            ll_user.setVisibility(View.GONE);
        }else {
            ll_user.setVisibility(View.VISIBLE);
            holder.tv_username.setText(list.get(position).users.name);

            w = AppApplication.screenWidth;
            // The avatar is a square one twelfth of the screen wide, 1080 / 12 = 90 pixels on a
            // 1080-pixel screen.
            picwidth =w/12;
            ViewGroup.LayoutParams imageParam = holder.head_image.getLayoutParams();
            imageParam.width = picwidth;
            imageParam.height = picwidth;
            holder.head_image.setLayoutParams(imageParam);

            // The error and placeholder images are both the default head, and
            // DiskCacheStrategy.ALL keeps both the fetched data and the resized result on disk.
            RequestOptions mOptions = new RequestOptions()
                    .error(R.drawable.user_default_head_image)             //异常时候显示的图片
                    .placeholder(R.drawable.user_default_head_image)       //加载成功前显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            if(list!=null||list.get(position)!=null){
                String  head_image = list.get(position).users.head_image;
                if(head_image!=null&&!head_image.isEmpty()) {
                    String holderimage ="http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true";
                    // The avatar name fills the path slot of the resize service and 100 fills both
                    // size values, requesting a 100 by 100 crop.
                    String url = String.format(holderimage, head_image, 100, 100);
                    Glide.with(context).load(url).apply(mOptions).into(holder.head_image);
                } else {
                    // Clearing cancels a pending load on this recycled view before the default
                    // head is set, so another row's avatar can't replace it later.
                    Glide.with(context).clear(holder.head_image);
                    holder.head_image.setImageResource(R.drawable.user_default_head_image);
                }
            }

        }
        // The listener is attached even when the strip is hidden; a GONE view receives no touches,
        // so it only fires when the strip is visible.
        ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,Tieba_UserInfo_Activity.class);
                intent.putExtra("tieba_username",list.get(position).users.name);
                intent.putExtra("tieba_head",list.get(position).users.head_image);
                intent.putExtra("uid",list.get(position).users.id);
                context.startActivity(intent);
            }
        });
        holder.tv_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,BarDetailAcitivity.class);
                intent.putExtra("bar_id",list.get(position).postbar_id);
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
        TextView tv_source;
        TextView tv_date;
    }
}
