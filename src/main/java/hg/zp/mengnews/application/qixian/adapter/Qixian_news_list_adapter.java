/*
 * Binds a list of plate entries to news rows in a RecyclerView, using one row layout for all
 * items. Each bind sizes the picture from the screen width and loads the icon through
 * MainActivity, with a fallback drawable. It then sets the plate name and creation time. Rows get
 * no click handling here.
 */
package hg.zp.mengnews.application.qixian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.qixian.bean.QixianNewsList;
import hg.zp.mengnews.base.AppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻adapter
 */

public class Qixian_news_list_adapter extends RecyclerView.Adapter<QixianNewsAdapterHolder> {

    List<QixianNewsList> list=new ArrayList<>();
    Context ctx;

    public Qixian_news_list_adapter(List<QixianNewsList> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public QixianNewsAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root= LayoutInflater.from(ctx).inflate(R.layout.item_politicsnews_qixian,parent,false);
        return new QixianNewsAdapterHolder(root);
    }

    @Override
    public void onBindViewHolder(QixianNewsAdapterHolder holder, int position){
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Image width is five twenty-fourths of the screen width less 8 density-scaled pixels, and
        // the height is three quarters of that; for width 1080 and density 3, 1080*5/24 is 225,
        // minus 24 gives 201, and the height is 603/4 = 150.
        int imgWidth=(int)(AppApplication.screenWidth* 5/24-8*AppApplication.density);
        params.width = imgWidth;
        params.height = imgWidth*3/4;
        holder.image.setLayoutParams(params);
        String imgUrl = list.get(position).getIcon();
        MainActivity.displayImageCenter(holder.image, imgUrl, ctx, R.drawable.dept_councils);
        ViewGroup.LayoutParams params2 = holder.name.getLayoutParams();
        // The name view's height is reset to a quarter of the screen height on every bind.
        params2.height = AppApplication.screenHeight / 4;
        holder.name.setLayoutParams(params2);
        holder.name.setText(list.get(position).getPlate_name());
        holder.publishdate.setText(list.get(position).getCreate_time());
    }
    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
}
