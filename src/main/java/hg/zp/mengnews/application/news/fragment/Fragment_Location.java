/*
 * Shows one location news channel as a RecyclerView list with a slider and iMedia header, a share
 * button, pull-to-refresh and load-more. onCreate reads the channel arguments, loads the cached
 * list from loctest2.txt into newsList and asks HttpRequest for page 1. Results come back through
 * onSucess or onFail, and both feed showNews. showNews regroups every loaded article into rows and
 * posts to the handler, which on a first load builds the adapter and header, then copies the rows
 * into the adapter's list and starts loadMoreTask to fill vote data for "pk" rows. Pull-down and
 * load-more listeners send new requests from background threads, and audio taps are tracked
 * through lastPostion and the "isplayid" preference, which onPause and onDestroy reset.
 */
package hg.zp.mengnews.application.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.NewsList_Recycle_Adapter;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.application.news.bean.Channel;
import hg.zp.mengnews.application.news.bean.ImediaBean;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.bean.VoteChoiceBean;
import hg.zp.mengnews.application.news.custom.CusChildViewPager;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.AudioPlayer;
import hg.zp.mengnews.base.StatusBarUtil;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.WriteJson2CacheFromInputStream;
import hg.zp.mengnews.utils.recyclerview.refresh.DividerItemDecoration;
import hg.zp.mengnews.utils.recyclerview.refresh.PullRefreshLayout;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

@Deprecated
public class Fragment_Location extends Fragment implements View.OnClickListener, OnRequestListener {
    private LinearLayoutManager mLayoutManager;
    /**
     * Created only by initAdapter when a first-load result arrives, so it stays null until then;
     * onPause and onDestroy check for that.
     */
    private NewsList_Recycle_Adapter adapter;
    private AudioPlayer audioplayer;

    private View layout;
    private SwipeRefreshLayout mSwipe;
    private PullRefreshLayout mPull;
    RecyclerView xListView;
    /**
     * Static, so every instance shares the button inflated by the most recent onCreateView;
     * setVideoFull toggles it through this shared reference.
     */
    public static ImageView bt_share;
    /**
     * The host Activity, set when attached and again when created.
     */
    private Activity ctx;
    ViewHolder0 vHolder0 = null;
    View header;
    /**
     * Holds the most recently parsed response, from the cache or the network; only its news list
     * is read.
     */
    ListBean_New newsSlideList = new ListBean_New();

    /**
     * All articles loaded so far across pages; FIRST_LOADING clears it and MORE appends to it, and
     * its size drives the load-more page math.
     */
    private List<ListBean_New.ArticleBean> newsList = new ArrayList<ListBean_New.ArticleBean>();

    /**
     * Rows built by showNews: each inner list is either up to three single-cell items or one
     * full-width item.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype = new ArrayList<>();//根据图片的不同类型排列
    /**
     * The list the adapter actually holds; the handler refills it from newslist_sorttype, so
     * showNews can rebuild rows without touching what is on screen until the message is handled.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype_all = new ArrayList<>();//根据图片的不同类型排列

    private List<ListBean_New.ArticleBean> dataList = new ArrayList<>();
    String columnID = "";
    String sname = "";
    String sSlideDetailType = "";

    private List<Channel> columnList = new ArrayList<>();

    /**
     * Request type codes passed to getRequest and echoed back to onSucess and onFail, which switch
     * on them.
     */
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    private final int REFREST = 2;
    /**
     * Page size used by the load-more math; it must match the "100" pageSize sent in getRequest,
     * or page numbers and the short-page check drift.
     */
    private final int count = 100;
    int firstVisibleItem;
    int lastVisibleItem;
    /**
     * Any value above zero makes initViewPaper attach the slider header; at zero only "chunwan"
     * columns get a header.
     */
    int slideCount = 5;
    String sColType = "";

    SharedPreferences pre_loadimg;
    public TextView tv;
    private String newsId;
    /**
     * Static, so the column type of whichever instance became visible last is seen by every
     * instance.
     */
    static String sVisibleType = "";
    String sVisibleColID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything, including the first network request, is started here, before onCreateView
        // has built any views.
        super.onCreate(savedInstanceState);
        Log.i("wkk", " Fragment_News   onCreate    ");
        initWidget();
    }

    Intent intent = new Intent();

    /**
     * Must run after the fragment is attached: it reads the Activity and requires non-null
     * arguments, and getArguments() returning null would throw on the first getString.
     */
    public void initWidget() {
        ctx = getActivity();

        Bundle arguments = getArguments();

        columnID = arguments.getString("ID");//频道ID
        sColType = arguments.getString("sColType", "");//不同频道有对应的不同type
        sname = arguments.getString("sname", "");//频道名称

        pre_loadimg = ctx.getSharedPreferences("preLoadImg", Context.MODE_PRIVATE);
        newsList.clear();
        // Clears the stored playing id so no item shows as playing from an earlier session.
        SPUtils.setString(ctx, "isplayid", "");
        // Only "chunwan" columns request the iMedia block, using type IMEDIA (100), before the
        // normal list request.
        if (!TextUtils.isEmpty(sColType) && sColType.toLowerCase().equals("chunwan")) {
            getRequest(100, 1);
        }
        getData();
    }

    private int postion = -1;//当前播放的条目
    /**
     * Position of the last audio item tapped, or -1 when none; onPause and onDestroy use it to
     * refresh just that row.
     */
    private int lastPostion = -1;//上次播放的条目

    private List<ImediaBean> itemslist_imedia = new ArrayList<>();
    private List<ImediaBean> templist_imedia = new ArrayList<>();
    /**
     * Request type for the iMedia endpoint; getRequest handles it separately, and onFail ignores
     * it.
     */
    private final int IMEDIA = 100;

    /**
     * Parses a JSON array of ImediaBean and binds up to four header thumbnails, each opening
     * toImedia with its index. Binding stops at the first missing item, so two items fill img1 and
     * img2 and leave img3 and img4 untouched. A null parse result or a header not yet built by
     * onCreateView throws inside the try and is dropped silently.
     */
    public void formatImedia(String str) {
        templist_imedia = new Gson().fromJson(str, new TypeToken<List<ImediaBean>>() {
        }.getType());
        try {
            if (templist_imedia.size() > 0) {
                itemslist_imedia.clear();
                itemslist_imedia.addAll(templist_imedia);
                //初始化imedia
                if (itemslist_imedia != null) {
                    if (itemslist_imedia.size() >= 1) {
                        vHolder0.ll_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        // The thumbnail address is the file server path with the item's list_image
                        // name appended.
                        String strImg1 = String.format("http://files.news.example/ufile/down/%1$s", itemslist_imedia.get(0).getList_image());
                        Glide.with(ctx).load(strImg1).apply(AppApplication.options).into(vHolder0.img1);
                        vHolder0.img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toImedia(0);
                            }
                        });
                        if (itemslist_imedia.size() < 2)
                            return;
                        String strImg2 = String.format("http://files.news.example/ufile/down/%1$s", itemslist_imedia.get(1).getList_image());
                        Glide.with(ctx).load(strImg2).apply(AppApplication.options).into(vHolder0.img2);
                        vHolder0.img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toImedia(1);
                            }
                        });
                        if (itemslist_imedia.size() < 3)
                            return;
                        String strImg3 = String.format("http://files.news.example/ufile/down/%1$s", itemslist_imedia.get(2).getList_image());
                        Glide.with(ctx).load(strImg3).apply(AppApplication.options).into(vHolder0.img3);
                        vHolder0.img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toImedia(2);
                            }
                        });
                        if (itemslist_imedia.size() < 4)
                            return;
                        String strImg4 = String.format("http://files.news.example/ufile/down/%1$s", itemslist_imedia.get(3).getList_image());
                        Glide.with(ctx).load(strImg4).apply(AppApplication.options).into(vHolder0.img4);
                        vHolder0.img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toImedia(3);
                            }
                        });
                    } else
                        vHolder0.ll_imedia.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens WebArticle for one iMedia item, passing its id as both content URLs with the audio and
     * video flags off; the index must be below the size of itemslist_imedia.
     */
    void toImedia(int i) {
        Intent intent1 = new Intent(ctx, WebArticle.class);
        String textid = itemslist_imedia.get(i).getId();
        intent1.putExtra("sContentUrl", itemslist_imedia.get(i).getId());
        intent1.putExtra("sContentUrl2", itemslist_imedia.get(i).getId());
        intent1.putExtra("sFrom", "imedia");
        intent1.putExtra("hasVideo", false);
        intent1.putExtra("icoUrl", itemslist_imedia.get(i).getList_image());
        intent1.putExtra("isAudio", false);
        intent1.setClass(ctx, WebArticle.class);
        ctx.startActivity(intent1);
    }

    //加载时候onAttach先与onCreat运行
    @Override
    public void onAttach(Activity activity) {
        // Runs before onCreate, so ctx is set by the time initWidget reads it.
        ctx = activity;
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("NewsFragment", " NewsFragment  onCreateView");
        // The inflated layout is kept across view recreation, so widgets, the header and the
        // player are built once and reused afterwards.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_news_recycle, null);
            initPlayer();
            mSwipe = (SwipeRefreshLayout) layout.findViewById(R.id.swipe);
            mPull = (PullRefreshLayout) layout.findViewById(R.id.pull);
            xListView = (RecyclerView) layout.findViewById(R.id.act_recycle_super_video_recycleview);
            mLayoutManager = new LinearLayoutManager(ctx);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            xListView.setLayoutManager(mLayoutManager);
            bt_share = (ImageView) layout.findViewById(R.id.bt_share);
            bt_share.setVisibility(View.VISIBLE);
            bt_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareFun();
                }
            });
            xListView.addItemDecoration(new DividerItemDecoration(ctx, 1));
            mPull.setColorSchemeColors(Color.BLACK, Color.CYAN, Color.YELLOW);
            // Inflated with the RecyclerView as parent only for layout params; it is not attached
            // here, and initViewPaper hands it to the adapter later.
            header = ctx.getLayoutInflater().inflate(R.layout.head_viewpager_recycle, xListView, false);
            vHolder0 = new ViewHolder0(header);
            vHolder0.viewpager.setOnPageChangeListener(new GuidePageChangeListener() {

            });
        } else {
            // A reused layout may still be inside its old container, and it must be removed before
            // it is returned or adding it again would fail.
            ViewGroup group = (ViewGroup) layout.getParent();
            if (group != null) {
                group.removeView(layout);
            }
        }
        return layout;
    }

    /**
     * Fills newsList from the cached loctest2.txt without displaying it, then requests page 1. The
     * same file name is given to HttpRequest and read by onFail. A missing or unreadable cache
     * just leaves newsList empty.
     */
    public void getData() {
        try {
            File cache = new File(ctx.getExternalFilesDir(null), "loctest2.txt");
            if (cache.exists()) {
                String localStr = new ReadStrFromFile().getJsonStr(cache);
                newsSlideList = new Gson().fromJson(localStr, new TypeToken<ListBean_New>() {
                }.getType());
                dataList = newsSlideList.news;
                newsList.clear();
                newsList.addAll(dataList);
            }
        } catch (Exception ie) {
        }
        try {
            // Type 0 is FIRST_LOADING, so the success path clears newsList and rebuilds the
            // adapter.
            getRequest(0, 1);
        } catch (Exception ie) {
        }
    }

    /**
     * The list query sends the given pageIndex and pageSize "100".
     * IMEDIA goes to its own endpoint and returns before the paging parameters are set.
     */
    private void getRequest(int type, int pageIndex) {
        Log.i("wkk", "getRequest page=" + pageIndex);
        // Type 1 is MORE; only load-more requests add an empty publishdate parameter before the
        // paging ones.
        if (type == 1) {
            HttpRequest.intance().setQueryStringParameter("publishdate", "");
        } else if (type == IMEDIA) {
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, type, "http://testapi.news.example/hgmncms/v1/iMedia", "IMedialist0.txt", this);
            return;
        }
        HttpRequest.intance().setQueryStringParameter("pageIndex", String.valueOf(pageIndex));
        HttpRequest.intance().setQueryStringParameter("pageSize", "100");
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, type, "http://api.news.example/hgmncms/v4/location/getData", "loctest2.txt", this);
    }

    @Override
    public void onSucess(int type, String str) {
        if (!TextUtils.isEmpty(str)) {
            switch (type) {
                case FIRST_LOADING:
                    // A first load replaces everything, including items taken from the cache in
                    // getData, while MORE keeps them and appends.
                    newsList.clear();
                    showNews(str, type);
                    break;
                case MORE:
                    showNews(str, type);
                    break;
                case IMEDIA:
                    formatImedia(str);
                    break;
            }
        } else {
            VerticalToast.makeText(ctx, getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFail(int type, String str) {
        // When a list request fails the cached file is shown instead, with the original type kept,
        // so a failed first load still builds the adapter.
        if (type == IMEDIA) {
            return;
        }
        File cache = new File(ctx.getExternalFilesDir(null), "loctest2.txt");
        String localStr = new ReadStrFromFile().getJsonStr(cache);
        newsList.clear();
        showNews(localStr, type);
    }

    /**
     * Parses the response, appends its articles to newsList, rebuilds newslist_sorttype from the
     * whole of newsList, then hands off to the handler on its thread. An empty page only stops
     * both spinners. Any exception, such as a null story_type, ends the update silently.
     */
    public void showNews(String str, int requestType) {
        try {
        dataList.clear();
        newsSlideList = new Gson().fromJson(str, new TypeToken<ListBean_New>() {
        }.getType());
        dataList = newsSlideList.news;
        // Rows are rebuilt from scratch each time, because the loop below walks all of newsList,
        // not just the new page.
        newslist_sorttype.clear();//防止重复添加
            if (dataList.size() > 0) {
                newsList.addAll(dataList);
                int picType = 1;
                List<ListBean_New.ArticleBean> temp_sphoto = new ArrayList<>();
                int mSpanCount = 3;
                int rest = mSpanCount;
                // Example: text, sphoto, video, chart, text, topic, pk gives [text, sphoto] both
                // marked sphoto_2, then [video] as video_3, then [chart, text, topic] each marked
                // sphoto_1, then [pk] as pk_3. A single pending text before a video becomes [text]
                // marked sphoto_3.
                for (int i = 0; i < newsList.size(); i++) {
                    ListBean_New.ArticleBean newsBean = newsList.get(i);
                    // These five types occupy one cell each; rest counts the cells still free in
                    // the current row of three.
                    if (newsBean.story_type.toLowerCase().equals("sphoto") || newsBean.story_type.toLowerCase().equals("text") || newsBean.story_type.toLowerCase().equals("topic")
                            || newsBean.story_type.toLowerCase().equals("chart") || newsBean.story_type.toLowerCase().equals("svideo")) {
                        picType = 1;//占一格
                        rest--;
                        newsBean.story_type_Full = "sphoto_" + "1";
                        temp_sphoto.add(newsBean);
                        if (rest == 0) {
                            newslist_sorttype.add(temp_sphoto);
                            temp_sphoto = new ArrayList<>();
                            rest = mSpanCount;
                        }
                    } else if (rest == mSpanCount) {
                        newsBean.story_type_Full = newsBean.story_type + "_" + "3";
                        temp_sphoto.add(newsBean);
                        newslist_sorttype.add(temp_sphoto);
                        temp_sphoto = new ArrayList<>();
                        rest = mSpanCount;
                    } else if (rest == 1) {
                        picType = 2;
                        temp_sphoto.get(0).story_type_Full = "sphoto_" + picType;
                        temp_sphoto.get(1).story_type_Full = "sphoto_" + picType;
                        newslist_sorttype.add(temp_sphoto);
                        temp_sphoto = new ArrayList<>();
                        List<ListBean_New.ArticleBean> temp = new ArrayList<>();
                        newsBean.story_type_Full = newsBean.story_type + "_" + "3";
                        temp.add(newsBean);
                        newslist_sorttype.add(temp);
                        rest = mSpanCount;
                    } else {
                        picType = 3;
                        temp_sphoto.get(0).story_type_Full = "sphoto_" + picType;
                        newslist_sorttype.add(temp_sphoto);
                        temp_sphoto = new ArrayList<>();
                        List<ListBean_New.ArticleBean> temp = new ArrayList<>();
                        newsBean.story_type_Full = newsBean.story_type + "_" + "3";
                        temp.add(newsBean);
                        newslist_sorttype.add(temp);
                        rest = mSpanCount;
                    }
                }
                //防止倒数的多图不完整，补充上
                if (rest != mSpanCount) {
                    newslist_sorttype.add(temp_sphoto);
                }

                // what stays at its default of 0 except on a first load, so only FIRST_LOADING
                // triggers adapter and header setup in the handler.
                Message obtain = Message.obtain();
                if (requestType == FIRST_LOADING) {
                    obtain.what = 1;
                }
                handler.sendMessage(obtain);
            } else {
                // With no articles there is no handler message, so the spinners have to be stopped
                // here.
                mPull.setRefreshing(false);
                mSwipe.setRefreshing(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Attaches the header to the adapter and sizes the slider to a 16:9 box; for example, a screen
     * width of 1080 gives a height of 9720 / 16 = 607 px after integer division. The iMedia strip
     * shows only for "chunwan" columns.
     */
    private void initViewPaper() {
        if (slideCount > 0) {
            adapter.setHeaderView(header);

            ViewGroup.LayoutParams nParams = vHolder0.viewpager.getLayoutParams();
            nParams.height = AppApplication.screenWidth * 9 / 16;
            vHolder0.viewpager.setLayoutParams(nParams);
            if (sColType.toLowerCase().equals("chunwan"))
                vHolder0.ll_imedia.setVisibility(View.VISIBLE);
            else
                vHolder0.ll_imedia.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(sColType) && sColType.toLowerCase().equals("chunwan")) {
                adapter.setHeaderView(header);
                vHolder0.rl_headviewpager.setVisibility(View.GONE);
                vHolder0.ll_imedia.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment; showNews results and load-more signals from worker threads reach the UI
     * through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes only from a first load; it rebuilds the adapter, header and slider
            // tap handling before the common refresh below.
            if (msg.what == 1) {
                initAdapter();
                initViewPaper();
                viewpagerClick();
            }
            // Message 2 comes from load-more when the last page was short; it only stops the pull
            // spinner and leaves the rows unchanged.
            if (msg.what == 2) {//根据newslist.size()>0执行
                mPull.setRefreshing(false);
                return;
            }
            // The adapter's list is refilled in place, so the adapter created in initAdapter keeps
            // pointing at the same list object.
            newslist_sorttype_all.clear();
            newslist_sorttype_all.addAll(newslist_sorttype);
            // Vote data for "pk" rows is fetched in the background, and the adapter is notified
            // again once that finishes.
            new loadMoreTask().execute();
            adapter.notifyDataSetChanged();
            mPull.setRefreshing(false);
            mSwipe.setRefreshing(false);
        }
    };

    /**
     * Creates a fresh adapter over newslist_sorttype_all and wires pull-down refresh, load-more
     * and audio taps; it runs again on every first-load result.
     */
    private void initAdapter() {
        // 设置adapter
        adapter = new NewsList_Recycle_Adapter(ctx, newslist_sorttype_all, columnID, sColType);
        xListView.swapAdapter(adapter, false);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list empties right away, and the new request follows after a 500 ms pause on
                // a worker thread.
                newslist_sorttype_all.clear();
                adapter.notifyDataSetChanged();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(500L);
                        // "chunwan" columns refresh the iMedia block too, before the list itself.
                        if (!TextUtils.isEmpty(sColType) && sColType.toLowerCase().equals("chunwan"))
                            getRequest(IMEDIA, 1);
                        getRequest(FIRST_LOADING, 1);
                    }
                }).start();
            }
        });
        mPull.setOnPullListener(new PullRefreshLayout.OnPullListener() {
            @Override
            public void onLoadMore(PullRefreshLayout srl) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(500L);
                        if (newsList.size() > 0) {
                            // Next page from the loaded count: 200 items gives 2 full pages, so
                            // page 3. With fewer than 100 the count is raised to 1, giving page 2.
                            int pageCount = newsList.size() / count;
                            pageCount = pageCount == 0 ? 1 : pageCount;
                            int page = pageCount + 1;
                            Log.i("sxh", "newsList.size()=" + newsList.size());
                            // A count that is not a multiple of 100 means the last page was short,
                            // so nothing more is requested.
                            if (newsList.size() % count != 0) {
                                Message msg = Message.obtain();
                                msg.what = 2;
                                handler.sendMessage(msg);
                                return;
                            }
                            getRequest(MORE, page);
                        }
                    }
                }).start();
            }
        });
        // Tapping the item that is already playing pauses it and clears the stored id. Tapping
        // another item pauses the previous one, if any, and records the new position; the adapter
        // is redrawn in both cases.
        adapter.setAudioPlayClick(position -> {
            if (audioplayer != null && lastPostion == position && audioplayer.isPlaying()) {
                audioplayer.pause();
                SPUtils.setString(ctx, "isplayid", "");
                adapter.notifyDataSetChanged();
            } else {
                if (position != lastPostion) {
                    if (lastPostion != -1) {
                        audioplayer.pause();
                    }
                }
                adapter.notifyDataSetChanged();
                lastPostion = position;
            }
        });
    }

    /**
     * Runs after each handler refresh and fills voteLists on the first article of every row whose
     * type is "pk".
     */
    class loadMoreTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<VoteChoiceBean.VotesBean>() {
                }.getType();
                // Each row has its own try, so one failed download or parse does not stop the
                // others.
                for (int i = 0; i < newslist_sorttype_all.size(); i++) {
                    try {
                    List<ListBean_New.ArticleBean> itemsBeans = newslist_sorttype_all.get(i);
                    if (itemsBeans.get(0).story_type.toLowerCase().equals("pk")) {//如果是pk类型，则单独读取pk的数据
                        String jsonSting = String.format("http://api.news.example/hgmncms/v4/story/getVotePK?voteId=%1$s", itemsBeans.get(0).topic_id);
                        InputStream is = new GetInputStreamfromInternet().getStream(ctx, jsonSting);
                        if (is != null) {
                            // The vote JSON is written to "pk<topic_id>.txt" in the external cache
                            // directory, then read back from that file and parsed.
                            new WriteJson2CacheFromInputStream().writeJson2CacheFromInputStream(ctx.getExternalCacheDir(), "pk" + itemsBeans.get(0).topic_id + ".txt", is);
                            File cache_pk = new File(ctx.getExternalCacheDir(), "pk" + itemsBeans.get(0).topic_id + ".txt");
                            String strpk = new ReadStrFromFile().getJsonStr(cache_pk);
                            VoteChoiceBean.VotesBean votesBean = gson.fromJson(strpk, type);
                            List<VoteChoiceBean.choicebean> choicebeans = votesBean.voteList;
                            itemsBeans.get(0).voteLists = choicebeans;
                        }
                    }
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            } catch (Exception e) {
                e.toString();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread, so the filled vote lists are redrawn here.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-reads columnName.txt on each call when it exists; otherwise columnList keeps what it
     * held. The last channel whose id equals sId supplies its position as the type, and an empty
     * string means no match.
     */
    private String getColType(String sId) {
        File cache = new File(ctx.getExternalFilesDir(null), "columnName.txt");
        if (cache.exists()) {
            String localStr = new ReadStrFromFile().getJsonStr(cache);
            columnList = new Gson().fromJson(localStr, new TypeToken<List<Channel>>() {
            }.getType());
        }
        String sMyType = "";
        for (int i = 0; i < columnList.size(); i++) {
            Channel channel = new Channel();
            channel = columnList.get(i);
            if (channel.getId().equals(sId)) {
                sMyType = channel.getPosition();
            }
        }
        return sMyType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept layout so the next onCreateView can reuse it.
        ViewGroup group = (ViewGroup) layout.getParent();
        if (group != null) {
            group.removeView(layout);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioplayer != null) {
            audioplayer.pause();
            SPUtils.setString(ctx, "isplayid", "");
            if (adapter != null) {
                if (lastPostion >= 0) {
                    adapter.notifyItemChanged(lastPostion);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (audioplayer != null) {
            audioplayer = new AudioPlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioplayer != null) {
            audioplayer.stop();
            SPUtils.setString(ctx, "isplayid", "");
            if (adapter != null) {
                if (lastPostion >= 0) {
                    adapter.notifyItemChanged(lastPostion);
                }
            }
        }
    }

    /**
     * Attached to the slider in onCreateView; every callback is empty, so page changes have no
     * effect here.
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
        }
    }

    /**
     * A single tap on the slider opens WebArticle for newsId. "topic" and "photo" open nothing,
     * "video" sets the video flag, and any other type opens as a plain article. The same intent
     * field is reused, and each tap overwrites all of its extras.
     */
    public void viewpagerClick() {
        vHolder0.viewpager.setOnSingleTouchListener(new CusChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {
                //在这里进行一些业务操作
                try {
                    boolean hasVideo = false;
                    if (sSlideDetailType.toLowerCase().equals("topic")) {

                    } else {
                        int picType = 1;
                        if (sSlideDetailType.toLowerCase().equals("text")) {
                            hasVideo = false;
                            picType = 1;
                        } else if (sSlideDetailType.toLowerCase().equals("photo")) {
                            hasVideo = false;
                            picType = 0;
                        } else if (sSlideDetailType.toLowerCase().equals("video")) {
                            hasVideo = true;
                            picType = 1;
                        } else if (sSlideDetailType.toLowerCase().equals("hphoto")) {
                            hasVideo = false;
                            picType = 1;
                        } else if (sSlideDetailType.toLowerCase().equals("mphoto")) {
                            hasVideo = false;
                            picType = 1;
                        }

                        if (picType != 0) {
                            intent.putExtra("sFrom", "article");
                            intent.putExtra("sContentUrl", newsId);
                            intent.putExtra("sContentUrl2", newsId);
                            intent.putExtra("hasVideo", hasVideo);
                            // "audio" is not one of the types matched above, so it keeps picType 1
                            // and reaches this check with the video flag off.
                            if (sSlideDetailType.toLowerCase().equals("audio")) {
                                intent.putExtra("isAudio", true);
                            } else
                                intent.putExtra("isAudio", false);
                            intent.setClass(ctx, WebArticle.class);
                            ctx.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
    }

    /**
     * Builds a share panel for four platforms, titled with the app prefix plus the channel name,
     * linking to the channel's mobile page. The panel opens only when columnID is non-empty.
     */
    private void shareFun() {
        String weibocontent = ctx.getString(R.string.mengwen) + "  ";
        UMImage thumb = new UMImage(ctx, R.drawable.ico);
        String sTitle = weibocontent + sname;
        String sContent = weibocontent + ctx.getResources().getString(R.string.zh_column);
        final ShareAction mShareAction = new ShareAction(ctx).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(shareListener).withText(sContent);
        if (!TextUtils.isEmpty(columnID)) {
            String shareurl = String.format("http://m.news.example/home/NewsList/%1$s?shareform=app", columnID);
            UMWeb web = new UMWeb(shareurl);
            web.setTitle(sTitle);
            web.setThumb(thumb);
            web.setDescription(sContent);
            mShareAction.withMedia(web);
            mShareAction.open(WebArticle.NewShareBoardConfig());
        }
    }

    /**
     * Full-screen video hides the share button and the fake status bar view; leaving it restores
     * both, recolouring the status bar through MainActivity's drawer layout.
     */
    private void setVideoFull(boolean isFull) {
        if (isFull) {
            bt_share.setVisibility(View.GONE);
            StatusBarUtil.hideFakeStatusBarView(ctx);
        } else {
            bt_share.setVisibility(View.VISIBLE);
            StatusBarUtil.setColorForDrawerLayout(ctx, MainActivity.drawer_layout, getResources().getColor(R.color.color_background_statusbar), 0);///状态栏颜色
        }
    }

    /**
     * Each share outcome except start shows a short toast.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            VerticalToast.makeText(ctx, ctx.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            VerticalToast.makeText(ctx, ctx.getString(R.string.share_false), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            VerticalToast.makeText(ctx, ctx.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    FrameLayout fullScreen;

    private void initView() {
    }

    @Override
    public void onClick(View view) {
    }
}
