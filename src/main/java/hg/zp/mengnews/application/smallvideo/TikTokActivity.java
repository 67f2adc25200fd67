/*
 * Shows short videos in a vertically paged RecyclerView and moves one shared VideoView into the
 * page that becomes current. In horizontal mode the list arrives as a serialized extra from the
 * four-argument start; otherwise addData reads it from the cached JSON file. initData can also
 * request a page from the server, and onSucess appends the parsed items and refreshes the adapter
 * on the UI thread. The layout manager's callbacks drive playback: first layout starts mIndex, a
 * selection starts the new page, and a release stops the player if the released page was the one
 * playing.
 */
package hg.zp.mengnews.application.smallvideo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.LogUtils;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.smallvideo.bean.SmallVideo;
import hg.zp.mengnews.application.smallvideo.bean.TiktokBean;
import hg.zp.mengnews.application.smallvideo.listener.OnViewPagerListener;
import hg.zp.mengnews.application.smallvideo.utils.PreloadManager;
import hg.zp.mengnews.application.smallvideo.utils.Utils;
import hg.zp.mengnews.application.smallvideo.utils.ViewPagerLayoutManager;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 使用RecyclerView实现上下滑动切换视频
 */

public class TikTokActivity extends BaseActivity<VideoView> implements OnRequestListener {

    private static final String KEY_INDEX = "index";
    private static final String KEY_DATA = "data";
    private static final String KEY_IS_HORIZONTAL = "ishorizontal";

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipe;
    /**
     * Shared with the adapter by reference; every loader appends to this object and then notifies,
     * so it is never replaced.
     */
    private List<TiktokBean> mVideoList = new ArrayList<>();
    /**
     * Holds the most recently loaded batch before it is appended to mVideoList.
     */
    private List<TiktokBean> data_temp = new ArrayList<>();
    private TikTokAdapter mTikTokAdapter;

    private StandardVideoController mController;

    /**
     * Position currently playing; onPageSelected and onPageRelease compare against it.
     */
    private int mCurPos;
    /**
     * Start position from the intent, used by scrollToPosition and again by onInitComplete once
     * the layout manager has laid out its first page.
     */
    private int mIndex;
    /**
     * Page number and page size that initData sends as query parameters.
     */
    int page=1;
    int count=10;
    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    /**
     * Compared with FIRST_LOADING in initData to choose between page 1 and the current page value.
     */
    private int flag = 0;
    /**
     * True when the caller supplied the list itself; then the cache file is not read.
     */
    boolean ishorizontal=false;
    ImageView iv_back;
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    /**
     * The list travels as a Serializable extra, so every item must be serializable when the intent
     * is sent. A RuntimeException while building or starting the intent is logged, and the screen
     * does not open.
     */
    public static void start(Context context, int index, boolean isHorizontal, ArrayList<TiktokBean> mVideoList) {
        try {
            Intent intent = new Intent(context, TikTokActivity.class);
            intent.putExtra(KEY_DATA, mVideoList);
            intent.putExtra(KEY_INDEX, index);
            intent.putExtra(KEY_IS_HORIZONTAL,isHorizontal);
            context.startActivity(intent);
        }catch (RuntimeException e){
            LogUtils.e(e.toString());
        }
    }

    /**
     * Appends without notifying the adapter, so the caller has to trigger a refresh.
     */
    public void setData(List<TiktokBean> data) {
        this.mVideoList.addAll(data);
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarTransparent();


        Intent intent = getIntent();
        mIndex = intent.getIntExtra(KEY_INDEX, 0);
         ishorizontal = intent.getBooleanExtra(KEY_IS_HORIZONTAL,false);
        if (ishorizontal){
            // The same extra is read twice: once kept as data_temp and once copied into
            // mVideoList.
            data_temp = (ArrayList<TiktokBean>) intent.getSerializableExtra(KEY_DATA);
            mVideoList.addAll((ArrayList<TiktokBean>) intent.getSerializableExtra(KEY_DATA));
          }

        mVideoView = new VideoView<>(this);
        mVideoView.setScreenScaleType(5);
        mVideoView.setLooping(true);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        initRecyclerView();
        // Pull-to-refresh is switched off, but the widget is kept so onSucess and onFail can still
        // clear its indicator.
        mSwipe.setEnabled(false);

        mController = new StandardVideoController(TikTokActivity.this);
        mController.addControlComponent(new VodControlView(this));
        mVideoView.setVideoController(mController);
        if (!ishorizontal){
            // Non-horizontal mode loads from the cache file, which notifies the adapter itself.
            addData(null);
        }else {
            if(mVideoList.size()>0){
                mTikTokAdapter.notifyDataSetChanged();
            }

        }

        // Only moves to the starting item; playback starts later from onInitComplete.
        mRecyclerView.scrollToPosition(mIndex);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mTikTokAdapter = new TikTokAdapter(mVideoList);
        // The paging layout manager's listener is the only caller of startPlay in this class.
        final ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTikTokAdapter);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放选中的条目
                startPlay(mIndex);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releasing a page that is not the playing one leaves playback untouched.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (mCurPos == position) return;
                startPlay(position);
            }


        });
    }

    /**
     * The holder is read from the view tag of the RecyclerView's first attached child, while the
     * URL comes from the list item at position. The player is released, detached from its old
     * parent, pointed at the new URL and inserted at index 0 of the holder's container before
     * starting.
     */
    private void startPlay(int position) {
        View itemView = mRecyclerView.getChildAt(0);
        TikTokAdapter.VideoHolder viewHolder = (TikTokAdapter.VideoHolder) itemView.getTag();
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);

        TiktokBean tiktokBean = mVideoList.get(position);

        // The 640-named key of the first attachment is preferred; the plain key is the fallback
        // when that one is null or empty.
        String listFileSha1640 = tiktokBean.getStoryAttachments().get(0).getListFileSha1640();
        String format;
        if (TextUtils.isEmpty(listFileSha1640)){
             format  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",tiktokBean.getStoryAttachments().get(0).getListFileSha1());
        }else {
             format  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",listFileSha1640);
        }

        // Asks the shared preload manager for the URL to play, so a preloaded copy can be used.
        String playUrl = PreloadManager.getInstance(this).getPlayUrl(format);

        L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);
        mController.addControlComponent(viewHolder.mTikTokView, true);
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;
    }

    /**
     * Reads the cached list JSON from app-specific external storage. A missing file, a parse
     * failure, a null result or a null news list leaves the list unchanged, and the adapter is
     * notified only when the list is non-empty.
     */
    public void addData(View v) {
        File file = new File(getExternalFilesDir(null), "smalllist.txt");

        if (file.exists()){
            String sb = new ReadStrFromFile().getJsonStr(file);

            Type type = new TypeToken<SmallVideo>() {
            }.getType();
            SmallVideo smallVideo = null;
            try {
                smallVideo = new Gson().fromJson(sb, type);
            } catch (JsonParseException e) {
            }
            // A JsonParseException above leaves smallVideo null, so a malformed file is handled
            // the same as having no data.
            if (smallVideo == null || smallVideo.getNews() == null) {
                return;
            }

            data_temp = smallVideo.getNews();
            mVideoList.addAll(data_temp);
            if(mVideoList.size()>0){
                mTikTokAdapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Query parameters are set on the shared HttpRequest instance before the GET, and the reply
     * reaches onSucess or onFail on this listener with request code 0.
     */
    protected void initData() {
        // For example, with flag 0 pageIndex is always "1"; with flag 1 and page 3 it is "3".
        if (flag == FIRST_LOADING) {
            HttpRequest.intance().setQueryStringParameter("pageIndex", "1");
        } else {
            HttpRequest.intance().setQueryStringParameter("pageIndex", page + "");
        }
        HttpRequest.intance().setQueryStringParameter("pageSize", count + "");
        HttpRequest.intance().getRequest(this, HttpMethod.GET, 0, "http://api.example/hgmncms/v4/video/getData", "smalllist.txt", this);

    }

    @Override
    public void onSucess(int requestCode, String retStr) {

        // Parses the response body with the same SmallVideo type that addData uses.
        Type type = new TypeToken<SmallVideo>() {
        }.getType();
        SmallVideo smallVideo = new Gson().fromJson(retStr, type);
        data_temp = smallVideo.getNews();

        mVideoList.addAll(data_temp);

        // The adapter refresh and the indicator reset are posted so they run on the RecyclerView's
        // UI thread.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(mVideoList.size()>0){
                    mTikTokAdapter.notifyDataSetChanged();
                }
                if (mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(false);
                }
            }});
    }

    /**
     * Leaves the list as it was, hides the refresh indicator and shows a retry toast.
     */
    @Override
    public void onFail(int requestCode, String msg) {

        if (mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
        VerticalToast.makeText(TikTokActivity.this,getString(R.string.tryagain),Toast.LENGTH_SHORT).show();
    }

    /**
     * Only clears the refresh indicator, posted to the UI thread.
     */
    private void reSetUI(){
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(false);
                }
            }});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every queued preload task on the shared manager when the screen goes away.
        PreloadManager.getInstance(this).removeAllPreloadTask();
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }
}
