/*
 * Shows a pull-to-refresh grid of stories published by one media user and opens a tapped story as
 * a full-screen video or a web article. initData reads the user id from the host activity's "ID"
 * intent extra. onCreate sends the first page request before onCreateView builds the layout, which
 * is kept and reused afterwards. Requests go through the shared HttpRequest instance with this
 * fragment as listener; onSucess clears newsList for a first load or refresh, appends for more,
 * and lets showNews parse the page with Gson. Each completion path stops the grid's refresh
 * animation.
 */
package hg.zp.mengnews.application.imedia.fragment;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.adapter.PoliticsNews_List_adapter;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_imdea_News_List extends Fragment implements View.OnClickListener, OnRequestListener {
    private View layout;
    private FragmentActivity ctx;
    TextView tv;
    PoliticsNews_List_adapter newslist_adapter;

    /**
     * The adapter reads this same list object, and it is changed only by clear and addAll, so the
     * adapter always sees the current items.
     */
    List<ListBean_New.ArticleBean> newsList = new ArrayList<>();
    List<ListBean_New.ArticleBean> data_newsList = new ArrayList<>();
    ListBean_New newsSlideList = new ListBean_New();
    PullToRefreshGridView listview_category;
    /**
     * Action codes passed with each request and matched again in onSucess to choose between
     * replacing and appending.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    private final int count = 20;
    /**
     * Set from the host activity's intent in initData before the first request, then sent as
     * mediaUser and used in the file name.
     */
    String id="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx=getActivity();
        // ctx must be assigned first, because initData reads the intent through it.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout is kept and reused on view recreation, detached from any old parent
        // first, since Android refuses to add a View that already has one.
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
                // Pull-down always asks for page 1; the list is cleared in onSucess only once a
                // non-empty body arrives.
                getRequest(REFREST, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 看是否有更多
                Log.e("TAG", "onPullUpToRefresh");
                // With 20 items the next page is 20 / 20 + 1 = 2; with 45 items 45 % 20 = 5, so
                // the last page was short and only the spinner is stopped.
                if (newsList.size() == 0) {
                    listview_category.onRefreshComplete();
                } else {
                    int lastPage = newsList.size() / count;
                    lastPage = lastPage == 0 ? 1 : lastPage;
                    int page = lastPage + 1;
                    int contentSize = newsList.size();
                    if (contentSize % 20 != 0) {
                        listview_category.onRefreshComplete();
                    } else {
                        getRequest(MORE, page);
                    }
                }
            }
        });

        initOnItemClick();
        initIndicator();
    }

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
                    // The attachments value of the story is placed as-is in the %1$s slot of the
                    // download URL.
                    String path = String.format(
                            "http://files.news.example/ufile/down/%1$s",newsList.get(i).attachments);
                    Intent intent = new Intent(ctx, VideoFullScreenActivity.class);
                    intent.putExtra("video_url",path);
                    ctx.startActivity(intent);
                } else {
                    Intent intent = new Intent(ctx, WebArticle.class);
                    String detailUrl = newsList.get(i).id;
                    intent.putExtra("sContentUrl",newsList.get(i).id);
                    intent.putExtra("sContentUrl2",newsList.get(i).id);
                    // Other stories open WebArticle with the story id in both content extras and a
                    // fixed "imedia" source tag.
                    intent.putExtra("sFrom", "imedia");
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
        id=ctx.getIntent().getStringExtra("ID");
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

        // All parameters go onto the one shared HttpRequest object before the request is sent; a
        // pull-up with 40 items sends pageIndex=3 and pageSize=20 for this media user.
        HttpRequest.intance().setQueryStringParameter("mediaUser", id);
        HttpRequest.intance().setQueryStringParameter("pageIndex", index + "");
        HttpRequest.intance().setQueryStringParameter("pageSize", "" + count);
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, action,
                 "http://testapi.news.example/cms/v1/iMediaStory", "IMedia_list" + id + ".txt",
                this);

    }



    @Override
    public void onSucess(int requestId, String result) {
        // A null or empty body gets a toast and a stopped spinner, and the list is left as it was.
        if (!TextUtils.isEmpty(result)) {
            switch (requestId) {
                case FIRST_LOADING://更新数据
                    // Clearing only after a non-empty body keeps the old items visible when a
                    // first load or refresh returns nothing.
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
            VerticalToast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            listview_category.onRefreshComplete();
        }
    }


    @Override
    public void onFail(int requestId, String result) {
        // Failure leaves newsList as it was and only stops the spinner, so the user can pull
        // again.
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        listview_category.onRefreshComplete();
    }


    /**
     * 显示新闻信息
     */
    public void showNews(String result, int type) {

                Gson gson = new Gson();
                // A TypeToken of a non-generic class resolves to ListBean_New itself, so parsing
                // is the same as passing ListBean_New.class.
                Type listType = new TypeToken<ListBean_New>() {
                }.getType();
                   newsSlideList = gson.fromJson(result, listType);

                // Only a page with news is appended. The adapter is notified for every page.
                if (newsSlideList.news.size() != 0) {
                    data_newsList = newsSlideList.news;
                    if (data_newsList.size() > 0) {
                        newsList.addAll(data_newsList);
                    }
                }
                // After a first load or refresh that brought an empty page, the cleared list stays
                // empty and the grid shows no items.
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
