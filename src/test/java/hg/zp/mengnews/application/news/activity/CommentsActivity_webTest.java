package hg.zp.mengnews.application.news.activity;

import static hg.zp.mengnews.application.news.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import hg.zp.mengnews.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivity_webTest {

    /** With its writer's nickname (the seeded account 9001 is ᠪᠠᠲᠤ). */
    @Test
    public void aPostedCommentIsListedOnTheCommentsPage() throws Exception {
        StubServer.ensureStarted();
        // as ReplyDialogFragment posts it
        HttpURLConnection post = (HttpURLConnection) new URL("http://backend.newsapp.example/hgmncms/v4/story/saveComment").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write("{\"userId\":\"9001\",\"storyId\":\"17\",\"mainContent\":\"ᠰᠠᠶᠢᠨ ᠮᠡᠳᠡᠭᠡ\"}".getBytes("UTF-8"));
        }
        assertEquals(200, post.getResponseCode());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity_web.class)
                .putExtra("sContentID", "17").putExtra("sTitle", "ᠰᠤᠷᠭᠠᠭᠤᠯᠢ 17");
        CommentsActivity_web comments = Robolectric.buildActivity(CommentsActivity_web.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) comments.findViewById(R.id.webView));
        waitUntil("the comment in the page", () -> web.getLastLoadDataWithBaseURL() != null
                && web.getLastLoadDataWithBaseURL().data.contains("ᠰᠠᠶᠢᠨ ᠮᠡᠳᠡᠭᠡ") && web.getLastLoadDataWithBaseURL().data.contains("ᠪᠠᠲᠤ"));
    }
}
