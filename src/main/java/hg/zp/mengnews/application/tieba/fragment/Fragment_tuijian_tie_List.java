/*
 * Shows a paged grid of forum posts: recommended posts when no "uid" argument is given, or that
 * user's own top-level posts when one is. The first request is sent from onCreate, so it can start
 * before the view exists. Pull-down reloads page 1 and pull-up asks for the next page. Each
 * response comes back through onSucess with its request-type code, which decides whether tiesList
 * is cleared before showNews appends the parsed posts. The adapter reads tiesList directly, so
 * every change is followed by notifyDataSetChanged.
 */
package hg.zp.mengnews.application.tieba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.tieba.activity.WebArticle_Tieba;
import hg.zp.mengnews.application.tieba.adapter.Ties_Tuijian_adapter;
import hg.zp.mengnews.application.tieba.bean.List_TieBa;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_tuijian_tie_List extends Fragment implements View.OnClickListener, OnRequestListener {
	private FragmentActivity ctx;
	private View layout;
	PullToRefreshGridView listview_ties;
	/**
	 * Holds the most recently parsed response; showNews replaces it on every successful load.
	 */
	List_TieBa ties = new List_TieBa();
	/**
	 * Backing list shared by reference with the adapter and the item-click handler, so it must
	 * only be cleared or appended, never reassigned.
	 */
	private List<List_TieBa.TieBa> tiesList = new ArrayList<List_TieBa.TieBa>();
	private List<List_TieBa.TieBa> temp_tiesListList = new ArrayList<List_TieBa.TieBa>();
	Ties_Tuijian_adapter tieslist_adapter;
	/**
	 * These codes travel through HttpRequest and come back unchanged to onSucess and onFail, which
	 * is how a response is matched to the kind of request that sent it.
	 */
	private final int FIRST_LOADING = 0; // 首次加载
	private final int MORE = 1; // 加载更多
	private final int REFREST = 2; // 刷新
	/**
	 * Page size for the paging arithmetic; it has to equal the "pageSize" query value of 12 sent
	 * in getRequest.
	 */
	private final int count = 12;
	/**
	 * Set in getAgencyInfo during onCreate, before initWidget passes it to the adapter constructor
	 * in onCreateView.
	 */
	boolean isUserFlag = false;
	String uid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = getActivity();
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout is cached across view re-creation, so widgets and the adapter are
		// only set up once.
		if (layout == null) {
			layout = ctx.getLayoutInflater().inflate(R.layout.fragment_tieba_tie_list, null);
			initWidget();
		} else {
			// A cached view still attached to its previous parent cannot be added again, so it is
			// detached before being returned.
			ViewGroup parent = (ViewGroup) layout.getParent();
			if (parent != null) {
				parent.removeView(layout);
			}
		}
		return layout;
	}

	public void initWidget() {
		listview_ties = (PullToRefreshGridView) layout.findViewById(R.id.listview_category);
		tieslist_adapter = new Ties_Tuijian_adapter(ctx, tiesList, isUserFlag);
		listview_ties.setAdapter(tieslist_adapter);
		listview_ties.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				Log.e("TAG", "onPullDownToRefresh");
				String label = DateUtils.formatDateTime(ctx, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Refresh always restarts at page 1; onSucess clears the list for REFREST before
				// the new page is appended.
				getRequest(REFREST, 1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				Log.e("TAG", "onPullUpToRefresh");
				if (tiesList.size() > 0) {
					// Infers the last loaded page from the list size, e.g. 24 items / 12 = page 2,
					// so page 3 is requested; with 12 items, page 2 is requested.
					int start = tiesList.size() / count == 0 ? 1 : tiesList.size() / count;
					// A size that is not a multiple of 12, e.g. 17, means the last page came back
					// short, so no further request is made and the indicator is just stopped.
					if (tiesList.size() % count != 0) {
						listview_ties.onRefreshComplete();
					} else {
						getRequest(MORE, start + 1);
					}
				} else {
					listview_ties.onRefreshComplete();
				}
			}
		});
		initOnItemClick();
		initIndicator();
	}

	private void initIndicator() {
		ILoadingLayout startLabels = listview_ties.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("松开刷新...");
		ILoadingLayout endLabels = listview_ties.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多...");
		endLabels.setRefreshingLabel("加载中...");
		endLabels.setReleaseLabel("松开加载更多...");
	}

	private void initOnItemClick() {
		listview_ties.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ctx, WebArticle_Tieba.class);
				intent.putExtra("sFrom", "tieba");
				// The position indexes tiesList directly, so it relies on the grid showing the
				// list in the same order.
				intent.putExtra("sContentUrl", tiesList.get(position).id);
				intent.putExtra("bar_id", tiesList.get(position).postbar_id);
				intent.putExtra("hasVideo", false);
				intent.putExtra("isAudio", false);
				intent.putExtra("icoUrl", "");
				ctx.startActivity(intent);
			}
		});
	}

	public void initData() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			uid = bundle.getString("uid");
		}
		getAgencyInfo();
	}

	/**
	 * 获取帖吧推荐
	 */
	private void getAgencyInfo() {
		try {
			// Both branches load page 1; they differ only in the flag, while getRequest separately
			// picks the endpoint from uid.
			if (uid == null) {
				isUserFlag = false;
				getRequest(FIRST_LOADING, 1);
			} else {
				isUserFlag = true;
				getRequest(FIRST_LOADING, 1);
			}
		} catch (Exception e) {
		}
	}

	private void getRequest(int requeType, int page) {
		// Parameters are set on the shared HttpRequest instance, so they have to be set right
		// before the request call that uses them.
		HttpRequest.intance().setQueryStringParameter("pageSize", "12");
		HttpRequest.intance().setQueryStringParameter("pageIndex", "" + page);
		// With a uid, the request is for that user's replies with parentId 0, i.e. their own
		// top-level posts.
		if (uid != null) {        //我的主帖
			HttpRequest.intance().setQueryStringParameter("userId", "" + uid);
			HttpRequest.intance().setQueryStringParameter("parentId", "0");
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requeType, "http://api.news.example/hgmncms/v4/tb/getReply?", "userzhutie.txt", this);
		} else {
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requeType, "http://api.news.example/hgmncms/v4/tb/getNewTieList?", "recommendtie.txt", this);
		}
	}

	@Override
	public void onSucess(int requesType, String result) {
		// An empty body is treated as a failure: the list is left as it is and only the refresh
		// indicator is stopped.
		if (!TextUtils.isEmpty(result)) {
			switch (requesType) {
				case FIRST_LOADING:        //首次加载
					tiesList.clear();
					showNews(result, requesType);
					break;
				case MORE:
					showNews(result, requesType);
					break;
				case REFREST:
					tiesList.clear();
					showNews(result, requesType);
					break;
			}
		} else {
			Toast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
			listview_ties.onRefreshComplete();
		}
	}

	@Override
	public void onFail(int requesType, String ex) {
		VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
		listview_ties.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 新闻显示初始化
	 */
	public void showNews(String result, int requesType) {
		// If the response has no posts, nothing is appended, but the adapter is still notified and
		// the indicator stopped, so a cleared list shows empty.
		ties = JSON.parseObject(result, List_TieBa.class);
		if (ties.bars.size() != 0) {
			temp_tiesListList.clear();
			temp_tiesListList = ties.bars;
			tiesList.addAll(temp_tiesListList);
		}
		tieslist_adapter.notifyDataSetChanged();
		listview_ties.onRefreshComplete();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 将缓存的布局从父容器中移除，以便再次添加
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}
	}

}
