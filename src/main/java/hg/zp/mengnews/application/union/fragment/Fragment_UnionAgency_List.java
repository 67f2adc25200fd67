/*
 * Loads a paged list of union departments from an HTTP GET endpoint and shows it in a
 * pull-to-refresh grid, 12 per page. The first request is sent from onCreate, before the view
 * exists. Pull-down reloads page 1, and pull-up asks for the next page only when the last page
 * came back full. Each request passes a flag that HttpRequest hands back as requestCode, and
 * onSucess uses it to decide whether departmentsList is cleared before showNews appends the parsed
 * page. Tapping a cell opens Activity_Department with that department's fields.
 */
package hg.zp.mengnews.application.union.fragment;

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
import android.widget.RelativeLayout;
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
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.video.widget.MediaHelp;
import hg.zp.mengnews.application.union.adapter.Union_Categorylist_adapter;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 联合机构列表
 */
public class Fragment_UnionAgency_List extends Fragment implements View.OnClickListener,OnRequestListener {

    /**
     * Backing list shared with the adapter: every parsed page is appended here, and its size
     * drives the pull-up page arithmetic.
     */
    private List<ListBean_New.DeptBean> departmentsList =new ArrayList<>();
    /**
     * Holds the dept list of the most recently parsed page; showNews reassigns it on each
     * non-empty response.
     */
    private List<ListBean_New.DeptBean> temp_departmentsList =new ArrayList<>();
    private View layout;
    private FragmentActivity ctx;
    PullToRefreshGridView listview_category;
    ListBean_New departments = new ListBean_New();
    RelativeLayout rl_titlebar_name;
    TextView tv_unionName;

    /**
     * Request codes sent as the flag to HttpRequest and received back as requestCode;
     * FIRST_LOADING and REFREST clear the list before adding a page, and MORE appends.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    /**
     * Rows per page in the pull-up arithmetic; it must equal the pageSize sent in getRequest, or
     * the full-page test stops matching the server's pages.
     */
    private final int count = 12;
    Union_Categorylist_adapter categorylist_adapter;
    TextView tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        initData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept across view recreation; on reuse it is detached from its old
        // parent first, because Android throws if a view that still has a parent is added again.
        if(layout==null){
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_union_list, null);
            initWidget();
        } else {
            ViewGroup p = (ViewGroup) layout.getParent();
            if (p != null)
                p.removeView(layout);
        }
        return layout ;
    }

    public void initWidget() {

        listview_category = (PullToRefreshGridView) layout.findViewById(R.id.listview_category);
        rl_titlebar_name = (RelativeLayout) layout.findViewById(R.id.rl_titlebar_name);
        tv_unionName = (TextView) layout.findViewById(R.id.name);
        tv_unionName.setTextSize(20);
        rl_titlebar_name.setVisibility(View.VISIBLE);
        tv_unionName.setText(this.getResources().getString(R.string.union));
        categorylist_adapter = new Union_Categorylist_adapter(ctx, departmentsList);
        listview_category.setAdapter(categorylist_adapter);
        //设置刷新监听
        listview_category.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                // Sets the header's last-updated text to the current date and time in abbreviated
                // form.
                String label = DateUtils.formatDateTime(ctx, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Reloads from page 1; onSucess clears the list for REFREST, so the grid is
                // replaced rather than extended.
                getRequest(REFREST, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                if (departmentsList.size() > 0) {
                    // Derives how many full pages are loaded: 24 rows give 24 / 12 = 2, and adding
                    // 1 requests page 3. Under 12 rows the ternary yields 1, then 2, but the
                    // remainder check below stops that request.
                    int nextPage = (departmentsList.size() / count == 0) ? (departmentsList.size() / count + 1) : departmentsList.size() / count;

                    nextPage = nextPage + 1;
                    // A partial last page means the end was reached, so only the spinner is
                    // stopped; for example 30 rows give 30 % 12 = 6 and nothing is sent.
                    if (departmentsList.size() % count != 0) {
                        listview_category.onRefreshComplete();
                    } else {
                        getRequest(MORE, nextPage);
                    }
                } else {
                    // With no rows there is no page to continue from.
                    listview_category.onRefreshComplete();
                }

            }

        });
        MediaHelp.resume();
        MediaHelp.pause();
        //设置子项点击
        initOnItemClick();
        //设置刷新指示
        initIndicator();
    }
    /**
     * The (true, false) proxy sets the pull-from-start labels for refresh, and the (false, true)
     * proxy sets the pull-from-end labels for load-more.
     */
    private void initIndicator() {

        // 下拉刷新Label
        ILoadingLayout startLabels = listview_category
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示

        // 上拉加载更多.
        ILoadingLayout endLabels = listview_category
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("加载中...");// 刷新时
        endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示

    }
    private void initOnItemClick(){
        listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped department's fields into extras; categoryId is sent empty and
                // sfromActivity marks this screen as the source.
                Intent intent = new Intent(ctx, Activity_Department.class);
                intent.putExtra("categoryId","");
                intent.putExtra("deptId",departmentsList.get(position).id);
                intent.putExtra("name_mn",departmentsList.get(position).name_mn);
                intent.putExtra("name",departmentsList.get(position).name);
                intent.putExtra("order_count",departmentsList.get(position).order_count);
                intent.putExtra("head_image", departmentsList.get(position).head_image);
                intent.putExtra("sfromActivity", "union");
                // Request code 2 is the one onActivityResult reacts to.
                startActivityForResult(intent, 2);
            }
        });

    }
    /**
     * 获取联合机构信息
     */
    public void initData() {
        getAgencyInfo();
    }
    private void getAgencyInfo() {
        try {
            // Any exception thrown while sending the first request is swallowed, so the grid
            // simply stays empty.
            getRequest(FIRST_LOADING, 1);
        } catch (Exception e) {
        }
    }
    private void getRequest(int flag, int index) {
        // Query parameters are set on the object returned by HttpRequest.intance() just before
        // getRequest, so they go out with this call.
        HttpRequest.intance().setQueryStringParameter("pageIndex", index + "");
        HttpRequest.intance().setQueryStringParameter("pageSize", "" + 12);
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, flag, "http://api.news.example/hgmncms/v4/gov/getUnion?", "uniondept.txt", Fragment_UnionAgency_List.this);
    }
    @Override
    public void onSucess(int requestCode, String result) {
        // An empty body leaves the list as it was, shows a retry toast and stops the spinner. The
        // null check covers a response that arrives before initWidget has run.
        if (!TextUtils.isEmpty(result)) {
            switch (requestCode) {
                case FIRST_LOADING:
                    departmentsList.clear();//第一次加载之前，清除掉所有选中项数据

                    showNews(result, FIRST_LOADING);
                    break;
                // Appends the next page without clearing.
                case MORE:
                    showNews(result, MORE);
                    break;
                case REFREST:
                    // Pull-down replaces the whole list with page 1.
                    departmentsList.clear();
                    showNews(result, REFREST);
                    break;
            }
        } else {
            Toast.makeText(ctx, this.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            if (listview_category != null)
                listview_category.onRefreshComplete();
        }
    }
    @Override
    public void onFail(int requestCode, String result) {
        // A failed request keeps the rows already shown and only stops the pull indicator.
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        if (listview_category != null)
            listview_category.onRefreshComplete();
    }

    /**
     * 显示返回的结果的列表对象
     *
     * @param result
     */
    public void showNews(String result, int flag) {
        // Parses the whole response; the departments sit in its dept field.
        departments = JSON.parseObject(result, ListBean_New.class);
        // A page with no departments adds no rows, but the grid is still redrawn.
        if (departments.dept.size() != 0) {
            temp_departmentsList.clear();
            temp_departmentsList = departments.dept;
            // addAll copies the elements, so when the next page clears temp_departmentsList the
            // rows already added here stay in place.
            departmentsList.addAll(temp_departmentsList);
        }
        categorylist_adapter.notifyDataSetChanged();
        // Stops the refresh indicator for all three flags once the page is shown.
        listview_category.onRefreshComplete();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Redraws the grid when returning from the department screen opened by a tap.
                categorylist_adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached layout so onCreateView can hand it back the next time the view is
        // created.
        ViewGroup p = (ViewGroup) layout.getParent();
        if (p != null) {
            p.removeView(layout);
        }
    }
}
