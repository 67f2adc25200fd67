package hg.zp.mengnews.application.news.custom.verviewpager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import hg.zp.mengnews.application.news.activity.MainActivity;

import java.util.List;

/**
 * The guide pages of the first start. A tap on the last page ends the guide: it is marked as seen
 * (pre_load isFirstIn = false, which the splash reads) and the home screen opens.
 */
public class ViewPagerAdapter_Guide extends PagerAdapter {
    private final List<View> views;
    private final Activity activity;

    public ViewPagerAdapter_Guide(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = views.get(position);
        container.addView(page, 0);
        if (position == views.size() - 1) {
            page.setOnClickListener(v -> {
                activity.getSharedPreferences("pre_load", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).apply();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            });
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
