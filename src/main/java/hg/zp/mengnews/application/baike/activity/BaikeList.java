/*
 * An Android screen that loads a paged JSON feed and shows its articles in a three-column grid,
 * with an image carousel as a full-width header. onCreate builds the grid and carousel, then
 * getRequest asks for page 1; HttpRequest reports back through onSucess or onFail with the request
 * code it was given. showNews parses the reply into Bean, appends its articles to newsList and
 * posts a message to handler. On a first load, handler rebuilds the adapter, the header and the
 * refresh listeners; on every reply it stops the refresh spinners. Swipe-to-refresh and
 * pull-to-load-more wait 500 ms on a background thread before requesting. Carousel taps read
 * slideList, pagerPos and newsId, which onPageSelected keeps up to date.
 */
package hg.zp.mengnews.application.baike.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.baike.adapter.BKNewsListAdapter;
import hg.zp.mengnews.application.news.activity.PicActivity;
import hg.zp.mengnews.application.news.activity.TopicDetail;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.ViewPagerAdapter2;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.custom.CusChildViewPager;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.recyclerview.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * Receives request results as an OnRequestListener; each request's code is echoed back so onSucess
 * can tell a first load from a next page.
 */
public class BaikeList extends BaseActivity  implements OnRequestListener,View.OnClickListener{
    private Context mContext;
    private BKNewsListAdapter adapter;
    private SwipeRefreshLayout mSwipe;
    private PullRefreshLayout mPull;
    private GridLayoutManager manager;
    private ViewPagerAdapter2 viewpagerAdapter;
    RecyclerView xListView;
    ViewHolder0 vHolder0=null;
    int pagerPos=0;
    Intent intent = new Intent();
    private String newsId ;
    /**
     * Request codes passed as getRequest's first argument: FIRST_LOADING replaces the list and
     * rebuilds the adapter, MORE appends to it.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    /**
     * Page size used by load-more to work out the next page index; it matches the pageSize of 20
     * sent in getRequest.
     */
    private final int count=20;
    int i=0;
    /**
     * Used by onPageSelected for the "n/total" label; initViewPaper overwrites it with the real
     * slide count after each first load.
     */
    int slideCount=5;
    boolean isFreshFlag = false;
    public static final int HEADER_RECYCLER_VIEW_ITEM=0;
    public static final int RECYCLER_VIEW_ITEM_DOUBLE=1;
    ListBean_New Bean = new ListBean_New();

    private List<ListBean_New.SlideBean> slideList=new ArrayList();
    /**
     * Every article shown so far, passed to the adapter; first loads clear it and each reply
     * appends one page.
     */
    private List<ListBean_New.ArticleBean> newsList =  new ArrayList();

    private List<String> slideUrlList=new ArrayList();//轮播图url地址
    private List<String> tempslideUrlList=new ArrayList();
    private List<ListBean_New.ArticleBean> dataList=new ArrayList();//请求数据源
    String sSlideDetailType ="";
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baikelist);
        mContext = this;
        initWidget();
    }

    private void initWidget() {
        mSwipe = (SwipeRefreshLayout) this.findViewById(R.id.swipe);
        mPull = (PullRefreshLayout) this.findViewById(R.id.pull);

        xListView = findViewById(R.id.act_recycleview);
        xListView.setItemAnimator(new DefaultItemAnimator());

        // spanCount is a field initialized to 3 further down; field initializers run before
        // onCreate, so it already holds 3 here.
        manager = new GridLayoutManager(mContext, spanCount);
        // Position 0 always spans all three columns, whether or not a header was attached; every
        // other cell takes one column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 头部占满一行，其余item各占一格
                return position == 0 ? spanCount : 1;
            }
        });
        xListView.setLayoutManager(manager);
        viewpagerAdapter = new ViewPagerAdapter2(this, slideUrlList);
        mPull.setColorSchemeColors(Color.BLACK, Color.CYAN, Color.YELLOW);
        // Inflated against xListView without attaching, so it gets the right layout params;
        // initViewPaper adds it to the adapter only when slides exist.
        header = getLayoutInflater().inflate(R.layout.head_viewpager_recycle, xListView, false);
        vHolder0 = new ViewHolder0(header);
        vHolder0.viewpager.setAdapter(viewpagerAdapter);
        vHolder0.viewpager.setOnPageChangeListener(new GuidePageChangeListener());
        try {
            // Code 0 (FIRST_LOADING), page 1; any exception thrown while sending is ignored.
            getRequest(0,1);
        } catch (Exception e) {

        }
    }

    /**
     * i is the request code and num is the 1-based page index.
     */
    private void getRequest(int i,int num) {
        Log.i("wkk","getRequest page="+num);
        if (i==1) {//加载更多时清空publishdate参数
            // Only the load-more code clears publishdate on the object returned by
            // HttpRequest.intance(); first loads leave it as it is.
            HttpRequest.intance().setQueryStringParameter("publishdate", "");
        }
        HttpRequest.intance().setQueryStringParameter("pageIndex",num+"");
        HttpRequest.intance().setQueryStringParameter("pageSize",20+"");
        HttpRequest.intance().getRequest(this, HttpMethod.GET, i, "http://api.example/hgmncms/v4/baike/getHome?", "baikelist.txt", this);
    }
    @Override
    public void onSucess(int requestCode, String result) {
        // An empty body gets the same toast and spinner reset as onFail, with nothing parsed.
        if (!TextUtils.isEmpty(result)) {
            switch (requestCode) {
                case FIRST_LOADING:
                    // Cleared so that a refresh replaces page 1 instead of appending a duplicate
                    // copy of it.
                    newsList.clear();
                    showNews(result,requestCode);
                    break;
                case MORE:
                    showNews(result,requestCode);
                    break;
            }
        } else {
            VerticalToast.makeText(mContext,  getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            mPull.setRefreshing(false);
            mSwipe.setRefreshing(false);
        }

    }
    public void showNews(String json, int what) {
        dataList.clear();
        // Bean is kept in a field because handler later reads its slide list from it.
        Bean = JSON.parseObject(json, ListBean_New.class);
        dataList = Bean.news;

        if (dataList.size()>0){
            newsList.addAll(dataList);
        }
        Message msg = new Message();
        // what = 1 marks a first load so handler rebuilds slides and adapter; a load-more message
        // keeps what = 0 and only refreshes the list.
        if(what == FIRST_LOADING){
            msg.what = 1;
        }
        // The no-argument Handler is bound to the looper of the thread that created the activity,
        // so handleMessage does its UI work there.
        handler.sendMessage(msg);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Slides are taken only on first loads; load-more replies never change the
                // carousel.
                slideList = Bean.slide;
                slideUrlList.clear();
                slideUrlList.addAll(getViewPagerUrls());//获取viewpager图片信息
                initAdapter();//添加头部view放置轮播图
                if (slideUrlList.size()>0) {
                    // Keeps the remembered page inside a shorter new slide list, e.g. pagerPos 4
                    // with 3 slides becomes 2.
                    if (pagerPos >= slideList.size()) pagerPos = slideList.size() - 1;
                    vHolder0.tv_index.setText((pagerPos + 1) + "/" + slideUrlList.size());
                    vHolder0.titleImg.setText(slideList.get(pagerPos).main_title.toString());

                    ViewGroup.LayoutParams linearParams = vHolder0.titleImg.getLayoutParams(); //取控件titleImg当前的布局参数
                    // A 16:9 height from the screen width, e.g. 1080 × 9 / 16 = 607 with integer
                    // division.
                    linearParams.height = (AppApplication.screenWidth * 9) / 16;// 控件的高强制设成图片的高度
                    vHolder0.titleImg.setLayoutParams(linearParams);//使设置好的布局参数应用到控件titleImg
                    viewpagerClick();

                    viewpagerAdapter.notifyDataSetChanged();
                }
            }

            // what = 2 comes from load-more when no further page is requested: only the pull
            // spinner stops and the adapter is not notified.
            if (msg.what == 2){
                mPull.setRefreshing(false);
            }else {
                adapter.notifyDataSetChanged();
                mPull.setRefreshing(false);
                mSwipe.setRefreshing(false);
            }

        }
    };

    @Override
    public void onFail(int requestCode, String result) {
        VerticalToast.makeText(mContext,  getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
        mPull.setRefreshing(false);
        mSwipe.setRefreshing(false);
    }

    /**
     * viewpage手势滑动控制
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            // Updates the title, index label, newsId and pagerPos together; the tap handler reads
            // the last two.
            vHolder0.titleImg.setText(slideList.get(position).main_title) ;
            vHolder0.tv_index.setText((position+1)  + "/" + slideCount);
            newsId=null;
            newsId=slideList.get(position).id;
            pagerPos=position;
        }
    }

    /**
     * Builds one 640×360 crop URL per slide, in slide order; when list_image holds several
     * ';'-separated names, only the first is used, e.g. "a.jpg;b.jpg" gives "a.jpg".
     */
    public   List<String> getViewPagerUrls(){
        String urlString="";
        List<String> urlStringList = new ArrayList<> ();
        int len = slideList.size();
        for(int i= 0;i< len;i++){
            urlString = slideList.get(i).list_image;
            if(urlString.contains(";")){
                urlString = urlString.split(";")[0];
            }
            urlStringList.add(String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                    urlString,"640", "360"));
            // Logs the raw list_image, not the trimmed name used in the URL.
            Log.i("whss"," 幻灯url="+String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",slideList.get(i).list_image, "640", "360"));
        }
        return urlStringList;
    }



    /**
     * Installs a single-tap handler that opens a detail screen for the slide at pagerPos.
     */
    public void viewpagerClick(){
        vHolder0.viewpager.setOnSingleTouchListener(new CusChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {
                try {
                    sSlideDetailType=slideList.get(pagerPos).story_type;
                    String slid=slideList.get(pagerPos).id;
                    String publish_date="";
                    // newsId is only set once a page is selected, so before any swipe it falls
                    // back to the first slide's id.
                    if (TextUtils.isEmpty(newsId)) newsId = slideList.get(0).id;
                    publish_date=slideList.get(pagerPos).publish_date.replace("-", "").replace(":", "").replace(".", "").replace("T", "");
                    // Types are compared in lower case, so "Topic" and "TOPIC" also open
                    // TopicDetail with the slide id.
                    if (sSlideDetailType.toLowerCase().equals("topic")) {//点击专题
                        Intent intent = new Intent(mContext, TopicDetail.class);
                        intent.putExtra("ID", slid);
                        startActivity(intent);
                    } else {
                        // text goes to the web page without video, photo goes to PicActivity,
                        // video goes to the web page with video, and any other type goes to the
                        // web page without video.
                        boolean hasVideo = true;//是否有视频
                        boolean isWeb = false;//是否用H5加载
                        if(sSlideDetailType.toLowerCase().equals("text")) {//文章
                            hasVideo = false;
                            isWeb = true;
                        }else if(sSlideDetailType.toLowerCase().equals("photo")){//图集
                           isWeb = false;
                            hasVideo = false;
                        }else if(sSlideDetailType.toLowerCase().equals("video")){
                            isWeb = true;
                            hasVideo = true;
                        }
                        //其他类型
                        else {
                            isWeb = true;
                            hasVideo = false;
                        }
                        if (isWeb) {
                            // Reuses the activity-wide intent field, so the same keys are
                            // overwritten on each tap.
                            intent.putExtra("sFrom", "article");
                            intent.putExtra("sContentUrl", newsId);
                            intent.putExtra("sContentUrl2", newsId);
                            intent.putExtra("hasVideo", hasVideo);
                            intent.putExtra("icoUrl", slideList.get(pagerPos).list_image);
                            intent.setClass(mContext, WebArticle.class);
                            startActivity(intent);
                       }else {
                            Intent intent = new Intent();
                            intent.putExtra("Id", newsId);
                            intent.putExtra("icoUrl", slideList.get(pagerPos).list_image);
                            intent.setClass(mContext, PicActivity.class);
                            startActivity(intent);
                        }
                    }

                } catch (Exception e) {

                }


            }
        });
    }


    int spanCount = 3;//列数
    @Override
    public void onClick(View v) {

    }

    /**
     * Runs on every first load, so a fresh adapter and fresh refresh listeners replace the
     * previous ones each time.
     */
    private void initAdapter() {//添加 head_viewpager_recycle 内容 头布局
        adapter = new BKNewsListAdapter(mContext, newsList);
        // swapAdapter with false lets RecyclerView reuse views it already holds instead of
        // recycling them all.
        xListView.swapAdapter(adapter, false);
        initViewPaper();

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh sleeps 500 ms off the main thread, then requests page 1 with code 0,
                // which clears newsList on success.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(500);
                        getRequest(0,1);
                    }
                }).start();
            }
        });

        // 上拉加载
        mPull.setOnPullListener(new PullRefreshLayout.OnPullListener() {
            @Override
            public void onLoadMore(PullRefreshLayout recyclerView) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(500);
                        if (newsList.size() > 0) {
                            // The next page comes from how many full pages are held, e.g. 40 items
                            // gives b = 2 and a request for page 3, and 20 items gives page 2.
                            int b =  newsList.size() / count;
                            if (b == 0) b=1;
                            int i = b + 1;
                            // A size that is not a multiple of 20, e.g. 30, means the last page
                            // came back short, so nothing more is requested and what = 2 stops the
                            // spinner.
                            if (newsList.size() % count != 0) {
                                // 已加载完全部数据
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }else {
                                // Code 1 (MORE) appends the reply to newsList without clearing it.
                                getRequest(1, i);
                            }

                        } else {
                            // With no articles at all, load-more only stops the spinner.
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Attaches the carousel header and sets its 16:9 height only when slides exist, and records
     * the slide count for the page label.
     */
    private void initViewPaper(){
        slideCount = slideList.size();
        if (slideCount>0){
             adapter.setHeaderView(header);//添加轮播图头部
             ViewGroup.LayoutParams linearParams = vHolder0.viewpager.getLayoutParams(); //取控件viewpager当前的布局参数
             linearParams.height = (AppApplication.screenWidth * 9) / 16;// 控件的高强制设成图片的高度
             vHolder0.viewpager.setLayoutParams(linearParams);//使设置好的布局参数应用到控件viewpager
        }

    }
}
