package hg.zp.mengnews.application.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;
import hg.zp.mengnews.application.live.activity.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Fragment_LiveTest {

    /** The live list; the next page is appended to the first, and a tap opens the live show. */
    @Test
    public void liveListPagesAndOpensAShow() {
        StubServer.ensureStarted();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        Fragment_Live fragment = new Fragment_Live();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MediaWait.until("page 1", () -> fragment.livelist.size() == 10);

        android.widget.ListView list = activity.findViewById(R.id.lv_xListView);
        // what the list calls at its end
        fragment.onLoadMore();
        MediaWait.until("page 2", () -> fragment.livelist.size() == 12);
        assertEquals("1", fragment.livelist.get(0).id);
        assertEquals("11", fragment.livelist.get(10).id);

        View row = fragment.listViewAdapter.getView(0, null, list);
        row.findViewById(R.id.rl_title).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("livevideobean"));
    }
}
