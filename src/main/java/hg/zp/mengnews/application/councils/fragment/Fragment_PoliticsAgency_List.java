/*
 * Shows one category's departments in a pull-to-refresh grid, loading them twelve at a time
 * through the shared HttpRequest instance. onCreate starts the first page request. onCreateView
 * builds the grid once and binds the adapter to departmentsList. Pull-down re-requests page 1, and
 * pull-up requests the next page only when the list holds a whole number of pages. Each response
 * reaches onSucess with its request type, which decides whether the list is cleared before
 * showNews appends the parsed departments. Tapping a cell opens Activity_Department with that
 * department's fields as extras.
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
import hg.zp.mengnews.application.councils.adapter.Categorylist_adapter;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 政协机构列表碎片
 *
 */
public class Fragment_PoliticsAgency_List extends Fragment implements View.OnClickListener, OnRequestListener {

    /**
     * Host activity, captured in onCreate and used to inflate the layout, build the adapter,
     * format the refresh label and show toasts.
     */
    private FragmentActivity ctx;
    private View layout;
    TextView tv;

    /**
     * Most recent parsed response; it is replaced on every successful request.
     */
    ListBean_New departments = new ListBean_New();
    Categorylist_adapter categorylist_adapter;
    /**
     * Backing list for the grid adapter. It is only cleared and appended to, never reassigned, so
     * it stays the object the adapter was built with, and click positions index into it directly.
     */
    private List<ListBean_New.DeptBean> departmentsList = new ArrayList<>();
    private List<ListBean_New.DeptBean> temp_departmentsList = new ArrayList<>();
    private String categoryId;

    /**
     * Request type codes passed through getRequest and returned in onSucess and onFail.
     * FIRST_LOADING and REFREST clear the list before appending, while MORE only appends.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    /**
     * Page size sent as pageSize, and also the unit used to work out the next page in
     * onPullUpToRefresh.
     */
    private final int count = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        // getArguments is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle. categoryId is reused for every page request and in the name passed to
        // HttpRequest.
        categoryId = getArguments().getString("categoryId");
        // The first page is requested here, before any view exists.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. On later calls it is detached from
        // its previous parent, because Android lets a view have only one parent and the container
        // could not add it while it is still attached elsewhere.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(
                    R.layout.fragment_politicsagency_list, null);
            initWidget();
        } else {
            ViewGroup vg = (ViewGroup) layout.getParent();
            if (null != vg)
                vg.removeView(layout);
        }
        return layout;
    }

    PullToRefreshGridView listview_category;

    public void initWidget() {
        listview_category = (PullToRefreshGridView) layout.findViewById(R.id.listview_category);
        categorylist_adapter = new Categorylist_adapter(ctx, departmentsList);
        listview_category.setAdapter(categorylist_adapter);

        listview_category.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                String label = DateUtils.formatDateTime(ctx,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // Pull-down always reloads page 1 as REFREST, which clears the current list once
                // the response arrives.
                getRequest(REFREST, 1);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                // The next page is derived from how many items are loaded. With 12 items page is 1
                // and page 2 is requested, and with 24 page 3 is requested. With 30 items (30 % 12
                // = 6) the last page was short, so there is nothing more and the indicator is just
                // closed.
                if (departmentsList.size() > 0) {
                    int page = departmentsList.size() / count;
                    page = page == 0 ? 1 : page;
                    if (departmentsList.size() % count != 0) {//当条目小于分类数量 就 返回
                        listview_category.onRefreshComplete();
                        return;
                    }
                    getRequest(MORE, page + 1);
                } else {
                    // With an empty list there is no page to continue from, so the footer is
                    // closed without a request.
                    listview_category.onRefreshComplete();
                }

            }
        });
        initOnItemClick();
        initIndicator();
    }


    private void initIndicator() {
        // The first proxy covers the start (pull-down) loading layout and the second the end
        // (pull-up) one, so each gets its own labels.
        ILoadingLayout proxy = listview_category.getLoadingLayoutProxy(true, false);
        proxy.setPullLabel("下拉刷新...");
        proxy.setRefreshingLabel("正在刷新...");
        proxy.setReleaseLabel("松开刷新...");
        ILoadingLayout proxy1 = listview_category.getLoadingLayoutProxy(false, true);
        proxy1.setPullLabel("上拉加载更多...");
        proxy1.setRefreshingLabel("加载中...");
        proxy1.setReleaseLabel("松开加载更多...");
    }



    private void initOnItemClick() {
        listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ctx, Activity_Department.class);
                // Every extra is read from departmentsList at the clicked position, so the grid
                // order must match that list.
                intent.putExtra("categoryId", departmentsList.get(position).gov_category_id);
                intent.putExtra("deptId", departmentsList.get(position).id);
                intent.putExtra("name_mn", departmentsList.get(position).name_mn);
                intent.putExtra("name", departmentsList.get(position).name);
                intent.putExtra("order_count", departmentsList.get(position).order_count);
                intent.putExtra("head_image", departmentsList.get(position).head_image);
                intent.putExtra("sfromActivity", "gov");
                // Request code 1 is the one onActivityResult checks before redrawing the grid.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void initData() {
        getAgencyInfo();
    }

    private void getAgencyInfo() {
        try {
            getRequest(FIRST_LOADING, 1);
        } catch (Exception e) {

        }
    }


    /**
     * 请求网络 下载机构列表
     *
     * @param page
     */
    private void getRequest(int type, int page) {
        // Query parameters are set on the shared HttpRequest instance before getRequest is issued.
        // type is handed through so the reply can be routed back to onSucess or onFail on this
        // listener.
        HttpRequest.intance().setQueryStringParameter("categoryId", categoryId);
        HttpRequest.intance().setQueryStringParameter("pageIndex", page + "");
        HttpRequest.intance().setQueryStringParameter("pageSize", count + "");

        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, type,
                "http://api.news.example/hgmncms/v4/gov/getCategoryDept?", "categorys" + categoryId + ".txt", this);
    }

    @Override
    public void onSucess(int type, String result) {
        // An empty body leaves the list as it is, shows the retry toast and closes any open
        // refresh indicator.
        if (!TextUtils.isEmpty(result)) {
            switch (type) {
                case FIRST_LOADING:
                    departmentsList.clear();
                    showNews(result, type);
                    break;
                // A refresh replaces the list the same way the first load does, while MORE only
                // appends.
                case REFREST:
                    departmentsList.clear();
                    showNews(result, type);
                    break;
                case MORE:
                    showNews(result, type);
                    break;
            }

        } else {
            VerticalToast.makeText(ctx, ctx.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            listview_category.onRefreshComplete();
        }

    }

    @Override
    public void onFail(int type, String error) {
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        listview_category.onRefreshComplete();
    }


    public void showNews(String doc, int type) {
        departments = JSON.parseObject(doc, ListBean_New.class);
        // A page with no departments adds nothing; the adapter is notified for every page.
        if (departments.dept.size() != 0) {
            temp_departmentsList = departments.dept;
            departmentsList.addAll(temp_departmentsList);
        }
        categorylist_adapter.notifyDataSetChanged();
        // Called after every parsed page, so a pull-down or pull-up indicator always closes.
        listview_category.onRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the department screen only redraws the existing items; no new request is
        // made.
        if (requestCode == 1) {
            categorylist_adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on resume only once something has been loaded.
        if (departmentsList.size() != 0)
            categorylist_adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept view here lets onCreateView return the same instance next time.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (null != parent)
            parent.removeView(layout);
    }
}
