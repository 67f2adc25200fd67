/*
 * Binds article items to the pages of a topic banner. Each page gets a rounded image cropped to
 * 600 by 250, and when the article has an id, a click that opens TopicDetail with that id under
 * "ID". Stale image loads are not cancelled but filtered: bind writes the image name into the
 * view's tag, and a finished load only paints the view if the tag still names its image.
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
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder13_item;
import hg.zp.mengnews.application.news.bean.ListBean_New;

import java.util.List;

public class ViewpagerTopicAdapter extends BannerAdapter<ListBean_New.ArticleBean, ViewHolder13_item> {

    public ViewpagerTopicAdapter(List<ListBean_New.ArticleBean> listBeans_n) {
        super(listBeans_n);
    }

    @Override
    public ViewHolder13_item onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder13_item(BannerUtils.getView(parent, R.layout.item_viewpager_topic_news));
    }

    @Override
    public void onBindView(final ViewHolder13_item holder, ListBean_New.ArticleBean data, int position, int size) {
        // Set before the load starts so the callback below can compare against it; a later bind on
        // the same holder overwrites it, e.g. from "a.jpg" to "b.jpg", and the load for "a.jpg" is
        // then dropped when it arrives.
        holder.imageView.setTag(data.list_image);
        if (!TextUtils.isEmpty(data.list_image)) {
            String imgUrl = String.format("http://images.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", data.list_image, 600, 250);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4))
                    .placeholder(R.drawable.articleico)
                    .error(R.drawable.articleico) //图片加载失败后，显示的图片
                    .fallback(R.drawable.articleico) //url为空的时候,显示的图片
                    .skipMemoryCache(true) //禁用内存缓存功能
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext()).load(imgUrl).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // equals is called on data.list_image, which the isEmpty check above
                    // guarantees is non-null at this point.
                    if (resource != null && data.list_image.equals(holder.imageView.getTag())) {
                        holder.imageView.setImageDrawable(resource);
                        onLoadCleared(resource);
                    }
                }
            });
        }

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
            // Clearing the listener keeps a reused holder from opening the previous article when
            // this one has no id.
            holder.imageView.setOnClickListener(null);
        }
    }
}
