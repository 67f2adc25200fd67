package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImediaActivityTest {

    /** The iMedia list (started with the extras it reads) shows the media accounts; a tap opens one in WebArticle. */
    @Test
    public void imediaListShowsTheMediaAccounts() {
        StubServer.ensureStarted();
        Intent intent = new Intent().putExtra("ID", "imedia").putExtra("sname", "iMedia");
        ImediaActivity activity = Robolectric.buildActivity(ImediaActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.act_recycle_super_video_recycleview);
        MediaWait.until("the media accounts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);

        list.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebArticle.class.getName(), started.getComponent().getClassName());
        assertEquals("m1", started.getStringExtra("sContentUrl"));
        assertEquals("imedia", started.getStringExtra("sFrom"));
    }
}
