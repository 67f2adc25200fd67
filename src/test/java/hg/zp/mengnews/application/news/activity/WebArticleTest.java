package hg.zp.mengnews.application.news.activity;

import static hg.zp.mengnews.application.news.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.vote.Pk_Activity;
import hg.zp.mengnews.utils.JavaScriptObject;
import hg.zp.mengnews.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebArticleTest {
    private Application app;

    @Before
    public void startedApp() {
        StubServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // what the start (Loading2) leaves: the article template's name and the counter tables
        SPUtils.setString(app, "contentStyle", "contentstyle");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(Environment.getExternalStorageDirectory() + app.getString(R.string.dbname), null);
        for (String t : new String[]{"PraiseTable", "ShareTable", "ReadTable"}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + t + "(myId integer primary key autoincrement,sArticleID varchar(80))");
        }
        db.close();
    }

    private WebArticle open(String id) {
        return open(id, "article");
    }

    private WebArticle open(String id, String from) {
        Intent intent = new Intent(app, WebArticle.class).putExtra("sContentUrl2", id).putExtra("sFrom", from);
        return Robolectric.buildActivity(WebArticle.class, intent).setup().get();
    }

    /** The script the article runs on its template once the page has loaded: the story's fields filled in. */
    private static String pageScript(WebArticle article) {
        ShadowWebView web = shadowOf((WebView) article.findViewById(R.id.webView));
        waitUntil("the template loaded", () -> web.getLastLoadDataWithBaseURL() != null && web.getLastLoadDataWithBaseURL().data.contains("setContentUrlencoding"));
        web.getWebViewClient().onPageFinished(article.findViewById(R.id.webView), "file:///android_asset/html/");
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void readAnArticleRendersTheSeededStoryIntoTheTemplate() {
        WebArticle article = open("11");
        assertTrue(pageScript(article).contains(android.net.Uri.encode("ᠰᠤᠷᠭᠠᠭᠤᠯᠢ 11", "UTF-8")));
    }

    /** Two stories open at once: each one's text goes into its own screen's page. */
    @Test
    public void aSecondStoryLeavesTheFirstsPage() {
        WebArticle first = open("11");
        WebArticle second = open("15");
        assertTrue(pageScript(first).contains(android.net.Uri.encode("ᠰᠤᠷᠭᠠᠭᠤᠯᠢ 11", "UTF-8")));
        assertTrue(pageScript(second).contains(android.net.Uri.encode("ᠪᠣᠷᠣᠭ᠎ᠠ 15", "UTF-8")));
    }

    /** A story of the city tab (data/locations.json) opens with its text, as the channels' stories do. */
    @Test
    public void aCityStoryRendersItsText() {
        WebArticle article = open("201");
        assertTrue(pageScript(article).contains(android.net.Uri.encode("ᠪᠤᠭᠤᠲᠤ ᠶᠢᠨ ᠬᠠᠪᠤᠷ ᠶᠢᠨ ᠮᠡᠳᠡᠭᠡ", "UTF-8")));
    }

    /** A media account (v1/iMedia?userId=) opens on its newest story, with its date, writer and source, its video at sv3.mp4. */
    @Test
    public void aMediaAccountOpensOnItsNewestStory() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        WebArticle article = open("m1", "imedia");
        String script = pageScript(article);
        for (String shown : new String[]{"Story 3 of media 1", "2026-12-13", "Writer of media 1", "Media 1"}) {
            assertTrue(shown, script.contains(android.net.Uri.encode(shown, "UTF-8")));
        }
        assertTrue(article.videoUrl, article.videoUrl.endsWith("/sv3.mp4"));
    }

    @Test
    public void shareAnArticleHandsItsLinkToTheShareSheet() {
        WebArticle article = open("11");
        ShadowWebView web = shadowOf((WebView) article.findViewById(R.id.webView));
        waitUntil("the story loaded", () -> web.getLastLoadDataWithBaseURL() != null);
        article.findViewById(R.id.ll_tv_share).performClick();
        Intent chooser = shadowOf(article).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("ShareDetail?id="));
    }

    @Test
    public void praiseCountsOncePerArticle() {
        WebArticle article = open("19");
        TextView count = article.findViewById(R.id.tv_praise);
        waitUntil("the story's count shown", () -> !count.getText().toString().isEmpty());
        String once = String.valueOf(Integer.parseInt(count.getText().toString()) + 1);
        article.findViewById(R.id.ll_tv_praise).performClick();
        waitUntil("praise counted", () -> once.equals(count.getText().toString()));
        article.findViewById(R.id.ll_tv_praise).performClick();
        WebArticle again = open("19");
        TextView shown = again.findViewById(R.id.tv_praise);
        waitUntil("the count of the story", () -> once.equals(shown.getText().toString()));
        again.findViewById(R.id.ll_tv_praise).performClick();
        waitUntil("settled", () -> true);
        assertEquals(once, shown.getText().toString());
        assertEquals(once, count.getText().toString());
    }

    /** A logged-in reader earns a read point for opening a story and a praise point for praising it. */
    @Test
    public void praiseOfALoggedInReaderEarnsAPraisePoint() {
        SPUtils.setString(app, "loginid", "7101");
        WebArticle article = open("17");
        waitUntil("the read point", () -> pointsOf("7101").equals("[storyread]"));
        article.findViewById(R.id.ll_tv_praise).performClick();
        waitUntil("the praise point", () -> pointsOf("7101").equals("[storyread, storypraise]"));
    }

    /** The point types the stub server keeps for a user (its Store lives in the JVM's class loader, not Robolectric's). */
    private static String pointsOf(String userId) {
        try {
            java.lang.reflect.Method list = Class.forName("stubserver.Store", true, ClassLoader.getSystemClassLoader()).getMethod("list", String.class);
            java.util.List<String> types = new java.util.ArrayList<>();
            for (Object point : (java.util.List<?>) list.invoke(null, "points")) {
                java.util.Map<?, ?> p = (java.util.Map<?, ?>) point;
                if (userId.equals(p.get("userId"))) types.add(String.valueOf(p.get("pointType")));
            }
            return types.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void collectKeepsTheArticleForTheFavourites() {
        WebArticle article = open("15");
        waitUntil("story loaded", () -> shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        article.findViewById(R.id.ll_tv_collect).performClick();
        assertTrue(app.getSharedPreferences("collect", 0).getAll().containsKey("15"));
        article.findViewById(R.id.ll_tv_collect).performClick();
        assertTrue(!app.getSharedPreferences("collect", 0).getAll().containsKey("15"));
    }

    @Test
    public void thePagesVoteCallOpensTheStorysVote() {
        WebArticle article = open("11");
        waitUntil("story loaded", () -> "501".equals(WebArticle.default_topic_id));
        new JavaScriptObject(article).loadTouPiao();
        Intent vote = shadowOf(article).getNextStartedActivity();
        assertEquals(Pk_Activity.class.getName(), vote.getComponent().getClassName());
        assertEquals("501", vote.getStringExtra("voteId"));
    }

    /** Praise of a department story (v1/govstory) raises its count. */
    @Test
    public void praiseOfADepartmentStoryRaisesItsCount() {
        WebArticle article = open("1003", "gov");
        TextView count = article.findViewById(R.id.tv_praise);
        waitUntil("story loaded", () -> shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        String once = String.valueOf((count.getText().length() == 0 ? 0 : Integer.parseInt(count.getText().toString())) + 1);
        article.findViewById(R.id.ll_tv_praise).performClick();
        waitUntil("praise counted", () -> once.equals(count.getText().toString()));
        WebArticle again = open("1003", "gov");
        waitUntil("the count of the story", () -> once.equals(((TextView) again.findViewById(R.id.tv_praise)).getText().toString()));
    }

    /** Sharing a department story hands its share title (not "null") to the share sheet. */
    @Test
    public void shareADepartmentStoryHandsItsTitle() {
        WebArticle article = open("1001", "gov");
        waitUntil("story loaded", () -> shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        article.findViewById(R.id.ll_tv_share).performClick();
        Intent send = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("ᠰᠤᠷᠭᠠᠭᠤᠯᠢ ᠶᠢᠨ ᠲᠤᠰᠢᠶᠠᠯ ᠮᠡᠳᠡᠭᠡ 1"));
    }

    /** The page's script hides the spinner from the WebView's bridge thread. */
    @Test
    public void thePageHidesTheSpinnerFromItsScriptThread() throws Exception {
        WebArticle article = open("11");
        RuntimeException[] failed = new RuntimeException[1];
        Thread bridge = new Thread(() -> {
            try {
                new JavaScriptObject(article).dismissProgress();
            } catch (RuntimeException e) {
                failed[0] = e;
            }
        });
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failed[0]);
        assertEquals(View.GONE, article.findViewById(R.id.pb).getVisibility());
    }

    /** Playing an audio story ticks its clock each second; leaving the story stops the clock. */
    @Test
    public void leavingAnAudioStoryStopsItsClock() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(app, WebArticle.class).putExtra("sContentUrl2", "76").putExtra("sFrom", "article").putExtra("isAudio", true);
        ActivityController<WebArticle> controller = Robolectric.buildActivity(WebArticle.class, intent).setup();
        WebArticle article = controller.get();
        pageScript(article);
        article.findViewById(R.id.play_button).performClick();
        assertTrue(article.audioThread.isAlive());

        controller.pause().stop().destroy();
        article.audioThread.join(3000);
        assertFalse(article.audioThread.isAlive());
    }

    /** Play tapped before the audio stream is ready (its duration reads 0): the clock's tick leaves the bar at its start. */
    @Test
    public void playBeforeTheAudioIsReadyKeepsTheBarAtItsStart() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(0, -1));
        Intent intent = new Intent(app, WebArticle.class).putExtra("sContentUrl2", "76").putExtra("sFrom", "article").putExtra("isAudio", true);
        WebArticle article = Robolectric.buildActivity(WebArticle.class, intent).setup().get();
        pageScript(article);
        article.findViewById(R.id.play_button).performClick();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((SeekBar) article.findViewById(R.id.seekbar)).getProgress());
    }

    /** A volume key leaves the story's video playing. */
    @Test
    public void aVolumeKeyKeepsTheVideoPlaying() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        WebArticle article = open("m1", "imedia");
        pageScript(article);
        VideoView<?> player = article.findViewById(R.id.player);
        assertTrue(player.getCurrentPlayState() != VideoView.STATE_IDLE);

        article.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(player.getCurrentPlayState() != VideoView.STATE_IDLE);
    }
}
