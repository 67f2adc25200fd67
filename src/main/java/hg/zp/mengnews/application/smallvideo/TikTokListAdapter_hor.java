/*
 * Shows a list of video items as portrait cards, each with a title and a thumbnail loaded through
 * Glide from a cropped image URL. A tap on a card opens TikTokActivity with that card's position
 * and the whole list. Each holder keeps its Glide target and the position it was last bound to. A
 * rebind first clears the holder's earlier load, and the click listener reads the stored position.
 */
package hg.zp.mengnews.application.smallvideo;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.smallvideo.bean.TiktokBean;
import hg.zp.mengnews.base.AppApplication;

import java.util.ArrayList;
import java.util.List;

public class TikTokListAdapter_hor extends RecyclerView.Adapter<TikTokListAdapter_hor.TikTokListViewHolder>
{
    public List<TiktokBean> data;
    private int mId;

    public TikTokListAdapter_hor(List<TiktokBean> data)
    {
        this.data = data;
    }

    @Override
    public TikTokListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The view is inflated with attachToRoot false, so the RecyclerView adds it itself; its
        // layout params are overwritten on every bind.
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small_video, parent, false);
        return new TikTokListViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final TikTokListViewHolder holder, int position)
    {
        TiktokBean tiktokBean = data.get(position);
        holder.mTitle.setText(tiktokBean.getMainTitle());

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The width is two-fifths of the screen and the height keeps a 9:16 portrait shape, using
        // integer division: a 1080-pixel screen gives 1080*2/5 = 432 wide and 432*16/9 = 768 high.
        layoutParams.width = AppApplication.screenWidth*2/5;
        layoutParams.height = layoutParams.width * 16 / 9;
        holder.itemView.setLayoutParams(layoutParams);

        // Thumbnails skip the memory cache but are kept on disk. The same drawable shows while
        // loading, on error and when the URL is null.
        RequestOptions TiktokRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(4))
                .error(R.drawable.articleico)
                .placeholder(R.drawable.articleico)
                .fallback(R.drawable.articleico)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Asks the image server to crop the list image to 360 by 640, the same 9:16 shape as the
        // card.
        String url = String.format("http://media.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", tiktokBean.getListImage(), 360, 640);
        // Cancels any load this recycled holder started for an earlier item, so a late result
        // cannot land on the new item's thumbnail.
        Glide.with(holder.mThumb.getContext()).clear(holder.mThumbTarget);
        holder.mThumbTarget = Glide.with(holder.mThumb.getContext()).load(url).apply(TiktokRequestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            holder.mThumb.setImageDrawable(resource);
                            onLoadCleared(resource);
                        }
                    }
                });

        // Stored for the click listener, which runs later and reads whatever position was bound
        // last.
        holder.mPosition = position;
    }

    @Override
    public int getItemCount()
    {
        // A null list shows as an empty grid instead of throwing.
        return data == null ? 0 : data.size();
    }

    public class TikTokListViewHolder extends RecyclerView.ViewHolder
    {
        public int mPosition;
        public SimpleTarget<Drawable> mThumbTarget;
        public ImageView mThumb;
        public TextView mTitle;

        public TikTokListViewHolder(@NonNull final View itemView) {
            super(itemView);
            mThumb = itemView.findViewById(R.id.iv_thumb);
            mTitle = itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's list is cast to ArrayList, so the list given to the
                    // constructor must be an ArrayList or a tap throws.
                    TikTokActivity.start(itemView.getContext(), mPosition, true, (ArrayList<TiktokBean>) data);
                }
            });
        }
    }

    public void setImpl(int id) {
        mId = id;
    }

}
