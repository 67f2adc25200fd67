/*
 * Plays one video in full screen. getContentView creates the VideoView and lets it extend into the
 * display cutout. initView reads the URL from the extras and passes it through
 * ProxyVideoCacheManager. It then builds a StandardVideoController from the completion, error,
 * prepare, title, playback-control and gesture components and starts playback. When the controller
 * is locked, the back key does nothing.
 */
package hg.zp.mengnews.application.news.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.smallvideo.BaseActivity;
import hg.zp.mengnews.application.smallvideo.utils.ProxyVideoCacheManager;

public class VideoFullScreenActivity extends BaseActivity<VideoView> {

    private StandardVideoController mController;

    @Override
    protected View getContentView() {
        mVideoView = new VideoView<>(this);
        // This runs while the content view is being built, so the window attributes are set before
        // the screen shows. Below Android P nothing changes.
        adaptCutoutAboveAndroidP();
        return mVideoView;
    }

    /**
     * 使用劉海屏
     */
    private void adaptCutoutAboveAndroidP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle extras = getIntent().getExtras();
        // The extras must be present, and "video_url" is read as a Serializable and cast to
        // String.
        String url = (String) extras.getSerializable("video_url");
        mVideoView.startFullScreen();
        // The player gets the URL returned by the proxy manager instead of the raw one.
        String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(url);
        mVideoView.setUrl(proxyUrl);
        mController = new StandardVideoController(this);
        mController.addControlComponent(new CompleteView(this));
        mController.addControlComponent(new ErrorView(this));
        mController.addControlComponent(new PrepareView(this));
        TitleView titleView = new TitleView(this);
        // The back arrow in the title bar closes the activity directly.
        titleView.findViewById(R.id.back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        titleView.setTitle("");
        mController.addControlComponent(titleView);
        VodControlView vodControlView = new VodControlView(this);
        // The full-screen toggle is hidden because playback is already full screen. The total-time
        // label gets a 16 dp right margin in its place.
        vodControlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                vodControlView.findViewById(R.id.total_time).getLayoutParams();
        params.rightMargin = PlayerUtils.dp2px(this, 16f);
        mController.addControlComponent(vodControlView);
        mController.addControlComponent(new GestureView(this));
        mVideoView.setVideoController(mController);
        mVideoView.setScreenScaleType(1);
        mVideoView.start();
    }


    @Override
    public void onBackPressed() {
        // While the controller is locked, back presses are ignored so the lock also holds against
        // the back key.
        if (!mController.isLocked()) {
            finish();
        }
    }

    @Override
    protected int getTitleResId() {
        // The base activity receives app_name as the title resource.
        return R.string.app_name;
    }
}
