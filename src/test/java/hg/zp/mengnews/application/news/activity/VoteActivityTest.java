package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;
import hg.zp.mengnews.application.news.fragment.Fragment_VoteChoice;
import hg.zp.mengnews.utils.SPUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    /** The poll list, a page of polls; a tap opens the poll. */
    @Test
    public void voteListOpensAPoll() {
        StubServer.ensureStarted();
        VoteActivity activity = Robolectric.buildActivity(VoteActivity.class).setup().visible().get();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        MediaWait.until("the polls", () -> rcv.getAdapter() != null && rcv.getAdapter().getItemCount() == 10 && rcv.getChildCount() > 0);

        rcv.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoteChoice.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("sID"));
    }

    /** A logged-in user votes for a choice of a poll once; a second vote is refused. */
    @Test
    public void pollVoteIsCountedOnce() throws Exception {
        StubServer.ensureStarted();
        SPUtils.setString(RuntimeEnvironment.getApplication(), "loginid", "poll-tester");
        Intent intent = new Intent().putExtra("sID", "4").putExtra("sStartTime", "2026-12-01").putExtra("sEndTime", "2026-12-31");
        VoteChoice activity = Robolectric.buildActivity(VoteChoice.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        MediaWait.until("the choices", () -> root.findViewWithTag("4;4-1;bill-4") != null);

        root.findViewWithTag("4;4-1;bill-4").performClick();
        MediaWait.until("the counted vote", () -> poll("4").contains("\"vote_count\":\"1\""));

        root.findViewWithTag("4;4-1;bill-4").performClick();
        MediaWait.until("the refusal", () -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, poll("4").contains("\"vote_count\":\"2\""));
    }

    private static String poll(String id) {
        try (InputStream in = new URL("http://api6.newsapp.example/hgmncms/v4/vote/getById?voteId=" + id + "&userId=0").openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return "";
        }
    }

    /** Turning the phone keeps one list of the poll's choices. */
    @Test
    public void pollChoicesSurviveRotation() {
        StubServer.ensureStarted();
        Intent intent = new Intent().putExtra("sID", "4").putExtra("sStartTime", "2026-12-01").putExtra("sEndTime", "2026-12-31");
        ActivityController<VoteChoice> controller = Robolectric.buildActivity(VoteChoice.class, intent).setup().visible();
        controller.recreate();
        VoteChoice activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Fragment_VoteChoice).count());
        View root = activity.getWindow().getDecorView();
        MediaWait.until("the choices", () -> root.findViewWithTag("4;4-1;bill-4") != null);
    }
}
