package hg.zp.mengnews.application.smallvideo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.smallvideo.bean.TiktokBean;
import hg.zp.mengnews.application.smallvideo.utils.PreloadManager;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

/**
 * Pages of the vertical ViewPager of TikTok2Activity: one small video each (item_tik_tok), its
 * ViewHolder kept as the page's tag; a page's video is preloaded while the page exists.
 */
public class Tiktok2Adapter extends PagerAdapter {

    private final List<TiktokBean> mVideoBeans;

    public Tiktok2Adapter(List<TiktokBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_tik_tok, container, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        TiktokBean item = mVideoBeans.get(position);
        Glide.with(container.getContext()).load(String.format("http://files.example/ufile/down/%1$s", item.getListImage()))
                .apply(AppApplication.options_common).into(viewHolder.mThumb);
        viewHolder.mTitle.setText(item.getMainTitle());
        viewHolder.mPosition = position;
        PreloadManager.getInstance(container.getContext()).addPreloadTask(videoUrl(item), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        if (position < getCount()) {
            PreloadManager.getInstance(container.getContext()).removePreloadTask(videoUrl(mVideoBeans.get(position)));
        }
    }

    /** The mp4 of an item, as TikTok2Activity plays it (the 640 file, else the original). */
    static String videoUrl(TiktokBean item) {
        String sha = item.getStoryAttachments().get(0).getListFileSha1640();
        if (TextUtils.isEmpty(sha)) sha = item.getStoryAttachments().get(0).getListFileSha1();
        return String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4", sha);
    }

    public static class ViewHolder {
        public int mPosition;
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        ImageView mThumb;
        TextView mTitle;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mPlayerContainer = itemView.findViewById(R.id.container);
        }
    }
}
