package hg.zp.mengnews.application.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.dueeeke.videoplayer.player.VideoView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private static String detail(String id) throws Exception {
        try (InputStream in = new URL("http://api.newsapp.example/hgmncms/v4/live/getDetail?id=" + id).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Issue 9 job 3: a live show's replay plays and the view is counted (live/setWatch). */
    @Test
    public void liveShowPlaysAndCountsTheView() throws Exception {
        StubServer.ensureStarted();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("livevideobean", "5")).setup().get();
        VideoView player = activity.findViewById(R.id.player);
        MediaWait.until("the replay", () -> player.getCurrentPlayState() != VideoView.STATE_IDLE);
        assertNotEquals(VideoView.STATE_ERROR, player.getCurrentPlayState());
        MediaWait.until("the counted view", () -> {
            try {
                return detail("5").contains("\"readCount\":\"1\"");
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(true, detail("5").contains("\"readCount\":\"1\""));
    }
}
