package hg.zp.mengnews.application.news.activity;

import static hg.zp.mengnews.application.news.NewsTestSupport.findText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;
import hg.zp.mengnews.application.live.fragment.Fragment_Live_Comment;
import hg.zp.mengnews.application.live.fragment.Fragment_Live_Pic_Text;
import hg.zp.mengnews.application.tieba.activity.WriteTie_Activity_Mongol;
import hg.zp.mengnews.utils.SPUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** LivePlayerActivity, which nothing starts, works when started with the extra it reads (livevideobean). */
    @Test
    public void livePlayerStartedWithItsExtraLoadsTheShow() {
        StubServer.ensureStarted();
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, new Intent().putExtra("livevideobean", "6"))
                .setup().get();
        MediaWait.until("the counted view", () -> detail("6").contains("\"readCount\":\"1\""));
        assertTrue(!activity.isFinishing());
    }

    /** A comment written from the show's input (v1/LiveStory, signed) is listed in its comments tab, by its writer's nickname. */
    @Test
    public void aLiveCommentIsListedInTheShowsCommentsTab() {
        StubServer.ensureStarted();
        SPUtils.setString(RuntimeEnvironment.getApplication(), "loginid", "9001");
        LivePlayerActivity show = Robolectric.buildActivity(LivePlayerActivity.class, new Intent().putExtra("livevideobean", "9")).setup().get();
        show.findViewById(R.id.tv_input).performClick();
        WriteTie_Activity_Mongol write = Robolectric.buildActivity(WriteTie_Activity_Mongol.class, shadowOf(show).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.et_m_info)).setText("ᠰᠠᠶᠢᠨ ᠱᠤᠳᠤ");
        write.findViewById(R.id.tv_confirm).performClick();
        MediaWait.until("the comment taken", write::isFinishing);

        LivePlayerActivity again = Robolectric.buildActivity(LivePlayerActivity.class, new Intent().putExtra("livevideobean", "9")).setup().get();
        again.findViewById(R.id.rl_comment).performClick();
        MediaWait.until("the comment listed with its writer", () -> tabShows(again, Fragment_Live_Comment.class, "ᠰᠠᠶᠢᠨ ᠱᠤᠳᠤ", "ᠪᠠᠲᠤ"));
    }

    /** The first tab (图文直播, v1/LiveStory userType=admin) lists the show's seeded staff entries. */
    @Test
    public void theFirstTabListsTheShowsStaffEntries() {
        StubServer.ensureStarted();
        LivePlayerActivity show = Robolectric.buildActivity(LivePlayerActivity.class, new Intent().putExtra("livevideobean", "2")).setup().get();
        MediaWait.until("the staff entries", () -> tabShows(show, Fragment_Live_Pic_Text.class, "Live show 2: the first guest speaks.", "ᠰᠤᠷᠪᠤᠯᠵᠢᠯᠠᠭᠴᠢ"));
    }

    /** Share tapped while the show's detail is not there (never, for a show the server lacks) leaves the screen up. */
    @Test
    public void shareBeforeTheShowsDetailDoesNotCrash() {
        StubServer.ensureStarted();
        LivePlayerActivity show = Robolectric.buildActivity(LivePlayerActivity.class, new Intent().putExtra("livevideobean", "999")).setup().get();
        show.findViewById(R.id.tv_share).performClick();
        assertTrue(!show.isFinishing());
    }

    /** The show's tab of that fragment, once it has a view, laid out and showing each of the texts. */
    private static boolean tabShows(LivePlayerActivity show, Class<? extends Fragment> tab, String... texts) {
        for (Fragment f : show.getSupportFragmentManager().getFragments()) {
            View v = tab.isInstance(f) ? f.getView() : null;
            if (v == null) continue;
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 3000);
            for (String text : texts) if (findText(v, text) == null) return false;
            return true;
        }
        return false;
    }
}
