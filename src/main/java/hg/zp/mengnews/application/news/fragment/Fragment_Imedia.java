/*
 * Fragment showing a four-column grid of media items fetched from one fixed endpoint. On the first
 * view creation it inflates the layout, wires the adapter and refresh listeners and starts
 * DataLoadTask. Later view creations reuse that layout after detaching it from its old parent.
 * DataLoadTask downloads JSON, writes it to a cache file, reads it back and parses it with Gson
 * into templist. onPostExecute then refills itemslist, which the adapter shares, and stops both
 * refresh indicators. A share button, hidden at start, opens a share board for a link built from
 * the column ID in the arguments.
 */
package hg.zp.mengnews.application.news.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.ImediaAdapter2;
import hg.zp.mengnews.application.news.bean.ImediaBean;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.WriteJson2CacheFromInputStream;
import hg.zp.mengnews.utils.recyclerview.refresh.PullRefreshLayout;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Imedia extends Fragment{
	private Context mContext;
    private View layout;
	private FragmentActivity ctx;
	
	private RecyclerView rcv;
	private GridLayoutManager manager;
	ImediaAdapter2 adapter;
	/**
	 * List handed to the adapter; it is only cleared and refilled in place, so the adapter keeps
	 * seeing the same list.
	 */
	private List<ImediaBean> itemslist = new ArrayList<ImediaBean>();
	/**
	 * Holds the latest parsed result. A swipe refresh resets it to empty, so a failed load leaves
	 * it empty and the shown items stay.
	 */
	private List<ImediaBean> templist = new ArrayList<ImediaBean>();
	private SwipeRefreshLayout mSwipe;
	PullRefreshLayout pull;
	ImageView bt_share;
	
	/**
	 * Filled from the fragment arguments; sharing opens only when this ID is non-empty.
	 */
	String columnID = "";
	String sname = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = getActivity();
		mContext = ctx;
		Bundle b = getArguments();
		// The fragment must be created with arguments, since getString is called on them directly.
		columnID = b.getString("ID");
		sname = b.getString("sname","");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // The layout is kept across view recreations, so data loads only once; a reused layout
	    // must leave its old parent before it is returned.
	    if (layout == null) {
	    	layout = ctx.getLayoutInflater().inflate(R.layout.fragment_news_recycle, null);
	        initView();
	        initAdapter();
			new DataLoadTask().execute();
	    }  else {
	        ViewGroup parent = (ViewGroup) layout.getParent();
	        if (parent != null) {
	            parent.removeView(layout);
	        }
	    }
	    return layout;
	}
	
	private void initView() {
		mSwipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
		rcv = (RecyclerView) layout.findViewById(R.id.act_recycle_super_video_recycleview);
		rcv.setItemAnimator(new DefaultItemAnimator());
		manager = new GridLayoutManager(ctx, 4);
		rcv.setLayoutManager(manager);
		pull  = (PullRefreshLayout) layout.findViewById(R.id.pull);
		
		bt_share = (ImageView) layout.findViewById(R.id.bt_share);
		bt_share.setVisibility(View.GONE);
		bt_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareFun();
			}
		});
	}

	private void initAdapter() {
		adapter = new ImediaAdapter2(ctx, itemslist);
		rcv.setAdapter(adapter);
		// 下拉刷新
		mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Waits one second on a worker thread, clears templist and then starts a new load.
				new Thread(new Runnable() {
					@Override
					public void run() {
						SystemClock.sleep(1000);
						templist = new ArrayList<ImediaBean>();
						new DataLoadTask().execute();
					}
				}).start();
			}
		});
		
		pull.setOnPullListener(new PullRefreshLayout.OnPullListener() {
			@Override
			public void onLoadMore(PullRefreshLayout pullRefreshLayout) {
				// Load-more fetches nothing: after half a second it only stops the refresh
				// indicators.
				SystemClock.sleep(500);
				onLoad();
			}
		});
	}
	
/**
 * Stops both the swipe and the pull indicators; runs after each load and on load-more.
 */
private void onLoad() { 
	  mSwipe.setRefreshing(false); 
	  pull.setRefreshing(false);
}

/************************************************数据加载 开始****************************************************************/
	class DataLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			String url = "";
			try
			{
				url = "http://testapi.in.studio.example/hgmncms/v1/iMedia";
				InputStream in = new GetInputStreamfromInternet().getStream(ctx, url);
				if(in != null)
				{
					// Every load writes the same cache file, overwriting the last response, and
					// parsing then reads that file back from disk.
					new WriteJson2CacheFromInputStream().writeJson2CacheFromInputStream(ctx.getExternalCacheDir(), "IMedialist" + 0 + ".txt", in);
					//解析到表中
					File des = new File(ctx.getExternalCacheDir(), "IMedialist" + 0 + ".txt");
					String json = new ReadStrFromFile().getJsonStr(des);
					Gson gson = new Gson();
					Type type = new TypeToken<List<ImediaBean>>() {}.getType();
					// Any failure in download, caching or parsing is swallowed, and templist keeps
					// its earlier value.
					List<ImediaBean> objs = gson.fromJson(json, type);
					templist = objs;
				}
			}
			catch ( Exception e)
			{
				
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void a) {
			super.onPostExecute(a);
			try
			{
				onLoad();
				// An empty result keeps the current items; the refresh indicators are stopped
				// in every case.
				if(templist.size() > 0)
				{
					itemslist.clear();
					itemslist.addAll(templist);
					if(itemslist != null)
					{
						adapter.notifyDataSetChanged();
					}
				}
			}
			catch(Exception e)
			{
				
			}
		}
	}
/*********************************************数据加载结束************************************************************/
	
    
    private void shareFun()
	{
    	// Title and text share this prefix with two trailing spaces: the title adds the column
    	// name and the text adds a fixed column string.
    	String prefix = ctx.getString(R.string.mengwen)+"  ";
    	UMImage image = new UMImage(ctx, R.drawable.ico);
    	String title = prefix + sname;
		String content = prefix+ctx.getResources().getString(R.string.zh_column);
	    ShareAction ac = new ShareAction(ctx).setDisplayList(SHARE_MEDIA.WEIXIN,
	    		SHARE_MEDIA.WEIXIN_CIRCLE,
	    		SHARE_MEDIA.QQ,
	    		SHARE_MEDIA.QZONE)
	    .setCallback(shareListener)
	    .withText(content);
		// Without a column ID the share board is never opened.
		if (!TextUtils.isEmpty(columnID))
	    {
            // The column ID fills the only placeholder, e.g. ID 12 gives a link ending in
            // /chunwan/12.
            String linkurl = String.format("http://m.portal.example/home/chunwan/%1$s", columnID);
	        UMWeb web = new UMWeb(linkurl);
	        web.setTitle(title);
	        web.setThumb(image);
	        web.setDescription(content);
	        ac.withMedia(web);
	        ac.open(WebArticle.NewShareBoardConfig());
	    }
	}

    /**
     * Each share outcome shows a short toast, and starting a share shows nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			VerticalToast.makeText(ctx, ctx.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			VerticalToast.makeText(ctx, ctx.getString(R.string.share_false), Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			VerticalToast.makeText(ctx, ctx.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}
	};
}
