/*
 * Fragment listing live topics in an XListView. Pages load through a shared HTTP helper, which
 * calls onSucess or onFail with the flag it was given. The view is inflated once and reused, but
 * every onCreateView builds a new adapter and requests page 1 again. Refresh reloads page 1, and
 * load-more works out the next page from how many items are already shown.
 */
package hg.zp.mengnews.application.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.LiveAdapter;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.application.news.custom.AutoListView;
import hg.zp.mengnews.application.news.custom.XListView;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * Paged list of live topics, ten per page; page 1 (first load, refresh) replaces the list and each
 * next page is appended to it.
 */
public class Fragment_Live extends Fragment implements XListView.IXListViewListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener, OnRequestListener, View.OnClickListener{

	private FragmentActivity ctx;
    private View layout;
	
    LiveAdapter listViewAdapter;
	List<LiveBean.liveTopicsBean> livelist = new ArrayList<LiveBean.liveTopicsBean>();
	List<LiveBean.liveTopicsBean> templist = new ArrayList<LiveBean.liveTopicsBean>();
    private XListView mListView;
	private Handler mHandler;
    /**
     * Request flags echoed back by the helper: FIRST_LOADING clears the list on success, MORE
     * appends to it.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    
    /**
     * Page size used in onLoadMore to work out the next page number.
     */
    private final int count = 10;
    int loadFlag = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    if (layout == null) {
	    	layout = ctx.getLayoutInflater().inflate(R.layout.fragment_live, null);
	    }  else {
	        ViewGroup parent = (ViewGroup) layout.getParent();
	        if (parent != null) {
	            parent.removeView(layout);
	        }
	    }
		mListView = (XListView) layout.findViewById(R.id.lv_xListView);
		mListView.setPullLoadEnable(true);

		listViewAdapter = new LiveAdapter(ctx, livelist);
        mListView.setAdapter(listViewAdapter);
        mListView.setXListViewListener(Fragment_Live.this);//下拉刷新
        mHandler = new Handler();	
        
        getRequest(FIRST_LOADING, 1);
        
	    return layout;
	}
	
	/**
	 * Requests one page of the live list.
	 * 
	 * @param flag request flag passed back to the listener
	 * @param page page index
	 */
	private void getRequest(int flag, int page)
	{
		// Query parameters are set on the shared request instance just before each request is
		// sent.
		HttpRequest.intance().setQueryStringParameter("appId", "1001");
		HttpRequest.intance().setQueryStringParameter("pageIndex", page+"");
		HttpRequest.intance().setQueryStringParameter("pageSize", 10+"");
		HttpRequest.intance().getRequest(ctx, HttpMethod.GET, flag, "http://api6.portal.example/hgmncms/v4/live/getList", "livelist.txt", this);
	}

	@Override
	public void onSucess(int _flag, String result) {
		LiveBean ph = JSON.parseObject(result,LiveBean.class);
		templist = ph.liveTopics;
		if (_flag == FIRST_LOADING) {
			livelist.clear();
		}
		livelist.addAll(templist);
		
		listViewAdapter.notifyDataSetChanged();
		try
		{
			// Stopping the refresh is wrapped so an error there does not leave the callback.
			mListView.stopRefresh();
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	public void onFail(int _flag, String result) {
		try
		{
			mListView.stopRefresh();
			VerticalToast.makeText(ctx, ctx.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	public void onRefresh() {
		getRequest(FIRST_LOADING, 1);
	}

	@Override
	public void onLoadMore() {
		// An empty list never asks for more; a first load or refresh must fill it first.
		if (livelist.size() > 0) {
			// With 20 items the next page is 20/10+1 = 3. With 25 items, 25%10 is not 0, so the
			// last page was short and no request is made.
			int maxPage = livelist.size()/count;
			// Only reached for 1 to 9 items, where the modulo check below then stops loading
			// anyway.
			maxPage = maxPage == 0?1:maxPage;
			int page = maxPage + 1;
			if (livelist.size()%count == 0) {
				getRequest(MORE, page);
			} else {
				// The last page is in: nothing more to load.
				mListView.stopRefresh();
			}
		}
	}

	@Override
	public void onLoad() {
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept layout so it can be added to a new parent when the view is created
		// again.
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}
	}
}
