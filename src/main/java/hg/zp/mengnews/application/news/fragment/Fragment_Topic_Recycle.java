/*
 * Shows one topic's stories as a vertical list with pull-to-refresh, inline video playback and an
 * audio play toggle. Creating the view builds one shared VideoView and its controller, the list
 * and the adapter, then requests the topic whose id came in the "ID" argument. The HTTP callback
 * parses the JSON, regroups each column's stories into rows, and posts a message so the handler
 * copies the rows into the list the adapter holds and redraws it. The VideoView is moved into the
 * tapped row and released when that row scrolls away or the fragment pauses; onResume restarts the
 * last played position.
 */
package hg.zp.mengnews.application.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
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

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.TopicAdapter_Recycle;
import hg.zp.mengnews.application.news.adapter.viewHolder.RecyclerItemViewHolder;
import hg.zp.mengnews.application.news.bean.Channel;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.smallvideo.listener.OnItemClickListener;
import hg.zp.mengnews.application.smallvideo.utils.ProxyVideoCacheManager;
import hg.zp.mengnews.application.smallvideo.utils.Utils;
import hg.zp.mengnews.base.AudioPlayer;
import hg.zp.mengnews.base.WrapContentLinearLayoutManager;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * Receives request results through OnRequestListener; the onClick override has an empty body.
 */
public class Fragment_Topic_Recycle extends Fragment implements OnRequestListener, View.OnClickListener {

    public static Context mContext;
    static String sVisibleType = "";
    RecyclerView xListView;
    /**
     * Holds the last parsed response; its id is stamped onto the first row of each column in
     * showNews.
     */
    ListBean_New newsSlideList = new ListBean_New();
    private List<ListBean_New.SlideBean> slideList = new ArrayList<ListBean_New.SlideBean>();
    private List<ListBean_New.ArticleBean> newsList = new ArrayList<ListBean_New.ArticleBean>();
    /**
     * Working rows rebuilt from scratch by each showNews call; each inner list is one adapter row
     * of one or more stories.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype = new ArrayList<List<ListBean_New.ArticleBean>>();
    /**
     * The list the adapter was built with. It is changed only in the handler, so the adapter sees
     * a complete set of rows rather than one half rebuilt.
     */
    List<List<ListBean_New.ArticleBean>> newslist_sorttype_all = new ArrayList<List<ListBean_New.ArticleBean>>();
    private List<ListBean_New.ColumnsBean> topicList = new ArrayList<ListBean_New.ColumnsBean>();
    private static Activity ctx;
    private View layout; // 整个Fragment承载的布局
    String columnID = "";
    String listAddr = "";
    private List<Channel> columnList = new ArrayList<Channel>();
    /**
     * These three codes tag requests in getRequest and onSucess and also serve as Message.what
     * values for the handler.
     */
    private final int FIRST_LOADING = 0;
    private int pageIndex = 1;
    private final int MORE = 1;
    private final int REFREST = 2;
    private final int count = 20;
    String sColType = "";
    String sVisibleColID = "";
    /**
     * Adapter position of the last audio click, or -1 before any click; onPause and onDestroy
     * refresh this item.
     */
    private int lastPostion = -1;

    public TextView tv;
    String topicId;
    SharedPreferences pre_loadimg;
    /**
     * Built without a Looper argument, so messages run on the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // REFREST ends here; any other what publishes the rows. showNews only posts 0 or
                // MORE, so its messages always reach the copy below.
                case REFREST:
                    return;
            }
            // Clearing first and then adding keeps the same list object the adapter references,
            // instead of assigning a new one.
            newslist_sorttype_all.clear();
            newslist_sorttype_all.addAll(newslist_sorttype);
            adapter.notifyDataSetChanged();
            try {
                mSwipe.setRefreshing(false);
            } catch (Exception e) {
                //
            }
        }
    };
    FrameLayout fullScreen;

    public Fragment_Topic_Recycle() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("wkk", " Fragment_News   onCreate    ");
        ctx = getActivity();

        Bundle bundle = getArguments();
        // This value is sent as the topicId query parameter and passed on to the adapter.
        columnID = bundle.getString("ID");
        sColType = bundle.getString("sColType");

    }

    /**
     * Clears newsList and starts loading; called once, from the first onCreateView.
     */
    public void initWidget() {
        listAddr = String.format("http://test.newsportal.example/hgmncms/v1/story?channelId=%1$s&pageSize=11&pageIndex=%2$s",
                columnID, 1);
        Log.i("NewsFragment", " NewsFragment   onCreate   columnID=" + columnID + "   sColType="+sColType);
        pre_loadimg = ctx.getSharedPreferences("preLoadImg", Context.MODE_PRIVATE);
        newsList.clear();
        getData();
    }

    @Override
    public void onAttach(Activity activity) {
        ctx = activity;
        super.onAttach(activity);
    }

    /**
     * When the fragment becomes the visible page, remembers its column id in sVisibleColID.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            try {
                sVisibleColID = columnID;
            } catch (Exception e) {
                //
            }
        }
    }

    private AudioPlayer audioplayer;

    /**
     * Runs before initAdapter so the audio click callback, which calls pause without a null check
     * in its second branch, finds a player.
     */
    private void initPlayer() {
        audioplayer = new AudioPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("NewsFragment", " NewsFragment  onCreateView");
        // The layout is inflated and wired only once; later calls reuse it without reloading data.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_news_recycle, null);

            initPlayer();

            mSwipe = layout.findViewById(R.id.swipe);
            // The spinner stays on until onSucess, onFail or the handler turns it off.
            mSwipe.setRefreshing(true);
            xListView = (RecyclerView) layout.findViewById(R.id.act_recycle_super_video_recycleview);

            // init VideoView
            initVideoView();
            initaddOnChildAttachStateChange();

            // Built before initAdapter because startPlay looks up item views through
            // mLayoutManager.
            mLayoutManager = new WrapContentLinearLayoutManager(ctx);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            xListView.setLayoutManager(mLayoutManager);

            DividerItemDecoration dividerLine = new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL);
            dividerLine.setDrawable(ctx.getResources().getDrawable(R.drawable.item_decoration));
            xListView.addItemDecoration(dividerLine);

            // The adapter must exist before any response arrives, since the handler notifies it.
            initAdapter();

            initWidget();


        } else {
            // A reused layout may still be attached to its old parent; it has to be detached
            // before it is returned again.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }



    /**
     * A cached topicdetaillist.txt, if present, is parsed into newsSlideList only; rows are built
     * only in showNews, so nothing is shown until the network answers. Failures in either step are
     * swallowed.
     */
    public void getData() {
        try {
            File parentPath = ctx.getExternalFilesDir(null);
            File file = new File(parentPath, "topicdetaillist.txt");
            if (file.exists()) {
                ReadStrFromFile rs = new ReadStrFromFile();
                String jsonStr = rs.getJsonStr(file);
                newsSlideList = JSON.parseObject(jsonStr, ListBean_New.class);
            }
        } catch (Exception e) {
            //
        }
        try {
            getRequest(FIRST_LOADING, 1);
        } catch (Exception e) {
            //
        }
    }

    /**
     * The page argument is only logged. The request carries topicId alone, set on the shared
     * HttpRequest before getRequest is called, and names topicdetaillist.txt, the same file
     * getData reads.
     */
    private void getRequest(int what, int page) {
        Log.i("wkk", "getRequest page=" + page);
        HttpRequest.intance().setQueryStringParameter("topicId", columnID);
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, what, "http://api.newsportal.example/hgmncms/v4/topic/getById?", "topicdetaillist.txt", this);
    }

    /**
     * An empty result shows the retry toast; non-empty results for FIRST_LOADING or MORE go to
     * showNews, and other codes are ignored.
     */
    @Override
    public void onSucess(int what, String result) {
        Log.e("thred", Thread.currentThread().getName());
        mSwipe.setRefreshing(false);
        if (!TextUtils.isEmpty(result)) {
            switch (what) {
                case FIRST_LOADING:
                    showNews(result, what);
                    break;
                case MORE:
                    showNews(result, what);
                    break;
                default:
                    break;
            }
        } else
            VerticalToast.makeText(ctx, ctx.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops the spinner and shows the same retry toast an empty result gets.
     */
    @Override
    public void onFail(int what, String error) {
        mSwipe.setRefreshing(false);
        VerticalToast.makeText(ctx, ctx.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stories of type sphoto, topic, text, chart or svideo (case-insensitive) are packed up to
     * four per row and marked "sphoto_1"; any other type gets its own row marked with its type
     * plus "_3". A partly filled group is added only after the column's last story, so rows can
     * come out of story order. Example: sphoto, video, text, text, text, chart, sphoto gives rows
     * [video], [sphoto, text, text, text], [chart, sphoto].
     */
    public void showNews(String result, int what) {
        Log.i("NewsFragment", " NewsFragment   showNews   columnID=" + columnID);

        newsSlideList = JSON.parseObject(result, ListBean_New.class);
        newslist_sorttype.clear();
        List<ListBean_New.ArticleBean> newsllistnowcol = new ArrayList<ListBean_New.ArticleBean>();
        // A null columns list, null storys or null story_type throws inside the try and ends in
        // the error toast.
        List<ListBean_New.ColumnsBean> columns = newsSlideList.columns;
        try {
            // With no columns no message is posted, so the rows already on screen stay.
            if (columns.size() > 0) {
                topicList.clear();
                topicList.addAll(columns);
                for (int i = 0; i < topicList.size(); i++) {
                    List<ListBean_New.ArticleBean> newslist_sorttype_new = new ArrayList<ListBean_New.ArticleBean>();
                    int sorttypeindex = 0;
                    // Index of the column's first row; that row's first story carries the column's
                    // header fields.
                    sorttypeindex = newslist_sorttype.size();
                    if (topicList.get(i).storys.size() > 0) {
                        // up to four picture-style stories share one row, other stories get a row of their own
                        int countlist = 4;
                        for (int j = 0; j < topicList.get(i).storys.size(); j++) {
                            ListBean_New.ArticleBean artb_new = topicList.get(i).storys.get(j);
                            if (artb_new.story_type.toLowerCase().equals("sphoto")
                                    ||
                                    artb_new.story_type.toLowerCase().equals("topic")
                                    ||
                                    artb_new.story_type.toLowerCase().equals("text")
                                    ||
                                    artb_new.story_type.toLowerCase().equals("chart")
                                    ||
                                    artb_new.story_type.toLowerCase().equals("svideo")
                            ) {
                                // countlist counts the free slots left in the current group: 4
                                // means empty, 0 means full.
                                countlist--;
                                artb_new.story_type_Full = "sphoto_1";
                                newslist_sorttype_new.add(artb_new);
                                if (countlist == 0) {
                                    newslist_sorttype.add(newslist_sorttype_new);
                                    newslist_sorttype_new = new ArrayList<ListBean_New.ArticleBean>();
                                    countlist = 4;
                                }
                            } else {
                                List<ListBean_New.ArticleBean> newslist_sorttype_new_new = new ArrayList<ListBean_New.ArticleBean>();
                                artb_new.story_type_Full = artb_new.story_type + "_3";
                                newslist_sorttype_new_new.add(artb_new);
                                newslist_sorttype.add(newslist_sorttype_new_new);
                            }
                        }
                        // Appends the leftover group, e.g. two photo stories leave countlist at 2
                        // and form a last row of two.
                        if (countlist != 4) {
                            newslist_sorttype.add(newslist_sorttype_new);
                        }
                        // Safe because a column with at least one story always adds at least one
                        // row at sorttypeindex. In the example above the header goes on the
                        // [video] row.
                        newslist_sorttype.get(sorttypeindex).get(0).app_id = newsSlideList.id;
                        newslist_sorttype.get(sorttypeindex).get(0).topiccolID = topicList.get(i).column_id;
                        newslist_sorttype.get(sorttypeindex).get(0).topiccolName = topicList.get(i).main_title_mn;
                    }
                }

                // A fresh Message has what 0; FIRST_LOADING turns it into MORE, and both values
                // publish the rows.
                Message message = new Message();
                switch (what) {
                    case FIRST_LOADING:
                        message.what = MORE;
                        break;
                }
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            VerticalToast.makeText(ctx, "error:" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }



    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipe;
    /**
     * The adapter keeps newslist_sorttype_all, so the rows must always be updated in place.
     */
    private void initAdapter() {
        adapter = new TopicAdapter_Recycle(ctx, newslist_sorttype_all, columnID, sColType);


        // The false flag tells the RecyclerView not to reuse the existing view holders.
        xListView.swapAdapter(adapter, false);

        //添加下拉刷新事件
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                Log.e("thred0", Thread.currentThread().getName());
                // A pull always reloads page 1 as FIRST_LOADING.
                pageIndex = 1;
                getRequest(FIRST_LOADING, pageIndex);
            }
        });

        // Clicking the playing item again pauses it and clears "isplayid". Clicking another item
        // pauses the current one when one was clicked before. Both paths redraw the list and then
        // record the position.
        adapter.setAudioPlayClick(new TopicAdapter_Recycle.onAudioPlayClick() {
            @Override
            public void onAudioPlayclick(int it) {
                if (audioplayer != null && lastPostion == it && audioplayer.isPlaying()) {
                    audioplayer.pause();
                    SPUtils.setString(ctx, "isplayid", "");
                    adapter.notifyDataSetChanged();//音频播放器控制按钮刷新
                    return;
                }
                if (it != lastPostion && lastPostion != -1) {
                    audioplayer.pause();
                }
                adapter.notifyDataSetChanged();//音频播放器控制按钮刷新
                lastPostion = it;
            }
        });

        // A row click plays that row's video inline.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startPlay(position);
            }
        });
    }

    /**
     * Reads channels from columnName.txt when it exists, else keeps the current columnList, and
     * returns the position of the last channel whose id matches, or "" when none does.
     */
    private String getColType(String columnIDin) {
        String sColTypeNew = "";
        File parentPath = ctx.getExternalFilesDir(null);
        File file = new File(parentPath, "columnName.txt");
        if (file.exists()) {
            ReadStrFromFile rs = new ReadStrFromFile();
            String jsonStr = rs.getJsonStr(file);
            columnList = new Gson().fromJson(jsonStr, new TypeToken<List<Channel>>() {
            }.getType());
        }
        for (int i = 0; i < columnList.size(); i++) {
            Channel cl = new Channel();
            cl = columnList.get(i);
            if (cl.getId().equals(columnIDin)) {
                sColTypeNew = cl.getPosition();
            }
        }
        return sColTypeNew;
    }

    private TopicAdapter_Recycle adapter;
    int firstVisibleItem; // 最上一个格子的position，从0开始
    int lastVisibleItem; // 最下面一个格子的position

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }


    /**
     * mCurPos is the row holding the playing video, -1 when none; mLastPos is the row that played
     * before the player last went idle, used by resume.
     */
    protected int mCurPos = -1;
    protected int mLastPos = -1;

    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;

    /**
     * One VideoView and one controller serve all rows; startPlay moves the view between rows.
     */
    protected void initVideoView() {
        // videoView
        mVideoView = new VideoView<>(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On idle the view leaves its row and the played position moves into mLastPos so
                // resume can restart it.
                if (playState == VideoView.STATE_IDLE) {
                    Utils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        // controller
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        VodControlView vodControlView = new VodControlView(getActivity());
        mController.addControlComponent(vodControlView);
        GestureView gestureView = new GestureView(getActivity());
        mController.addControlComponent(gestureView);
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    /**
     * Tapping the row already playing does nothing; another playing row is released first.
     */
    protected void startPlay(int position) {
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }

        // Only the row's first story is played, and it must have at least one attachment.
        ListBean_New.ArticleBean story = newslist_sorttype_all.get(position).get(0);

        String playurl_640 = story.storyAttachments.get(0).list_file_sha1_640;
        String playurl = story.storyAttachments.get(0).list_file_sha1;

        String videourl = "";
        // The 640 file id is preferred; when it is null or empty the full file id is used instead.
        if (playurl_640 != null && !playurl_640.equals("")) {
            videourl = String.format("http://media.newsportal.example/ufile/app/srv/fileext/%1$s.mp4", playurl_640);
        } else {
            videourl = String.format("http://media.newsportal.example/ufile/app/srv/fileext/%1$s.mp4", playurl);
        }
        // The URL is routed through the cache proxy before being handed to the player.
        videourl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(videourl);
        mVideoView.setUrl(videourl);

        // A row that is not laid out returns here after the URL is set; nothing starts and mCurPos
        // keeps its old value.
        View itemView = mLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        RecyclerItemViewHolder viewHolder = (RecyclerItemViewHolder) itemView.getTag();
        mController.addControlComponent(viewHolder.mPrepareView, true);
        Utils.removeViewFormParent(mVideoView);
        // Index 0 places the video under the row's other children in the container.
        viewHolder.player_container.addView(mVideoView, 0);
        viewHolder.title1.setVisibility(View.GONE);
        // Registers the view under "LIST" with VideoViewManager before it starts.
        VideoViewManager.instance().add(mVideoView, "LIST");
        mVideoView.start();
        mCurPos = position;
    }

    /**
     * Releases the video when its row is scrolled out, keeping the single player tied to a visible
     * row.
     */
    void initaddOnChildAttachStateChange() {
        xListView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                FrameLayout player = view.findViewById(R.id.player_container);
                if (player == null) return;
                View v = player.getChildAt(0);
                // Only the row whose container holds mVideoView at index 0 counts, and fullscreen
                // playback is left running.
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
    }

    /**
     * Stops video and audio while the fragment is not in the foreground, clears "isplayid" and
     * redraws the last audio item.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseVideoView();
        if (audioplayer != null) {
            audioplayer.pause();
            SPUtils.setString(ctx, "isplayid", "");//停止播放后，缓存音频id为空
            if (adapter != null && lastPostion >= 0) {
                adapter.notifyItemChanged(lastPostion);//通知列表item更新
            }
        }
    }

    /**
     * Releases playback, leaves fullscreen, forces portrait if the activity asked for another
     * orientation, and marks no row as playing.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    /**
     * Restarts video at mLastPos. An existing audio player is swapped for a new one, while
     * lastPostion is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        resume();
        if (audioplayer != null) {
            audioplayer = new AudioPlayer();
        }
    }

    /**
     * mLastPos is set only by the idle listener, so nothing restarts until a video has gone idle
     * once.
     */
    protected void resume() {
        if (mLastPos == -1) return;
        //恢复上次播放的位置
        startPlay(mLastPos);
    }

    /**
     * Stops the audio for good, clears "isplayid" and redraws the item whose button showed
     * playing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioplayer != null) {
            audioplayer.stop();
            SPUtils.setString(ctx, "isplayid", "");//停止播放后，缓存音频id为空
            if (adapter != null && lastPostion >= 0) {
                adapter.notifyItemChanged(lastPostion);//通知列表item更新
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

}
