/*
 * Fills a GridView of service links, one ServiceLinkBean per cell, each showing an icon and a name
 * sized from the screen width. A cell whose name is null is left blank and inert. Otherwise its
 * icon is loaded from the list_image file name, and a tap either opens LoadingUrl2 with link_url
 * or shows the data_false toast when the link is empty. ListViewAdapter creates one of these for
 * each row's links. A null list is treated as empty.
 */
package hg.zp.mengnews.application.usercenter.adaper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.application.usercenter.bean.ServiceLinkBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private ArrayList<ServiceLinkBean> mList;
    private Context mContext;

    public GridViewAdapter(Context context, ArrayList<ServiceLinkBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list means zero cells, and getItem then returns null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view=null;
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_server_big)
                .placeholder(R.drawable.ic_server_big)//预加载图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A cell is inflated only when there is no view to recycle; otherwise its holder comes
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null, false);
            holder.iv =  view.findViewById(R.id.iv_test);
            holder.tv = view.findViewById(R.id.tv_text);
            holder.rl_parent = view.findViewById(R.id.rl_parent);
            view.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();

            view=convertView;
        }

        // The usable width is the screen minus 50 dp, e.g. 1080 - 3.0*50 = 930 px. The icon is
        // then 930/5 = 186 px high with 38 px padding on each side (930/24 truncated), and the
        // label is 310 px high (930/3).
        int width = (int) (AppApplication.screenWidth -  AppApplication.density * 50);
        ViewGroup.LayoutParams iv_params = holder.iv.getLayoutParams();
        iv_params.height = width / 5;
        holder.iv.setLayoutParams(iv_params);
        holder.iv.setPadding(width / 24, width / 24, width / 24, width / 24);

        ViewGroup.LayoutParams tv_params = holder.tv.getLayoutParams();
        tv_params.height = (int)((AppApplication.screenWidth - AppApplication.density * 50)/3);
        holder.tv.setLayoutParams(tv_params);


        if (mList != null) {
            ServiceLinkBean serviceLink = mList.get(position);
            // A nameless bean renders as an empty cell. The Glide request is cleared so a recycled
            // cell keeps no old icon, and the tap listener is removed.
            if (serviceLink.name == null) {
                holder.tv.setText("");
                Glide.with(mContext).clear(holder.iv);
                holder.iv.setImageDrawable(null);
                holder.rl_parent.setOnClickListener(null);
            } else {
                if (holder.tv != null) {
                    holder.tv.setText(serviceLink.name);
                }

                if (holder.iv != null) {
                    String url;
                    // Without an image name the URL is empty, leaving only the ic_server_big
                    // placeholder or error drawable to show.
                    if(serviceLink.list_image !=null){
                        url=String.format("http://img.news.example/ufile/down/%1$s",serviceLink.list_image);
                    }else{
                        url="";
                    }
                    Glide.with(mContext).load(url).apply(options).into(holder.iv);

                    // The listener is set only when the icon view was found, and it reads
                    // serviceLink from this bind.
                    holder.rl_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // link_url is checked at tap time, so a null or empty link shows the
                            // toast instead of starting LoadingUrl2.
                            if(!TextUtils.isEmpty(serviceLink.link_url)){
                                Intent  intent=new Intent(mContext, LoadingUrl2.class);
                                intent.putExtra("link_url",serviceLink.link_url);
                                mContext.startActivity(intent);
                            }else{
                                VerticalToast.makeText(mContext,mContext.getResources().getString(R.string.data_false),Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            }

        }
        return view;
    }

    private class ViewHolder {
        ImageView iv;
        TextView tv;
        RelativeLayout rl_parent;
    }
}
