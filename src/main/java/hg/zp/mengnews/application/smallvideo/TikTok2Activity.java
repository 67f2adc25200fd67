/*
 * Plays short videos full screen in a vertical pager by moving one shared VideoView into whichever
 * page is selected. initView builds the pager and the player, then fills the shared list from a
 * cached JSON file through addData. It then jumps to the index passed to start and posts
 * startPlay, so the pager's child views exist before a holder is searched for. The page-change
 * listener starts playback on a new selection, and pauses or resumes preloading on the
 * PreloadManager instance according to scroll state and direction. onDestroy clears all of that
 * manager's preload tasks.
 */
package hg.zp.mengnews.application.smallvideo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.smallvideo.bean.SmallVideo;
import hg.zp.mengnews.application.smallvideo.bean.TiktokBean;
import hg.zp.mengnews.application.smallvideo.utils.PreloadManager;
import hg.zp.mengnews.application.smallvideo.utils.TikTokController;
import hg.zp.mengnews.application.smallvideo.utils.Utils;
import hg.zp.mengnews.application.smallvideo.utils.VerticalViewPager;
import hg.zp.mengnews.utils.ReadStrFromFile;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 类似抖音滑动播放
 */
public class TikTok2Activity extends BaseActivity<VideoView> {

    /**
     * Intent extra key written by start and read back in initView for the page to open first.
     */
    private static final String KEY_INDEX = "index";

    /**
     * Handed to the adapter by reference; addData appends to this same object and then notifies,
     * so reassigning it would leave the adapter on the old list.
     */
    private List<TiktokBean> mVideoList =  new ArrayList<>();
    private VerticalViewPager mViewPager;

    /**
     * Position of the page currently playing: onPageSelected compares against it to avoid
     * restarting, and the preload pause and resume calls use it as the anchor.
     */
    private int mCurPos;
    private Tiktok2Adapter mTiktok2Adapter;
    private TikTokController mController;
    private PreloadManager mPreloadManager;

    /**
     * The index is read back in initView with 0 as the default.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, TikTok2Activity.class);
        intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        setStatusBarTransparent();

        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(this);

        // The list is filled before setCurrentItem so the pager has items to move to; without the
        // cache file it stays empty and nothing plays.
        addData(null);

        final int index = getIntent().getIntExtra(KEY_INDEX, 0);
        mViewPager.setCurrentItem(index);
        // Deferred until after layout, because startPlay looks for the target page among the
        // pager's attached children, which exist only once the pager has laid out.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(index);
            }
        });

    }

    private void initVideoView() {
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(5);

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = (VerticalViewPager) findViewById(R.id.vvp);
        // Keeps up to four pages on each side attached, so startPlay can find the holder of a
        // nearby page among the pager's children.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Direction of the last swipe: true when the pager reports a position below the page
            // held when the drag began, e.g. dragging from page 5 back reports position 4 < 5.
            private boolean mIsReverseScroll;

            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While the reported position is still the page held at drag start, the previous
                // direction is kept.
                if (position == mCurItem) {
                    return;
                }

                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Avoids restarting the video that is already playing.
                if (position == mCurPos) return;
                startPlay(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // The page at the start of a drag becomes the reference for working out direction.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }

                // Preloading runs only while the pager is idle and is paused while dragging or
                // settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });

    }

    /**
     * Walks the attached page views, reading each holder from the view tag, to find the one bound
     * to position. The shared player is released, taken out of its old parent, given this item's
     * URL and inserted at index 0 of the new container. If no attached page matches, nothing plays
     * and mCurPos keeps its old value.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);

                    TiktokBean videoModel = mVideoList.get(position);

                // Uses the first attachment: the key with 640 in its name wins, and the plain key
                // is used when it is null or empty.
                String listFileSha1640 = videoModel.getStoryAttachments().get(0).getListFileSha1640();
                String format;
                if (TextUtils.isEmpty(listFileSha1640)){
                    format  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",videoModel.getStoryAttachments().get(0).getListFileSha1());
                }else {
                    format  = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4",listFileSha1640);
                }

                // The preload manager maps the remote URL to the one actually played.
                String playUrl = mPreloadManager.getPlayUrl(format);
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    /**
     * Reads the cached list JSON from app-specific external storage, parses it with Gson into
     * SmallVideo and appends its news items to the shared list; the View parameter is not read.
     */
    public void addData(View v) {
        File file = new File(getExternalFilesDir(null), "smalllist.txt");

        if (file.exists()){
            String sb = new ReadStrFromFile().getJsonStr(file);

            Type type = new TypeToken<SmallVideo>() {
            }.getType();
            SmallVideo smallVideo = new Gson().fromJson(sb, type);

            List<TiktokBean> result = new ArrayList<>();
            result = smallVideo.getNews();
            mVideoList.addAll(result);
            mTiktok2Adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager comes from getInstance and is not owned by this screen, so its queued tasks
        // are cleared here.
        mPreloadManager.removeAllPreloadTask();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok2;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }
}
