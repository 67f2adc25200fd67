/*
 * Binds slide items to banner pages. Each page shows a slide's title and a rounded, cropped image
 * loaded through Glide, and tapping the image opens TopicDetail with the slide's id.
 * onCreateHolder inflates the page layout and onBindView fills it. onBindView keeps the pending
 * Glide target in the image view's tag, so the next bind of the same holder can cancel it before
 * starting its own load.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.TopicDetail;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0_item;
import hg.zp.mengnews.application.news.bean.ListBean_New;

import java.util.List;

public class ViewpagerBannerAdapter extends BannerAdapter<ListBean_New.SlideBean, ViewHolder0_item> {

    public ViewpagerBannerAdapter(List<ListBean_New.SlideBean> listBeans_n) {
        super(listBeans_n);
    }

    @Override
    public ViewHolder0_item onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder0_item(BannerUtils.getView(parent, R.layout.item_head_banner));
    }

    @Override
    public void onBindView(final ViewHolder0_item holder, ListBean_New.SlideBean data, int position, int size) {
        // Any earlier request for this view is cleared and the placeholder is shown. With no image
        // name, no new request is made.
        Object previous = holder.imageView.getTag();
        // The tag holds the target returned by the previous bind; clearing it stops a slow load
        // for an earlier slide from landing on this reused page.
        if (previous instanceof SimpleTarget) {
            Glide.with(holder.itemView.getContext()).clear((SimpleTarget<?>) previous);
        }
        holder.imageView.setImageResource(R.drawable.articleico);
        if (!TextUtils.isEmpty(data.list_image)) {
            // The image server resizes by name, and here the image is cropped to 600 by 480; e.g.
            // list_image "a.jpg" gives a request for a.jpg with w=600 and h=480.
            String imgUrl = String.format("http://images.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", data.list_image, 600, 480);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4))
                    .placeholder(R.drawable.articleico)
                    .error(R.drawable.articleico) //图片加载失败后，显示的图片
                    .fallback(R.drawable.articleico) //url为空的时候,显示的图片
                    .skipMemoryCache(true) //禁用内存缓存功能
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // into() returns the target, which is kept as the tag for the clear step at the top of
            // the next bind.
            holder.imageView.setTag(Glide.with(holder.itemView.getContext()).load(imgUrl).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (resource != null) {
                        holder.imageView.setImageDrawable(resource);
                        onLoadCleared(resource);
                    }
                }
            }));
        }

        holder.topic1.setText(data.main_title);

        // Slides without an id get no click action.
        if (!TextUtils.isEmpty(data.id)) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sId = data.id;
                    Intent intent = new Intent(holder.itemView.getContext(), TopicDetail.class);
                    intent.putExtra("ID", sId);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } else {
            // Holders are reused, so without this reset a slide with no id would keep the previous
            // slide's click target.
            holder.imageView.setOnClickListener(null);
        }
    }
}
