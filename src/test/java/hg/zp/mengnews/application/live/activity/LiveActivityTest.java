package hg.zp.mengnews.application.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dueeeke.videoplayer.player.VideoView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;
import hg.zp.mengnews.utils.SPUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private static String detail(String id) throws Exception {
        return read(new URL("http://api.newsapp.example/hgmncms/v4/live/getDetail?id=" + id).openConnection());
    }

    private static String read(URLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The page at url after posting text to it as its form does. */
    private static String post(String url, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("text=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
        return read(c);
    }

    /** A live show's replay plays and the view is counted (live/setWatch). */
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

    /** The chat page the show's web view loads takes a text as the token's user into the show's comments (v1/LiveStory); an unknown token is refused. */
    @Test
    public void theChatPagePostsAsTheTokensUserIntoTheShowsComments() throws Exception {
        StubServer.ensureStarted();
        SPUtils.setString(RuntimeEnvironment.getApplication(), "chatServer", "http://m.newsapp.example/live/chat");
        SPUtils.setString(RuntimeEnvironment.getApplication(), "token", "seed-token-9001");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("livevideobean", "2")).setup().get();
        String page = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();

        String after = post(page, "ᠰᠠᠶᠢᠨ ᠤᠤ");
        assertTrue(after, after.contains("<b>ᠪᠠᠲᠤ</b>") && after.contains("<p>ᠰᠠᠶᠢᠨ ᠤᠤ</p>"));
        assertTrue(read(new URL("http://api.example/cms/v1/LiveStory?topicId=2&userType=user&storyId=0&op=1").openConnection()).contains("ᠰᠠᠶᠢᠨ ᠤᠤ"));
        assertFalse(post(page.replace("seed-token-9001", "nobody"), "ᠦᠭᠡᠢ").contains("ᠦᠭᠡᠢ"));
    }
}
