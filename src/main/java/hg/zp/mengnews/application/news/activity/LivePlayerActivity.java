/*
 * Plays one live broadcast or its replay, chosen by the content id in the launching intent, and
 * shows three tabbed fragments below the player. onCreate builds the views and the player, then
 * sends two GET requests: index 0 fetches the detail record and index 1 the watch count, and both
 * replies return through onSucess. The detail fills bean, loads the cover image and starts
 * liveTask, whose main-thread step picks the live or replay URL and calls startPlayRtmp.
 * checkPlayUrl sets mPlayType from that URL, and the type later decides whether tapping play,
 * onStop and onResume pause the player or stop and restart the stream. Player events come back
 * through onPlayEvent, which drives the seek bar, the time labels and the loading animation.
 */
package hg.zp.mengnews.application.news.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.live.fragment.Fragment_Live_Comment;
import hg.zp.mengnews.application.live.fragment.Fragment_Live_Info;
import hg.zp.mengnews.application.live.fragment.Fragment_Live_Pic_Text;
import hg.zp.mengnews.application.news.bean.CommentBean;
import hg.zp.mengnews.application.news.bean.LiveBean;
import hg.zp.mengnews.application.news.bean.RegResBean;
import hg.zp.mengnews.application.tieba.activity.WriteTie_Activity_Mongol;
import hg.zp.mengnews.application.usercenter.activity.CollectList;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.dialog.FontSizeAlerDialog;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 直播（RTMP、FLV）播放或点播（HLS、FLV、MP4）页面，下方为图文、评论、简介三个标签页
 */
@Deprecated
public class LivePlayerActivity extends BaseActivity implements OnRequestListener, ITXLivePlayListener, View.OnClickListener {
    /**
     * Log tag used by onNetStatus.
     */
    private static final String TAG = LivePlayerActivity.class.getSimpleName();

    /**
     * Codes for setCacheStrategy. mCacheStrategy starts at 0, which matches none of them, so the
     * first call always applies.
     */
    private static final int CACHE_STRATEGY_FAST = 1;  //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2; //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;  //自动

    /**
     * Values written into mPlayConfig: fast pins both auto-adjust bounds to 1, smooth turns
     * auto-adjust off and fixes 5, and auto lets the cache float between 5 and 10.
     */
    private static final int CACHE_TIME_FAST = 1;
    private static final int CACHE_TIME_SMOOTH = 5;
    private static final int CACHE_TIME_AUTO_MIN = 5;
    private static final int CACHE_TIME_AUTO_MAX = 10;

    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;
    /**
     * Passed to enableHardwareDecode on every start. This class never assigns it after the
     * declaration.
     */
    private boolean mHWDecode = false;
    /**
     * Becomes true only after a start is accepted, and false again when the stream is stopped or
     * ends. playVideo and onResume branch on it.
     */
    private boolean mVideoPlay;
    private Button mBtnPlay;
    private Button mBtnLog;
    private TXCloudVideoView mPlayerView;

    private Button mBtnRenderMode;

    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    /**
     * Time in milliseconds of the last seek release or accepted progress event. onPlayEvent drops
     * progress events that arrive within 500 ms of it.
     */
    private long mTrackingTouchTS = 0;
    /**
     * True while the finger is on the seek bar, so progress events do not move the thumb during a
     * drag.
     */
    private boolean mStartSeek = false;
    PowerManager.WakeLock mWakeLock;
    /**
     * Pause toggle used only for on-demand types. While it is true, onResume does not resume
     * playback.
     */
    private boolean mVideoPause = false;
    private int mCacheStrategy = 0;

    /**
     * Holds a TXLivePlayer.PLAY_TYPE_* value chosen by checkPlayUrl. It is 0 until the first
     * successful check.
     */
    private int mPlayType = 0;
    /**
     * Set when startPlayRtmp succeeds. onPlayEvent uses it to log how long the first frame took.
     */
    private long mStartPlayTS = 0;

    FrameLayout rlContent;
    RelativeLayout rlVideo;
    RelativeLayout rlBottom;
    LinearLayout llProgress;
    private Button mBtnRenderRotation;

    /**
     * Filled by liveTask from the detail record. Until then it is empty, so a play tap before the
     * detail arrives fails checkPlayUrl and shows a toast.
     */
    String playUrl = "";
    ImageView iv_back, tv_share;
    ImageView ivDefault;
    final int ACTIVITY_TYPE_PUBLISH = 1;
    final int ACTIVITY_TYPE_LIVE_PLAY = 2;
    final int ACTIVITY_TYPE_VOD_PLAY = 3;
    /**
     * True for an unfinished broadcast and false for a replay. checkPlayUrl maps it to 2 or 3, the
     * same values as ACTIVITY_TYPE_LIVE_PLAY and ACTIVITY_TYPE_VOD_PLAY.
     */
    boolean isLiveRtmp = false;
    ImageView ivPlay;
    RelativeLayout rlDefaultImg;

    CommentBean commentbean = new CommentBean();
    /**
     * Suffix appended by addCollect to the stored title.
     */
    String sfromTag = "0";
    String sUserID, sContentID, sFrom;
    Fragment_Live_Pic_Text live_pic_text;
    Fragment_Live_Info fragment_info;
    Fragment_Live_Comment fragment_comment;
    TextView join_num;
    private Fragment[] fragments;
    ImageView[] textviews;
    ImageView[] underlines;
    RelativeLayout[] relativeLayouts;

    /**
     * Flipped by addCollect and reCollect. A tap on the collect view picks one of the two from
     * this value.
     */
    private boolean isCollect = false;
    SharedPreferences pre_col;
    String sfromActivity = "";

    private List<CommentBean> commentsList = new ArrayList<CommentBean>();
    String icoUrl = "";
    UMImage image = null;
    public static String commentContent;
    /**
     * Detail record parsed in onSucess. It is null until the first request succeeds, and shareFun
     * returns early while it is null.
     */
    LiveBean.liveTopicsBean bean;
    /**
     * Share description, cut to at most 49 characters by liveTask.
     */
    String shareText = "";
    Context mContext;
    TextView tv_input;
    /**
     * Prefix for share title and description, rebuilt on every shareFun call.
     */
    String sMengWen = "";
    WebSettings settings;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // Created before initWidget, because its setCacheStrategy call writes into this config and
        // hands it to the player.
        mPlayConfig = new TXLivePlayConfig();
        // Must be set before initWidget, which constructs the TXLivePlayer with this context.
        mContext=this;
        initWidget();
        init();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The screen is kept on (dimmed) while the activity is in the foreground. The lock is
        // released in onPause and onDestroy, and acquired again in onResume.
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();
    }

    private void init() {
        // The content id arrives under the extra key "livevideobean". Both requests and every tab
        // fragment take it, so it is read first.
        sContentID = getIntent().getStringExtra("livevideobean");
        getrequest(0);
        getrequest(1);
        initFrament();
    }

    /**
     * Sends GET request number i for sContentID with this activity as the listener, and i comes
     * back as the index in onSucess or onFail. 0 fetches the detail and any other value records a
     * watch and returns the count. Each branch sets the id query parameter on the shared
     * HttpRequest instance right before its own call, and passes a file name built from the id.
     */
    public void getrequest(int i) {
        if (i == 0) {

            HttpRequest.intance().setQueryStringParameter("id", sContentID);

            HttpRequest.intance().getRequest(mContext, HttpMethod.GET, i,
                    "http://api.news.example/hgmncms/v4/live/getDetail", "livePlayer" + sContentID + ".txt", this);

        } else {
            HttpRequest.intance().setQueryStringParameter("id", sContentID);

            HttpRequest.intance().getRequest(mContext, HttpMethod.GET, i,
                    "http://api.news.example/hgmncms/v4/live/setWatch", "livePerson" + sContentID + ".txt", this);
        }
    }

    /**
     * Gives the three tab fragments the same topicId bundle and adds all of them to rl_content at
     * once, with only the picture-text fragment visible. It then styles tab 0 as selected, which
     * matches the start value of currentTabIndex. The fragments, textviews and underlines arrays
     * share one index: 0 is picture-text, 1 is comment and 2 is info.
     */
    void initFrament() {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", sContentID);
        live_pic_text = new Fragment_Live_Pic_Text();
        live_pic_text.setArguments(bundle);
        fragment_comment = new Fragment_Live_Comment();
        fragment_comment.setArguments(bundle);
        fragment_info = new Fragment_Live_Info();
        fragment_info.setArguments(bundle);
        fragments = new Fragment[]{live_pic_text,
                fragment_comment, fragment_info};
        textviews = new ImageView[3];
        textviews[0] = (ImageView) findViewById(R.id.tv_live);
        textviews[1] = (ImageView) findViewById(R.id.tv_comment);
        textviews[2] = (ImageView) findViewById(R.id.tv_info);
        underlines = new ImageView[3];
        underlines[0] = (ImageView) findViewById(R.id.tv_live_line1);
        underlines[1] = (ImageView) findViewById(R.id.tv_live_line2);
        underlines[2] = (ImageView) findViewById(R.id.tv_live_line3);
        relativeLayouts = new RelativeLayout[3];
        getSupportFragmentManager().beginTransaction().add(R.id.rl_content, live_pic_text).add(R.id.rl_content, fragment_comment).hide(fragment_comment).add(R.id.rl_content, fragment_info).hide(fragment_info)
                .show(live_pic_text).commit();
        showView(0);
    }

    /**
     * Tab chosen by the latest click; -1 before any click.
     */
    private int index = -1;
    /**
     * Tab currently on screen. It starts at 0 because initFrament shows the picture-text fragment.
     */
    private int currentTabIndex = 0;

    /**
     * Restyles the headers and swaps fragments only when the tab changed. A repeat click on the
     * current tab just repaints its header. The isAdded check adds the chosen fragment to the
     * container if the manager does not hold it.
     */
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.rl_live:
                index = 0;
                showView(0);
                break;
            case R.id.rl_comment:
                index = 1;
                showView(1);
                break;
            case R.id.rl_info:
                index = 2;
                showView(2);
                break;

        }
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.rl_content, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        currentTabIndex = index;
    }

    /**
     * Turns the chosen tab's icon red, shows the other two plain, and shows only its underline. An
     * index outside 0 to 2 leaves the icons as they were and hides every underline.
     */
    public void showView(int index) {
        switch (index) {
            case 0:
                textviews[0].setImageResource(R.drawable.live1_red);
                textviews[1].setImageResource(R.drawable.live2);
                textviews[2].setImageResource(R.drawable.live3);
                break;
            case 1:
                textviews[0].setImageResource(R.drawable.live1);
                textviews[1].setImageResource(R.drawable.live2_red);
                textviews[2].setImageResource(R.drawable.live3);
                break;
            case 2:
                textviews[0].setImageResource(R.drawable.live1);
                textviews[1].setImageResource(R.drawable.live2);
                textviews[2].setImageResource(R.drawable.live3_red);
                break;

        }
        for (int i = 0; i < underlines.length; i++) {
            if (i == index) {
                underlines[i].setVisibility(View.VISIBLE);
            } else {
                underlines[i].setVisibility(View.GONE);
            }
        }


    }


    /**
     * Binds the views and click listeners, creates the player, sizes the video area and wires the
     * seek bar and rotation button.
     */
    public void initWidget() {
        mBtnPlay = (Button) findViewById(R.id.btn_play);
        mBtnPlay.setOnClickListener(this);
        mBtnRenderRotation = (Button) findViewById(R.id.btnOrientation);
        rlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        rlContent = (FrameLayout) findViewById(R.id.rl_content);
        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_pic.getLayoutParams();
        // The picture strip takes half the screen width.
        params.width = AppApplication.screenWidth / 2;
        ll_pic.setLayoutParams(params);
        llProgress = (LinearLayout) findViewById(R.id.play_progress);

        // The player has to exist before setCacheStrategy below, which calls
        // mLivePlayer.setConfig.
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(mContext);
        }
        mPlayerView = (TXCloudVideoView) findViewById(R.id.video_view);
        mLoadingView = (ImageView) findViewById(R.id.loadingImageView);
        ivDefault = (ImageView) findViewById(R.id.iv_default);
        rlDefaultImg = (RelativeLayout) findViewById(R.id.rl_defaultimg);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(this);
        mVideoPlay = false;
        tv_share = (ImageView) findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back1);
        tv_input = (TextView) findViewById(R.id.tv_input);
        join_num = (TextView) findViewById(R.id.join_num);
        iv_back.setOnClickListener(this);
        tv_input.setOnClickListener(this);
        ViewGroup.LayoutParams re = ivDefault.getLayoutParams();
        // Height is 16:9 of the screen width. On a 1080-pixel-wide screen, 1080*9/16 gives 607
        // after integer division.
        re.height = (AppApplication.screenWidth) * 9 / 16;
        ivDefault.setLayoutParams(re);
        ViewGroup.LayoutParams rr = rlVideo.getLayoutParams();
        rr.width = AppApplication.screenWidth;
        rr.height = (AppApplication.screenWidth) * 9 / 16;
        rlVideo.setLayoutParams(rr);
        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress counts seconds and is shown as minutes and seconds, so 125 reads 02:05.
                mTextStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (mLivePlayer != null) {
                    // Seeks to the released position, then stamps the time so progress events from
                    // the next 500 ms cannot pull the thumb back.
                    mLivePlayer.seek(seekBar.getProgress());
                }

                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });

        mTextDuration = (TextView) findViewById(R.id.duration);
        mTextStart = (TextView) findViewById(R.id.play_start);
        mTextDuration.setTextColor(Color.rgb(255, 255, 255));
        mTextStart.setTextColor(Color.rgb(255, 255, 255));
        // Applies the auto strategy. This first call passes the equality guard because
        // mCacheStrategy starts at 0.
        setCacheStrategy(CACHE_STRATEGY_AUTO);

        // Toggles between the two render rotations. For landscape it locks that orientation, gives
        // the video area the screen height as its width and the screen width as its height, and
        // hides the bottom bar and tab content. Going back to portrait reverses all of these
        // steps.
        mBtnRenderRotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLivePlayer == null)
                    return;
                if (mCurrentRenderRotation == TXLiveConstants.RENDER_ROTATION_PORTRAIT) {
                    mBtnRenderRotation.setBackgroundResource(R.drawable.portrait);
                    mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_LANDSCAPE;
                    if (LivePlayerActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        LivePlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    ViewGroup.LayoutParams rl = rlVideo.getLayoutParams();
                    rl.height = (AppApplication.screenWidth);
                    rl.width = (AppApplication.screenHeight);
                    rlVideo.setLayoutParams(rl);
                    rlBottom.setVisibility(View.GONE);
                    rlContent.setVisibility(View.GONE);
                } else if (mCurrentRenderRotation == TXLiveConstants.RENDER_ROTATION_LANDSCAPE) {
                    mBtnRenderRotation.setBackgroundResource(R.drawable.landscape);
                    mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
                    if (LivePlayerActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        LivePlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    ViewGroup.LayoutParams rl = rlVideo.getLayoutParams();
                    // Going back to portrait restores the screen width and the 16:9 height.
                    rl.width = AppApplication.screenWidth;
                    rl.height = AppApplication.screenWidth * 9 / 16;
                    rlVideo.setLayoutParams(rl);
                    rlBottom.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops playback and destroys the player view, then drops the wake lock.
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
        }
        // Releasing a wake lock that is no longer held throws, and onPause has normally released
        // it already. The empty catch absorbs that.
        try {
            mWakeLock.release();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isHeld check keeps the lock from being released twice across pause and resume
        // cycles.
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On-demand streams are only paused, so they keep their position. Live streams are stopped
        // only on API 23 and later; below that they keep running in the background.
        if (mPlayType == TXLivePlayer.PLAY_TYPE_VOD_FLV || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_HLS || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_MP4) {
            if (mLivePlayer != null) {
                mLivePlayer.pause();
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                stopPlayRtmp();
            }
        }

        if (mPlayerView != null) {
            mPlayerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }

        // Restarts only what onStop halted. It does nothing if playback never started or if the
        // user paused on-demand playback. A live stream restarts from scratch through
        // startPlayRtmp, on API 23 and later only.
        if (mVideoPlay && !mVideoPause) {
            if (mPlayType == TXLivePlayer.PLAY_TYPE_VOD_FLV || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_HLS || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_MP4) {
                if (mLivePlayer != null) {
                    mLivePlayer.resume();
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    startPlayRtmp();
                }
            }
        }

        if (mPlayerView != null) {
            mPlayerView.onResume();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back1:
                // When sfromActivity equals "collectlist", the collection list opens again before
                // this screen finishes.
                if (sfromActivity.equals("collectlist")) {
                    Intent intent = new Intent(this, CollectList.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.btn_play:
                playVideo();
                break;
            case R.id.iv_play:
                // The first tap on the cover's play icon hides the cover and reveals the player
                // and progress bar before starting playback.
                rlDefaultImg.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);
                llProgress.setVisibility(View.VISIBLE);
                playVideo();
                break;
            case R.id.tv_collect:
                if (isCollect) {
                    reCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.tv_input:
                // A non-empty "loginid" preference counts as logged in. That opens the writer with
                // "forwhat" set to "live" and the content id; otherwise the login screen opens.
                if (!"".equals(SPUtils.getString(mContext, "loginid", ""))) {
                    Intent intent1 = new Intent(mContext, WriteTie_Activity_Mongol.class);
                    intent1.putExtra("forwhat", "live");
                    intent1.putExtra("sID", sContentID);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(mContext, Login.class));
                }
                break;
            case R.id.tv_share:
                shareFun();
                break;
        }
    }

    /**
     * Play button toggle. For an on-demand type it flips between pause and resume and swaps the
     * button image. For a live type it stops the stream. When nothing is playing, it tries to
     * start.
     */
    private void playVideo() {
        if (mVideoPlay) {
            if (mPlayType == TXLivePlayer.PLAY_TYPE_VOD_FLV || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_HLS || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_MP4) {
                if (mVideoPause) {
                    mLivePlayer.resume();
                    mBtnPlay.setBackgroundResource(R.drawable.play_pause);
                } else {
                    mLivePlayer.pause();
                    mBtnPlay.setBackgroundResource(R.drawable.play_start);
                }
                mVideoPause = !mVideoPause;
            } else {
                stopPlayRtmp();
                // After the stop, mVideoPlay is false, so the next tap restarts the stream through
                // startPlayRtmp.
                mVideoPlay = !mVideoPlay;
            }
        } else {
            // The flag flips only when the start is accepted, so a rejected URL leaves the state
            // unchanged.
            if (startPlayRtmp()) {
                mVideoPlay = !mVideoPlay;
            }
        }
    }

    private boolean checkPlayUrl(final String playUrl) {
        if (TextUtils.isEmpty(playUrl) || (!playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://"))) {
            VerticalToast.makeText(mContext, getString(R.string.url_false_rtmp), Toast.LENGTH_SHORT).show();
            return false;
        }
        // 2 means live, 3 means replay.
        int playerType = isLiveRtmp ? 2 : 3;
        if (playerType == 2) {
            if (playUrl.startsWith("rtmp://")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".m3u8")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
            }
        } else if (playerType == 3) {
            if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))) {
                if (playUrl.contains(".flv")) {
                    mPlayType = TXLivePlayer.PLAY_TYPE_VOD_FLV;
                } else if (playUrl.contains(".m3u8")) {
                    mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                } else if (playUrl.toLowerCase().contains(".mp4")) {
                    mPlayType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
                } else {
                    VerticalToast.makeText(mContext, getString(R.string.url_false_rtmp), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                VerticalToast.makeText(mContext, getString(R.string.url_false_rtmp), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Every start reapplies the view, listener, decode flag, rotation, render mode and config,
     * because stopPlayRtmp clears the listener. It returns false after a toast from checkPlayUrl,
     * or when startPlay returns non-zero; in that case the button image is set back to play.
     */
    private boolean startPlayRtmp() {
        if (!checkPlayUrl(playUrl))
            return false;
        mBtnPlay.setBackgroundResource(R.drawable.play_pause);
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mLivePlayer.setConfig(mPlayConfig);
        if (mLivePlayer.startPlay(playUrl, mPlayType) != 0) {
            mBtnPlay.setBackgroundResource(R.drawable.play_start);
            return false;
        }
        // The animation shows until the PLAY_EVT_PLAY_BEGIN event arrives.
        startLoadingAnimation();
        mStartPlayTS = System.currentTimeMillis();
        return true;
    }

    private void stopPlayRtmp() {
        mBtnPlay.setBackgroundResource(R.drawable.play_start);
        stopLoadingAnimation();
        if (mLivePlayer != null) {
            // The listener is cleared before stopping, so no further events reach onPlayEvent for
            // this stream.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
            // Milliseconds from the accepted start to the first rendered frame.
            long playCost = System.currentTimeMillis() - mStartPlayTS;
            Log.d("AutoMonitor", "PlayFirstRender,cost=" + playCost);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            // Stamping each accepted event also throttles updates: events less than 500 ms after
            // the previous accepted one are dropped, so the labels refresh at most once per 500
            // ms.
            mTrackingTouchTS = curTS;
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
            }
            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }
            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", duration / 60, duration % 60));
            }
            if (mSeekBar != null) {
                // Progress and duration are both in seconds, so the bar's range matches the
                // labels.
                mSeekBar.setMax(duration);
            }
            return;
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            this.stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            // Buffering during playback shows the animation again.
            startLoadingAnimation();
        }

        String msg = param.getString("EVT_DESCRIPTION");
        if (event >= 0 && event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        String str = "Current status: " + status.toString();
        Log.d(TAG, str);
    }

    /**
     * Stores the new strategy and rewrites the config, skipping work when the strategy is
     * unchanged. An unknown value is still stored but leaves the config as it was.
     */
    public void setCacheStrategy(int nCacheStrategy) {
        if (mCacheStrategy == nCacheStrategy) {
            return;
        }

        mCacheStrategy = nCacheStrategy;

        switch (nCacheStrategy) {
            case CACHE_STRATEGY_FAST:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_SMOOTH:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case CACHE_STRATEGY_AUTO:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_AUTO_MAX);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_AUTO_MIN);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            default:
                break;
        }
    }

    private void startLoadingAnimation() {
        if (mLoadingView != null) {
            // The view's drawable must be an AnimationDrawable, or the cast throws.
            mLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingView.getDrawable()).start();
        }
    }

    private void stopLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingView.getDrawable()).stop();
        }
    }

    /**
     * Builds a web share from bean and opens the share board. It does nothing until the detail
     * record has arrived.
     */
    private void shareFun() {
        sMengWen=getString(R.string.mengwen) +"  "  ;
        if (bean == null) {
            return;
        }
        icoUrl = bean.list_image;
        if (icoUrl == null) {
            image = new UMImage(mContext, R.drawable.ico);
        } else {
            if (!icoUrl.contains("http://")) {
                icoUrl = String.format("http://img.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        icoUrl, 100 + "", 100 + "");
            }
            image = new UMImage(mContext, icoUrl);
        }
        String title = sMengWen + bean.share_title;
        String text = sMengWen + shareText;
        // The shared link is built from bean.id.
        String url = String.format("http://m.news.example/home/DirectSeedingStoryDetail/%1$s", bean.id);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);  //缩略图
        web.setDescription(text);//描述

        // Offers four share targets and uses the board settings from
        // WebArticle.NewShareBoardConfig. shareListener reports the outcome with a toast.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)//回调监听器
                .withMedia(web)
                .open(WebArticle.NewShareBoardConfig());
    }

    private ImageView mLoadingView;
    FontSizeAlerDialog fontsizeAlerDialog;
    private SeekBar mSeekBar;
    private TextView mTextStart;
    private TextView mTextDuration;
    LinearLayout ll_pic;

    /**
     * Shows a toast on success, error or cancel; the start callback does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            VerticalToast.makeText(mContext, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            VerticalToast.makeText(mContext, getString(R.string.share_false), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            VerticalToast.makeText(mContext, getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    private void addCollect() {
        // Stores the item under its content id with main_title plus sfromTag as the value, so a
        // title "T" is saved as "T0". commit writes synchronously.
        pre_col.edit().putString(sContentID, bean.main_title + sfromTag).commit();
        isCollect = !isCollect;
    }

    private void reCollect() {
        // Shows a toast, flips the flag and removes the stored entry for this content id.
        VerticalToast.makeText(mContext, getString(R.string.no_collect), Toast.LENGTH_SHORT).show();
        isCollect = !isCollect;
        pre_col.edit().remove(sContentID).commit();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current configuration. Landscape hides the action bar and
        // switches the window to full screen, and portrait undoes both.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 切换成横屏
            tryFullScreen(true);
            setFullScreen(true);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 切换成竖屏
            tryFullScreen(false);
            setFullScreen(false);
        }
    }


    /**
     * getActionBar returns null when the theme has no framework action bar; in that case only the
     * window flags change.
     */
    private void tryFullScreen(boolean fullScreen) {
        if (mContext instanceof Activity) {
            ActionBar actionBar = ((Activity) mContext).getActionBar();
            if (actionBar != null) {
                if (fullScreen) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
            }
        }
        setFullScreen(fullScreen);
    }

    /**
     * Sets or clears FLAG_FULLSCREEN through the window attributes, and adds or clears
     * FLAG_LAYOUT_NO_LIMITS to match.
     */
    private void setFullScreen(boolean fullScreen) {
        if (mContext != null) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            if (fullScreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    @Override
    public void onSucess(int index, String result) {
        // Replies are handled only on the main thread; a reply delivered on another thread is
        // dropped.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Gson gson = new Gson();
            if (index == 0) {
                // Index 0 is the detail record, parsed with fastjson into bean.
                bean = JSON.parseObject(result, LiveBean.liveTopicsBean.class);
                String str = bean.list_image; //我们取的是图片是大图，但是大图太大了我们必须要做处理
                // The list image is requested through the resize service cropped to 640 by 360,
                // because the stored picture is large.
                String src = String.format("http://img.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        str, 640, 360);
                if (!TextUtils.isEmpty(src)) {
                    Glide.with(mContext).load(src).apply(AppApplication.options).into(ivDefault);
                }
                // Both requests are sent together, so whichever reply arrives last decides the
                // number shown.
                join_num.setText(bean.readCount);
                // The task's onPostExecute runs on the main thread after an empty background step,
                // and there it reads bean to choose the URL.
                new liveTask().execute();
            } else {
                RegResBean resBean = gson.fromJson(result, new TypeToken<RegResBean>() {
                }.getType());
                // A missing or empty count keeps the text already shown.
                if (resBean.count != null && !resBean.count.equals("")) {
                    join_num.setText(resBean.count);
                }
            }
        }
    }

    @Override
    public void onFail(int index, String result) {
    }

    /**
     * Picks the share text and play URL from bean and starts playback automatically.
     */
    class liveTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Titles longer than 50 characters keep their first 49, so a 60-character title
                // gives 49 characters and a 50-character one is kept whole. A null title throws,
                // the exception is caught, and shareText keeps its previous value.
                if (bean.share_title.length() > 50) {
                    shareText = bean.share_title.substring(0, 49);
                } else {
                    shareText = bean.share_title;
                }
            } catch (Exception e) {
            }
           // A finished broadcast plays its replay URL as on-demand video. An ongoing one plays
           // the live URL and hides the progress bar, since seeking does not apply.
           if(bean.is_end){
               playUrl=bean.replay_url;
               isLiveRtmp =false;
           }else{
               playUrl=bean.play_url;
               isLiveRtmp =true;
               llProgress.setVisibility(View.GONE);
           }
            if (startPlayRtmp()) {
                mVideoPlay = true;
            }
        }

        @Override
        protected Void doInBackground(Void... Void) {
            return null;
        }
    }

    /**
     * Writes the count given to its constructor into join_num after an empty background step. With
     * the no-argument constructor, count stays null.
     */
    class liveNumTask extends AsyncTask<Void, Void, String> {
        String count;

        public liveNumTask(String _count) {
            count = _count;
        }

        public liveNumTask() {
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            join_num.setText(count);
        }

        @Override
        protected String doInBackground(Void... Void) {
            return null;
        }
    }
}
