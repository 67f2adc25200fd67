/*
 * Shows one channel's short videos in a two-column grid, fetched page by page from a video
 * endpoint and appended to a shared list. The fragment passes itself as the request listener, so
 * every answer comes back through onSucess or onFail. A successful page updates the grid and
 * queues a video preload task for every item in the list. Pull-to-refresh empties the list and
 * asks for page 1 again. An idle scroll that shows the last item asks for the next page only when
 * the list holds whole pages and no request is pending. The flag field tells initData whether to
 * ask for page 1 or the stored page. The loadingMore field blocks duplicate requests and is
 * cleared on both success and failure.
 */
package hg.zp.mengnews.application.smallvideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.smallvideo.bean.SmallVideo;
import hg.zp.mengnews.application.smallvideo.bean.TiktokBean;
import hg.zp.mengnews.application.smallvideo.utils.PreloadManager;
import hg.zp.mengnews.base.RecycleGridDivider;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class TikTokListFragment extends BaseFragment implements OnRequestListener {
    /**
     * The same key is used to write the channel id in newInstance and to read it in onCreate.
     */
    private static final String ARG_PARAM1 = "ID";
    private String id;
    private TikTokListAdapter mAdapter;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRecyclerView;
    private List<TiktokBean> data = new ArrayList<>();
    private List<TiktokBean> data_temp = new ArrayList<>();
    int page = 1;
    /**
     * Page size sent with every request, and the divisor used to decide whether another page can
     * exist.
     */
    int count = 20;
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private int flag = FIRST_LOADING;
    // A next page is on its way: reaching the end again asks for nothing.
    private boolean loadingMore = false;

    public TikTokListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args!=null){
            // A missing id becomes the empty string rather than null.
            id = args.getString(ARG_PARAM1,"");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tiktok_list;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    public static TikTokListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        TikTokListFragment fragment = new TikTokListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_tiktok);
        // GridLayoutManager extends LinearLayoutManager, so the instanceof check in the scroll
        // listener matches this grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRecyclerView.addItemDecoration(new RecycleGridDivider(10, getResources().getColor(R.color.white)));
        mAdapter = new TikTokListAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setImpl(0);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Results are appended in onSucess, so a refresh must clear the list (and tell the
                // adapter) and restart from page 1 before fetching.
                flag = FIRST_LOADING;
                data.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end check runs only once scrolling has stopped, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滚动停止
                    //获取 线性布局管理器
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    //当为线性布局管理器时
                    if (layoutManager instanceof LinearLayoutManager) {
                        //转成线性布局管理器
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        //当 最后一条是 数据条目-1 时，为加载做最后准备
                        if (linearLayoutManager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                            // An empty list never asks for a further page; it only stops the
                            // refresh indicator.
                            if(data.size()>0){
                                // The next page is the number of full pages held plus one. With 20
                                // items it is 20/20 + 1 = 2, and with 40 items it is 40/20 + 1 =
                                // 3.
                                int request_page = data.size()/count;
                                request_page = (request_page==0?1:request_page) + 1;

                                //设置数据读取开关
                                //当数据小于多少了，不再读取。
                                if (data.size() % count != 0) {
                                    // A remainder means the last page came back short, so the
                                    // server has nothing more. For example, 35 items gives 35 % 20
                                    // = 15, and no request is sent.
                                    reSetUI();
                                }
                                else if (!loadingMore) {
                                    // Set before the request so that further idle scrolls at the
                                    // end are ignored until onSucess or onFail clears it.
                                    loadingMore = true;
                                    flag = MORE;
                                    page = request_page;
                                    initData();
                                }
                            }
                            else{
                                reSetUI();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData()
    {
        super.initData();

        // The parameters are set on the shared HttpRequest instance and must all be in place
        // before getRequest is called.
        HttpRequest.intance().setQueryStringParameter("channelId", id);
        // A first load or refresh always sends page 1, whatever value page still holds from
        // earlier paging.
        if(flag==FIRST_LOADING){
            HttpRequest.intance().setQueryStringParameter("pageIndex", "1");
        }
        else{
            HttpRequest.intance().setQueryStringParameter("pageIndex", page+"");
        }
        HttpRequest.intance().setQueryStringParameter("pageSize", count+"");
        HttpRequest.intance().getRequest(getContext(), HttpMethod.GET, 0,  "http://api.newsapp.example/hgmncms/v4/video/getData", "smalllist.txt", this);
    }

    @Override
    public void onSucess(int tag, String result) {
        Type type =new TypeToken<SmallVideo>(){}.getType();
        // Cleared first so the next end-of-list scroll can request another page.
        loadingMore = false;
        SmallVideo smallVideo = new Gson().fromJson(result,type);
        data_temp =smallVideo.getNews();
        // Pages are appended, which is why a refresh clears the list before fetching.
        data.addAll(data_temp);
        // Runs on the main thread through the RecyclerView's message queue, after the list has
        // already grown.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                    // Walks the whole list, not just the new page, so earlier items are queued
                    // again with their list index each time a page arrives.
                    for(int i = 0 ; i<data.size() ; i++){
                        // Each item must have at least one attachment. The 640 file hash is used
                        // when present, and the plain one otherwise; TextUtils.isEmpty also treats
                        // null as empty.
                        String url = data.get(i).getStoryAttachments().get(0).getListFileSha1640();
                        if(TextUtils.isEmpty(url)){
                            url = data.get(i).getStoryAttachments().get(0).getListFileSha1();
                        }
                        String path = String.format("http://media.newsapp.example/ufile/app/srv/fileext/%1$s.mp4",url);
                        PreloadManager.getInstance(getContext()).addPreloadTask(path, i);
                    }
                mAdapter.notifyDataSetChanged();

                // Stops the pull-to-refresh spinner once the refreshed data is shown.
                if(mSwipe.isRefreshing()){
                    mSwipe.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onFail(int tag, String ex) {
        // A failed request shows a toast and stops the refresh indicator. The list and page are
        // left unchanged.
        if (getContext() != null) {
            // Skips the toast when the fragment has no context, for example after it is detached.
            VerticalToast.makeText(getContext(),getString(R.string.tryagain),Toast.LENGTH_SHORT).show();
        }
        loadingMore = false;
        reSetUI();
    }

    /**
     * Stops the refresh indicator when no further page will be requested, or a request failed.
     */
    private void reSetUI(){
        // Posted so the spinner is changed on the main thread even when this is called from the
        // request callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(mSwipe.isRefreshing()){
                    mSwipe.setRefreshing(false);
                }
            }
        });
    }
}
