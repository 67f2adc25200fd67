package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;

/** The pages of a picture story: each JSONObject gives url, title, currentPic (0-based) and contentlist. */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final JSONArray array;

    public ViewPagerAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        JSONObject page = array.getJSONObject(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_page, container, false);
        ImageView iv = view.findViewById(R.id.iv_pic);
        ((TextView) view.findViewById(R.id.tv_pic_title)).setText(page.getString("title"));
        ((TextView) view.findViewById(R.id.tv_pic_index)).setText((Integer.parseInt(page.getString("currentPic")) + 1) + "/" + getCount());
        ((TextView) view.findViewById(R.id.tv_pic_content)).setText(page.getString("contentlist"));
        Glide.with(context).load(page.getString("url")).into(iv);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
