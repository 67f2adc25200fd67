/*
 * Shows a pull-to-refresh grid of a user's replies, loaded twelve per page from the reply endpoint
 * with the uid argument and parentId 1. Paging follows the same request-type rules as the forum
 * list: FIRST_LOADING and REFREST clear tiesList, MORE appends, and the adapter reads tiesList
 * directly. Loading starts in onCreate and afterwards happens only on pull gestures, since there
 * is no reload on resume. Tapping a reply opens the forum article screen with that reply's parent
 * and forum ids.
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
import hg.zp.mengnews.application.tieba.adapter.HuiTies_adapter;
import hg.zp.mengnews.application.tieba.bean.List_TieBa;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_Huitie_List extends Fragment implements View.OnClickListener, OnRequestListener {
    private FragmentActivity ctx;
    private View layout;
    /**
     * Set from the "uid" argument in initData and sent as userId with every request.
     */
    String uid;
    List_TieBa ties = new List_TieBa();

    PullToRefreshGridView listview_ties;
    HuiTies_adapter tieslist_adapter;
    /**
     * Backing list shared with the adapter; change it in place and never reassign it.
     */
    private List<List_TieBa.TieBa> tiesList = new ArrayList<>();
    private List<List_TieBa.TieBa> temp_tiesListList = new ArrayList<>();
    /**
     * Request types, sent as the request code and read back in onSucess to choose between clearing
     * and appending.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    /**
     * Page size; it must match the pageSize value sent in getRequest for the pull-up arithmetic to
     * hold.
     */
    private final int count = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view recreation; it is detached from any old parent
        // first, because a view can have only one parent.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_huitie_list, null);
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
        listview_ties = (PullToRefreshGridView) layout.findViewById(R.id.listview_category);
        tieslist_adapter = new HuiTies_adapter(ctx, tiesList);
        listview_ties.setAdapter(tieslist_adapter);
        listview_ties.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                String time = DateUtils.formatDateTime(ctx, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
                // Pull-down always reloads page one, and onSucess clears the list first.
                getRequest(REFREST, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                // Next page = full pages loaded + 1. With 12 items: 12/12 = 1, so the next page is
                // 2, and 12%12 = 0, so it is requested. With 5 items: 5%12 = 5, so the spinner
                // stops and no request is made.
                if (tiesList.size() > 0) {
                    int pageindex = (tiesList.size() / count);
                    if (pageindex == 0) {
                        pageindex = 1;
                    }
                    pageindex = pageindex + 1;
                    if (tiesList.size() % count != 0) {
                        listview_ties.onRefreshComplete();
                    } else {
                        getRequest(MORE, pageindex);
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
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = listview_ties.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("加载中...");// 加载时
        endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
    }

    private void initOnItemClick() {
        listview_ties.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//item的点击事件
                Intent intent = new Intent(ctx, WebArticle_Tieba.class);
                intent.putExtra("sFrom", "tieba");
                // Passes the reply's parent_id as sContentUrl and its postbar_id as bar_id, marks
                // the source as "tieba", and sets hasVideo to false.
                intent.putExtra("sContentUrl",  tiesList.get(position).parent_id);
                intent.putExtra("bar_id", tiesList.get(position).postbar_id);
                intent.putExtra("hasVideo", false);
                intent.putExtra("icoUrl", "");
                ctx.startActivity(intent);
            }
        });
    }

    /**
     * Runs from onCreate, so the first request is sent before the grid and adapter that showNews
     * uses are created in onCreateView.
     */
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
        getAgencyInfo();
    }

    private void getAgencyInfo() {
        try {
            getRequest(FIRST_LOADING, 1);
        } catch (Exception e) {
        }
    }

    private void getRequest(int requestType, int index) {
        HttpRequest.intance().setQueryStringParameter("pageSize", "12");
        HttpRequest.intance().setQueryStringParameter("pageIndex", "" + index);
        // With no uid argument, the concatenation sends the text "null".
        HttpRequest.intance().setQueryStringParameter("userId", uid + "");
        HttpRequest.intance().setQueryStringParameter("parentId", "1");
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.news-service.example/hgmncms/v4/tb/getReply?", "userhuitie.txt", this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSucess(int requestCode, String result) {
        // An empty body gets a toast and stops the refresh indicator without touching the list.
        if (!TextUtils.isEmpty(result)) {
            switch (requestCode) {
                case FIRST_LOADING:
                    tiesList.clear();
                    showNews(result, requestCode);
                    break;
                case MORE:
                    showNews(result, requestCode);
                    break;
                case REFREST:
                    tiesList.clear();
                    showNews(result, requestCode);
                    break;
            }
        } else {
            Toast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            listview_ties.onRefreshComplete();
        }
    }

    @Override
    public void onFail(int requestCode, String result) {
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        listview_ties.onRefreshComplete();
    }

    public void showNews(String result, int requestType) {
        // fastjson, like the other forum lists, so the JSONField names (parentIid, postBarId) bind.
        ties = JSON.parseObject(result, List_TieBa.class);
        // A page with no replies leaves the list as it is, but the grid is still notified and the
        // spinner ends.
        if (ties.bars.size() != 0) {
            // Clearing empties only the previous parsed page; tiesList already holds those items
            // through addAll.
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
        // Detaches the kept view so the next onCreateView can attach it again.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }
}
