/*
 * Shows a paged grid of books, either the recommended list or one category's list, and opens a
 * tapped book's detail screen. The fragment arguments "uid" and "categoryId" choose the mode in
 * initData. Before the network answers, getAgencyInfo fills the grid from a JSON file in the app's
 * external files directory; that file has the same name as the one passed with the matching
 * request. The first successful response clears that cached content and replaces it. After that,
 * getRequest tags each call, onSucess clears or appends by tag, and showNews parses and appends
 * the books to the list the adapter shows.
 */
package hg.zp.mengnews.application.book.fragment;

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
import hg.zp.mengnews.application.book.activity.Activity_BookDetails;
import hg.zp.mengnews.application.book.adapter.Books_Tuijian_adapter;
import hg.zp.mengnews.application.book.bean.BookBean_List;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_tuijian_books extends Fragment implements View.OnClickListener,OnRequestListener {
    private FragmentActivity ctx;
    private View layout;
    PullToRefreshGridView listview_ties;
    Books_Tuijian_adapter tieslist_adapter;
    BookBean_List bookbeans = new BookBean_List();
    private List<BookBean_List.BookBean> booksList = new ArrayList<BookBean_List.BookBean>();
    private List<BookBean_List.BookBean> temp_bookList = new ArrayList<BookBean_List.BookBean>();
    /**
     * Request-type tags sent with each request and returned in onSucess or onFail, so first load,
     * next page and refresh can be handled differently.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    String uid,categoryId;
    /**
     * Page size for the pull-up paging test; it matches the pageSize "12" sent in getRequest.
     */
    private final int count = 12;
    /**
     * Handed to the adapter in initWidget: "0" in recommendation mode, "1" in category mode.
     * initData sets it during onCreate, which runs before onCreateView, so the adapter gets the
     * value for the current mode.
     */
    String isUserFlag = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        initData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached across view destruction. A reused view is first detached from its old
        // parent, because Android will not add a view that already has one.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_books_tuijian_list, null);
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
        tieslist_adapter = new Books_Tuijian_adapter(ctx, booksList, isUserFlag);
        listview_ties.setAdapter(tieslist_adapter);
        listview_ties.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                String label = DateUtils.formatDateTime(ctx, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down reloads page 1, and onSucess clears booksList for REFREST first, so
                // the list is replaced.
                getRequest(REFREST, 1);

            }

            @Override
            public void onPullUpToRefresh(
                    final PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                if (booksList.size() > 0) {
                    // With only full pages loaded, the next page is size/count + 1: 36 books give
                    // m = 36/12 + 1 = 4.
                    int m;
                    // 根据已加载的条数计算下一页页码
                    if (booksList.size() / count == 0) {
                        m = booksList.size() / count + 1 + 1;
                    } else {
                        m = booksList.size() / count + 1;
                    }
                    // 不足一整页时说明已无更多数据
                    if (booksList.size() % count != 0) {
                        // A remainder means the last page came back short, so there is no more
                        // data. With 20 books, 20 % 12 = 8, so the footer closes and nothing is
                        // requested.
                        listview_ties.onRefreshComplete();

                        return;
                    } else {
                        getRequest(MORE, m);
                    }

                } else {
                    // No books are loaded yet, so there is no page to continue from.
                    listview_ties.onRefreshComplete();
                }

            }
        });
        initOnItemClick();
        initIndicator();

    }

    /**
     * 刷新头部初始化
     */
    private void initIndicator() {
        ILoadingLayout startLabels = listview_ties
                .getLoadingLayoutProxy(true, false);// 得到头部的
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = listview_ties.getLoadingLayoutProxy(
                false, true);// 得到底部的
        endLabels.setPullLabel("上拉加载更多...");// 刚下来时，显示的提示
        endLabels.setRefreshingLabel("加载中...");// 刷新时
        endLabels.setReleaseLabel("松开加载更多...");// 下来达到一定距离时，显示的提示
    }

    private void initOnItemClick() {
        //点击查看图书详情
        listview_ties.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The tapped book comes from booksList at the grid position and is passed as a
                // Serializable extra under "book".
                Intent intent = new Intent(ctx, Activity_BookDetails.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("book", (Serializable) booksList.get(position));
                intent.putExtras(bundle);
                ctx.startActivity(intent);

            }
        });
    }

    public void initData() {
        // Arguments are optional. Without them both ids stay null, and recommendation mode is
        // used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
            categoryId = bundle.getString("categoryId");
        }
        getAgencyInfo();
    }

    /**
     * UID为空则先从本地缓存读取图书信息，再请求网络数据
     */
    private void getAgencyInfo() {
        try {
            // Only the two modes below pick a cache file. Any failure while reading the cache,
            // including no file being chosen, is swallowed, and the network request below still
            // runs.
            File file = null;
            if (uid == null && categoryId == null) {
                isUserFlag = "0";
                file = new File(ctx.getExternalFilesDir(null), "recommendbooks.txt");
            }else if(categoryId!=null&&uid==null){
                isUserFlag = "1";
                file = new File(ctx.getExternalFilesDir(null), "bookagency" + categoryId + ".txt");
            }
            if (file.exists()) {
                // Cached books are appended so the grid has content at once. The FIRST_LOADING
                // success clears booksList before adding fresh data, so cached and fresh books are
                // not shown together.
                bookbeans = JSON.parseObject(new ReadStrFromFile().getJsonStr(file), BookBean_List.class);
                if (bookbeans.books.size() != 0) {
                    temp_bookList.clear();
                    temp_bookList = bookbeans.books;
                    booksList.addAll(temp_bookList);
                }

            }
        } catch (Exception e) {

        }
        getRequest(FIRST_LOADING, 1);
    }
    private void getRequest(int RequestType, int pageIndex) {
        // Paging parameters go onto the shared HttpRequest instance before the call that sends
        // them.
        HttpRequest.intance().setQueryStringParameter("pageSize", "12");
        HttpRequest.intance().setQueryStringParameter("pageIndex", pageIndex + "");
        // The file names passed here match the cache names read in getAgencyInfo:
        // recommendbooks.txt, or "bookagency" plus the id, so categoryId "7" gives
        // bookagency7.txt.
        if (uid == null && categoryId == null) {
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, RequestType,
                    "https://api.books.example/hgmncms/v4/book/getRecommend?", "recommendbooks.txt", this);
        }else if(categoryId!=null) {
            // Category mode is taken whenever categoryId is set, even if a uid is present. With
            // only a uid, nothing is sent after the paging parameters are set.
            HttpRequest.intance().setQueryStringParameter("categoryId", categoryId + "");
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, RequestType,
                    "https://api.books.example/hgmncms/v4/book/getBookList?", "bookagency" + categoryId + ".txt", this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSucess(int requestType, String message) {
        // First load and refresh clear booksList before showNews appends, while MORE keeps it and
        // adds the next page.
        if (!TextUtils.isEmpty(message)) {
            switch (requestType) {
                case FIRST_LOADING:
                    booksList.clear();
                    showNews(message, requestType);
                    break;
                case MORE:
                    showNews(message, requestType);
                    break;
                case REFREST:
                    booksList.clear();
                    showNews(message, requestType);
                    break;
            }
        } else {
            Toast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            // The request started from onCreate can finish before onCreateView has built the grid,
            // so the grid is checked before its refresh state is closed.
            if (listview_ties != null) {
                listview_ties.onRefreshComplete();
            }
        }
    }

    @Override
    public void onFail(int requestType, String message) {
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        if (listview_ties != null) {
            listview_ties.onRefreshComplete();
        }
    }

    public void showNews(String message, int requestType) {
        // An empty books list adds nothing, but the grid is still redrawn and the pull header or
        // footer is closed.
        bookbeans = JSON.parseObject(message, BookBean_List.class);
        if (bookbeans.books.size() != 0) {
            temp_bookList.clear();
            temp_bookList = bookbeans.books;

            booksList.addAll(temp_bookList);
        }
        tieslist_adapter.notifyDataSetChanged();
        listview_ties.onRefreshComplete();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching lets the next onCreateView reuse the cached view in a new container.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }
}
