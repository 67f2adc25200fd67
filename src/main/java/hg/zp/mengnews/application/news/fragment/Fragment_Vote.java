/*
 * Shows a paged list of votes. The layout is inflated once; on first use templist is filled from
 * the cached first page in votelist.txt, and DataLoadTask fetches page one. DataLoadTask and
 * loadMoreTask download in the background, write the response to a cache file, parse it with
 * org.json and fastjson, and update the adapter's list in onPostExecute on the main thread.
 * templist is scratch state shared by the cache read, both tasks and the refresh listener, so its
 * contents depend on which of them ran last.
 */
package hg.zp.mengnews.application.news.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.VoteAdapter;
import hg.zp.mengnews.application.news.bean.VoteBean;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.WriteJson2CacheFromInputStream;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Fragment_Vote extends Fragment {


	public static final int HEADER_RECYCLER_VIEW_ITEM = 0;
	public static final int NORMAL_RECYCLER_VIEW_ITEM = 1;
	public static final int RECYCLER_VIEW_ITEM_SINGLE = 3;
	public static final int RECYCLER_VIEW_ITEM_DOUBLE = 4;

	private Context mContext;
    private View layout;
	private FragmentActivity ctx;

	private RecyclerView rcv;
	VoteAdapter adapter;

	private GridLayoutManager manager;
	private SwipeRefreshLayout mSwipe;

	/**
	 * VoteAdapter holds this same list object, so it is only changed in place with clear and
	 * addAll and is never reassigned.
	 */
	private List<VoteBean.votesbean> itemslist = new ArrayList<VoteBean.votesbean>();
	private List<VoteBean.votesbean> templist = new ArrayList<VoteBean.votesbean>();
	private VoteBean datanews = new VoteBean();

	int pagesize = 10;
	/**
	 * Set by loadMoreTask's background step from whether a page came back, and reset to false once
	 * the result is shown, so each load-more appends at most once.
	 */
	boolean isCanMore = true;						//是否可以加载更多



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = getActivity();
		mContext = ctx;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout is kept, so setup, the cache read and the first fetch happen only on
		// the first call.
		if (layout == null) {
			layout = ctx.getLayoutInflater().inflate(R.layout.fragment_vote,null);
			initView();
			initAdapter();
			File file = new File(ctx.getExternalCacheDir(),"votelist.txt");
			String sContent = "";
			// The cached page goes only into templist and is shown when DataLoadTask finishes, so
			// if the fetch brings nothing new the cached entries are displayed.
			if (file.exists()) {
				sContent = new ReadStrFromFile().getJsonStr(file);
				try {
					JSONObject jo = new JSONObject(sContent);
					int code = Integer.valueOf(jo.getInt("code"));
					if (code == 0) {
						templist = JSON.parseObject(jo.getString("data"), VoteBean.class).votes;
					}
				} catch (Exception e) {

				}

			}
			new DataLoadTask().execute();
		} else {
			// A view can have only one parent, so the reused layout is detached from its previous
			// container before it is returned.
			ViewGroup parent = (ViewGroup) layout.getParent();
			if (parent != null) {
				parent.removeView(layout);
			}
		}

		return layout;
	}



	private void initView() {
		mSwipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
		rcv = (RecyclerView) layout.findViewById(R.id.rcv);
		rcv.setItemAnimator(new DefaultItemAnimator());
		// Single-column grid; GridLayoutManager extends LinearLayoutManager, so the instanceof
		// check in the scroll listener passes.
		manager = new GridLayoutManager(ctx, 1);
		rcv.setLayoutManager(manager);

	}

	private void initAdapter(){
		adapter = new VoteAdapter(ctx,itemslist);
		adapter.setSpanSize(4);
		rcv.setAdapter(adapter);
		mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// With an empty templist, a failed refresh leaves the shown items untouched and
				// only stops the spinner.
				templist = new ArrayList<VoteBean.votesbean>();
				new DataLoadTask().execute();
			}
		});

		//滑动监听
		rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Loading more starts only when scrolling has stopped with the last adapter
				// position visible.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					int lastVisibleItemPosition;
					RecyclerView.LayoutManager layoutManager = rcv.getLayoutManager();
					if (layoutManager instanceof LinearLayoutManager) {
						lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
						if (lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
							new loadMoreTask().execute();
						}
					}

				}
			}
		});

	}

	private void onLoad() {  //停止刷新动画

		mSwipe.setRefreshing(false);

	}

	class  loadMoreTask extends AsyncTask<Void,Void,Void>{
		List<VoteBean.votesbean> loaded;


		@Override
		protected Void doInBackground(Void... voids) {
			try {
                // Fetches only when the list holds whole pages: 20 items with pagesize 10 request
                // pageIndex 20/10+1 = 3, an empty list requests page 1, and 15 items request
                // nothing.
                if (itemslist.size()%pagesize==0){
                    int i = itemslist.size()/pagesize+1;

                    // Cleared first so that a failed fetch leaves it empty, which sets isCanMore
                    // to false instead of appending stale entries.
                    templist.clear();
                    InputStream is = new GetInputStreamfromInternet().getStream(ctx, String.format("http://api6.newsapp.example/hgmncms/v4/vote/getList?appId=1001&pageSize=%1$s&pageIndex=%2$s", pagesize, i));
                    if (is != null) {
                        // Later pages go to votelist_temp.txt, so votelist.txt keeps the first
                        // page for startup.
                        new WriteJson2CacheFromInputStream().writeJson2CacheFromInputStream(ctx.getExternalCacheDir(), "votelist_temp.txt", is);
                        File file = new File(ctx.getExternalCacheDir(), "votelist_temp.txt");
                        String sContent = "";
                        sContent = new ReadStrFromFile().getJsonStr(file);
                        JSONObject jo = new JSONObject(sContent);
                        int code = Integer.valueOf(jo.getInt("code"));
                        if (code == 0) {
                            VoteBean bean = JSON.parseObject(jo.getString("data"), VoteBean.class);
                            templist = bean.votes;
                        }

                    }

                    if (templist != null && templist.size() > 0) {
                        isCanMore = true;
                        // Copied because templist is cleared on the next line, which would
                        // otherwise empty the list passed to onPostExecute.
                        loaded = new ArrayList<VoteBean.votesbean>(templist);
                        templist.clear();
                    } else {
                        isCanMore = false;
                    }
                }
				} catch (Exception e) {


			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if (isCanMore) {
				if (loaded != null) {
					itemslist.addAll(loaded);
				}
				adapter.notifyDataSetChanged();
				onLoad();
				// Reset so that the next load-more appends only if its own background step sets
				// the flag again.
				isCanMore = false;
			}
		}

	}

	class DataLoadTask extends AsyncTask<Void, Void,Void> {
		@Override
		protected Void doInBackground(Void... voids) {
			try{
				// Always page 1, and the response overwrites votelist.txt, which is the file read
				// at startup.
				InputStream is = new GetInputStreamfromInternet().getStream(ctx, String.format("http://api6.newsapp.example/hgmncms/v4/vote/getList?appId=1001&pageSize=%1$s&pageIndex=%2$s", pagesize, 1));
				if (is != null) {
					new WriteJson2CacheFromInputStream().writeJson2CacheFromInputStream(ctx.getExternalCacheDir(), "votelist.txt", is);
					File file = new File(ctx.getExternalCacheDir(), "votelist.txt");
					String sContent = "";
					sContent = new ReadStrFromFile().getJsonStr(file);
					JSONObject jo = new JSONObject(sContent);
					int code = Integer.valueOf(jo.getInt("code"));
					if (code == 0) {
						VoteBean bean = JSON.parseObject(jo.getString("data"), VoteBean.class);
						templist =  bean.votes;
					}
				}

			}catch (Exception e){


			}


			return null;
		}

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
			try {
				// The items are replaced only when entries came back. Otherwise the current list
				// stays, and any exception here is swallowed.
				if(templist.size()>0){
					itemslist.clear();
					itemslist.addAll(templist);
					if (itemslist!=null){
						adapter.notifyDataSetChanged();
						onLoad();
					}

				}

			}catch (Exception e){

			}
			// Runs whatever the outcome, so the refresh spinner always stops.
			onLoad();

        }
    }

}
