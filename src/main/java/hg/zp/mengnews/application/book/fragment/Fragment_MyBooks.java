/*
 * Shows the signed-in user's books in a pull-to-refresh grid and opens a tapped book in
 * PDFViewActivity. The id stored under "loginid" decides what happens. When it is empty, a login
 * prompt is shown and nothing is fetched. Otherwise initData asks for page 1. Every fetch goes
 * through getRequest, which sets paging parameters on the shared HttpRequest instance and names
 * this fragment as listener. onSucess then clears or keeps booksList according to the request
 * type, and showNews appends the parsed page to the list the adapter was given. Coming back from
 * the login screen, or becoming visible, runs initData again.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.activity.PDFViewActivity;
import hg.zp.mengnews.application.book.adapter.Books_Tuijian_adapter;
import hg.zp.mengnews.application.book.bean.BookBean_List;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_MyBooks extends Fragment implements View.OnClickListener, OnRequestListener {
    private FragmentActivity ctx;
    private View layout;
    PullToRefreshGridView listview_ties;
    Books_Tuijian_adapter tieslist_adapter;
    BookBean_List bookbeans = new BookBean_List();
    /**
     * The adapter is handed this list object, and the code only clears it or appends to it, never
     * reassigns it, before calling notifyDataSetChanged.
     */
    private List<BookBean_List.BookBean> booksList = new ArrayList<BookBean_List.BookBean>();
    private List<BookBean_List.BookBean> temp_bookList = new ArrayList<BookBean_List.BookBean>();
    /**
     * Request-type tags passed to HttpRequest and handed back in onSucess or onFail, so one
     * listener can tell a first load, a next page and a pull-down refresh apart.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    String uid;
    TextView tv_login;
    /**
     * Page size for the pull-up paging test; it matches the literal pageSize "12" sent in
     * getRequest, so a full response fills exactly one page.
     */
    private final int count = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ctx is captured here and used by every later call, including the request initData may
        // start before any view exists.
        ctx = getActivity();
        initData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view destruction, so the list survives. A reused view
        // must first be detached from its old parent, because Android will not add a view that
        // already has one.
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
        tv_login = (TextView) layout.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        // An empty login id means the user is not signed in, so the login prompt is shown;
        // initData sent no request in that case, so the grid stays empty.
        if(uid.equals("")){
            tv_login.setVisibility(View.VISIBLE);
        }else{
            tv_login.setVisibility(View.GONE);
        }
        listview_ties = (PullToRefreshGridView) layout.findViewById(R.id.listview_category);
        tieslist_adapter = new Books_Tuijian_adapter(ctx, booksList, "");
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
                // Pull-down always reloads page 1, and onSucess clears booksList for REFREST
                // before appending, so the list is replaced rather than extended.
                getRequest(REFREST, 1);

            }

            @Override
            public void onPullUpToRefresh(
                    final PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                if (booksList.size() > 0) {
                    // Pages start at 1, so with only full pages loaded the next page is size/count
                    // + 1: 24 books give m = 24/12 + 1 = 3, and page 3 is requested.
                    int m;
                    // 根据已加载的条数计算下一页页码
                    if (booksList.size() / count == 0) {
                        m = booksList.size() / count + 1 + 1;
                    } else {
                        m = booksList.size() / count + 1;
                    }
                    // 不足一整页时说明已无更多数据
                    if (booksList.size() % count != 0) {
                        // A remainder means the last response came back short, which is taken as
                        // the end of the data. With 30 books, 30 % 12 = 6, so the footer is closed
                        // and no request is made.
                        listview_ties.onRefreshComplete();

                        return;
                    } else {
                        getRequest(MORE, m);
                    }

                } else {
                    // Nothing is loaded yet, so there is no page to continue from; only the footer
                    // is closed.
                    listview_ties.onRefreshComplete();
                }

            }
        });
        // Both helpers work on listview_ties, so they run after it has been looked up above.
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
        //点击打开图书
        listview_ties.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // position indexes booksList, the same list the adapter shows, and the chosen book
                // travels as a Serializable extra under "book".
                Intent intent = new Intent(ctx, PDFViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("book", (Serializable) booksList.get(position));
                intent.putExtras(bundle);
                ctx.startActivity(intent);

            }
        });
    }




    public void initData() {
        // The "" default passed here means an empty string, not null, marks a signed-out user;
        // only a non-empty id starts the first-page request.
        uid = SPUtils.getString(ctx, "loginid", "");
        if (!uid.equals("")) {
            getAgencyInfo();
        }
    }

    /**
     * 首次加载我的图书
     */
    private void getAgencyInfo() {
        // Any exception while starting the request is swallowed, and the grid stays as it was.
        try {

            getRequest(FIRST_LOADING, 1);
        } catch (Exception e) {

        }
    }

    /**
     * Query parameters are set on the shared HttpRequest instance, so they must be set right
     * before the getRequest call that sends them. The reply arrives in onSucess or onFail with
     * RequestType unchanged.
     */
    private void getRequest(int RequestType, int pageIndex) {
        if(uid!=null) {
            HttpRequest.intance().setQueryStringParameter("pageSize", "12");
            HttpRequest.intance().setQueryStringParameter("pageIndex", pageIndex + "");
            HttpRequest.intance().setQueryStringParameter("userId", uid + "");
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, RequestType,
                    "https://api.books.example/hgmncms/v4/book/getMyBook?", "mybooks.txt", this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent(ctx, Login.class);
                // Request code 1011 is matched in onActivityResult, so the login state is checked
                // again once the login screen closes.
                startActivityForResult(intent, 1011);
                break;
        }
    }

    @Override
    public void onSucess(int requestType, String message) {
        // First load and refresh replace the list, while MORE appends the next page. An empty body
        // counts as failure: a toast is shown and the pull state is closed.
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
            listview_ties.onRefreshComplete();
        }
    }

    @Override
    public void onFail(int requestType, String message) {
        VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
        listview_ties.onRefreshComplete();
    }

    public void showNews(String message, int requestType) {
        // A response with an empty books list adds nothing, but it still redraws the grid and
        // closes any open header or footer, so the spinner does not stay up.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1011:
                // Reads the same "loginid" key as initData. If an id was stored there during
                // sign-in, the prompt is hidden and initData loads page 1.
                uid =  SPUtils.getString(ctx, "loginid", "");
                if (uid.equals("")) {
                    tv_login.setVisibility(View.VISIBLE);
                } else {
                    tv_login.setVisibility(View.GONE);
                }
                initData();



                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the login id is read again and page 1 is
        // requested for a signed-in user; exceptions here are ignored.
        if (getUserVisibleHint()) {
            try {
                initData();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here lets the next onCreateView hand the same cached view to a new container.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }
}
