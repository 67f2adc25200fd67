/*
 * Shows a pull-to-refresh list of live comments for one topic, fetched ten at a time from the live
 * story service with userType "user". Each request sets its query parameters one by one on the
 * shared HttpRequest instance and then sends them, and the reply comes back to onSucess or onFail
 * with the same op code. onSucess merges the page into newsList according to op, then posts
 * message 1 so the handler redraws the adapter. While the fragment is visible, runnable fires
 * every 3 seconds and sends message 0, which asks for items relative to the first shown id. The
 * inflated view is kept and reused across view recreation.
 */
package hg.zp.mengnews.application.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.live.adapter.Live_pic_text_Aapter;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_Live_Comment extends Fragment implements View.OnClickListener, OnRequestListener {


    private FragmentActivity ctx; // 上下文
    private View layout;
    /**
     * Taken from the "topicId" argument and falls back to an empty string only when there is no
     * arguments bundle; it is sent with every request and is part of the file name passed to
     * HttpRequest.
     */
    private String topicId;

    PullRefreshRecyclerView listview_category;
    TextView tv;
    Live_pic_text_Aapter newslist_adapter;
    /**
     * Backs the adapter directly, so in-place changes show after notifyDataSetChanged; the id at
     * index 0 is the cursor for refresh and polling, and the id at the last index is the cursor
     * for loading more.
     */
    List<LiveBean.LiveCommentBean> newsList = new ArrayList<>();
    /**
     * Holds only the most recently parsed page, not the accumulated list.
     */
    List<LiveBean.LiveCommentBean> data_newsList = new ArrayList<>();
    LiveBean newsSlideList = new LiveBean();

    /**
     * Op codes are passed to HttpRequest and handed back to onSucess, where they choose how a page
     * is merged; FIRST_LOADING and REFREST send the same op "1" and differ only in that merge.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    private final int count = 10; // 分页中每一页的个数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        topicId = getArguments() != null ? getArguments().getString("topicId") : "";
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is built once; on later calls the cached view is detached from its old parent
        // first, because Android refuses to add a view that already has a parent.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_live_pic_text, null);
            initWidget();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }


    public void initWidget() {

        listview_category = layout.findViewById(R.id.listview_category);

        newslist_adapter = new Live_pic_text_Aapter(ctx, newsList);
        listview_category.setAdapter(newslist_adapter);

        // 设置上拉和下拉的监听
        listview_category.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<RecyclerView> refreshView) {
                // A pull down with items asks for entries relative to the first id; with an empty
                // list it falls back to a first load with storyId "0".
                if (newsList.size() > 0) {
                    getRequest(REFREST, newsList.get(0).id);
                } else {
                    getRequest(FIRST_LOADING, "0");
                }

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<RecyclerView> refreshView) {
                // A pull up uses the last item's id as storyId, sent with op "-1".
                if (newsList.size() > 0) {
                    getRequest(MORE,
                            newsList.get(newsList.size() - 1).id);
                } else {
                    getRequest(FIRST_LOADING, "0");
                }
            }
        });
        // 设置上拉和下拉的label
        initIndicator();


    }

    /**
     * 设置header上拉和下拉时的属性
     */
    private void initIndicator() {
        ILoadingLayout startLabels = listview_category
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = listview_category.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("加载中...");// 加载时
        endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
    }

    /**
     * Runs from onCreate, so the first request and, when visible, polling start before
     * onCreateView has built the list.
     */
    public void initData() {
        // The list is emptied before the first request so that a first-load reply starts from
        // nothing.
        newsList.clear();
        getAgencyInfo();
        // The hint is true by default, so polling starts here unless the hint was set false before
        // onCreate.
        if (getUserVisibleHint()) {
            handler.post(runnable);
        }
    }

    /**
     * 首次加载列表
     **/
    private void getAgencyInfo() {
        // Any exception while building or sending the first request is swallowed, which leaves the
        // list empty until the next pull or poll.
        try {
            getRequest(FIRST_LOADING, "0");
        } catch (Exception e) {
        }

    }


    /**
     * All parameters go onto the same shared HttpRequest instance, so each must be set before the
     * getRequest call that sends them; the file name passed along is built from topicId, for
     * example "livecomment42.txt" for topicId "42".
     */
    private void getRequest(int op, String postid) {

        HttpRequest.intance()
                .setQueryStringParameter("topicId", topicId);
        HttpRequest.intance()
                .setQueryStringParameter("storyId", postid);
        HttpRequest.intance()
                .setQueryStringParameter("userType", "user");
        // First load and refresh send op "1" and loading more sends "-1"; any other op code sets
        // no op parameter here.
        if (op == FIRST_LOADING) {
            HttpRequest.intance()
                    .setQueryStringParameter("op", "1");
        } else if (op == REFREST) {
            HttpRequest.intance()
                    .setQueryStringParameter("op", "1");
        } else if (op == MORE) {
            HttpRequest.intance()
                    .setQueryStringParameter("op", "-1");

        }
        // The page size of 10 is sent as the string "10".
        HttpRequest.intance().setQueryStringParameter("pageSize", count + "");
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, op,
                "http://api.example/cms/v1/LiveStory", "livecomment" + topicId + ".txt", this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSucess(int op, String result) {

        // A null or empty reply changes nothing, but the refresh indicator is still stopped at the
        // end.
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            Type type = new TypeToken<LiveBean>() {
            }.getType();
            newsSlideList = gson.fromJson(result, type);
            // The list is only touched when the page has items, so a poll that returns no news
            // causes no redraw.
            if (newsSlideList.news.size() != 0) {
                newsSlideList = gson.fromJson(result, type);
                data_newsList = newsSlideList.news;
                if (data_newsList.size() > 0) {
                    // A first load replaces the list, more appends at the end, and refresh inserts
                    // at the front in reply order; for example [A,B] refreshed with [X,Y] becomes
                    // [X,Y,A,B], and loading more with [C] then gives [X,Y,A,B,C].
                    switch (op) {
                        case FIRST_LOADING:
                            newsList.clear();
                            newsList.addAll(data_newsList);
                            break;
                        case MORE:
                            newsList.addAll(data_newsList);
                            break;
                        case REFREST:
                            newsList.addAll(0, data_newsList);
                            break;
                        default:
                            break;
                    }
                    // The redraw goes through handler message 1 instead of touching the adapter
                    // here.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }

        }
        listview_category.onRefreshComplete();
    }

    @Override
    public void onFail(int op, String error) {
        // The first request starts in onCreate, so a failure can arrive before onCreateView has
        // found the list view.
        if (listview_category != null) {
            listview_category.onRefreshComplete();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached layout is detached so that the next onCreateView can attach it again, and
        // polling stops while there is no view.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes visible, old callbacks are removed before posting, so setting
        // the hint true twice still leaves a single polling chain; when it is hidden, the chain
        // stops; exceptions here are swallowed.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (getUserVisibleHint()) {
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            } else {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; message 0 is a poll that refreshes from the first id or does a first load when
     * the list is empty, and message 1 redraws the adapter and stops the refresh indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (newsList.size() > 0) {
                        getRequest(REFREST,
                                newsList.get(0).id);
                    } else {
                        getRequest(FIRST_LOADING, "0");
                    }

                }
                break;
                case 1: {
                    newslist_adapter.notifyDataSetChanged();
                    listview_category.onRefreshComplete();
                }
                break;
                default: {
                }
            }
        }
    };
    /**
     * Reschedules itself before sending the poll message, so a request goes out every 3000 ms
     * until removeCallbacks runs, whether or not the previous reply has arrived.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // 每3秒轮询一次最新数据
            handler.postDelayed(this, 3000);
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);

        }
    };
}
