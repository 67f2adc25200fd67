/*
 * Shows the logged-in user's own entries in a grid, paged 20 at a time from a per-user endpoint,
 * with no carousel header. onCreate reads the login id, and the first page is requested only when
 * that id is non-empty. Responses pass through onSucess and showNews, which append to newsList and
 * post to handler. Failures and empty bodies also reach the handler. The handler replaces the
 * adapter on every message, then notifies it and stops the refresh indicators.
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

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.baike.adapter.MyBKListAdapter;
import hg.zp.mengnews.application.baike.bean.BaiKeBean;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.recyclerview.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_MyBKList extends Fragment implements View.OnClickListener,OnRequestListener {

	private FragmentActivity ctx;
	RecyclerView xListView;
	View header;
	private PullRefreshLayout mPull;
	private SwipeRefreshLayout mSwipe;
	private MyBKListAdapter adapter;
	ViewHolder0 vHolder0 = null;
	int pagerPos = 0;
	private String newsId;
	Intent intent = new Intent();
	private final int FIRST_LOADING = 0;
	private final int MORE = 1;
	private final int REFREST = 2;
	private final int count = 20;
	int i = 0;
	int slideCount = 5;
	private View layout;
	boolean isFreshFlag =false;
	BaiKeBean Bean = new BaiKeBean();
	private List<BaiKeBean.baikesbean> newsList = new ArrayList<>();
	private List<BaiKeBean.baikesbean> dataList = new ArrayList<>();
	public static final int HEADER_RECYCLER_VIEW_ITEM = 0;
	public static final int RECYCLER_VIEW_ITEM_DOUBLE = 1;
	String sSlideDetailType="";
	private GridLayoutManager manager;
	int spanCount =4;
	/**
	 * The login id is sent as userId on every request. When it is empty, no initial load happens
	 * and the list stays empty.
	 */
	String sUserID="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this.getActivity();
		sUserID = SPUtils.getString(ctx,"loginid","");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if(layout == null) {
			layout = ctx.getLayoutInflater().inflate(R.layout.baikelist, null);
			mSwipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
			mPull = (PullRefreshLayout)layout.findViewById(R.id.pull);
			xListView = (RecyclerView) layout.findViewById(R.id.act_recycleview);
			xListView.setItemAnimator(new DefaultItemAnimator());
			manager = new GridLayoutManager(ctx, spanCount);
			xListView.setLayoutManager(manager);
			mPull.setColorSchemeColors(Color.BLACK, Color.CYAN, Color.YELLOW);
			try{
				if(!TextUtils.isEmpty(sUserID))
					getRequest(FIRST_LOADING, 1);
			}catch(Exception ex){

			}
		}else{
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
			// An empty body is forwarded to the handler with the request flag as what, so the
			// spinners are stopped there.
			handler.sendEmptyMessage(requestFlag);
		}
	}
	public void showNews(String json,int requestFlag){
		dataList.clear();
		Bean =JSON.parseObject(json, BaiKeBean.class);
		dataList = Bean.baikes;
		if(dataList.size()>0)
			newsList.addAll(dataList);
		Message msg = new Message();
		// Only a first-page load sets what = 1. The handler in this class treats 1 and 0 the same
		// way.
		if(requestFlag==FIRST_LOADING)
			msg.what=1;
		handler.sendMessage(msg);
	}
	private void initAdapter() {
		// Builds a new adapter over the shared newsList and re-registers both listeners each time
		// it is called.
		adapter = new MyBKListAdapter(ctx, newsList,true);
		xListView.swapAdapter(adapter, false);
		mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Thread(new Runnable() {
					@Override
					public void run() {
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
							// The page rule matches the home list: 20 items requests page 2, while
							// a size such as 27 stops without a request.
							int sizePage = newsList.size() / 20;
							sizePage = sizePage == 0 ? 1 : sizePage;
							int page = sizePage + 1;
							if (newsList.size() % 20 != 0) {
								Message msg = new Message();
								msg.what = REFREST;
								handler.sendMessage(msg);
								return;
							}
							getRequest(MORE, page);
						} else {
							handler.sendEmptyMessage(REFREST);
						}
					}
				}).start();
			}
		});

	}
	private  void getRequest(int questCode, int pageint){
		Log.i("wkk", "getRequest page="+pageint);
		if(questCode == MORE)
		{
			HttpRequest.intance().setQueryStringParameter("publishdate", "");
		}
		HttpRequest.intance().setQueryStringParameter("userId", sUserID);
		HttpRequest.intance().setQueryStringParameter("pageIndex", pageint + "");
		HttpRequest.intance().setQueryStringParameter("pageSize", "20");
		// userId, pageIndex and pageSize must be set on the shared HttpRequest instance before
		// this call fires the GET.
		HttpRequest.intance().getRequest(ctx, HttpMethod.GET,questCode,	"http://testapi.example/hgmncms/v1/baike/getMy?", "mybaikelist.txt",this);
	}

	@Override
	public void onFail(int requestFlag, String arg1) {
		VerticalToast.makeText(ctx,ctx.getString(R.string.tryagain),Toast.LENGTH_SHORT).show();
		// The failed flag (0 or 1) becomes what, which always reaches the else branch below and
		// stops both spinners.
		handler.sendEmptyMessage(requestFlag);
	}
	@Override
	public void onClick(View v) {
	}

	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, including failures and load-more results, so the adapter is
			// replaced before each notify.
			initAdapter();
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
