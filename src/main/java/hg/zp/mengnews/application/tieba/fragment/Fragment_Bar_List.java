/*
 * Shows a pull-to-refresh grid of forums, fetched twelve per page: every forum, or only one user's
 * forums when a uid argument is given. Requests go through the shared HttpRequest singleton and
 * come back to onSucess or onFail, with the request type as the code. That code decides whether
 * barsList is cleared before showNews appends the parsed page. The adapter wraps barsList itself,
 * so each change appears after notifyDataSetChanged. Loading starts in onCreate and restarts from
 * page one on every onResume and after the editor returns.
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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.tieba.activity.BarDetailAcitivity;
import hg.zp.mengnews.application.tieba.activity.WriteTie_Activity_Mongol;
import hg.zp.mengnews.application.tieba.adapter.Barslist_adapter;
import hg.zp.mengnews.application.tieba.bean.List_Postbar;
import hg.zp.mengnews.application.tieba.bean.PostBarInfo;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_Bar_List extends Fragment implements View.OnClickListener, OnRequestListener {
    private FragmentActivity ctx;
    private View layout;
    /**
     * Set from the "uid" argument in initData; when non-null, requests go to the user's forums and
     * the add button is hidden.
     */
    String uid;
    List_Postbar postbars = new List_Postbar();

    PullToRefreshGridView listview_ties;
    Barslist_adapter tieslist_adapter;
    /**
     * Backing list shared with the adapter; change it in place and never reassign it, or the grid
     * stops reflecting it.
     */
    private List<PostBarInfo> barsList = new ArrayList<>();
    private List<PostBarInfo> temp_barsList = new ArrayList<>();
    /**
     * Request types, sent as the request code and read back in onSucess: FIRST_LOADING and REFREST
     * replace the list, MORE appends to it.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    /**
     * Page size; it must match the pageSize value sent in getRequest for the paging arithmetic in
     * onPullUpToRefresh to hold.
     */
    private final int count = 12;
    ImageView img_addBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated; on reuse it is first detached from
        // its old parent, because a view can have only one parent.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_tieba_bars_list, null);
            // Widgets and listeners are bound only on the first inflate.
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
        img_addBar = (ImageView) layout.findViewById(R.id.img_addBar);
        img_addBar.setOnClickListener(this);
        if (uid!=null){
            img_addBar.setVisibility(View.GONE);
        }
        tieslist_adapter = new Barslist_adapter(ctx, barsList);
        listview_ties.setAdapter(tieslist_adapter);
        listview_ties.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                String time = DateUtils.formatDateTime(ctx, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
                // Pull-down always reloads page one; onSucess clears the list for REFREST.
                getRequest(REFREST, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                // Next page = full pages loaded + 1, and a partial last page means there is no
                // more data. With 24 items: 24/12 = 2, so the next page is 3, and 24%12 = 0, so it
                // is requested. With 30 items: 30%12 = 6, so the footer spinner just stops.
                if (barsList.size() > 0) {
                    int pageindex = (barsList.size() / count);
                    if (pageindex == 0) {
                        pageindex = 1;
                    }
                    pageindex = pageindex + 1;
                    if (barsList.size() % count != 0) {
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ctx, BarDetailAcitivity.class);
                // The grid position indexes barsList directly, so the adapter must show items in
                // list order.
                intent.putExtra("bar_id", barsList.get(position).id);
                ctx.startActivity(intent);
            }
        });
    }

    /**
     * Runs from onCreate, so the first request starts before the views exist; onSucess and
     * showNews use the grid and adapter created in onCreateView.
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
            if (uid == null) {
                getRequest(FIRST_LOADING, 1);
            } else {
                getRequest(FIRST_LOADING, 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Query parameters go on the shared HttpRequest and must be set before the getRequest call
     * that sends them; only the user endpoint also carries userId.
     */
    private void getRequest(int requestType, int index) {
        HttpRequest.intance().setQueryStringParameter("pageSize", "12");
        HttpRequest.intance().setQueryStringParameter("pageIndex", "" + index);
        if (uid != null) {
            HttpRequest.intance().setQueryStringParameter("userId", uid + "");
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.news-service.example/hgmncms/v4/tb/getUserBar", "userbars", this);
        } else {
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.news-service.example/hgmncms/v4/tb/getBar?", "bars.txt", this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_addBar:
                // A non-empty stored loginid counts as logged in; otherwise the login screen opens
                // instead of the editor.
                if (!"".equals(SPUtils.getString(ctx, "loginid", ""))) {
                    Intent intent = new Intent(ctx, WriteTie_Activity_Mongol.class);
                    intent.putExtra("forwhat", "bar");
                    // Request code 101 is matched in onActivityResult to reload page one after the
                    // editor closes.
                    startActivityForResult(intent, 101);
                } else {
                    startActivity(new Intent(ctx, Login.class));
                }
                break;
        }
    }

    @Override
    public void onSucess(int requestCode, String result) {
        // An empty body is handled like a failure: a toast is shown and the refresh indicator is
        // stopped so the grid does not stay in its loading state.
        if (!TextUtils.isEmpty(result)) {
            switch (requestCode) {
                case FIRST_LOADING:
                    barsList.clear();
                    showNews(result, requestCode);
                    break;
                case MORE:
                    showNews(result, requestCode);
                    break;
                case REFREST:
                    barsList.clear();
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
        // A page with no bars leaves the list unchanged but still refreshes the grid and ends the
        // spinner.
        postbars = JSON.parseObject(result, List_Postbar.class);
        if (postbars.bars.size() != 0) {
            // Clearing empties only the previous page's parsed list; barsList already holds those
            // items through addAll, and temp_barsList is then pointed at the new page.
            temp_barsList.clear();
            temp_barsList = postbars.bars;
            barsList.addAll(temp_barsList);
        }
        tieslist_adapter.notifyDataSetChanged();
        listview_ties.onRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a cancelled editor also triggers a reload.
        switch (requestCode) {
            case 101:
                getRequest(FIRST_LOADING, 1);
                break;
        }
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

    @Override
    public void onResume() {
        // Reloads from page one on every resume, which drops any extra pages loaded by pull-up.
        getRequest(FIRST_LOADING, 1);
        super.onResume();
    }
}
