/*
 * Shows information items as news rows in a RecyclerView and opens LoadingQixian for the tapped
 * item. Binding uses the same sizing as the plate-list adapter but takes the picture, title and
 * date from each information bean. Every launched screen gets the url given to the constructor,
 * unchanged, along with the item's id.
 */
package hg.zp.mengnews.application.qixian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.qixian.LoadingQixian;
import hg.zp.mengnews.application.qixian.bean.QixianNewsList;
import hg.zp.mengnews.base.AppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻adapter
 */

public class Qixian_news_list_adapter2 extends RecyclerView.Adapter<QixianNewsAdapterHolder> {

    List<QixianNewsList.InformationListBean> list=new ArrayList<>();
    Context ctx;
    String url;

    public Qixian_news_list_adapter2(List<QixianNewsList.InformationListBean> list, Context ctx,String url) {
        this.list = list;
        this.ctx = ctx;
        this.url=url;
    }

    @Override
    public QixianNewsAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root= LayoutInflater.from(ctx).inflate(R.layout.item_politicsnews_qixian,parent,false);
        return new QixianNewsAdapterHolder(root);
    }

    @Override
    public void onBindViewHolder(QixianNewsAdapterHolder holder, final int position) {
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Same sizing rule as the plate-list adapter: for a 720-pixel width and density 2,
        // 720*5/24 is 150, less 16 gives 134, and the height is 402/4 = 100.
        int imgWidth=(int)(AppApplication.screenWidth*5/24-8*AppApplication.density);
        params.width = imgWidth;
        params.height = imgWidth*3/4;
        holder.image.setLayoutParams(params);
        String imgUrl = list.get(position).getInformation_img();
        MainActivity.displayImageCenter(holder.image, imgUrl, ctx, R.drawable.dept_councils);
        ViewGroup.LayoutParams params2 = holder.name.getLayoutParams();
        params2.height = AppApplication.screenHeight / 4;
        holder.name.setLayoutParams(params2);
        holder.name.setText(list.get(position).getInformation_title());
        holder.publishdate.setText(list.get(position).getCreate_time());

        // A new listener is set on each bind and replaces the one from the row's previous use. It
        // captures the bound position, so a tap opens the item at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ctx,LoadingQixian.class);
                intent.putExtra("url",url);
                // The id extra is sent as a String, whatever type the getter returns.
                intent.putExtra("id",list.get(position).getInformation_id()+"");
                ctx.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
}
