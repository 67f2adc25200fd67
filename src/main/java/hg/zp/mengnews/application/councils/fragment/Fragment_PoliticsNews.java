/*
 * Builds the politics news list from three requests made one after another: recommended stories
 * (four per page), then recommended departments, then unrecommended stories (51 per page). The
 * first request starts in onCreate. On each successful response, onSucess clears newsList and
 * passes the body to initDataList, which turns it into article beans and appends them to
 * newslist_sorttype in groups of up to four; onSucess then issues the next request. After the
 * third response, showNews posts a message whose handler copies the groups into
 * newslist_sorttype_all, the list given to the adapter, and redraws. Pull-to-refresh clears the
 * groups and starts the chain again.
 */
package hg.zp.mengnews.application.councils.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.adapter.PoliticsHallAdapter;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.custom.XListView;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 政协新闻碎片
 *
 */

public class Fragment_PoliticsNews extends Fragment implements View.OnClickListener,
        XListView.IXListViewListener, OnRequestListener {

    public static Context mContext;
    static int refreshCount;
    /**
     * Inflated once and kept across view re-creation, as handled in onCreateView and
     * onDestroyView.
     */
    private View layout;
    XListView xListView;
    String sColumnID = "", sListImgSha1 = "";
    private Activity ctx;
    int pagerPos = 0;

    private PoliticsHallAdapter adapter;
    ListBean_New newsSlideList = new ListBean_New();
    /**
     * Holds only the items of the response being processed; onSucess clears it before each
     * initDataList call.
     */
    private List<ListBean_New.ArticleBean> newsList = new ArrayList<>();
    /**
     * Items parsed from the latest response, which initDataList copies into newsList.
     */
    private List<ListBean_New.ArticleBean> dataList = new ArrayList<>();
    /**
     * Groups accumulated across the request chain, each a row of up to four items. Only
     * RefreshNews empties it.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype = new ArrayList<List<ListBean_New.ArticleBean>>();
    /**
     * The list bound to the adapter; the handler replaces its contents with newslist_sorttype in
     * place.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype_all = new ArrayList<List<ListBean_New.ArticleBean>>();

    String columnID = "", sSlideDetailType = "";
    String listAddr = "";

    String fontFlag = "";
    boolean isLocal = false;
    SharedPreferences pre_loadimg;
    String sCity = "";

    public static final int SET_NEWSLIST = 0;

    /**
     * Type codes for the chained requests; onSucess uses the returned type to choose the next
     * step.
     */
    private final int FIRST_LOADING = 0;
    private final int REFREST = 2;
    private final int NOTRECOMM_LOADING = 3;
    private final int DEPT_LOADING = 4;
    /**
     * Rewritten by getRequest: 4 for recommended stories and 51 for unrecommended ones.
     */
    private int count = 10;

    /**
     * Set by RefreshNews so that the refresh indicator is stopped when the chain ends or fails.
     */
    boolean isFreshFlag = false;
    Intent intent = new Intent();

    String sColType = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget();
    }

    @Override
    public void onAttach(Activity activity) {
        // onAttach runs before onCreate, so ctx is already available when initWidget starts the
        // request.
        ctx = activity;
        super.onAttach(activity);
    }

    public void initWidget() {
        ctx = getActivity();
        w = AppApplication.screenWidth;
        h = AppApplication.screenHeight;
        newsList.clear();

        // The first request is issued before the view exists. Its results are shown only once the
        // chain reaches showNews.
        getRequest(FIRST_LOADING, 1);
    }

    SharedPreferences pre_Set;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and adapter are created once and reused. On later calls the kept view is
        // detached from its old parent, since a view can have only one parent.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(
                    R.layout.fragment_politicsnews, null);

            xListView = (XListView) layout.findViewById(R.id.xListView);

            adapter = new PoliticsHallAdapter(ctx, newslist_sorttype_all);
            xListView.setAdapter(adapter);

            xListView.setXListViewListener(this);
            // Pull-up loading is turned off, so onLoadMore has nothing to do.
            xListView.setPullLoadEnable(false);
        } else {
            ViewGroup vg = (ViewGroup) layout.getParent();
            if (null != vg)
                vg.removeView(layout);
        }
        return layout;
    }

    /**
     * Reads saved stories into newsList from politicshall.txt in the app's external files
     * directory, the same name passed with the recommended-stories request, and then requests
     * fresh data. Any read or parse error is swallowed, and the request still goes out.
     */
    public void getData() {
        try {
            File f = new File(ctx.getExternalFilesDir(null), "politicshall.txt");
            if (f.exists()) {
                ReadStrFromFile rsf = new ReadStrFromFile();
                String sAllContent = rsf.getJsonStr(f);

                newsSlideList = JSON.parseObject(sAllContent,
                        ListBean_New.class);

                dataList = newsSlideList.news;
                newsList.clear();
                newsList.addAll(dataList);
            }
        } catch (Exception e) {
        }
        try {
            getRequest(FIRST_LOADING, 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    private String newsId;

    private void getRequest(int type, int page) {

        // Query parameters are placed on the shared HttpRequest instance before each getRequest
        // call. The type passes through so the reply is routed back to onSucess or onFail here.
        if (type == FIRST_LOADING) {
            count = 4;
            HttpRequest
                    .intance()
                    .setQueryStringParameter("pageIndex", page + "");
            HttpRequest.intance().setQueryStringParameter("pageSize", count + "");

            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, type,
                    "http://api.news.example/hgmncms/v4/gov/getRecommStory?", "politicshall.txt",
                    Fragment_PoliticsNews.this);
        } else if (type == NOTRECOMM_LOADING) {
            count = 51;
            HttpRequest
                    .intance()
                    .setQueryStringParameter("pageIndex", page + "");
            HttpRequest.intance().setQueryStringParameter("pageSize", count + "");

            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, type,
                    "http://api.news.example/hgmncms/v4/gov/getUnRecommStory?", "politicshall2.txt",
                    Fragment_PoliticsNews.this);
        } else if (type == DEPT_LOADING) {

            // Departments always use page 1 with four items, whatever page is passed in.
            HttpRequest.intance().setQueryStringParameter("pageIndex", "1");
            HttpRequest.intance().setQueryStringParameter("pageSize", "4");

            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, DEPT_LOADING,
                    "http://api.news.example/hgmncms/v4/gov/getRecommendDept?", "mycategorys.txt", this);
        }
    }

    @Override
    public void onSucess(int type, String doc) {
        Log.i("wsk1233", "showNews= 01" + doc);
        if (!TextUtils.isEmpty(doc)) {
            switch (type) {
                case FIRST_LOADING:
                    newsList.clear();
                    initDataList(doc, type);
                    // Each step starts the next request only after its own response is parsed, so
                    // the groups arrive in the order stories, departments, unrecommended stories.
                    getRequest(DEPT_LOADING, 1);
                    break;
                case DEPT_LOADING:
                    Log.i("wsk1233", "showNews= 02");
                    newsList.clear();
                    initDataList(doc, DEPT_LOADING);
                    getRequest(NOTRECOMM_LOADING, 1);
                    break;
                case NOTRECOMM_LOADING:
                    Log.i("wsk1233", "showNews= 03");
                    newsList.clear();
                    initDataList(doc, type);
                    // Only the last step publishes the groups to the adapter.
                    showNews();
                    break;
            }

        } else {
            // An empty body ends the chain: the groups built so far are not shown, and the refresh
            // indicator is stopped if a refresh is running.
            VerticalToast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            if (isFreshFlag && xListView != null) {
                xListView.stopRefresh();
            }
        }

    }

    @Override
    public void onFail(int type, String error) {
        // A failure logs and stops the refresh indicator; the chain stops and the list is not updated.
        Log.i("wsk1233", "showNews= onFail");
        if (isFreshFlag && xListView != null) {
            xListView.stopRefresh();
        }
    }


    /**
     * Parses one response into dataList. Story responses supply articles directly. Department
     * responses are converted into articles marked as recommended, with id, names and head image
     * copied over.
     */
    private void initDataList(String doc, int type) {
        switch (type) {
            case NOTRECOMM_LOADING:
            case FIRST_LOADING:
                newsSlideList = JSON.parseObject(doc,
                        ListBean_New.class);
                dataList = newsSlideList.news;
                break;
            case DEPT_LOADING:
                departments = JSON.parseObject(doc,
                        ListBean_New.class);
                // dataList is emptied so that only this response's departments are appended.
                dataList.clear();
                for (int i = 0; i < departments.dept.size(); i++) {
                    ListBean_New.ArticleBean articleBean = new ListBean_New.ArticleBean();
                    ListBean_New.DeptBean deptBean = new ListBean_New.DeptBean();
                    deptBean = departments.dept.get(i);
                    articleBean.id = deptBean.id;
                    articleBean.name = deptBean.name;
                    articleBean.name_mn = deptBean.name_mn;
                    articleBean.head_image = deptBean.head_image;
                    articleBean.is_recommend = true;
                    dataList.add(articleBean);
                }
                break;
        }
        try {
            if (dataList.size() > 0) {
                newsList.addAll(dataList);
                List<ListBean_New.ArticleBean> newslist_sorttype0 = new ArrayList<ListBean_New.ArticleBean>();
                List<ListBean_New.ArticleBean> newslist_sorttype = new ArrayList<ListBean_New.ArticleBean>();
                List<ListBean_New.ArticleBean> newslist_sorttype_last = new ArrayList<ListBean_New.ArticleBean>();
                // Fewer than five items become one group, so four items give a single group of
                // four.
                if (newsList.size() < 5) {
                    for (int i = 0; i < newsList.size(); i++) {
                        newslist_sorttype0.add(newsList.get(i));
                    }
                    this.newslist_sorttype.add(newslist_sorttype0);
                } else {
                    // Larger lists are cut into groups of four. The local newslist_sorttype
                    // shadows the field, so this.newslist_sorttype is the accumulated list. With
                    // 10 items, groups 0-3 and 4-7 are added in the loop, yushu is 2, and items
                    // 8-9 become a final group taken from the tail.
                    int yushu = newsList.size() % 4;//取余数
                    int j = 0;//分组进项数
                    for (int i = 0; i < newsList.size(); i++) {
                        newslist_sorttype.add(newsList.get(i));//未满四条的 新建数组装4条 循环

                        j++;
                        if (j % 4 == 0) {
                            this.newslist_sorttype.add(newslist_sorttype);
                            j = 0;
                            newslist_sorttype = new ArrayList<ListBean_New.ArticleBean>();
                        }//装满了就 进数组 并新建索引
                    }
                    List<ListBean_New.ArticleBean> temp = new ArrayList<ListBean_New.ArticleBean>();

                    // The remainder group is copied from a sublist of the last yushu items, since
                    // the partly filled local list from the loop is not added.
                    if (yushu != 0) {
                        temp = newsList.subList(newsList.size() - yushu, newsList.size());
                        for (int m = 0; m < temp.size(); m++) {
                            newslist_sorttype_last.add(temp.get(m));//未满四条的 新建数组装4条 循环)
                        }
                        this.newslist_sorttype.add(newslist_sorttype_last);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * The no-argument Handler delivers to the looper of the thread that created the fragment.
     * handleMessage ignores msg.what and always republishes the groups.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            try {
                // Contents are swapped in place so the adapter keeps the same list object.
                newslist_sorttype_all.clear();
                newslist_sorttype_all.addAll(newslist_sorttype);
                adapter.notifyDataSetChanged();
                if (isFreshFlag) {
                    xListView.stopRefresh();
                }
            } catch (Exception e) {
            }

        }
    };

    public void showNews() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * Clearing the groups before restarting the chain keeps a refresh from appending to the old
     * rows. The adapter keeps showing the old rows until the handler runs.
     */
    public void RefreshNews() {
        try {
            isFreshFlag = true;
            newslist_sorttype.clear();
            getRequest(FIRST_LOADING, 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh() {
        RefreshNews();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept view lets onCreateView return the same instance later.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (null != parent)
            parent.removeView(layout);
    }

    int w = 0, h = 0;
    int freshID = 0;
    /**
     * Latest department response, filled in by initDataList for DEPT_LOADING.
     */
    ListBean_New departments = new ListBean_New();
    private List<ListBean_New.DeptBean> departmentsList = new ArrayList<>();

}
