/*
 * Shows the choices of one vote, identified by sId, for the user id stored under "loginid"
 * (default "0"). The id and start and end times passed to the constructor are saved in
 * onSaveInstanceState and restored in onCreate when the system recreates the fragment. Each time
 * the view is created, DataLoadTask fetches the vote by id and caches the response in a file named
 * after the id. It then parses the response and, on the main thread, builds a new
 * VoteChoiceAdapter around the parsed list. Pull-to-refresh and the adapter's onPlayclick callback
 * both rerun that task.
 */
package hg.zp.mengnews.application.news.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.VoteChoiceAdapter;
import hg.zp.mengnews.application.news.bean.VoteChoiceBean;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.WriteJson2CacheFromInputStream;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Fragment_VoteChoice extends Fragment {

	public static final int HEADER_RECYCLER_VIEW_ITEM = 0;
	public static final int NORMAL_RECYCLER_VIEW_ITEM = 1;
	public static final int RECYCLER_VIEW_ITEM_DOUBLE = 1;
	public static final int RECYCLER_VIEW_ITEM_SINGLE = 3;

	private Context mContext;
	private View layout;
	private FragmentActivity ctx;

	private RecyclerView rcv;
	VoteChoiceAdapter adapter;

	private LinearLayoutManager manager;
	private SwipeRefreshLayout mSwipe;

	List<VoteChoiceBean.VotesBean> itemslist = new ArrayList<VoteChoiceBean.VotesBean>();

	int pagesize = 2;
	String sId = "";
	String sUserID = "";

	/**
	 * bean starts non-null, so the first load builds the adapter even if the fetch fails, and the
	 * empty itemslist is shown.
	 */
	VoteChoiceBean bean = new VoteChoiceBean();
	String sStartTime = "";
	String sEndTime = "";

	// Used when the system recreates the fragment; the vote then comes back from the saved state.
	public Fragment_VoteChoice(){
	}

	public Fragment_VoteChoice(String sId,String sStartTime,String sEndTime){
		this.sId = sId;
		this.sStartTime = sStartTime;
		this.sEndTime = sEndTime;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			sId = savedInstanceState.getString("sId");
			sStartTime = savedInstanceState.getString("sStartTime");
			sEndTime = savedInstanceState.getString("sEndTime");
		}
		ctx = getActivity();
		mContext = ctx;
		sUserID = SPUtils.getString(ctx, "loginid", "0");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("sId", sId);
		outState.putString("sStartTime", sStartTime);
		outState.putString("sEndTime", sEndTime);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated once and reused. On later calls the layout is detached from its old parent,
		// because a view can have only one parent.
		if (layout == null) {
			layout = ctx.getLayoutInflater().inflate(R.layout.fragment_votechoice, null);
					initView();
		} else {
			ViewGroup parent = (ViewGroup) layout.getParent();
			if (parent != null) {
				parent.removeView(layout);
			}
		}
		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on every view creation, including when the kept layout is returned, so the vote is
		// fetched again each time.
		new DataLoadTask().execute();

	}

	private void initView() {
		mSwipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
		rcv = (RecyclerView) layout.findViewById(R.id.rcv);
		rcv.setItemAnimator(new DefaultItemAnimator());
		manager = new LinearLayoutManager(ctx);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		rcv.setLayoutManager(manager);
	}

	private void initAdapter() {
		// A new adapter is built on every load because itemslist is reassigned to the parsed list
		// rather than filled in place. The refresh and play listeners are registered again each
		// time.
		adapter = new VoteChoiceAdapter(ctx, itemslist,sId,sStartTime,sEndTime);
		rcv.setAdapter(adapter);
		mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Thread(new Runnable() {

					@Override
					public void run() {
						// Setting bean to null makes onPostExecute skip rebuilding the adapter
						// unless this fetch parses a vote. The sleep runs off the main thread.
						SystemClock.sleep(1000);
						bean = null;
						new DataLoadTask().execute();
					}
				}).start();
			}
		});

		adapter.setPlayClick(new VoteChoiceAdapter.onPlayClick() {
			@Override
			public void onPlayclick() {
				new DataLoadTask().execute();
			}
		});

	}



	private void onLoad() {  //停止刷新动画

		mSwipe.setRefreshing(false);

	}

	class loadMoreTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Does no background work; it only stops the refresh spinner.
		 */
		@Override
		protected Void doInBackground(Void... voids) {

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			onLoad();
		}

	}

	public class DataLoadTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... voids) {
			try {
				InputStream is = new GetInputStreamfromInternet().getStream(
						ctx,
						String.format(
								"http://api6.newsapp.example/hgmncms/v4/vote/getById?voteId=%1$s&userId=%2$s",
								sId,sUserID));
				if (is != null) {
					new WriteJson2CacheFromInputStream().writeJson2CacheFromInputStream(ctx.getExternalCacheDir(),
							sId+"votechoicelist.txt", is);
					File file = new File(
							ctx.getExternalCacheDir(),
							sId+"votechoicelist.txt");
					String sContent = "";
					sContent = new ReadStrFromFile().getJsonStr(file);
					try {
						JSONObject jo = new JSONObject(sContent);
						int code = jo.getInt("code");
						if (code == 0) {
							bean = JSON.parseObject(jo.getString("data"), VoteChoiceBean.class);
							// Only a response code of 0 replaces bean, and itemslist then refers
							// to the parsed list itself.
							itemslist = bean.voteList;
						}
					} catch (Exception e) {
						onLoad();
					}





				}
			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			try {
				// bean is null only after a refresh whose fetch did not parse. In that case the
				// current adapter stays and only the spinner stops.
				if (null != bean) {
					initAdapter();
				}
				onLoad();
			} catch (Exception e) {
				e.toString();
			}
		}
	}

}
