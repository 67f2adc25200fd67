/*
 * Supplies ViewPager pages that each show one image from a list of URLs in an item_paper layout,
 * with the image height set from the screen width. displayImageCenter shows a default drawable
 * when the URL string is empty and otherwise loads it through Glide into a SimpleTarget.
 * destroyItem removes the page and recycles any bitmap cached in cacheBit under that position.
 * POSITION_NONE from getItemPosition makes notifyDataSetChanged re-create every page.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.AppApplication;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class ViewPagerAdapter2 extends PagerAdapter {
    // 图片地址列表
    private List<String> list;
    /**
     * Overwritten on each instantiateItem call, so it points only at the latest page's image.
     */
    private ImageView imageView;
    /**
     * The initial 1 is replaced by the screen width in the constructor.
     */
    int w = 1;//图片宽度
    String fontFlag = "";
    SharedPreferences pre_Set, pre_noimg;

    // 上下文对象
    FragmentActivity activity;
    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public ViewPagerAdapter2(FragmentActivity context, List<String> list) {
        this.activity = context;
        this.list = list;
        this.cacheBit = new HashMap<Integer, SoftReference<Bitmap>>();
        this.cacheView = new HashMap<Integer, View>();

        SharedPreferences pre_Dis = context.getSharedPreferences("preDisplayMetrics",
                Context.MODE_PRIVATE);
        w = AppApplication.screenWidth;

        pre_Set = context
                .getSharedPreferences("preSet", Context.MODE_PRIVATE);
        fontFlag = pre_Set.getString("font", "");

        pre_noimg = context.getSharedPreferences(
                "pre_noimg", Context.MODE_PRIVATE);
    }

    private HashMap<Integer, View> cacheView;// 缓存view的数组


    /**
     * 方法功能：初始化一个条目
     *
     * @参数： @param p0 viewpager本身
     * @参数： @param p1 根据得到条目的id实例化当前条目
     * @参数： @return 代表最终显示的界面
     */

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View conView = LayoutInflater.from(activity).inflate(R.layout.item_paper, null);
        imageView = (ImageView) conView.findViewById(R.id.bg);
        // articleico appears only when the URL is empty; while a non-empty URL loads, the view
        // keeps the layout's own image.
        displayImageCenter(imageView, list.get(position), activity,
                R.drawable.articleico);

        try {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Half of the width less 10px; with w = 1080, 8 * 1070 / 16 = 535px, and multiplying
            // first keeps integer division from losing precision.
            lp.height = 8 * (w - 10) / 16;
            imageView.setLayoutParams(lp);
        } catch (Exception e) {
        }
        ((ViewPager) container).addView(conView, 0);
        return conView;
    }
    /**
     * 返回真实集合数据大小
     */
    @Override
    public int getCount() {
        return list.size();

    }

    /**
     * 当前要显示的条目是否是view对象
     *
     * @参数： @param view 当前显示页面
     * @参数： @param object 上面返回的view
     */

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }


    /**
     * 方法功能：销毁一个条目
     *
     * @参数： @param container 把当前条目删除
     * @参数： @param position 要删除的条目id
     * @参数： @param object 要删除的实例对象
     */

    public HashMap<Integer, SoftReference<Bitmap>> cacheBit = null;

    Bitmap bt;

    //参数1：父容器本身 param2:需要删除的条目
    @Override
    public void destroyItem(View container, int position, Object object) {
        if (cacheBit.containsKey(position)) {
            // The soft reference may already have been cleared, in which case get() returns null
            // and nothing is recycled.
            Bitmap bitmap = cacheBit.get(position).get();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
            Log.i("ViewPagerAdapter", "destroyItem=");
            cacheBit.remove(position);
        }

        View view1 = (View) object;
        ((ViewPager) container).removeView(view1);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(View arg0) {

    }
    public void displayImageCenter(final ImageView imageview, final String url,
                                   final Context context, int defaultResId) {
        // Appending "" turns a null url into the string "null", so only an empty string gets the
        // default image and a null url goes on to Glide.
        if (TextUtils.isEmpty(url + "")) {
            imageview.setImageResource(defaultResId);
        } else {
            // A SimpleTarget requests the image at its original size rather than the view's size,
            // and sets the drawable whenever the load finishes.
            Glide.with(context).load(url).apply(AppApplication.options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable dr, @Nullable Transition<? super Drawable> transition) {
                    if (dr != null) {
                        imageview.setImageDrawable(dr);
                    }
                }
            });
        }
    }
}
