/*
 * Shows a pull-to-refresh grid of news stories for one channel, whose id comes from the
 * "ChannelId" fragment argument, and opens a tapped story as a full-screen video or a web article.
 * onCreate sends the first page request before any view exists, and onCreateView inflates the
 * layout once and keeps it for later view recreations. Every request goes through the shared
 * HttpRequest instance with this fragment as listener, and onSucess or onFail take the outcome
 * back. On success the action code decides whether newsList is cleared before showNews appends the
 * parsed page. Each completion path stops the grid's refresh animation.
 */
package hg.zp.mengnews.application.councils.fragment;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.activity.Activity_Department;
import hg.zp.mengnews.application.councils.adapter.PoliticsNews_List_adapter;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_Politics_Dept_News_List extends Fragment implements View.OnClickListener, OnRequestListener {
    private View layout;
    private FragmentActivity ctx;
    TextView tv;
    PoliticsNews_List_adapter newslist_adapter;

    /**
     * The adapter reads this same list object, so it is only changed in place by clear and addAll
     * and never replaced; a new list object would leave the adapter showing the old one.
     */
    List<ListBean_New.ArticleBean> newsList = new ArrayList<>();
    List<ListBean_New.ArticleBean> data_newsList = new ArrayList<>();
    ListBean_New newsSlideList = new ListBean_New();
    PullToRefreshGridView listview_category;
    /**
     * Action codes sent with each request and matched again in onSucess: FIRST_LOADING and REFREST
     * replace the list, MORE appends to it.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    /**
     * Sent as pageSize; pull-up paging treats a list length that is a multiple of 20 as a sign
     * that another page may exist.
     */
    private final int count = 20;
    private String channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx=getActivity();
        // The fragment must be created with an arguments Bundle holding "ChannelId"; with no
        // arguments getArguments() returns null and this line throws.
        channelId=getArguments().getString("ChannelId");
        // The first page is requested here, before onCreateView, so the request is already in
        // flight while the layout is being built.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout and its adapter are kept in fields and reused when the view is
        // recreated. A reused layout is first detached from its old parent, because Android
        // refuses to add a View that still has a parent.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_politics_dept_news_list, null);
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
        listview_category = (PullToRefreshGridView) layout.findViewById(R.id.listview_category);
        newslist_adapter = new PoliticsNews_List_adapter(ctx, newsList);
        listview_category.setAdapter(newslist_adapter);
        // OnRefreshListener2 gives separate callbacks for pulling down at the top and pulling up
        // at the bottom.
        listview_category.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                String label = DateUtils.formatDateTime(ctx,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // Pull-down always reloads page 1; onSucess clears the list for REFREST only once
                // a non-empty body arrives.
                getRequest(REFREST, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 看是否有更多
                Log.e("TAG", "onPullUpToRefresh");
                if (newsList.size() > 0) {
                    // The next page is the count of full pages held plus one: 40 items give 40 /
                    // 20 = 2, so page 3 is requested. A length that is not a multiple of 20, such
                    // as 35, means the last page came back short, so no request is sent and the
                    // spinner is just stopped.
                    int lastPage = newsList.size() / count;
                    lastPage = lastPage == 0 ? 1 : lastPage;
                    int page = lastPage + 1;
                    int contentSize = newsList.size();
                    if (contentSize % 20 != 0) {
                        listview_category.onRefreshComplete();
                    } else {
                        getRequest(MORE, page);
                    }
                } else {
                    // An empty list has no page to follow, so the pull just ends.
                    listview_category.onRefreshComplete();
                }
            }
        });

        initOnItemClick();
        initIndicator();
    }

    /**
     * getLoadingLayoutProxy(true, false) addresses the header shown while pulling down; (false,
     * true) addresses the footer shown while pulling up.
     */
    private void initIndicator() {
        ILoadingLayout startLabels = listview_category.getLoadingLayoutProxy(
                true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = listview_category.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("加载中...");// 加载时
        endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
    }

    private void initOnItemClick() {
        listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //如果为视频
                if (newsList.get(i).story_type.toLowerCase().equals("video")) {
                    // Video stories play the first attachment, taking list_file_sha1_640 and
                    // falling back to list_file_sha1 when that is null or empty; the chosen value
                    // fills the %1$s slot of the file URL.
                    String play_id=newsList.get(i).storyAttachments.get(0).list_file_sha1_640;
                      play_id=    TextUtils.isEmpty(play_id)?newsList.get(i).storyAttachments.get(0).list_file_sha1:play_id;
                    String path = String.format("http://files.news.example/ufile/app/srv/fileext/%1$s.mp4",play_id);
                    Intent    intent = new Intent(ctx, VideoFullScreenActivity.class);
                    intent.putExtra("video_url",path);
                    ctx.startActivity(intent);
                } else {
                    Intent intent = new Intent(ctx, WebArticle.class);
                    // Non-video stories open WebArticle with the story id in both content extras.
                    intent.putExtra("sContentUrl",newsList.get(i).id);
                    intent.putExtra("sContentUrl2",newsList.get(i).id);
                    // The source tag follows the static Activity_Department.sfromActivity: "union"
                    // only when it equals "union", "gov" otherwise; it must be non-null when a
                    // story is tapped.
                    if (Activity_Department.sfromActivity.equals("union")){
                        intent.putExtra("sFrom", "union");
                    }else{
                        intent.putExtra("sFrom", "gov");
                    }
                    intent.putExtra("hasVideo",false);
                    intent.putExtra("icoUrl",newsList.get(i).list_image);
                    intent.putExtra("isAudio",false);
                    intent.setClass(ctx,WebArticle.class);
                    ctx.startActivity(intent);
                }
            }
        });
 }

    @Override
    public void onClick(View v) {

    }

    public void initData() {
        newsList.clear();
        getAgencyInfo();
    }

    private void getAgencyInfo() {
        try {
            getRequest(FIRST_LOADING, 1);
        } catch (Exception e) {
        }
    }

    private void getRequest(int action, int index) {

        // The query parameters are set on the one shared HttpRequest object before getRequest
        // sends them; a MORE request for index 3 goes out with pageIndex=3 and pageSize=20 for
        // this channel, plus a per-channel file name.
        HttpRequest.intance().setQueryStringParameter("publishdate", "");
        HttpRequest.intance().setQueryStringParameter("channelId", channelId);
        HttpRequest.intance().setQueryStringParameter("pageIndex", index + "");
        HttpRequest.intance().setQueryStringParameter("pageSize", "" + count);
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, action,
                 "http://api.news.example/cms/v4/gov/getData?", "channelId" + channelId + ".txt",
                this);

    }



    @Override
    public void onSucess(int requestId, String result) {
        // A null or empty body is handled like a failure: a toast, a stopped spinner, and the list
        // left as it was.
        if (!TextUtils.isEmpty(result)) {
            switch (requestId) {
                case FIRST_LOADING://更新数据
                    // Clearing waits until a non-empty body has arrived, so a failed first load or
                    // refresh keeps the old items on screen.
                    newsList.clear();
                    showNews(result, FIRST_LOADING);
                    break;
                case MORE://加载更多
                    showNews(result, MORE);
                    break;
                case REFREST://刷新数据
                    newsList.clear();
                    showNews(result, REFREST);
                    break;
            }
        } else {
            VerticalToast.makeText(ctx, ctx.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            listview_category.onRefreshComplete();
        }
    }


    @Override
    public void onFail(int requestId, String result) {
        // Failure leaves newsList untouched and only stops the pull spinner, so the user can pull
        // again.
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        listview_category.onRefreshComplete();
    }


    /**
     * 显示新闻信息
     */
    public void showNews(String result, int type) {
        // Items are appended and the adapter notified only when the parsed page has news.
        newsSlideList = JSON.parseObject(result, ListBean_New.class);

                // A missing or empty news array adds nothing, and after a first load or refresh
                // the cleared list then stays empty; the notify and onRefreshComplete below still
                // run for each parsed page.
                if (newsSlideList.news != null && newsSlideList.news.size() != 0) {
                    data_newsList = newsSlideList.news;
                    if (data_newsList.size() > 0) {
                        newsList.addAll(data_newsList);
                    }
                }
                // An empty page ends the pull too, or its spinner would stay.
                newslist_adapter.notifyDataSetChanged();
                listview_category.onRefreshComplete();

            }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept layout here lets the next onCreateView return it under a new
        // container.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }
}
