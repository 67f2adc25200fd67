/*
 * Plays one video full-screen in landscape on the shared MediaPlayer from MediaHelp, starting at
 * the position the caller passes in. onCreate reads the "video_url" and "position" extras and
 * starts playback. Each exit path in the player callbacks, and the back key, goes through
 * finish(). finish() stores the current playback position in the static field and in a result
 * intent. onPause and onResume pause and restart the same shared player.
 */
package hg.zp.mengnews.application.news.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.video.widget.MediaHelp;
import hg.zp.mengnews.application.news.video.widget.VideoMediaController;
import hg.zp.mengnews.application.news.video.widget.VideoSuperPlayer;

@Deprecated
public class FullVideoActivity extends Activity {

    private VideoSuperPlayer mVideo;
    private String info;
    /**
     * Last position recorded by finish(); static, so it can still be read after this activity
     * instance is gone.
     */
    public static int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full);

        mVideo = (VideoSuperPlayer) findViewById(R.id.video);
        // getExtras() must be non-null here; the URL arrives as a Serializable String.
        info = (String) getIntent().getExtras().getSerializable("video_url");
        mVideo.setPageType(VideoMediaController.PageType.EXPAND);
        mVideo.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallbackImpl() {
            @Override
            public void onSwitchPageType() {
                // onCreate requests landscape, so switching page type from this screen closes it.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    finish();
                }
            }

            @Override
            public void onPlayFinish() {
                finish();
            }

            @Override
            public void onCloseVideo() {
                finish();
            }
        });
        // Playback starts at the caller's "position" extra, which is 0 when the extra is absent.
        mVideo.loadAndPlay(MediaHelp.getInstance(), info, getIntent().getExtras().getInt("position"), true, null);

    }
    @Override
    public void finish() {
        Intent intent = new Intent();
        position = mVideo.getCurrentPosition();
        intent.putExtra("position", mVideo.getCurrentPosition());
        // -1 is Activity.RESULT_OK; the caller reads "position" from this intent.
        setResult(-1, intent);
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaHelp.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaHelp.resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        // Other keys get the default handling. Back finishes only on ACTION_DOWN, so the matching
        // key-up does nothing.
        return super.onKeyDown(keyCode, event);
    }

}
