/*
 * Pager adapter that builds one page per image URL in the list. Each page is inflated from a
 * layout and filled by Glide, with the image sized to the full screen width and four fifths of the
 * screen height. Pages are added to the VerticalViewPager container and removed when the pager
 * destroys them. A position-keyed map of soft-referenced bitmaps is recycled and cleared for a
 * position when its page is destroyed. No state is saved or restored.
 */
package hg.zp.mengnews.application.news.custom.verviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.AppApplication;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class VerticalPagerAdapter extends PagerAdapter {
	
	private Context context;
	private ImageView imageView;
	private HashMap<Integer, View> cacheView;
	private List<String> list;
	int width = 1;
	int height = 1;
	Bitmap bitmap;
    /**
     * Public map from page position to bitmap; destroyItem recycles any bitmap still held for that
     * position and drops the entry.
     */
    public HashMap<Integer, SoftReference<Bitmap>> cacheBit;

	public VerticalPagerAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;
		cacheBit = new HashMap<Integer, SoftReference<Bitmap>>();
		cacheView = new HashMap<Integer, View>();
		// Screen size is read once here, and every page built later uses these values.
		width = AppApplication.screenWidth;
		height = AppApplication.screenHeight;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if(cacheBit.containsKey(position))
	    {
	    	Bitmap bitmap = cacheBit.get(position).get();
	    	if(bitmap != null && !bitmap.isRecycled())
	    	{
	    		bitmap.recycle();
	    	}
	    	System.gc();
	    	Log.i("ViewPagerAdapter","destroyItem=");
	    	cacheBit.remove(position);
	    }
		View v = (View) object;
		((VerticalViewPager) container).removeView(v);
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// -2: position none, so pages are always recreated
		return -2;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = null;
            // A new view is inflated on every call, so the imageView field only ever refers to the
            // most recently built page.
            view = LayoutInflater.from(context).inflate(R.layout.item_shuzibao, null);
            
            imageView = (ImageView) view.findViewById(R.id.bg);
			ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb);
            pb.setVisibility(View.GONE);
            
                Glide.with(context).load(list.get(position))
				.apply(AppApplication.options)
      		    .into(imageView);

            try
            {
            	ViewGroup.LayoutParams ll = imageView.getLayoutParams();
            	ll.width = width;
            	// Integer math: a 1920-pixel screen gives a 1536-pixel image height.
            	ll.height = height*4/5;
            	imageView.setLayoutParams(ll);
            }
            catch(Exception e)
            {
            	
            }
 
        ((VerticalViewPager) container).addView(view,0);  
        
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so an identity check is enough.
		return view == (View) object;
		
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
