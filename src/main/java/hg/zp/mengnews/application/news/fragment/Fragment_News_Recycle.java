/*
 * Shows one news column as a scrolling list with an optional slide header, an optional four-image
 * iMedia strip for the "chunwan" column type, inline video, audio playback and PK vote refresh.
 * getData shows the cached JSON first and then requests the server. onSucess and showNews parse
 * the reply and regroup every loaded article into newslist_sorttype. The handler then copies those
 * groups into newslist_sorttype_all, the list the adapter renders, and sets up the slides.
 * onCreateView must build the views and adapter before onViewCreated starts loading, because the
 * handler and formatImedia use them.
 */
package hg.zp.mengnews.application.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.ImediaActivity;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.activity.PicActivity;
import hg.zp.mengnews.application.news.activity.TopicDetail;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.NewsList_Recycle_Adapter;
import hg.zp.mengnews.application.news.adapter.ViewPagerAdapter2;
import hg.zp.mengnews.application.news.adapter.viewHolder.RecyclerItemViewHolder;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.application.news.bean.Channel;
import hg.zp.mengnews.application.news.bean.ImediaBean;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.bean.VoteChoiceBean;
import hg.zp.mengnews.application.news.custom.CusChildViewPager;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.application.smallvideo.listener.OnItemClickListener;
import hg.zp.mengnews.application.smallvideo.utils.ProxyVideoCacheManager;
import hg.zp.mengnews.application.smallvideo.utils.Utils;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.AudioPlayer;
import hg.zp.mengnews.base.StatusBarUtil;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.WriteJson2CacheFromInputStream;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.HttpMethod;

/**
 * Receives every network result through onSucess and onFail, since it passes itself as the
 * listener to each HttpRequest call; its own onClick does nothing.
 */
public class Fragment_News_Recycle extends Fragment implements OnRequestListener, View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read in onCreate; ARG_PARAM1 and ARG_PARAM3 are also
     * reused as intent extra keys when ImediaActivity is opened.
     */
    private static final String ARG_PARAM1 = "ID";
    private static final String ARG_PARAM2 = "sColType";
    private static final String ARG_PARAM3 = "sname";
    private static final String ARG_PARAM4 = "topicId";
    private NewsList_Recycle_Adapter adapter;
    private View layout;
    private AudioPlayer audioplayer;
    SharedPreferences pre_loadimg;
    View header;
    RecyclerView xListView;
    ViewHolder0 vHolder0 = null;
    /**
     * Index of the slide last selected; it is clamped to the last slide when a reload brings fewer
     * slides, and the slide tap handler opens the slide at this index.
     */
    int pagerPos = 0;
    ListBean_New newsSlideList = new ListBean_New();
    private List<ListBean_New.SlideBean> slideList = new ArrayList<>();//所有的幻灯 数据
    private List<ListBean_New.ArticleBean> newsList = new ArrayList<>();
    /**
     * Rebuilt by showNews from every article loaded so far; each inner list becomes one adapter
     * row.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype = new ArrayList<>();//分组后的接口数据
    /**
     * The adapter was created with this exact list object, so the handler changes it in place with
     * clear and addAll instead of replacing it.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype_all = new ArrayList<>();//列表显示的全部分组数据
    private List<String> slideUrlList = new ArrayList<>();//viewPaper 的地址
    private List<ListBean_New.ArticleBean> dataList = new ArrayList<>();//所有数据
    public ImageView bt_share;
    static String sVisibleType = "";
    String columnID = "";
    String sname = "";
    String sSlideDetailType = "";
    String listAddr = ""; //记录 本来的 地址
    private List<Channel> columnList = new ArrayList<>();
    /**
     * Request types passed to getRequest and echoed back in onSucess; FIRST_LOADING replaces the
     * list and MORE appends to it.
     */
    private final int FIRST_LOADING = 0;//第一次加载
    private int pageIndex = 1;//first page is 1
    private final int MORE = 1;//加载更多
    /**
     * The handler stops early for this message code; showNews itself only sends what 1 or the
     * default 0.
     */
    private final int REFREST = 2;//刷新
    private final int count = 20;
    private FragmentActivity ctx;
    /**
     * Starts at 5 and is set from slideList only in initViewPaper, so until the first load message
     * is handled, startPlay treats the header as present.
     */
    int slideCount = 5; //幻灯的数量
    /**
     * Replaced in onCreate by a stored setting whose default is 0, and 0 keeps the slide timer
     * from being started.
     */
    int slideSeconds = 3;//幻灯播放的速度

    String sColType = "";
    String sVisibleColID = "";

    Intent intent = new Intent();

    /**
     * Adapter position of the row whose audio was last started, or -1 before any; used to pause
     * the old track and to redraw that row.
     */
    private int lastPostion = -1;

    /**
     * itemslist_imedia holds what the strip shows; templist_imedia receives each fresh parse
     * before being copied across.
     */
    private List<ImediaBean> itemslist_imedia = new ArrayList<ImediaBean>();
    private List<ImediaBean> templist_imedia = new ArrayList<ImediaBean>();
    private final int IMEDIA = 100;
    private SwipeRefreshLayout mSwipe;
    private String newsId;

    /**
     * 播放器
     */
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * Row position currently holding the video view, or -1 when none; mLastPos keeps the position
     * last released to idle so onResume can start it again.
     */
    protected int mCurPos = -1;
    protected int mLastPos = mCurPos;
    private LinearLayoutManager mLayoutManager;

    private ViewPagerAdapter2 viewpagerAdapter;
    String topicId;
    public TextView tv;

    /**
     * Runs on the main thread after showNews. what 1 marks a first load and also rebuilds the
     * slide header; any code except REFREST then republishes the groups to the adapter, starts
     * loadMoreTask to refresh PK votes and ends the pull-to-refresh spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                slideUrlList.clear();
                initViewPaper();
                slideUrlList.addAll(getViewPagerUrls());
                if (slideUrlList.size() > 0) {
                    // A refresh can bring fewer slides than before: pagerPos 4 with 3 slides
                    // becomes 2, so the counter reads 3/3.
                    if (pagerPos >= slideUrlList.size()) {
                        pagerPos = slideUrlList.size() - 1;
                    }
                    vHolder0.tv_index.setText((pagerPos + 1) + "/" + slideUrlList.size());
                    vHolder0.titleImg.setText(slideList.get(pagerPos).main_title.toString());
                    ViewGroup.LayoutParams titleparams = vHolder0.titleImg.getLayoutParams();
                    // Same height the pager gets in initViewPaper: 8/16 of the screen width minus
                    // 10, so a width of 1080 gives 1070 * 8 / 16 = 535.
                    titleparams.height = ((AppApplication.screenWidth - 10) * 8 / 16);
                    vHolder0.titleImg.setLayoutParams(titleparams);
                    viewpagerClick();
                    viewpagerAdapter.notifyDataSetChanged();
                    // The timer is created only once, so later first loads keep the running one;
                    // slideSeconds 0 leaves autoplay off.
                    if (mTimer == null && slideSeconds > 0) {
                        startTimer();
                    }
                }
            }
            if (msg.what == REFREST) {
                return;
            }
            // Reached for first loads and for MORE pages, whose message keeps the default what of
            // 0.
            newslist_sorttype_all.clear();
            newslist_sorttype_all.addAll(newslist_sorttype);
            new loadMoreTask().execute();
            adapter.notifyDataSetChanged();
            Log.e("main222", "" + System.currentTimeMillis());
            try {
                mSwipe.setRefreshing(false);
            } catch (Exception e) {
            }
        }
    };

    public Fragment_News_Recycle() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            columnID = args.getString(ARG_PARAM1, "");
            sColType = args.getString(ARG_PARAM2, "");
            sname = args.getString(ARG_PARAM3, "");
            topicId = args.getString(ARG_PARAM4, "");
        }
        // Seconds before the first automatic slide change.
        slideSeconds = SPUtils.getInt(ctx, "slidePlay", 0);
    }

    /**
     * Argument order differs from storage order: the third argument is stored as sColType under
     * ARG_PARAM2 and the second as sname under ARG_PARAM3.
     */
    public static Fragment_News_Recycle newInstance(String columnID, String sname, String param2, String topicId) {
        Fragment_News_Recycle fragment = new Fragment_News_Recycle();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, columnID);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, sname);
        args.putString(ARG_PARAM4, topicId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called once from onCreateView. listAddr records a first-page address for the column with
     * page size 11, the article list is emptied, and the stored playing-audio id is cleared so no
     * row shows as playing.
     */
    public void initWidget() {
        listAddr = String.format("http://testapi.news.example/hgmncms/v1/story?channelId=%1$s&pageSize=%2$s&pageIndex=%3$s", columnID, 11, 1);
        Log.i("NewsFragment", " NewsFragment   onCreate   columnID=" + columnID + "   sColType=" + sColType);
        pre_loadimg = ctx.getSharedPreferences("preLoadImg", Context.MODE_PRIVATE);
        newsList.clear();
        SPUtils.setString(ctx, "isplayid", "");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(sColType) && sColType.toLowerCase().equals("chunwan")) {
            getRequest(IMEDIA, pageIndex);
        }
        getData();
    }

    /**
     * Fullscreen hides the share button and the fake status bar; leaving it shows the button again
     * and recolours the status bar over the main activity's drawer layout.
     */
    private void setVideoFull(boolean isFullscreen) {
        if (isFullscreen) {
            bt_share.setVisibility(View.GONE);
            StatusBarUtil.hideFakeStatusBarView(ctx);
        } else {
            bt_share.setVisibility(View.VISIBLE);
            StatusBarUtil.setColorForDrawerLayout(ctx, MainActivity.drawer_layout,
                    getResources().getColor(R.color.color_background_statusbar),
                    0);
        }
    }

    /**格式化imedia 数据*/
    public void formatImedia(final String result) {

        // The reply is read as a JSON array of ImediaBean before the try block, so a parse error
        // is not caught here.
        templist_imedia = new Gson().fromJson(result, new TypeToken<List<ImediaBean>>() {
        }.getType());
        try {
            // An empty array leaves the strip showing whatever it showed before.
            if (templist_imedia.size() > 0) {
                itemslist_imedia.clear();
                itemslist_imedia.addAll(templist_imedia);
                if (itemslist_imedia != null) {
                    if (itemslist_imedia.size() >= 1) {
                        // The more link opens the full iMedia list for this column.
                        vHolder0.ll_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ctx, ImediaActivity.class);
                                intent.putExtra(ARG_PARAM1, columnID);
                                intent.putExtra(ARG_PARAM3, sname);
                                ctx.startActivity(intent);
                            }
                        });
                        // Image slots are filled in order and each size check below returns early,
                        // so with 2 items only img1 and img2 get images and click handlers.
                        String imalurl = String.format("http://files.news.example/ufile/down/%1$s", itemslist_imedia.get(0).getList_image());
                        Glide.with(ctx).load(imalurl).apply(AppApplication.options).into(vHolder0.img1);
                        vHolder0.img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toImedia(0);
                            }
                        });
                        if (itemslist_imedia.size() < 2) {
                            return;
                        } else {
                            imalurl = String.format("http://files.news.example/ufile/down/%1$s", itemslist_imedia.get(1).getList_image());
                            Glide.with(ctx).load(imalurl).apply(AppApplication.options).into(vHolder0.img2);
                            vHolder0.img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toImedia(1);
                                }
                            });
                        }
                        if (itemslist_imedia.size() < 3) {
                            return;
                        } else {
                            imalurl = String.format("http://files.news.example/ufile/down/%1$s", itemslist_imedia.get(2).getList_image());
                            Glide.with(ctx).load(imalurl).apply(AppApplication.options).into(vHolder0.img3);
                            vHolder0.img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toImedia(2);
                                }
                            });
                        }
                        if (itemslist_imedia.size() < 4) {
                            return;
                        } else {
                            imalurl = String.format("http://files.news.example/ufile/down/%1$s", itemslist_imedia.get(3).getList_image());
                            Glide.with(ctx).load(imalurl).apply(AppApplication.options).into(vHolder0.img4);
                            vHolder0.img4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toImedia(3);
                                }
                            });
                        }
                    } else {
                        vHolder0.ll_imedia.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Opens WebArticle with the item's id as both content addresses, marked as coming from imedia
     * with no video or audio.
     */
    void toImedia(int pos) {
        Intent intent = new Intent(ctx, WebArticle.class);
        String contentUrl = itemslist_imedia.get(pos).getId();
        intent.putExtra("sContentUrl", itemslist_imedia.get(pos).getId());
        intent.putExtra("sContentUrl2", itemslist_imedia.get(pos).getId());
        intent.putExtra("sFrom", "imedia");
        intent.putExtra("hasVideo", false);
        intent.putExtra("icoUrl", itemslist_imedia.get(pos).getList_image());
        intent.putExtra("isAudio", false);
        intent.setClass(ctx, WebArticle.class);
        ctx.startActivity(intent);
    }


    @Override
    public void onAttach(Context context) {
        // The host must be a FragmentActivity or this cast throws; ctx is set here, before
        // onCreate reads it.
        this.ctx = (FragmentActivity) context;
        super.onAttach(context);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records this column as the visible one whenever the fragment is reported visible to the
        // user.
        if (this.getUserVisibleHint()) {
            try {
                sVisibleColID = columnID;
            } catch (Exception e) {
            }
        }
    }

    private void initPlayer() {
        audioplayer = new AudioPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("NewsFragment", " NewsFragment  onCreateView");
        // The view tree is built once and kept in layout; later calls return the same tree, which
        // onDestroyView has detached from its old parent.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_news_recycle, null);
            initPlayer();
            mSwipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
            xListView = (RecyclerView) layout.findViewById(R.id.act_recycle_super_video_recycleview);
            // The video view and the row-detach listener are set up before the adapter, so a row
            // scrolled away can release the player.
            initVideoView();
            initaddOnChildAttachStateChange();
            mLayoutManager = new LinearLayoutManager(ctx);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            xListView.setLayoutManager(mLayoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ctx.getResources().getDrawable(R.drawable.item_decoration));
            xListView.addItemDecoration(itemDecoration);
            bt_share = (ImageView) layout.findViewById(R.id.bt_share);
            Glide.with(ctx).load(R.drawable.ic_share).apply(AppApplication.options_common).into(bt_share);
            // Share is hidden for topic2 columns.
            if (sColType.equals("topic2")) {
                bt_share.setVisibility(View.GONE);
            } else {
                bt_share.setVisibility(View.VISIBLE);
            }

            bt_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareFun();
                }
            });
            viewpagerAdapter = new ViewPagerAdapter2(ctx, slideUrlList);
            // The header is only inflated here; initViewPaper attaches it to the adapter once
            // slides or the chunwan type call for it.
            header = ctx.getLayoutInflater().inflate(R.layout.head_viewpager_recycle, xListView, false);
            vHolder0 = new ViewHolder0(header);
            vHolder0.viewpager.setAdapter(viewpagerAdapter);
            vHolder0.viewpager.setOnPageChangeListener(new Fragment_News_Recycle.GuidePageChangeListener());
            // initAdapter needs xListView and mSwipe, so it runs after both are found.
            initWidget();
            initAdapter();

        }

        return layout;
    }

    public void getData() {
        /**
         * 先加载本地数据
         */
        try {
            // Cached JSON from an earlier request is shown at once; ordinary channels pass this
            // same file name to getRequest.
            File dir = new File(ctx.getExternalFilesDir(null), "newlist" + columnID + ".txt");
            if (dir.exists()) {
                String newlist = new ReadStrFromFile().getJsonStr(dir);
                showNews(newlist, FIRST_LOADING);
            }
        } catch (Exception e) {
        }

        /**
         * 再请求接口数据
         */
        try {
            // Asks for page 1 regardless of pageIndex.
            getRequest(FIRST_LOADING, 1);

        } catch (Exception e) {

        }
    }

    private void getRequest(int requestType, int pageIndex) {
        // Parameters go into the shared HttpRequest instance before each call. MORE also sets
        // lastPublish to empty; IMEDIA asks for the iMedia list, without paging.
        if (requestType == MORE) {
            HttpRequest.intance().setQueryStringParameter("lastPublish", "");
        } else if (requestType == IMEDIA) {
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://testapi.news.example/hgmncms/v1/iMedia", "IMedialist0.txt", this);
            return;
        }
        // Every paged request asks for 20 items per page.
        HttpRequest.intance().setQueryStringParameter("pageIndex", "" + pageIndex);
        HttpRequest.intance().setQueryStringParameter("pageSize", "20");
        // The column type picks the endpoint and cache file. location sends the stored city code,
        // default 321, and topic1 sends the column id as topicId. topic2 sends both ids, and any
        // other type sends the column id as channelId.
        if (!TextUtils.isEmpty(sColType) && sColType.toLowerCase().equals("location")) {
            HttpRequest.intance().setQueryStringParameter("cityCode", SPUtils.getString(ctx, "scitycode","321"));
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.news.example/hgmncms/v4/location/getData", "loctest2.txt", this);
        } else if (sColType.toLowerCase().equals("topic1")) {
            HttpRequest.intance().setQueryStringParameter("topicId", columnID);
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.news.example/hgmncms/v4/topic/getById?", "topicdetaillist.txt", this);
        } else if (sColType.toLowerCase().equals("topic2")) {
            HttpRequest.intance().setQueryStringParameter("topicId", topicId);
            HttpRequest.intance().setQueryStringParameter("columnId", columnID);
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.news.example/hgmncms/v4/topic/getColumnStory", "topicnewlist" + columnID + ".txt", this);
        } else {
            HttpRequest.intance().setQueryStringParameter("channelId", columnID);
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.news.example/hgmncms/v4/story/getDataV2?", "newlist" + columnID + ".txt", this);
        }
    }

    @Override
    public void onSucess(int request_type, String result) {
        // An empty body gets the same retry toast as a failure, and the list stays as it was.
        if (!TextUtils.isEmpty(result)) {
            switch (request_type) {
                case FIRST_LOADING:
                    // showNews appends to newsList, so clearing here keeps a fresh first page from
                    // stacking on the cached copy already shown.
                    newsList.clear();
                    showNews(result, request_type);
                    break;
                case MORE:
                    showNews(result, request_type);
                    break;
                case IMEDIA:
                    formatImedia(result);
                    break;
            }

        } else {
            VerticalToast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onFail(int request_type, String result) {
        // Stops the pull-to-refresh spinner for any failed request type.
        mSwipe.setRefreshing(false);
        VerticalToast.makeText(ctx, ctx.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
    }

    // ===================================================================================================================

    public void showNews(final String resultData, final int type) {

        Log.e("main333", System.currentTimeMillis() + "");

        dataList.clear();
        // If the body parses to null or has no news array, the method does nothing and no message
        // reaches the handler.
        final ListBean_New tempList = JSON.parseObject(resultData, ListBean_New.class);
        newsSlideList = tempList;
        if (newsSlideList != null && newsSlideList.news != null) {
            dataList = newsSlideList.news;
            // A missing slide array is replaced by an empty one, so later size calls on slideList
            // work.
            slideList = newsSlideList.slide;
            if (slideList == null) {
                slideList = new ArrayList<ListBean_New.SlideBean>();
            }
            try {
                if (dataList.size() > 0) {
                    newslist_sorttype.clear();
                    // newsList keeps every article loaded since the last first load, and the
                    // groups are rebuilt from all of it each time.
                    newsList.addAll(dataList);
                    // Articles of the six listed types go into groups of four labelled sphoto_1;
                    // any other type gets its own group labelled with its type plus _3, added at
                    // once. A group of four is added only when it fills, so text, video, text,
                    // text, text, text gives [video], [four texts], [last text].
                    int leftnum = 4;//每一组存多少张
                    List<ListBean_New.ArticleBean> listnews = new ArrayList<ListBean_New.ArticleBean>();
                    for (int i = 0; i < newsList.size(); i++) {
                        ListBean_New.ArticleBean articleBean = (ListBean_New.ArticleBean) newsList.get(i);
                        if (articleBean.story_type.toLowerCase().equals("sphoto") || articleBean.story_type.toLowerCase().equals("text")
                                || articleBean.story_type.toLowerCase().equals("topic") || articleBean.story_type.toLowerCase().equals("chart")
                                || articleBean.story_type.toLowerCase().equals("link") || articleBean.story_type.toLowerCase().equals("svideo")) {
                            leftnum--;
                            articleBean.story_type_Full = "sphoto" + "_" + 1;
                            listnews.add(articleBean);
                            if (leftnum == 0) {//一组满了 加入列表
                                leftnum = 4;
                                newslist_sorttype.add(listnews);
                                listnews = new ArrayList<ListBean_New.ArticleBean>();
                            }
                        } else {
                            List<ListBean_New.ArticleBean> singlistnews = new ArrayList<ListBean_New.ArticleBean>();
                            articleBean.story_type_Full = articleBean.story_type + "_" + 3;
                            singlistnews.add(articleBean);
                            newslist_sorttype.add(singlistnews);
                        }
                    }
                    // A partly filled group at the end is still added.
                    if (leftnum != 4) {
                        newslist_sorttype.add(listnews);
                    }
                }
                Message msg = new Message();
                // Only first loads use what 1, which rebuilds the slide header; pages loaded with
                // MORE keep what 0.
                if (type == FIRST_LOADING) {//第一次加载
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            } catch (Exception ee) {
                Log.e("14134141", ee.toString());
            }
        }

    }

    private void initViewPaper() {
        // slideCount follows the latest slide list, and onPageSelected and startPlay both read it.
        slideCount = slideList == null ? 0 : slideList.size();
        if (slideCount > 0) {
            // With slides the header is attached, and its iMedia strip shows only for the chunwan
            // type.
            adapter.setHeaderView(header);

            ViewGroup.LayoutParams relparams = vHolder0.viewpager.getLayoutParams();
            relparams.height = ((AppApplication.screenWidth - 10) * 8 / 16);
            vHolder0.viewpager.setLayoutParams(relparams);

            if (sColType.toLowerCase().equals("chunwan")) {
                vHolder0.ll_imedia.setVisibility(View.VISIBLE);
            } else {
                vHolder0.ll_imedia.setVisibility(View.GONE);
            }
        } else {
            // Without slides, chunwan still gets the header but with the pager area hidden,
            // leaving just the iMedia strip.
            if (!TextUtils.isEmpty(sColType) && sColType.toLowerCase().equals("chunwan")) {
                adapter.setHeaderView(header);
                vHolder0.rl_headviewpager.setVisibility(View.GONE);
                vHolder0.ll_imedia.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initAdapter() {
        // The adapter holds newslist_sorttype_all by reference, so the handler's in-place updates
        // followed by notifyDataSetChanged refresh it.
        adapter = new NewsList_Recycle_Adapter(ctx, newslist_sorttype_all, columnID, sColType);
        xListView.swapAdapter(adapter, true);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 1; the rows are emptied now and refilled when the
                // handler receives the first-load reply.
                newslist_sorttype_all.clear();
                pageIndex = 1;
                if (!TextUtils.isEmpty(sColType) && sColType.toLowerCase().equals("chunwan")) {
                    getRequest(IMEDIA, pageIndex);
                }
                getRequest(FIRST_LOADING, pageIndex);

            }
        });
        xListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = xListView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // When scrolling stops with the last adapter item visible, the page index
                        // goes up and the next page is requested.
                        if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                            //加载更多
                            pageIndex++;
                            getRequest(MORE, pageIndex);
                        }
                    }
                }
            }
        }
        );

        // Tapping the row that is already playing pauses it and clears the stored playing id.
        // Otherwise the previous track is paused and the first attachment of the row's first
        // article is streamed as the mp3 named by its sha1.
        adapter.setAudioPlayClick(position -> {
            if (audioplayer != null && lastPostion == position && audioplayer.isPlaying()) {//如果是暂停
                audioplayer.pause();
                SPUtils.setString(ctx, "isplayid", "");
                adapter.notifyDataSetChanged();
            } else {//播放文件
                if (position != lastPostion && lastPostion != -1) {
                    audioplayer.pause();
                }
                adapter.notifyDataSetChanged();
                try {
                    String url = null;
                    // A missing attachment throws and is swallowed, leaving nothing playing, yet
                    // lastPostion still moves to this row.
                    String sha1 = newslist_sorttype_all.get(position).get(0).storyAttachments.get(0).list_file_sha1;
                    if (sha1 != null && !sha1.equals("")) {
                        url = String.format("http://files.news.example/ufile/app/srv/fileext/%1$s.mp3", sha1);
                        audioplayer.playUrl(url);
                    }
                } catch (Exception e) {

                }
                lastPostion = position;
            }
        });
        // A PK tap reloads vote data for every PK row in the background.
        adapter.setPkClick(new NewsList_Recycle_Adapter.onPKClick() {
            @Override
            public void onPkClick() {
              new loadMoreTask().execute();
            }
        });
        // Row taps start inline video for that row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startPlay(position);
            }
        });
    }

    /**
     * Reads the channel list saved in columnName.txt and returns the position of the channel whose
     * id matches. With several matches the last one wins, and with none the result is empty.
     * Without the file, the list loaded earlier, initially empty, is searched.
     */
    private String getColType(String channelId) {
        File dir = new File(ctx.getExternalFilesDir(null), "columnName.txt");
        if (dir.exists()) {
            String str = new ReadStrFromFile().getJsonStr(dir);
            columnList = new Gson().fromJson(str, new TypeToken<List<Channel>>() {
            }.getType());
        }
        String result = "";
        for (int i = 0; i < columnList.size(); i++) {
            new Channel();
            Channel channel = columnList.get(i);
            if (channel.getId().equals(channelId)) {
                result = channel.getPosition();
            }
        }
        return result;
    }

    /**
     * Refreshes vote data for PK rows off the main thread and redraws the list when done.
     */
    class loadMoreTask extends AsyncTask<Void, Void, Void> {

        private List<List<ListBean_New.ArticleBean>> snapshot;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Copied on the main thread so the background loop walks a fixed outer list even if
            // the handler clears and refills newslist_sorttype_all meanwhile; the inner groups and
            // articles are still shared.
            snapshot = new ArrayList<>(newslist_sorttype_all);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                //更新pk 投票状态
                for (int i = 0; i < snapshot.size(); i++) {
                    List<ListBean_New.ArticleBean> articleBeans = snapshot.get(i);
                    // Only a group whose first article has type pk is refreshed.
                    if (articleBeans.get(0).story_type.toLowerCase().equals("pk")) {//需要更新pk
                        InputStream isstream = null;
                        GetInputStreamfromInternet getinstream = new GetInputStreamfromInternet();
                        /*下载pk 新数据*/
                        isstream = getinstream.getStream(ctx, String.format("http://api.news.example/hgmncms/v4/story/getVotePK?voteId=%1$s", articleBeans.get(0).topic_id));
                        if (isstream != null) {
                            // The reply is written to a cache file named pk plus the topic id,
                            // then read back from that file before parsing.
                            new WriteJson2CacheFromInputStream().writeJson2CacheFromInputStream(ctx.getExternalCacheDir(), "pk" + articleBeans.get(0).topic_id + ".txt", isstream);
                            File dir = new File(ctx.getExternalCacheDir(), "pk" + articleBeans.get(0).topic_id + ".txt");
                            String jsonstr = new ReadStrFromFile().getJsonStr(dir);
                            VoteChoiceBean.VotesBean votesBean = JSON.parseObject(jsonstr, VoteChoiceBean.VotesBean.class);
                            List<VoteChoiceBean.choicebean> votesListStr = votesBean.voteList;
                            // The vote list is set in place on the displayed article.
                            articleBeans.get(0).voteLists = votesListStr;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure ends the loop, so later PK rows keep their old votes.
                Log.e("loadMoreTask", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the adapter redraws with the new voteLists.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView reuses this layout, so it is detached here; adding a view that still has a
        // parent would throw.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the video and the audio and clears the playing id; only the last audio row
        // is redrawn.
        releaseVideoView();
        if (audioplayer != null) {
            audioplayer.pause();
            SPUtils.setString(ctx, "isplayid", "");
            if (adapter != null && lastPostion >= 0)
                adapter.notifyItemChanged(lastPostion);
        }
    }


        /**
         * Stops the shared video view, leaves fullscreen, forces portrait and marks no row as
         * playing; onPause, startPlay and the row-detach listener all call it.
         */
        private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() !=
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the video last released to idle, then replaces an existing audio player with a
        // new one; lastPostion is kept.
        resume();
        if (audioplayer != null) {
            audioplayer = new AudioPlayer();
        }
    }

    protected void resume() {
        // -1 means no video was released while playing, so there is nothing to restart.
        if (mLastPos == -1) return;
        startPlay(mLastPos);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The slide timer posts to mHandler_topimg, so it is cancelled here.
        stopTimer();
        if (audioplayer != null) {
            audioplayer.stop();
            SPUtils.setString(ctx, "isplayid", "");
            if (adapter != null && lastPostion >= 0)
                adapter.notifyItemChanged(lastPostion);
        }

    }





    @Override
    public void onClick(View v) {
    }

    /**
     * Installs the single-tap handler on the slide pager; a tap opens the slide at pagerPos.
     */
    public void viewpagerClick() {
        vHolder0.viewpager.setOnSingleTouchListener(new CusChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {
               try {
                   sSlideDetailType = slideList.get(pagerPos).story_type;
                   String contentId = slideList.get(pagerPos).id;
                   // newsId is set by onPageSelected; before any page change it falls back to the
                   // first slide's id.
                   if (TextUtils.isEmpty(newsId)) {
                       newsId = slideList.get(0).id;
                   }
                   // Topic slides open TopicDetail with the slide's own id; other slides are
                   // routed by type.
                   if (sSlideDetailType.toLowerCase().equals("topic")) {
                       Intent intent = new Intent(ctx, TopicDetail.class);
                       intent.putExtra("ID", contentId);
                       ctx.startActivity(intent);
                   } else {
                       boolean isVideo;
                       boolean isPhoto;
                       // Only photo gives isVideo false and opens PicActivity. Only video sets
                       // isPhoto true, which is sent as hasVideo. Every other type, audio
                       // included, opens WebArticle.
                       if (sSlideDetailType.toLowerCase().equals("text")) {
                           isVideo = true;
                           isPhoto = false;
                       } else if (sSlideDetailType.toLowerCase().equals("photo")) {
                           isVideo = false;
                           isPhoto = false;
                       } else if (sSlideDetailType.toLowerCase().equals("video")) {
                           isVideo = true;
                           isPhoto = true;
                       } else if (sSlideDetailType.toLowerCase().equals("hphoto")) {
                           isVideo = true;
                           isPhoto = false;
                       } else if (sSlideDetailType.toLowerCase().equals("mphoto")) {
                           isVideo = true;
                           isPhoto = false;
                       } else {
                           isVideo = true;
                           isPhoto = false;
                       }

                       if (!isVideo) {
                           Intent intent = new Intent();
                           intent.putExtra("Id", newsId);
                           intent.putExtra("icoUrl", slideList.get(pagerPos).list_image);
                           intent.setClass(ctx, PicActivity.class);
                           ctx.startActivity(intent);
                       } else {
                           // This is the fragment's intent field, so extras from an earlier tap
                           // remain unless overwritten here.
                           intent.putExtra("sFrom", "article");
                           intent.putExtra("sContentUrl", newsId);
                           intent.putExtra("sContentUrl2", newsId);
                           intent.putExtra("hasVideo", isPhoto);
                           intent.putExtra("icoUrl", slideList.get(pagerPos).list_image);
                           if (sSlideDetailType.toLowerCase().equals("audio")) {
                               intent.putExtra("isAudio", true);
                           } else {
                               intent.putExtra("isAudio", false);
                           }
                           intent.setClass(ctx, WebArticle.class);
                           ctx.startActivity(intent);
                       }
                   }

                }catch (Exception e){
                   // Any error, such as an index past the slide list, ends the tap without opening
                   // anything.
                   e.toString();
                    }
            }
        });
    }

    /**
     * Builds one cropped 1080 by 607 image address per slide; a list_image such as a;b keeps only
     * a.
     */
    public List<String> getViewPagerUrls() {
        List<String> ImageUrls = new ArrayList<String>();
        int count = slideList.size();
        for (int i = 0; i < count; i++) {
            String url = slideList.get(i).list_image;
            if (url.contains(";")) {
                String[] listicos = url.split(";");//替换原来的
                url = listicos[0];
            }
            url = String.format("http://files.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", url, "1080", "607");
            ImageUrls.add(url);
        }

        return ImageUrls;
    }

    /**
     * Shows a toast when a share succeeds, fails or is cancelled; start does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            VerticalToast.makeText(ctx, ctx.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            VerticalToast.makeText(ctx, ctx.getString(R.string.share_false), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            VerticalToast.makeText(ctx, ctx.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shares a link to this column's web list with the app icon, a title of the app name plus the
     * column name, and a fixed description, over four platforms; nothing opens when columnID is
     * empty.
     */
    private void shareFun() {
        String sharetitle = ctx.getString(R.string.mengwen) + "  ";
        UMImage umImage = new UMImage(ctx, R.drawable.ico);
        String title = sharetitle + sname;
        String dese = sharetitle + ctx.getResources().getString(R.string.zh_column);
        String url = null;

        ShareAction shareAction = new ShareAction(ctx).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(shareListener).withText(dese);
        if (!TextUtils.isEmpty(columnID)) {
            url = String.format("http://m.news.example/home/NewsList/%1$s?shareform=app", columnID);
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(umImage);
            web.setDescription(dese);//描述
            shareAction.withMedia(web);
            shareAction.open(WebArticle.NewShareBoardConfig());
        }


    }

     /**
     * 幻灯片定时器
     */

    private Timer mTimer = null;
    private final int TOAST_MSG_TIMER = 0;

    /**
     * A daemon timer posts a tick after slideSeconds seconds and then every 5 seconds; with
     * slideSeconds 3 the ticks come at 3, 8, 13 seconds and so on.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer(true);
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler_topimg.sendEmptyMessage(TOAST_MSG_TIMER);
            }
        }, slideSeconds * 1000, 5 * 1000);
    }

    /**
     * Clearing mTimer lets the handler create a new timer on the next first load.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Keeps the title, the counter, newsId and pagerPos in step with the selected slide.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            if (slideList.size() > 0) {
                vHolder0.titleImg.setText(slideList.get(arg0).main_title);
                // The counter total is slideCount, which initViewPaper sets from the same slide
                // list.
                vHolder0.tv_index.setText((arg0 + 1) + "/" + slideCount);
                newsId = null;
                newsId = slideList.get(arg0).id;
                pagerPos = arg0;
            }

        }

    }

    /**
     * When true, the next tick is skipped once and the flag is reset.
     */
    private boolean mIsSwitched = false;

    /**
     * Moves the pager one slide per tick and wraps: with 3 slides, item 2 goes to 0 because max
     * keeps its starting 0.
     */
    private Handler mHandler_topimg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TOAST_MSG_TIMER:
                    if (mIsSwitched) {
                        mIsSwitched = false;
                    } else {
                        int max = 0;
                        int currentItem = vHolder0.viewpager.getCurrentItem();
                        int totalCount = slideList.size();
                        if (currentItem < totalCount - 1) {
                            max = currentItem + 1;
                        }
                        if (max < totalCount) {
                            vHolder0.viewpager.setCurrentItem(max, true);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void finalize() throws Throwable {
        stopTimer();
    }

    /**
     * One VideoView and one controller are made per fragment, and startPlay moves them between
     * rows.
     */
    protected void initVideoView() {
        mVideoView = new VideoView<>(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    Utils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(getActivity());
        //根据屏幕方向自动进入/退出全屏
        mController.setEnableOrientation(true);

        // Error, completion, title, playback-control and gesture layers are added once; startPlay
        // adds each row's own prepare view.
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));

        mVideoView.setVideoController(mController);

    }
    /**
     * Plays inline the first article of the row group at this position.
     */
    protected void startPlay(int position) {
        // Tapping the row already playing does nothing; a different playing row is released first.
        if (mCurPos == position) return;
        if (mCurPos!= -1) {
            releaseVideoView();
        }
        /*
        * Media of List
        * */

        ListBean_New.ArticleBean articleBean = newslist_sorttype_all.get(position).get(0);
        // The 640 rendition is preferred; without it the original sha1 names the mp4. The address
        // is then passed through the proxy cache.
        String sha1640 = articleBean.storyAttachments.get(0).list_file_sha1_640;
        String sha1 = articleBean.storyAttachments.get(0).list_file_sha1;
        String videoUrl;
        if (sha1640 != null && !sha1640.equals("")) {
            videoUrl = String.format("http://files.news.example/ufile/app/srv/fileext/%1$s.mp4", sha1640);
        } else {
            videoUrl = String.format("http://files.news.example/ufile/app/srv/fileext/%1$s.mp4", sha1);
        }
        String proxyUrl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(videoUrl);
        mVideoView.setUrl(proxyUrl);
        // 有头部时 列表位置要加 1
        boolean hasHeader = slideCount > 0 || (!TextUtils.isEmpty(sColType) && sColType.toLowerCase().equals("chunwan"));
        // With a header, group 2 sits at layout position 3. If the row is off screen the method
        // returns before playback starts.
        View itemView = mLayoutManager.findViewByPosition(hasHeader ? position + 1 : position);
        if (itemView == null) return;
        // Each item view must carry a RecyclerItemViewHolder as its tag.
        RecyclerItemViewHolder viewHolder = (RecyclerItemViewHolder) itemView.getTag();
        mController.addControlComponent(viewHolder.mPrepareView, true);
        Utils.removeViewFormParent(mVideoView);
        // The video goes beneath the row's other children at index 0, and the title is hidden
        // while it plays.
        viewHolder.player_container.addView(mVideoView, 0);
        viewHolder.title1.setVisibility(View.GONE);
        // Registered with the player manager under the LIST tag, then started, and its row is
        // recorded in mCurPos.
        VideoViewManager.instance().add(mVideoView, "LIST");
        mVideoView.start();
        mCurPos = position;

    }
    /**
     * Releases the player when the row holding it scrolls out of the list, unless it is
     * fullscreen.
     */
    void initaddOnChildAttachStateChange() {

        xListView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows without a player container are ignored.
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                if (playerContainer == null) {
                    return;
                }
                View v = playerContainer.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
    }
}
