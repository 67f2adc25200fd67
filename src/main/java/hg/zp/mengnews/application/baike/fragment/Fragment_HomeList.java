/*
 * Loads a paged home feed from a remote endpoint and shows it in a four-column grid, with an
 * optional image carousel as the header. onCreateView builds the views once and asks for page 1.
 * HttpRequest reports back through onSucess or onFail. showNews parses the JSON into bean, appends
 * its articles to newsList and posts a message to handler. On a first-page load the handler
 * rebuilds the carousel data, the span sizes and the adapter. Swipe-to-refresh reloads page 1, and
 * pull-up computes the next page from how many articles are already held.
 */
package hg.zp.mengnews.application.baike.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.baike.adapter.BKNewsListAdapter;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.ViewPagerAdapter2;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.custom.CusChildViewPager;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.recyclerview.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_HomeList extends Fragment implements View.OnClickListener,OnRequestListener {

	private FragmentActivity ctx;
	RecyclerView xListView;
	View header;
	private PullRefreshLayout mPull;
	private SwipeRefreshLayout mSwipe;
	private BKNewsListAdapter adapter;
	private ViewPagerAdapter2 viewpagerAdapter;
	ViewHolder0 vHolder0 = null;
	/**
	 * Index of the carousel page now shown. GuidePageChangeListener writes it; the tap handler and
	 * the header refresh read it.
	 */
	int pagerPos = 0;
	private String newsId;
	Intent intent = new Intent();
	private final int FIRST_LOADING = 0;
	private final int MORE = 1;
	private final int REFREST = 2;
	private final int count = 20;
	int i = 0;
	/**
	 * Number of slides, recomputed in initViewPaper and used as the total in the page counter.
	 */
	int slideCount = 5;
	private View layout;
	boolean isFreshFlag =false;
	/**
	 * Latest parsed response. showNews writes it, and the handler later reads its slide list.
	 */
	ListBean_New bean = new ListBean_New();
	private List<ListBean_New.SlideBean> slideList = new ArrayList<>();
	/**
	 * Articles from every loaded page. The adapter is built over this same list, and its size
	 * drives the next page number.
	 */
	private List<ListBean_New.ArticleBean> newsList = new ArrayList<>();
	/**
	 * Backing list of ViewPagerAdapter2. It is cleared and refilled in place, never replaced, so
	 * the adapter keeps seeing the current URLs.
	 */
	private List<String> slideUrlList = new ArrayList<>();
	private List<String> tempslideUrlList = new ArrayList<>();
	private List<ListBean_New.ArticleBean> dataList = new ArrayList<>();
	public static final int HEADER_RECYCLER_VIEW_ITEM = 0;
	public static final int RECYCLER_VIEW_ITEM_DOUBLE = 1;
	String sSlideDetailType="";
	private GridLayoutManager manager;
	int spanCount =4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view is built once and kept, so the first-page request fires only on the first
		// creation.
		if(layout == null) {
			layout = ctx.getLayoutInflater().inflate(R.layout.baikelist, null);
			mSwipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
			mPull = (PullRefreshLayout)layout.findViewById(R.id.pull);
			xListView = (RecyclerView) layout.findViewById(R.id.act_recycleview);
			xListView.setItemAnimator(new DefaultItemAnimator());
			manager = new GridLayoutManager(ctx, spanCount);
			xListView.setLayoutManager(manager);
			viewpagerAdapter = new ViewPagerAdapter2(ctx, slideUrlList);
			mPull.setColorSchemeColors(Color.BLACK, Color.CYAN, Color.YELLOW);
			header = ctx.getLayoutInflater().inflate(R.layout.head_viewpager_recycle, xListView,false);
			vHolder0 = new ViewHolder0(header);
			vHolder0.viewpager.setAdapter(viewpagerAdapter);
			vHolder0.viewpager.setOnPageChangeListener(new GuidePageChangeListener());
			try{
				getRequest(FIRST_LOADING, 1);
			}catch(Exception ex){

			}
		}else{
			// A reused view can still be attached to the previous container. A view can have only
			// one parent, so it is detached before being returned.
			ViewGroup parent = (ViewGroup) layout.getParent();
			if(parent != null){
				parent.removeView(layout);
			}
		}
		return layout;
	}

	@Override
	public void onSucess(int requestFlag, String responseBodyJson) {
		if(!TextUtils.isEmpty(responseBodyJson)){
			switch (requestFlag) {
				case FIRST_LOADING:
					// A first-page response replaces the list instead of appending to it, so a
					// refresh does not duplicate items.
					this.newsList.clear();
					showNews(responseBodyJson,requestFlag);
					break;
				case MORE:
					showNews(responseBodyJson,requestFlag);
					break;
				default:
					break;

			}

		}else {
			VerticalToast.makeText(ctx,getString(R.string.tryagain),Toast.LENGTH_SHORT).show();
			mPull.setRefreshing(false);
			mSwipe.setRefreshing(false);
		}
	}
	public void showNews(String json,int requestFlag){
		dataList.clear();
		bean =JSON.parseObject(json, ListBean_New.class);
		dataList = bean.news;
		if(dataList.size()>0)
			newsList.addAll(dataList);
		// Only a first-page load gets what = 1, which makes the handler rebuild the carousel and
		// adapter. A later page leaves what at 0 and only refreshes the data.
		Message msg = new Message();
		if(requestFlag==FIRST_LOADING)
			msg.what=1;
		handler.sendMessage(msg);
	}
	private void initViewPaper(){
		try{
			slideCount = slideList.size();
			if(slideCount>0){
				// The header is attached only when the first slide has an image.
				if(!TextUtils.isEmpty(slideList.get(0).list_image)){
					adapter.setHeaderView(header);
					ViewGroup.LayoutParams params = vHolder0.viewpager.getLayoutParams();
					// The height keeps a 16:9 ratio after a 10 px margin. For example, a 1080 px
					// screen gives 1070 * 9 / 16 = 601 px with integer division.
					params.height = (AppApplication.screenWidth-10)*9 / 16;
					vHolder0.viewpager.setLayoutParams(params);
				}

			}
		}catch (Exception ex){

		}

	}
	private void initAdapter() {
		// A new adapter is created on each first-page load, and both refresh listeners are
		// re-registered.
		adapter = new BKNewsListAdapter(ctx, newsList);
		xListView.swapAdapter(adapter, false);
		initViewPaper();
		mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Waits 500 ms on a worker thread, then reloads page 1 as FIRST_LOADING so
						// onSucess clears the list.
						SystemClock.sleep(500);
						getRequest(FIRST_LOADING, 1);
					}
				}).start();
			}
		});

		mPull.setOnPullListener(new PullRefreshLayout.OnPullListener() {
			@Override
			public void onLoadMore(PullRefreshLayout pullRefreshLayout) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						SystemClock.sleep(500);
						if (newsList.size() > 0) {
							// Next page = size / 20 + 1. For example, 40 articles gives page 3.
							int sizePage = newsList.size() / 20;
							sizePage = sizePage == 0 ? 1 : sizePage;
							int page = sizePage + 1;
							// A size that is not a multiple of 20 means the last response held
							// less than a full page. The spinner is stopped and no request is
							// sent; for example, 35 articles stops here.
							if (newsList.size() % 20 != 0) {
								Message msg = new Message();
								msg.what = REFREST;
								handler.sendMessage(msg);
								return;
							}
							getRequest(MORE, page);
						} else {
							// Nothing is loaded yet, so only the load-more spinner is stopped.
							handler.sendEmptyMessage(REFREST);
						}
					}
				}).start();
			}
		});

	}
	//头部点击
	public void viewpagerClick(){
		vHolder0.viewpager.setOnSingleTouchListener(new CusChildViewPager.OnSingleTouchListener() {
			@Override
			public void onSingleTouch() {
				// Opens the slide at pagerPos, which onPageSelected keeps current. The same id is
				// put in both content extras.
				String newsId = slideList.get(pagerPos).id;
				intent.putExtra("sContentUrl", newsId);
				intent.putExtra("sContentUrl2", newsId);
				intent.putExtra("sFrom", "baike");
				intent.putExtra("hasVideo", false);
				intent.putExtra("icoUrl", "");
				intent.putExtra("isAudio", false);
				intent.setClass(ctx, WebArticle.class);
				ctx.startActivity(intent);
			}
		});
	}

	//头部滑动 --》填充数据
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageSelected(int position) {
			vHolder0.titleImg.setText(slideList.get(position).main_title);
			// The counter is one-based; for example, position 2 of 5 slides shows 3/5.
			vHolder0.tv_index.setText(position + 1 + "/" + slideCount);
			newsId = null;
			newsId = slideList.get(position).id;
			pagerPos = position;
		}
	}

	public List<String> getViewPagerUrls(){
		List<String> list = new ArrayList<>();
		try{
			int count = slideList.size();
			// If the first slide has no image, the whole carousel is treated as absent and an
			// empty list is returned.
			if(count>0&&TextUtils.isEmpty(slideList.get(0).list_image)){
				return list;
			}
			for(int i = 0;i<count;i++){
				String url = slideList.get(i).list_image;
				if(url == null)
					url = "";
				// Only the text before the first ';' is used, so "a.jpg;b.jpg" becomes "a.jpg".
				// That value is then wrapped in a 640x360 crop URL.
				if(url.contains(";"))
					url = url.split(";")[0];
				String th=String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
						url,"640","360");
				list.add(th);
				Log.i("whss"," 幻灯url="+String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
						slideList.get(i).list_image,"640","360"));
			}
		}catch(Exception ex) {
		}
		return list;
	}
	/**
	 * Parameters are set on the shared HttpRequest instance before the GET. questCode comes back
	 * unchanged as requestFlag. The page size of 20 matches the divide-by-20 rule in the load-more
	 * listener.
	 */
	private  void getRequest(int questCode, int pageint){
		Log.i("wkk", "getRequest page="+pageint);
		if(questCode == MORE)
		{
			HttpRequest.intance().setQueryStringParameter("publishdate", "");
		}
		HttpRequest.intance().setQueryStringParameter("pageIndex", pageint + "");
		HttpRequest.intance().setQueryStringParameter("pageSize", "20");
		HttpRequest.intance().getRequest(ctx, HttpMethod.GET,questCode,	"http://api.example/hgmncms/v4/baike/getHome?", "baikelist.txt",this);
	}

	@Override
	public void onFail(int requestFlag, String arg1) {
		// Any failure stops both indicators so neither spinner keeps running.
		VerticalToast.makeText(ctx,ctx.getString(R.string.tryagain),Toast.LENGTH_SHORT).show();
		mPull.setRefreshing(false);
		mSwipe.setRefreshing(false);
	}
	@Override
	public void onClick(View v) {
	}

	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1) {
				try{
					slideList = bean.slide != null ? bean.slide : new ArrayList<ListBean_New.SlideBean>();
					slideUrlList.clear();
					slideUrlList.addAll(getViewPagerUrls());
					// A first slide with no image drops the carousel, so the span lookup gives
					// every position one span.
					if(slideList.size()>0&&TextUtils.isEmpty(slideList.get(0).list_image)){
						slideList.clear();
						slideUrlList.clear();
					}
					manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							// With spanCount 4, the header at position 0 takes all four spans and
							// each article takes one, giving four articles per row.
							if (slideList.size() > 0) {
								if (position == 0 && !TextUtils.isEmpty(slideList.get(0).list_image))
									return manager.getSpanCount();
								else
									return 1;
							} else
								return 1;
						}
					});
					xListView.setLayoutManager(manager);
					initAdapter();
					// pagerPos survives reloads, so the counter and title resume at the page last
					// shown.
					if(slideUrlList.size()>0){
						vHolder0.tv_index.setText(pagerPos + 1 + "/" +  slideUrlList.size());
						vHolder0.titleImg.setText(slideList.get(pagerPos).main_title.toString());
						//比例  16:9
						ViewGroup.LayoutParams params = vHolder0.titleImg.getLayoutParams();
						params.height = (AppApplication.screenWidth-10)*9 / 16;
						vHolder0.titleImg.setLayoutParams(params);
						viewpagerClick();
						viewpagerAdapter.notifyDataSetChanged();
					}
				}catch(Exception ex){
				}
			}
			// REFREST is posted only by the load-more listener when no request was made. Any other
			// message, including what = 1, notifies the adapter and stops both spinners.
			if(msg.what==REFREST){
				mPull.setRefreshing(false);
			}
			else {
				adapter.notifyDataSetChanged();
				mPull.setRefreshing(false);
				mSwipe.setRefreshing(false);
			}
		}
	};
}
