/*
 * Binds short-video items to full-screen pages. Each holder shows a thumbnail loaded with Glide, a
 * title, and an empty container into which the activity places the player. Binding queues preload
 * tasks for the bound item and the next one, and detaching a page removes the task for its item,
 * so preloading follows the pages on or near the screen. The list is held by reference, so the
 * activity's appends appear once it notifies.
 */
package hg.zp.mengnews.application.smallvideo;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.smallvideo.bean.TiktokBean;
import hg.zp.mengnews.application.smallvideo.utils.PreloadManager;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

/**
 * 数据适配器
 */
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {

    private static final String TAG = "TikTokAdapter";

    /**
     * The same list object the activity fills; it is not copied here.
     */
    private List<TiktokBean> videos;

    public TikTokAdapter(List<TiktokBean> videos) {
        this.videos = videos;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        // A null or empty list binds nothing, matching getItemCount reporting 0.
        if (videos != null && videos.size() > 0) {
            TiktokBean tiktokBean = videos.get(position);
            // Cancels the holder's previous thumbnail request first, so a recycled holder cannot
            // later receive the image of its earlier item.
            Glide.with(holder.thumb.getContext()).clear(holder.thumbTarget);
            holder.thumbTarget = Glide.with(holder.thumb.getContext()).load(String.format("http://files.example/ufile/down/%1$s",tiktokBean.getListImage())).apply(AppApplication.options_common).into(new SimpleTarget<Drawable>() {
                                  @Override
                                  public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                      if (resource != null) {
                                          holder.thumb.setImageDrawable(resource);
                                      }
                                  }
                              }
            );
            //设置视频位置
            holder.mPosition = position;
            // mPosition, set just above, is what the activities and the detach callback use to map
            // this view back to its item.
            holder.mTitle.setText(tiktokBean.getMainTitle());

            // Picks the video URL the same way the activities do, so preload tasks and playback
            // refer to the same address.
            String listFileSha1640 = tiktokBean.getStoryAttachments().get(0).getListFileSha1640();
            String format;
            if (TextUtils.isEmpty(listFileSha1640)){
                format  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",tiktokBean.getStoryAttachments().get(0).getListFileSha1());
            }else {
                format  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",listFileSha1640);
            }

            PreloadManager.getInstance(holder.itemView.getContext())
                    .addPreloadTask(format, position);
            // 同时预加载下一条视频
            if (videos.size()> position+1){
                // The size check keeps position+1 inside the list; e.g. with 10 items, binding
                // position 9 queues no second task.
                TiktokBean tiktokBean1 = videos.get(position + 1);
                String listFileSha16401 = tiktokBean1.getStoryAttachments().get(0).getListFileSha1640();
                String format1;
                if (TextUtils.isEmpty(listFileSha16401)){
                    format1  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",tiktokBean1.getStoryAttachments().get(0).getListFileSha1());
                }else {
                    format1  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",listFileSha16401);
                }

                PreloadManager.getInstance(holder.itemView.getContext())
                        .addPreloadTask(format1,position+1);
            }


        }
    }

    /**
     * Uses the position stored at bind time to rebuild the item's URL and drop its preload task
     * when the page leaves the window.
     */
    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (videos != null && videos.size() > 0) {

            TiktokBean tiktokBean = videos.get(holder.mPosition);

            String listFileSha1640 = tiktokBean.getStoryAttachments().get(0).getListFileSha1640();
            String format;
            if (TextUtils.isEmpty(listFileSha1640)){
                format  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",tiktokBean.getStoryAttachments().get(0).getListFileSha1());
            }else {
                format  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",listFileSha1640);
            }

            PreloadManager.getInstance(holder.itemView.getContext())
                    .removePreloadTask(format);
        }
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    /**
     * Stores itself as the item view's tag so the activities can get the holder back from a child
     * view; the thumbnail and title are found inside the overlay view, and the player container is
     * found from the item root.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        private ImageView thumb;
        /**
         * Target of the last thumbnail request, kept so the next bind can clear it.
         */
        private SimpleTarget<Drawable> thumbTarget;
        public TextView mTitle;
        /**
         * Rewritten on every bind; the activities match it against the target position when
         * choosing where to place the player.
         */
        public int mPosition;

        VideoHolder(View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            thumb = mTikTokView.findViewById(R.id.iv_thumb);
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mPlayerContainer = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }
    }
}
