/*
 * Backs a ListView of saved items held as ColBean objects. Each row shows the title, plus a
 * cropped thumbnail when the item has an image, with heights scaled from the screen width. Tapping
 * the delete icon shows a toast, drops the item's sID key from the "collect" SharedPreferences
 * file, removes the row and refreshes the list. The list passed in is kept by reference, so
 * removals here also change the caller's list.
 */
package hg.zp.mengnews.application.usercenter.adaper;

import android.content.Context;
import android.content.SharedPreferences;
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
import hg.zp.mengnews.application.news.bean.Channel;
import hg.zp.mengnews.application.usercenter.bean.ColBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseAdapter {
    Context context;
    private List<Channel> columnList = new ArrayList();
    private List<ColBean> list = new ArrayList<>();
    ViewHolder vHolder;
    boolean isSubscription = false;
    String sfromTag;
    SharedPreferences pre_col;
    int picwidth = 60;

    /**
     * The caller's list replaces the initial empty ArrayList without being copied.
     */
    public CollectAdapter(Context context, List<ColBean> colBeans) {
        super();
        this.context = context;
        this.list = colBeans;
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


    /**
     * Removes by index and redraws; position must lie in 0..getCount()-1 or List.remove throws.
     */
    public void removeItem(int position) {
        list.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        vHolder = null;
        RequestOptions options = new RequestOptions()
                .error(R.drawable.user_default_head_image)
                .placeholder(R.drawable.user_default_head_image)//预加载图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        if (view == null) {
            vHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_collect_item, null);
            vHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            vHolder.ivImg = (ImageView) view.findViewById(R.id.iv_del);
            vHolder.rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
            vHolder.head_image = (ImageView) view.findViewById(R.id.imgview);
            view.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) view.getTag();
        }

        // picwidth is recomputed on every bind from the shared screen width, e.g. a 1080 px screen
        // gives 216.
        picwidth = AppApplication.screenWidth / 5;

        String img_url = list.get(pos).image;
        // With an image, the thumbnail is picwidth by three quarters of it (216 by 162 on a 1080
        // px screen) and the title is 2*picwidth (432) high.
        if (img_url != null && !img_url.isEmpty()) {
            vHolder.head_image.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = vHolder.head_image.getLayoutParams();
            params.width = picwidth;
            params.height = 3 * picwidth / 4;
            vHolder.head_image.setLayoutParams(params);
            // The resize service is always asked for a 100 by 100 crop, whatever size the view was
            // given above.
            String url = String.format("http://img.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                    list.get(pos).image, 100, 100);
            Glide.with(context).load(url).apply(options).into(vHolder.head_image);

            vHolder.tvTitle.setText(list.get(pos).sTitle);
            ViewGroup.LayoutParams params_tvTitle = vHolder.tvTitle.getLayoutParams();
            params_tvTitle.height = 2 * picwidth;
            vHolder.tvTitle.setLayoutParams(params_tvTitle);

        } else {
            // Without an image, the thumbnail is hidden and the title takes the height of both:
            // 2*216 + 162 = 594 on a 1080 px screen.
            vHolder.head_image.setVisibility(View.GONE);
            vHolder.tvTitle.setText(list.get(pos).sTitle);

            ViewGroup.LayoutParams params_tvTitle = vHolder.tvTitle.getLayoutParams();
            params_tvTitle.height = 2 * picwidth + 3 * picwidth / 4;
            vHolder.tvTitle.setLayoutParams(params_tvTitle);


        }

        // The prefs file is looked up again on each bind. The key removed on click is the item's
        // sID.
        pre_col = context.getSharedPreferences("collect", Context.MODE_PRIVATE);
        vHolder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is the position captured at bind time, and notifyDataSetChanged rebinds the
                // visible rows so their listeners get the new positions. commit() writes
                // synchronously before the row leaves the list.
                VerticalToast.makeText(context, context.getString(R.string.no_collect), Toast.LENGTH_SHORT).show();
                pre_col.edit()
                        .remove(list.get(pos).sID)
                        .commit();
                list.remove(pos);
                notifyDataSetChanged();
            }
        });

        return view;
    }


    /**
     * Holds the row's views in the view tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        RelativeLayout rlItem;
        ImageView head_image;
    }


}
