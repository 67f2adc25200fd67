package hg.zp.mengnews.application.news.video.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Plays a video URL on a MediaPlayer it is given (the app-wide one from MediaHelp), from a start
 * position, on a surface it holds. Tells its callback when the video has played to the end.
 */
public class VideoSuperPlayer extends FrameLayout {

    public interface VideoPlayCallbackImpl {
        void onSwitchPageType();

        void onPlayFinish();

        void onCloseVideo();
    }

    private MediaPlayer mPlayer;
    private final SurfaceView mSurface;
    private VideoMediaController.PageType mPageType = VideoMediaController.PageType.SHRINK;
    private VideoPlayCallbackImpl mCallback;

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurface = new SurfaceView(context);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadAndPlay(MediaPlayer player, String url, final int position, boolean isNetworkUrl, Object extra) {
        mPlayer = player;
        try {
            mPlayer.reset();
            mPlayer.setDataSource(url);
            mPlayer.setOnPreparedListener(mp -> {
                mp.seekTo(position);
                mp.start();
            });
            mPlayer.setOnCompletionListener(mp -> {
                if (mCallback != null) {
                    mCallback.onPlayFinish();
                }
            });
            mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    mPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onCloseVideo();
            }
        }
    }

    public void setPageType(VideoMediaController.PageType pageType) {
        mPageType = pageType;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        mCallback = callback;
    }

    public int getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }
}
