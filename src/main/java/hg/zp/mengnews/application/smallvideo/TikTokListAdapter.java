package hg.zp.mengnews.application.smallvideo;

import android.view.ViewGroup;

import hg.zp.mengnews.application.smallvideo.bean.TiktokBean;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

/**
 * The small-video cards of the channel grid: the row adapter's cards, sized to fill one of two
 * columns (9:16).
 */
public class TikTokListAdapter extends TikTokListAdapter_hor {

    public TikTokListAdapter(List<TiktokBean> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(TikTokListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = AppApplication.screenWidth / 2 - 10;
        layoutParams.height = layoutParams.width * 16 / 9;
        holder.itemView.setLayoutParams(layoutParams);
    }
}
