/*
 * Loads categories from a web service, shows them as a row of tappable tabs, and shows the
 * selected category's entries in a four-column grid. The grid reloads on a swipe and pages further
 * on a pull. Every call goes through getRequest with a request id, which onSucess or onFail
 * receive back to route the reply. Parsed pages are appended to newsList. A handler message then
 * rebuilds the adapter over that list and stops the indicators. The selected category id is shared
 * state that load-more replies are checked against.
 */
package hg.zp.mengnews.application.baike.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.baike.adapter.MyBKListAdapter;
import hg.zp.mengnews.application.baike.bean.BKCateBean;
import hg.zp.mengnews.application.baike.bean.BaiKeBean;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.application.news.custom.MongolTextView;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.recyclerview.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_BKCateList extends Fragment  implements View.OnClickListener,OnRequestListener{
    RecyclerView xListView;
    ViewHolder0 vHolder0 = null;
    int pagerPos=0;
    private FragmentActivity ctx;
    Intent intent = new Intent();
    /**
     * Request ids passed to getRequest and returned as iConnectId. The value 2 of CATEGORY_LOADING
     * is also the handler message code that only stops the pull indicator.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int CATEGORY_LOADING = 2;

    private SwipeRefreshLayout mSwipe;
    private PullRefreshLayout mPull;

    /**
     * Page size; it equals the pageSize value of 20 sent with each request, which the last-page
     * test in load-more relies on.
     */
    private final int count = 20;
    int index=0;
    int slideCount=5;
    /**
     * Category id captured when a load-more request is sent, compared with sBKCateID when its
     * reply arrives.
     */
    String sMoreCateID="";
    boolean isFreshFlag=false;
    BaiKeBean Bean = new BaiKeBean();
    private List<BaiKeBean.baikesbean> newsList = new ArrayList<>();
    private List<BKCateBean.catebean> bkcatelist = new ArrayList<>();

    private MyBKListAdapter adapter;
    private List<BaiKeBean.baikesbean> dataList =new ArrayList<>();
    String sSlideDetailType="";
    private GridLayoutManager manager;
    View header;
    LinearLayout llCate;
    int spanCount=4;
    /**
     * Selected category id, sent as categoryId with every entry request; empty until the category
     * list loads.
     */
    String sBKCateID="";

    public static final int HEADER_RECYCLER_VIEW_ITEM = 0;
    public static final int RECYCLER_VIEW_ITEM_DOUBLE = 1;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads ctx, and the fragment lifecycle runs it after onCreate.
        ctx = getActivity();
    }
    private View layout;
    private String newsId;
    // Inflate the layout for this fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept, so the category request runs only on first inflation. Later
        // calls detach the cached view from its old parent before returning it, because a view can
        // have only one parent.
        if (layout==null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_bkcatelist, null);
            mSwipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
            mPull = (PullRefreshLayout) layout.findViewById(R.id.pull);
            xListView = (RecyclerView) layout.findViewById(R.id.act_recycleview);
            llCate = (LinearLayout) layout.findViewById(R.id.ll_cate);
            xListView.setItemAnimator(new DefaultItemAnimator());
            manager = new GridLayoutManager(ctx, spanCount);
            //设置排布样式
            xListView.setLayoutManager(manager);
            mPull.setColorSchemeColors(Color.BLACK, Color.CYAN, Color.YELLOW);
            try {
                getRequest(CATEGORY_LOADING,1);
            } catch (Exception e) {}
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }


    /**
     * Routes a successful reply by its request id, and treats an empty body like a failure. A
     * first page replaces the list. A later page is appended only if the user has not switched
     * category since requesting it; otherwise it is dropped.
     */
    @Override
    public void onSucess(int iConnectId, String sData) {
        // 数据为空时
        if (TextUtils.isEmpty(sData)) {
            VerticalToast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            mPull.setRefreshing(false);
            mSwipe.setRefreshing(false);
        }else{

            switch (iConnectId){
                case FIRST_LOADING:
                    newsList.clear();
                    showNews(sData,iConnectId);
                    break;
                case MORE:
                    if (sBKCateID.equals(sMoreCateID)) {
                        showNews(sData,iConnectId);
                    }
                    break;
                case CATEGORY_LOADING:
                    ShowCate(sData);
                    break;
            }
        }

    }

    private void ShowCate(String sData) {
        try {
            // If parsing fails or the array is empty, get(0) throws. The catch then shows a message
            // and lets a swipe request the categories again, and the loop below builds no tabs, or
            // builds them from the previous list.
            bkcatelist= JSON.parseArray(sData, BKCateBean.catebean.class);
            sBKCateID=bkcatelist.get(0).id.toString();
            getRequest(FIRST_LOADING,1);
        } catch (Exception e) {
            VerticalToast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    mSwipe.setRefreshing(false);
                    getRequest(CATEGORY_LOADING,1);
                }
            });
        }
        // One tab per category, appended to llCate in list order, so each tab's tag index is its
        // position in bkcatelist. The first tab starts red to match the category loaded above.
        for (int i = 0; i < bkcatelist.size(); i++) {

            final MongolTextView tv = new MongolTextView(ctx);
            if (i==0){
                tv.setTextColor(getResources().getColor(R.color.red));
            }else{
                tv.setTextColor(getResources().getColor(R.color.black));
            }
            tv.setTag(i+"");
            tv.setText(bkcatelist.get(i).name);
            tv.setTextSize(20);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(35,10,35,10);
            llCate.addView(tv);

            llCate.setClickable(false);
            tv.setClickable(true);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every tab to black and marks the tapped one red. It then switches
                    // sBKCateID and reloads page 1, whose FIRST_LOADING reply clears the old
                    // entries.
                    for (int j = 0; j < bkcatelist.size(); j++) {
                        TextView textView = (TextView)llCate.getChildAt(j);
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                    tv.setTextColor(getResources().getColor(R.color.red));
                    sBKCateID=bkcatelist.get(Integer.parseInt(v.getTag().toString())).id.toString();
                    getRequest(FIRST_LOADING,1);
                }
            });
        }
    }

    /**
     * Parses a page and appends its entries to newsList, the list the adapter shows. The message
     * code is 1 for a first page and 0 otherwise, and handler treats both as a normal refresh.
     */
    public void showNews(String sData,int iConnectId){
        dataList.clear();
        Bean = JSON.parseObject(sData, BaiKeBean.class);
        dataList=Bean.baikes;
        if (dataList.size()>0) {
            newsList.addAll(dataList);
        }
        Message msg = new Message();
        if (iConnectId == FIRST_LOADING) {
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    /**
     * Runs on every handler message: it builds a new adapter over the shared newsList and
     * registers both listeners again. A swipe waits 500 ms on a worker thread, then reloads page 1
     * of the selected category. This listener replaces the one that ShowCate sets when parsing
     * fails.
     */
    private void initAdapter() {
        adapter = new MyBKListAdapter(ctx,newsList,false);
        //给RecyclerView绑定适配器
        xListView.swapAdapter(adapter, false);
        mSwipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener(){
                    public void onRefresh(){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                SystemClock.sleep(500);
                                getRequest(FIRST_LOADING,1);
                            }
                        }).start();
                    }
                });

        mPull.setOnPullListener(new PullRefreshLayout.OnPullListener() {
            @Override
            public void onLoadMore(PullRefreshLayout pullRefreshLayout) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(500);
                        // The next page number comes from how many entries are held. With 40
                        // entries, 40 / 20 = 2, plus one gives page 3. A count that is not a
                        // multiple of 20 means the last reply was a short page. Then no request is
                        // sent, and message 2 only stops the pull indicator; an empty list does
                        // the same.
                        if (newsList.size() > 0) {
                            int news_size = newsList.size() / count;
                            if (news_size == 0) {
                                news_size = 1;
                            }
                            news_size++;
                            //验证是否为最后一页
                            if (newsList.size() % count != 0) {
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } else {
                                getRequest(MORE,news_size);
                            }
                        } else {
                            handler.sendEmptyMessage(CATEGORY_LOADING);
                        }
                    }
                }).start();
            }

        });
    }

    /**
     * Sets query parameters on the shared HttpRequest instance just before each GET. The reply
     * comes back to this fragment with iReq as its id.
     */
    private void getRequest(int iReq,int page) {
        if (iReq == CATEGORY_LOADING) {
            HttpRequest.intance().setQueryStringParameter("appId", "1001");
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, iReq,
                    "http://api6.news.example/hgmncms/v4/baike/getCategory?",
                    "bkcate.txt",
                    this);
        } else {
            HttpRequest.intance().setQueryStringParameter("appId", "1001");
            // Recording the category here lets onSucess drop the page if the user switches tabs
            // before it returns.
            if (iReq == MORE) {
                sMoreCateID = sBKCateID;
            }
            HttpRequest.intance().setQueryStringParameter("categoryId", sBKCateID);
            HttpRequest.intance().setQueryStringParameter("pageIndex", page+"");
            HttpRequest.intance().setQueryStringParameter("pageSize", "20");
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, iReq,
                    "http://api6.news.example/hgmncms/v4/baike/getByCategory?",
                    "mycatebaikelist.txt",
                    this);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this fragment, so
     * work posted from the worker threads above runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            initAdapter();
            // Code 2 comes from load-more when nothing more is fetched, so only the pull indicator
            // stops. Codes 0 and 1 refresh the grid and stop both indicators.
            if(msg.what==CATEGORY_LOADING){
                mPull.setRefreshing(false);
            }else {
                adapter.notifyDataSetChanged();
                mPull.setRefreshing(false);
                mSwipe.setRefreshing(false);
            }
        }
    };
    /**
     * Any failed request, whatever its id, shows a retry message and stops both indicators;
     * nothing is retried automatically.
     */
    @Override
    public void onFail(int iConnectId, String sMsg) {
        VerticalToast.makeText(ctx, ctx.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
        mPull.setRefreshing(false);
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
    }

}
