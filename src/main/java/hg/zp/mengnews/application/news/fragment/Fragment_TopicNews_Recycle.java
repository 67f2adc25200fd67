/*
 * Shows one topic column's news as a RecyclerView with an optional slide (image carousel) header,
 * filled from a cached JSON file on external storage and from a paged HTTP request. Request
 * results arrive in onSucess or onFail and go to showNews, which parses them, appends the articles
 * to newsList and regroups all of them into display rows in newslist_sorttype. A Handler message
 * then copies those rows into newslist_sorttype_all, the list the adapter shows, and on a first
 * load also rebuilds the slide header. Swipe-down reloads page 1, and pull-up asks for the next
 * page only while the loaded count is an exact multiple of the page size. Audio play clicks track
 * the last clicked position, and lifecycle callbacks pause the player and clear the "isplayid"
 * preference.
 */
package hg.zp.mengnews.application.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.PicActivity;
import hg.zp.mengnews.application.news.activity.TopicDetail;
import hg.zp.mengnews.application.news.activity.TopicNewsList;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.NewsList_Recycle_Adapter;
import hg.zp.mengnews.application.news.adapter.ViewPagerAdapter2;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.application.news.bean.Channel;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.custom.CusChildViewPager;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.AudioPlayer;
import hg.zp.mengnews.base.StatusBarUtil;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.recyclerview.refresh.DividerItemDecoration;
import hg.zp.mengnews.utils.recyclerview.refresh.PullRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 *@des 内容页fragment页面
 */
@Deprecated
public class Fragment_TopicNews_Recycle extends Fragment  implements OnRequestListener,View.OnClickListener{
    /**
     * Static, so it is shared by every instance of this fragment; it is set in onAttach and
     * onCreate, and every file path, request and activity start here goes through it.
     */
    private static FragmentActivity ctx;
    public static Context mContext;
    /*当前可见fragment的页面类型*/
    static String sVisibleType="";
    private PullRefreshLayout mPull;
    RecyclerView xListView;
    private SwipeRefreshLayout mSwipe;
    FrameLayout fullScreen;
    SharedPreferences pre_loadimg;//声明sharepreference
    private LinearLayoutManager mLayoutManager;
    private NewsList_Recycle_Adapter adapter;
    private ViewPagerAdapter2 viewpagerAdapter;
    ViewHolder0 vHolder0=null;
    private View layout;

    public TextView tv;

    /**
     * Index into slideList of the page shown; it outlives reloads and is checked against the new
     * slide count in the handler.
     */
    int pagerPos=0;//viewpager当前位置
    int firstVisibleItem,lastVisibleItem;//recyclerview第一个可见与最后可见的位置
    /**
     * The same list object is handed to viewpagerAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<String> slideUrlList = new ArrayList<>();//轮播url
    /**
     * Points at the news array of the latest parsed response; each parse replaces the reference.
     */
    private List<ListBean_New.ArticleBean> dataList = new ArrayList<>();
    /**
     * Last parsed response; the handler reads its slide list after showNews posts a first-load
     * message.
     */
    ListBean_New newsSlideList=new ListBean_New();
    private List<ListBean_New.SlideBean> slideList=new ArrayList<>();
    /**
     * Every article loaded so far across pages; its size drives the page number and the
     * end-of-data test in onLoadMore.
     */
    private List<ListBean_New.ArticleBean> newsList=new ArrayList<>();
    /**
     * Rows rebuilt by showNews from all of newsList; each inner list is one adapter row of one
     * large item or up to three small ones.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype=new ArrayList<>();//分类图片新闻
    /**
     * The list the adapter holds; it is only refilled in the handler, right before
     * notifyDataSetChanged.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype_all=new ArrayList<>();//分类图片新闻
    //内容页列表请求参数
    String columnID = "";//栏目id
    String sSlideDetailType="";//slide列表类型
    String listAddr="";//列表请求地址

    /**
     * Filled by getColType from columnName.txt and searched by channel id.
     */
    private List<Channel> columnList = new ArrayList<>();//用来判断栏目类型

    /**
     * Id of the slide to open on a tap, kept in step with the visible page.
     */
    private String newsId;//当前slide的新闻id
    String topicId = "";//专题id

    private int postion = -1;//当前播放中的position
    /**
     * Position of the last clicked audio button, or -1 when none has been clicked; onPause and
     * onDestroy redraw that item.
     */
    private int lastPostion = -1;//上一个播放中的positon
    private AudioPlayer audioplayer;

    //下拉刷新分页参数
    private final int FIRST_LOADING = 0;
    /**
     * Request type values passed through getRequest to HttpRequest and compared in onSucess and
     * showNews.
     */
    private final int MORE = 1;
    private final int REFREST = 2;
    /**
     * Page size; it must match the pageSize of 20 sent in getRequest for the paging arithmetic in
     * onLoadMore to hold.
     */
    private final int count = 20;//每页数量

    /**
     * Set to the slide count in initViewPaper and shown as the total in the "n/total" page label.
     */
    int slideCount = 5;//当前slide数量(默认为5个)
    final String MEDIA_BROCASE_ACTION = "hg.zp.mengnews.application.news.activity.MainActivity";



    /**
     * Passed on to the adapter with the column id.
     */
    String sColType = "";//当前栏目类型

    String sVisibleColID = "";//当前可视的fragment的ID
    /**
     * Slide header view, inflated once; it is given to the adapter only when there are slides.
     */
    View	header;


    /**
     * Reused for each web-article launch in viewpagerClick.
     */
    Intent intent = new Intent();//隐式意图

    /*-----------------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        // Requires arguments to be set; ID and topicId are read without a default and may be null,
        // while sColType falls back to an empty string.
        Bundle bundle = getArguments();
        columnID = bundle.getString("ID");
        topicId = bundle.getString("topicId");//专题id
        sColType = bundle.getString("sColType", "");
        // Starts the data load before any view exists; the cache and the request only fill lists
        // here.
        initWidget();
    }

    public void initWidget() {

        listAddr=String.format("http://testapi.news.example/hgmncms/v1/story?channelId=%1$s&pageSize=11&pageIndex=%2$s",columnID,1);
        Log.i("NewsFragment", " NewsFragment   onCreate   columnID="+columnID+"   sColType="+sColType);
        // Opens the preference file in private mode on the host activity.
        pre_loadimg = ctx.getSharedPreferences("preLoadImg", ctx.MODE_PRIVATE);
        // Empties the accumulated articles so the load starts from nothing.
        newsList.clear();
        getData();
    }

    /**
     * fragment所依附的activity
     * @param activity
     */
    @Override
    public void onAttach(Context activity) {
        // Stored before super so the fragment has its host before onCreate runs.
        ctx = (FragmentActivity) activity;// 这是fragment所依附的activity
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, records this column's id and, when columnName.txt maps it to a
        // non-empty position, stores that position in the static sVisibleType shared by all
        // instances; any failure in the lookup is ignored.
        if (getUserVisibleHint()) {// 可见的状态下响应
            try {
                sVisibleColID = columnID;
                if (!TextUtils.isEmpty(getColType(sVisibleColID))) {
                    sVisibleType = getColType(sVisibleColID);
                }
            } catch (Exception e) {
            }
        }
    }

    private void initPlayer() {
        audioplayer = new AudioPlayer();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("NewsFragment", " NewsFragment  onCreateView");
        // The view is built only once and reused; later calls detach it from its old parent first,
        // because a View can have only one parent.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_news_recycle, null);
            // Must run before initAdapter, whose audio click handler and the lifecycle callbacks
            // check this player.
            initPlayer();
            // 下拉刷新
            mSwipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
            // The spinner stays on until the handler or a failure path turns it off.
            mSwipe.setRefreshing(true);
            // 上拉加载
            mPull = (PullRefreshLayout)layout.findViewById(R.id.pull);
            xListView=(RecyclerView)layout.findViewById(R.id.act_recycle_super_video_recycleview);

            mLayoutManager = new LinearLayoutManager(ctx);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            xListView.setLayoutManager(mLayoutManager);
            // The adapter gets the slideUrlList reference, so later in-place refills reach it.
            viewpagerAdapter=new ViewPagerAdapter2(ctx,slideUrlList);




            xListView.addItemDecoration(new DividerItemDecoration(ctx, 1));
            mPull.setColorSchemeColors(Color.BLACK, Color.CYAN, Color.YELLOW);
            // Inflated with the RecyclerView only for layout params; it is not attached here.
            header= ctx.getLayoutInflater().inflate(R.layout.head_viewpager_recycle, xListView, false);
            vHolder0=new ViewHolder0(header);
            vHolder0.viewpager.setAdapter(viewpagerAdapter);

            // Keeps the slide title, page label and newsId in step with swipes.
            vHolder0.viewpager.setOnPageChangeListener(new GuidePageChangeListener());


            // initWidget runs here as well as in onCreate, so the first view creation reads the
            // cache and sends the page-1 request again, this time after the adapter exists.
            initAdapter();
            initWidget();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }

        return layout;

    }

    /**
     * Updates the slide caption, the "n/total" label, newsId and pagerPos whenever a page is
     * selected.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Guards against an empty slide list; for example, position 1 with 5 slides shows
            // "2/5".
            if (slideList.size() > 0) {


                vHolder0.titleImg.setText(slideList.get(position).main_title);
                vHolder0.tv_index.setText((position + 1) + "/" + slideCount);
                newsId = null;
                newsId = slideList.get(position).id;
                pagerPos = position;
            }

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }


    /*-----------------------------------------------*/
    public void getData(){
        try {
            // Reads the cached JSON with fastjson into dataList, newsList and slideList; nothing
            // is sent to the adapter here, and both result callbacks clear newsList before
            // showNews, so these articles are replaced by the response or by the cache read again
            // in onFail.
            File fileTmp = new File(ctx.getExternalFilesDir(null),
                    "topicnewlist"+columnID+".txt");
            // A missing cache file is skipped, and any parse error is swallowed so the request
            // still runs.
            if (fileTmp.exists()) {
                newsSlideList = JSON.parseObject(new ReadStrFromFile()
                        .getJsonStr(fileTmp), ListBean_New.class);
                dataList = newsSlideList.news;
                slideList=newsSlideList.slide;
                newsList.clear();
                newsList.addAll(dataList);
            }
        } catch (Exception e) {
        }
        try {
            // Type 0 is FIRST_LOADING, so the result replaces the list; page numbering starts at
            // 1.
            getRequest(0,  1);
        } catch (Exception e) {
        }
    }

    /***
     * @des 请求专题栏目新闻列表
     */
    private void getRequest(int type,int page) {
        Log.i("wkk","getRequest page="+page);

        // Only load-more requests set an empty publishdate parameter.
        if(type==1) {
            HttpRequest.intance().setQueryStringParameter("publishdate","");
        }

        // Parameters are set on the shared HttpRequest instance and must be in place before its
        // getRequest call below.
        HttpRequest.intance().setQueryStringParameter("topicId",topicId);//专题id
        HttpRequest.intance().setQueryStringParameter("columnId",columnID);//专题栏目id
        HttpRequest.intance().setQueryStringParameter("pageIndex",page+"");//当前页数
        HttpRequest.intance().setQueryStringParameter("pageSize","20");//每页数量
        // The file name matches the one getData and onFail read, so all three work on one
        // per-column cache file.
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, type,
                "http://api.news.example/hgmncms/v4/topic/getColumnStory",
                        "topicnewlist"+columnID+".txt", this);
    }

    @Override
    public void onSucess(int type, String result) {
        // An empty result shows a retry toast and stops both spinners without touching the list.
        if (!TextUtils.isEmpty(result)) {
            switch (type) {
                case FIRST_LOADING:
                    // A first load clears the accumulated articles so page 1 replaces them; MORE
                    // appends to them.
                    newsList.clear();
                    showNews(result, type);

                    break;
                case MORE:
                    showNews(result, type);
                    break;
            }
        } else {
            VerticalToast.makeText(ctx, getString(R.string.tryagain),
                    Toast.LENGTH_SHORT).show();
            mPull.setRefreshing(false);
            mSwipe.setRefreshing(false);
        }

    }

    @Override
    public void onFail(int type, String status) {
        // Falls back to the last cached response. When one exists, the list is cleared first, so
        // the cache replaces the list whatever the request type.
        File fileTmp = new File(ctx.getExternalFilesDir(null),
                "topicnewlist"+columnID+".txt");
        String s = new ReadStrFromFile().getJsonStr(fileTmp);
        // With no cache content there is nothing to show, so only the spinners are stopped.
        if (TextUtils.isEmpty(s)) {
            mPull.setRefreshing(false);
            mSwipe.setRefreshing(false);
            return;
        }
        newsList.clear();
        showNews(s, type);

    }

    // 显示新闻（列表，slider）
    public void showNews(String result, int type) {
        Log.i("NewsFragment"," NewsFragment   showNews   columnID="+columnID);
        // Parses the response with fastjson; newslist_sorttype is rebuilt from scratch from all of
        // newsList each time, so the rows always cover every loaded article.
        dataList.clear();
        newsSlideList = JSON.parseObject(result, ListBean_New.class);
        dataList = newsSlideList.news;
        newslist_sorttype.clear();

        try {
            // Free slots left in the current group of small items; 3 means the group is empty.
            int index = 3;//新闻类型标识顺序
            if (dataList.size() > 0) {
                newsList.addAll(dataList);
                List<ListBean_New.ArticleBean> temp = new ArrayList<ListBean_New.ArticleBean>();
                for (int i = 0; i < newsList.size(); i++) {
                    // Matching is case-insensitive; a null story_type throws and is caught below,
                    // which stops the spinners.
                    if (newsList.get(i).story_type.toLowerCase().equals("sphoto") ||
                            newsList.get(i).story_type.toLowerCase().equals("text") ||
                            newsList.get(i).story_type.toLowerCase().equals("topic") ||
                            newsList.get(i).story_type.toLowerCase().equals("chart") ||
                            newsList.get(i).story_type.toLowerCase().equals("svideo")) {//1/3类
                        // Each small item takes a slot and is tagged sphoto_1; the third one
                        // closes the group as a full row.
                        index -= 1;
                        newsList.get(i).story_type_Full="sphoto"+"_1";//1/3类重置为同一种类
                        temp.add(newsList.get(i));
                        if (index == 0) {
                            newslist_sorttype.add(temp);
                            temp = new ArrayList<ListBean_New.ArticleBean>();
                            index = 3;
                        }

                    }
                    else{//大视频 mphoto等类型
                        // A large item with no pending small items becomes its own row, tagged
                        // with its original story_type plus "_3".
                        if(3==index){
                            newsList.get(i).story_type_Full=newsList.get(i).story_type+"_3";//设置为 mphoto_3
                            temp.add(newsList.get(i));
                            newslist_sorttype.add(temp);
                            temp = new ArrayList<ListBean_New.ArticleBean>();
                        }else if(1==index){
                            temp.get(0).story_type_Full="sphoto_2";
                            temp.get(1).story_type_Full="sphoto_2";
                            newslist_sorttype.add(temp);//将_1合并为一个2大类

                            //将这个mphoto转为_3并存入array.
                            List temp2 = new ArrayList<ListBean_New.ArticleBean>();
                            newsList.get(i).story_type_Full=newsList.get(i).story_type+"_3";//设置为 xx_3
                            temp2.add(newsList.get(i));
                            newslist_sorttype.add(temp2);
                            temp = new ArrayList<ListBean_New.ArticleBean>();
                        }else{//2*1info,mphoto
                            temp.get(0).story_type_Full="sphoto_3";
                            newslist_sorttype.add(temp);

                            List temp2 = new ArrayList<ListBean_New.ArticleBean>();
                            newsList.get(i).story_type_Full=newsList.get(i).story_type+"_3";//设置为 mphoto_3
                            temp2.add(newsList.get(i));
                            newslist_sorttype.add(temp2);
                            temp = new ArrayList<ListBean_New.ArticleBean>();
                        }
                        index=3;//重置index
                    }
                }

                // One or two small items left at the end stay a row and keep their sphoto_1 tags.
                if(index!=3){
                    newslist_sorttype.add(temp);//剩余的_1类单独成组
                }
            }

            // what is 1 only for a first load, which also rebuilds the slides; otherwise it stays
            // 0, and both values make the handler refresh the list.
            Message msg = new Message();
            if (type == FIRST_LOADING) {
                msg.what = 1;
            }
            handler.sendMessage(msg);

        } catch (Exception e) {
            // A parse or grouping failure only stops the spinners; the adapter keeps its previous
            // rows.
            mPull.setRefreshing(false);
            mSwipe.setRefreshing(false);
        }


    }


    private void initViewPaper() {
        // With no slides the header is not set on the adapter. With slides, the pager height is
        // 9/16 of the screen width, for example 1080 gives 607.
        slideCount = slideList.size();
        if (slideCount > 0) {
            adapter.setHeaderView(header);
            int height = AppApplication.screenWidth * 9 / 16;//通过比例获得高度
            ViewGroup.LayoutParams params = vHolder0.viewpager.getLayoutParams();
            params.height = height;
            vHolder0.viewpager.setLayoutParams(params);


        }

    }



    private void initAdapter() {

        // The adapter holds the newslist_sorttype_all reference, which the handler refills in
        // place.
        adapter=new NewsList_Recycle_Adapter(ctx,newslist_sorttype_all,columnID,sColType);
        xListView.swapAdapter(adapter,false);

        initView();
        initViewPaper();

        /*
         * 下拉刷新
         */
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe-down always reloads page 1 as a first load.
                getRequest(0, 1);
            }
        });
        mPull.setOnPullListener(new PullRefreshLayout.OnPullListener() {
            @Override
            public void onLoadMore(PullRefreshLayout mPull) {

                if(newsList.size()>0) {
                    //分页加载
                    int p = newsList.size() / count == 0 ? 1 : newsList.size() / count;
                    p++;
                    Log.i("sxh","newsList.size()="+newsList.size()+"");

                    // A count that is not a multiple of 20 means the last page came back short,
                    // for example 35, so the pull spinner is just stopped.
                    if(newsList.size() % count != 0){//没有更多数据
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }else{

                        getRequest(1, p);
                    }

                }else{
                    // With nothing loaded, load-more only stops the pull spinner.
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }

            }
        });




        adapter.setAudioPlayClick(new NewsList_Recycle_Adapter.onAudioPlayClick() {
            public void onAudioPlayclick(int position) {
                // A click on the position that is playing pauses it, clears "isplayid" and redraws
                // the list.
                if (audioplayer != null && lastPostion == position
                        && audioplayer.isPlaying()) {// 点击正在播放的声音按钮
                    audioplayer.pause();
                    SPUtils.setString(ctx, "isplayid", "");
                    adapter.notifyDataSetChanged();
                } else {
                    // Clicking another item pauses the previous one; -1 means nothing was clicked
                    // before, so there is nothing to pause.
                    if (position != lastPostion && lastPostion != -1) {//点击其余按钮
                        audioplayer.pause();
                    }

                    adapter.notifyDataSetChanged();
                    lastPostion = position;
                }

            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from a first load and rebuilds the slide header from the last parsed
            // response.
            if (msg.what == 1) {

                slideList = newsSlideList.slide;
                // Refilled in place because viewpagerAdapter holds this same list.
                slideUrlList.clear();
                slideUrlList.addAll(getViewPagerUrls());
                initViewPaper();
                if (slideUrlList.size() > 0) {
                    // pagerPos is kept from the previous page selection and is used as an index
                    // into the new slide list. It is reset to 0 when the new list is shorter.
                    if (pagerPos >= slideList.size()) {
                        pagerPos = 0;
                    }
                    newsId = slideList.get(pagerPos).id;
                    // The label total counts the built URLs, one per slide.
                    vHolder0.tv_index.setText((pagerPos+1) + "/" + slideUrlList.size());
                    vHolder0.titleImg.setText(slideList.get(pagerPos).main_title.toString());
                    ViewGroup.LayoutParams params0 = vHolder0.titleImg.getLayoutParams();
                    // Gives the caption view the same 9/16-of-width height as the pager.
                    int iHeight = (AppApplication.screenWidth)*9/16;
                    params0.height= iHeight;
                    vHolder0.titleImg.setLayoutParams(params0);
                    // Registers the tap handler again for the new slides; it reads slideList and
                    // pagerPos at tap time.
                    viewpagerClick();
                    viewpagerAdapter.notifyDataSetChanged();
                }

            }
            // Message 2 only stops the pull spinner; messages 0 and 1 copy the new rows into the
            // adapter's list and stop both spinners.
            if(msg.what == 2){
                mPull.setRefreshing(false);
            }else{
                newslist_sorttype_all.clear();
                newslist_sorttype_all.addAll(newslist_sorttype);
                adapter.notifyDataSetChanged();

                mPull.setRefreshing(false);
                mSwipe.setRefreshing(false);
            }
        }

    };

    private String getColType(String colIdParamer) {
        // Reloads columnName.txt with Gson on each call; if the file is missing, the previous
        // columnList is searched.
        File fileTmp = new File(ctx.getExternalFilesDir(null), "columnName.txt");
        if (fileTmp.exists()) {
            String s = new ReadStrFromFile().getJsonStr(fileTmp);
            Gson gson = new Gson();
            columnList = gson.fromJson(s, new TypeToken<List<Channel>>() {
            }.getType());
        }
        String sType = "";
        // Returns the position of the last channel whose id matches, or an empty string when none
        // does; a null channel id throws to the caller.
        for (int i = 0; i < columnList.size(); i++) {
            Channel info = new Channel();
            info = columnList.get(i);
            if (info.getId().equals(colIdParamer)) {
                sType = info.getPosition();
            }
        }
        return sType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the kept layout so onCreateView can return it again.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The player exists only after onCreateView; pausing also clears "isplayid" and redraws
        // the last clicked item.
        if (audioplayer != null) {
            audioplayer.pause();
            SPUtils.setString(ctx, "isplayid", "");

            if(adapter!=null&&lastPostion>=0){
                adapter.notifyItemChanged(lastPostion);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh player is made only when one existed already, that is, after onCreateView.
        if (audioplayer != null) {//重新加载播放器
            audioplayer = new AudioPlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Same pause-and-redraw steps as onPause, run on destruction.
        if (audioplayer != null) {//停止播放
            audioplayer.pause();

            SPUtils.setString(ctx, "isplayid", "");

            if(adapter!=null&&lastPostion>=0){
                adapter.notifyItemChanged(lastPostion);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void initView() {
    }



    public void viewpagerClick(){
        // A single tap opens the slide at pagerPos: topic slides open TopicDetail, photo slides
        // open PicActivity, and every other type opens WebArticle.
        vHolder0.viewpager.setOnSingleTouchListener(
                new CusChildViewPager.OnSingleTouchListener() {

                    @Override
                    public void onSingleTouch() {


                        try {
                            // The slide type picks the screen to open; any exception, such as an
                            // empty slide list, cancels the tap.
                            sSlideDetailType = slideList.get(pagerPos).story_type;

                            final String sContentUrl0 = slideList.get(pagerPos).id;
                            // onPageSelected does not run for the first page shown. newsId is also
                            // set when slides load. The first slide's id is used if it is still
                            // empty.
                            if(TextUtils.isEmpty(newsId)){
                                newsId=slideList.get(0).id;
                            }
                            slideList.get(pagerPos).publish_date.replace("-","").replace(":","").replace(".","").replace("T","");
                            // Topic slides pass the id of the slide at pagerPos rather than
                            // newsId.
                            if(sSlideDetailType.toLowerCase().equals("topic")){
                                Intent intent = new Intent(ctx,TopicDetail.class);
                               intent.putExtra("ID",sContentUrl0);
                                ctx.startActivity(intent);
                            }
                            else{//除photo以外的类型均以网页方式打开
                                // Text and every type other than photo open as a web article; only
                                // "video" sets hasVideo.
                                boolean bWeb=false;
                                boolean hasVideo=false;
                                if(sSlideDetailType.toLowerCase().equals("text")){
                                    bWeb=true;
                                }else if(!sSlideDetailType.toLowerCase().equals("photo")){
                                    bWeb=true;
                                    if(sSlideDetailType.toLowerCase().equals("video")){
                                        hasVideo=true;
                                    }else if(sSlideDetailType.toLowerCase().equals("hphoto")){

                                    }else if(sSlideDetailType.toLowerCase().equals("mphoto")){

                                    }
                                }

                                if(bWeb){

                                    intent.putExtra("sFrom","article");
                                    intent.putExtra("sContentUrl",newsId);
                                    intent.putExtra("sContentUrl2",newsId);
                                    intent.putExtra("hasVideo",hasVideo);
                                    intent.putExtra("icoUrl", slideList.get(pagerPos).list_image);
                                    intent.setClass(ctx, WebArticle.class);
                                    ctx.startActivity(intent);
                                }else{
                                    // Photo slides open the picture viewer with newsId and the
                                    // slide's list image.
                                    Intent showPic=new Intent();
                                    showPic.putExtra("Id", newsId);
                                    showPic.putExtra("icoUrl", slideList.get(pagerPos).list_image);
                                    showPic.setClass(ctx, PicActivity.class);
                                    ctx.startActivity(showPic);
                                }


                            }
                        } catch (Exception e) {
                        }


                    }
                });

    }





    //得到Viewpager的url
    public List<String> getViewPagerUrls() {
        // Builds one image URL per slide, in slide order, so URL indexes match slideList indexes.
        List<String> urls = new ArrayList<String>();
        int count = slideList.size();
        for (int i = 0; i < count; i++) {
            String url = slideList.get(i).list_image;
            // 取第一张图片
            if (url.contains(";")) {
                // Only the first of several ";"-separated images is used, for example
                // "a.jpg;b.jpg" gives "a.jpg".
                url = url.split(";")[0];
            }
            // Asks the image server for a 640x360 crop, the same 16:9 ratio as the pager height.
            url = String.format(
                    "%1$s" + "/ufile/imgsrv/resize/%2$s?m=crop&w=%3$s&h=%4$s&statuscode=true",
                    new Object[]{"http://img.news.example", url, "640", "360"});
            urls.add(url);
            // Logs the unsplit list_image value.
            Log.i("whss"," 幻灯url="+String.format(
                    "%1$s" + "/ufile/imgsrv/resize/%2$s?m=crop&w=%3$s&h=%4$s&statuscode=true",
                    new Object[]{"http://img.news.example", slideList.get(i).list_image, "640", "360"}));
        }
        return urls;
    }

    private void setVideoFull(boolean isFull) {
        // Full screen hides TopicNewsList's static title bar and the fake status bar; leaving it
        // shows the bar again and recolors the status bar.
        if (isFull) {
            TopicNewsList.rl_titlebar.setVisibility(View.GONE);
            StatusBarUtil.hideFakeStatusBarView(ctx);
        } else {
            TopicNewsList.rl_titlebar.setVisibility(View.VISIBLE);

            StatusBarUtil.setColor(ctx, getResources().getColor(R.color.color_background_statusbar), 0);//设置任务栏颜色
        }
    }

}
