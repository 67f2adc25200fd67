/*
 * Supplies ViewPager pages that each show one image from a list of URLs. instantiateItem inflates
 * an item_paper layout, hands the URL at that position to Glide with the app-wide request options,
 * and adds the page to the pager. destroyItem removes the page again and, if a bitmap is held
 * under that position in cacheBit, recycles it and drops the entry. The screen width and the
 * "font" preference are read once, in the constructor, and keep those values for the adapter's
 * life.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.AppApplication;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class PaperAdapter extends PagerAdapter {
    // 图片地址列表
    private List<String> list;
    /**
     * Refers only to the image of the most recently instantiated page, because each
     * instantiateItem call overwrites it.
     */
    private ImageView imageView;
    // 上下文对象
    private FragmentActivity context;
    int w = 1;//图片宽度
    String fontFlag = "";
    SharedPreferences pre_Set, pre_noimg;

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public PaperAdapter(FragmentActivity context, List<String> list) {
        this.context = context;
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
        View conView = LayoutInflater.from(context).inflate(R.layout.item_paper, null);
        imageView = (ImageView) conView.findViewById(R.id.bg);
        // Glide loads asynchronously and ties the request to the activity, so the picture may
        // arrive after the page is already in the pager.
        Glide.with(context).load(list.get(position)).apply(AppApplication.options).into(imageView);
        ((ViewPager) container).addView(conView, 0);
        // The inflated root view is itself the page key, which is what lets isViewFromObject
        // compare the two with equals.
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
            // The soft reference may already have been cleared by the garbage collector, so get()
            // can return null and recycling is then skipped.
            Bitmap bitmap = cacheBit.get(position).get();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
            Log.i("ViewPagerAdapter", "destroyItem=");
            // Removing the entry means a later destroy of the same position finds no key and only
            // removes the view.
            cacheBit.remove(position);
        }

        View view1 = (View) object;
        ((ViewPager) container).removeView(view1);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // re-creates all pages instead of keeping any of them.
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(View arg0) {

    }
}
