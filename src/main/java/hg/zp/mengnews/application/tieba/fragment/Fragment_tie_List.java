/*
 * Shows a pull-to-refresh grid of posts for one bar, whose id comes from the host Activity's "ID"
 * extra. On creation it first fills tiesList from a cached JSON file named after the bar id and
 * then requests page 1. onSucess clears the list for the first load and for pull-down refresh but
 * keeps it for pull-up loading, and showNews parses the page into tiesList and tells the adapter.
 * The next page number is derived from how many items tiesList holds, in pages of 12. Tapping an
 * item opens WebArticle_Tieba with that post's id and bar id.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.tieba.activity.WebArticle_Tieba;
import hg.zp.mengnews.application.tieba.adapter.Ties_adapter;
import hg.zp.mengnews.application.tieba.bean.List_TieBa;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

//帖子的列表
public class Fragment_tie_List extends Fragment implements View.OnClickListener, OnRequestListener {
    //存放本地文件中的id值和发起请求用的id
    String barid;
    /**
     * The top gesture reloads page 1 and the bottom gesture loads the next page; each success,
     * empty or failure outcome calls onRefreshComplete to close the indicator.
     */
    PullToRefreshGridView listview_ties;
    List_TieBa ties = new List_TieBa();
    private View layout;
    /**
     * Request codes passed back to onSucess: FIRST_LOADING and REFREST replace the list, MORE
     * appends to it.
     */
    private final int FIRST_LOADING = 0;//初始刷新
    private final int MORE = 1;//加载更多
    private final int REFREST = 2;//下拉刷新
    private FragmentActivity ctx;

    //当前页面显示的数据的帖子的集合
    private List<List_TieBa.TieBa> tiesList = new ArrayList();
    /**
     * The adapter is built on tiesList itself, so the list is changed in place with clear and
     * addAll and never reassigned; notifyDataSetChanged then redraws it.
     */
    Ties_adapter tieslist_adapter;
    /**
     * Points at the latest parsed page; showNews sets it to the parsed bars list before appending.
     */
    private List<List_TieBa.TieBa> temp_tiesListList = new ArrayList();

    //请求的数量
    private final int count = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        // initData runs before any view exists, so the cached items are already in tiesList when
        // initWidget builds the adapter on it.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the fragment's view is recreated and detached from its
        // old parent before being returned again.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_tieba_tie_list, null);
            initWidget();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    //初始化控件
    public void initWidget() {
        listview_ties = (PullToRefreshGridView) layout.findViewById(R.id.listview_category);
        tieslist_adapter = new Ties_adapter(ctx, tiesList);
        listview_ties.setAdapter(tieslist_adapter);

        listview_ties.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                String label = DateUtils.formatDateTime(ctx, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // 显示最后更新的标签
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always asks for page 1; onSucess clears tiesList first, so the grid
                // shows only the fresh first page.
                getRequest(REFREST, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                if (tiesList.size() > 0) {
                    // The next page comes from the loaded count with count being 12: 12 items give
                    // page 1, plus one is 2, and 24 give 3. A size that isn't a multiple of 12,
                    // such as 30, means the last page came back short, so no request is made and
                    // the indicator just closes.
                    int page = tiesList.size() / count;
                    if (page == 0) {
                        page = 1;
                    }
                    page += 1;
                    if (tiesList.size() % count != 0) {
                        listview_ties.onRefreshComplete();
                    } else {
                        getRequest(MORE, page);
                    }
                } else {
                    // Nothing is loaded yet, so there is no page to follow; only the indicator is
                    // closed.
                    listview_ties.onRefreshComplete();
                }
            }
        });

        //Item点击监听事件
        initOnItemClick();
        //初始化控件
        initIndicator();
    }

    //控件相关设置
    private void initIndicator() {
        // The (true, false) proxy labels only the pull-down header, and (false, true) only the
        // pull-up footer.
        ILoadingLayout startLabels = listview_ties.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = listview_ties.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");
        endLabels.setRefreshingLabel("加载中...");
        endLabels.setReleaseLabel("松开加载更多...");
    }

    //监听适配器的点击事件
    private void initOnItemClick() {
        //接口回调
        listview_ties.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ctx, WebArticle_Tieba.class);
                intent.putExtra("sFrom", "tieba");
                // position is used as an index into tiesList; the post id travels as sContentUrl
                // and the bar id as bar_id.
                intent.putExtra("sContentUrl", tiesList.get(position).id);
                intent.putExtra("bar_id", tiesList.get(position).postbar_id);
                intent.putExtra("hasVideo", false);
                intent.putExtra("icoUrl", "");
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching lets onCreateView hand the kept layout to a new container.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }


    //获取数据
    public void initData() {
        //接受传递过来的bar的id
        barid = ctx.getIntent().getStringExtra("ID");
        // If the extra is absent, barid is null and string concatenation turns it into "null" in
        // the cache file name.
        getAgencyInfo();
    }

    @Override
    public void onClick(View v) {

    }

    //获取帖子列表的数据

    private void getAgencyInfo() {
        try {
            // The cache file is "barid<id>.txt" in the app's external files directory, the same
            // name getRequest passes with every request.
            File file = new File(ctx.getExternalFilesDir(null), "barid" + barid + ".txt");
            if (file.exists()) {
                //存在  就读取解析显示
                ReadStrFromFile readStrFromFile = new ReadStrFromFile();
                String str = readStrFromFile.getJsonStr(file);
                Gson gson = new Gson();
                Type type = new TypeToken<List_TieBa>() {
                }.getType();
                // Cached text is parsed into the same List_TieBa shape as a network response.
                ties = gson.fromJson(str, type);
                // Any exception here, such as unreadable JSON or a null bars list, skips only the
                // cached items; the first network request is still sent.
                if (ties.bars.size() != 0) {
                    temp_tiesListList.clear();
                    temp_tiesListList = ties.bars;
                    tiesList.addAll(temp_tiesListList);
                }
            }
        } catch (Exception e) {

        }
        //请求数据
        getRequest(FIRST_LOADING, 1);
    }

    private void getRequest(int what, int Pindex) {
        // Sent as the literal "12", which must stay equal to count for the page arithmetic in
        // onPullUpToRefresh to work.
        HttpRequest.intance().setQueryStringParameter("postBarId", barid);
        HttpRequest.intance().setQueryStringParameter("pageSize", "12");
        HttpRequest.intance().setQueryStringParameter("pageIndex", Pindex + "");
        // what is only passed back to onSucess; all three codes call the same endpoint and differ
        // only in pageIndex.
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, what, "http://api.tieba-service.example/hgmncms/v4/tb/getNewTieList?", "barid" + barid + ".txt", this);
    }

    @Override
    public void onSucess(int requestCode, String result) {
        if (!TextUtils.isEmpty(result)) {
            switch (requestCode) {
                case FIRST_LOADING:
                    // The cached items added by getAgencyInfo are dropped here, so the first
                    // network page replaces them instead of following them.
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
            // An empty body only shows a toast and closes the indicator; the list is left as it
            // was.
            Toast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            listview_ties.onRefreshComplete();
        }
    }

    @Override
    public void onFail(int requestCode, String result) {
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false),
                Toast.LENGTH_SHORT
        ).show();
        // On failure the list stays as it is, cached items included.
        listview_ties.onRefreshComplete();
    }

    public void showNews(String result, int requestCode) {
        Gson gson = new Gson();
        Type type = new TypeToken<List_TieBa>() {
        }.getType();
        // For MORE with 12 items loaded and a full 12-item page, tiesList grows to 24, so the next
        // pull-up asks for page 3.
        ties = gson.fromJson(result, type);
        // The adapter is notified and the refresh indicator closed even for an empty page.
        if (ties.bars.size() != 0) {
            temp_tiesListList.clear();
            temp_tiesListList = ties.bars;
            tiesList.addAll(temp_tiesListList);
        }
        //通知数据源改变
        tieslist_adapter.notifyDataSetChanged();
        //关闭刷新
        listview_ties.onRefreshComplete();
    }

}
