package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import hg.zp.mengnews.application.MediaWait;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {

    private static String detail(String id) {
        try (InputStream in = new URL("http://api.news.example/hgmncms/v4/live/getDetail?id=" + id).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return "";
        }
    }

    /** Issue 9 job 4: LivePlayerActivity, which nothing starts, works when started with the extra it reads (livevideobean). */
    @Test
    public void livePlayerStartedWithItsExtraLoadsTheShow() {
        StubServer.ensureStarted();
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, new Intent().putExtra("livevideobean", "6"))
                .setup().get();
        MediaWait.until("the counted view", () -> detail("6").contains("\"readCount\":\"1\""));
        assertTrue(!activity.isFinishing());
    }
}
