package hg.zp.mengnews.application.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;
import hg.zp.mengnews.application.smallvideo.bean.SmallVideo;
import hg.zp.mengnews.application.smallvideo.bean.TiktokBean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TikTokActivityTest {

    private static List<TiktokBean> videos() {
        StringBuilder json = new StringBuilder("{\"news\":[");
        for (int n = 1; n <= 5; n++) {
            json.append(n > 1 ? "," : "").append("{\"id\":\"").append(n).append("\",\"mainTitle\":\"Small video ").append(n)
                    .append("\",\"listImage\":\"sv-thumb-").append(n).append("\",\"storyAttachments\":[{\"listFileSha1\":\"sv")
                    .append((n - 1) % 3 + 1).append("\",\"listFileSha1640\":\"\"}]}");
        }
        return new Gson().fromJson(json.append("]}").toString(), SmallVideo.class).getNews();
    }

    /** A card of the news list's small-video row opens the swipe player at that video. */
    @Test
    public void newsRowCardOpensThePlayerAtTheTappedVideo() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView row = new RecyclerView(activity);
        row.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        row.setAdapter(new TikTokListAdapter_hor(videos()));
        activity.setContentView(row);
        MediaWait.until("the cards", () -> row.getChildCount() > 2);

        row.getChildAt(2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TikTokActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index", -1));
        assertEquals(5, ((List<?>) started.getSerializableExtra("data")).size());
    }

    /** One looping player plays the chosen video's page, and a swipe moves it to the next page. */
    @Test
    public void swipePlayerMovesItsOnePlayerToTheNextPage() {
        StubServer.ensureStarted();
        // Robolectric's MediaPlayer plays any source as a one-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent().putExtra("index", 1).putExtra("ishorizontal", true)
                .putExtra("data", new java.util.ArrayList<>(videos()));
        TikTokActivity activity = Robolectric.buildActivity(TikTokActivity.class, intent).setup().visible().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        MediaWait.until("the page of video 2", () -> rv.findViewHolderForAdapterPosition(1) != null);
        FrameLayout page1 = ((TikTokAdapter.VideoHolder) rv.findViewHolderForAdapterPosition(1)).mPlayerContainer;
        assertSame(page1, activity.mVideoView.getParent());

        rv.scrollToPosition(2);
        MediaWait.until("the page of video 3", () -> rv.findViewHolderForAdapterPosition(2) != null);
        rv.smoothScrollBy(0, 1);
        rv.stopScroll();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        FrameLayout page2 = ((TikTokAdapter.VideoHolder) rv.findViewHolderForAdapterPosition(2)).mPlayerContainer;
        assertSame(page2, activity.mVideoView.getParent());
    }

    /** Opened without a list (start(context, index)), the player reads the cached list; a cache cut short by an interrupted write is skipped. */
    @Test
    public void thePlayerOpensOverATruncatedCachedList() throws IOException {
        StubServer.ensureStarted();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        try (FileWriter cache = new FileWriter(new File(host.getExternalFilesDir(null), "smalllist.txt"))) {
            cache.write("{\"news\":[{\"id\":\"1\",\"mainTitle\":\"Small vid");
        }
        TikTokActivity activity = Robolectric.buildActivity(TikTokActivity.class, new Intent()).setup().get();
        assertFalse(activity.isFinishing());
    }
}
