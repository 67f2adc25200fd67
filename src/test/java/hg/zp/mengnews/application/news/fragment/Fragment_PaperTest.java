package hg.zp.mengnews.application.news.fragment;

import static hg.zp.mengnews.application.news.NewsTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.activity.PaperContent;
import hg.zp.mengnews.application.news.custom.verviewpager.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Fragment_PaperTest {

    /** The e-paper shows the newest issue's pages; a tap on an article's box opens it. */
    @Test
    public void paperShowsTheNewestIssueAndOpensAnArticle() {
        StubServer.ensureStarted();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Fragment_Paper paper = new Fragment_Paper();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, paper).commitNow();
        VerticalViewPager pages = paper.getView().findViewById(R.id.vp_paper);
        MediaWait.until("the pages", () -> pages.getAdapter().getCount() == 2 && pages.getWidth() > 0);
        assertEquals("2026-12-17", ((TextView) paper.getView().findViewById(R.id.tv_date)).getText().toString());
        assertEquals("Hohhot Daily", ((TextView) paper.getView().findViewById(R.id.shuzibao_choosepaper)).getText().toString());

        // the middle of the first article's box (left 50, top 100, 900 x 600 on a 1000 x 1400 page)
        float x = 500f * pages.getWidth() / 1000, y = 400f * pages.getHeight() / 1400;
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent article = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (PaperContent.class.getName().equals(i.getComponent().getClassName())) article = i;
        }
        assertEquals("10111", article.getStringExtra("sID"));
        assertEquals("sCity", article.getStringExtra("sFrom"));
    }

    /** The date pop-up lists the issues; picking one loads that issue's pages, and a page's share carries that issue's date. */
    @Test
    public void datePopupListsTheIssuesAndPickingOneLoadsItsPages() {
        StubServer.ensureStarted();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Fragment_Paper paper = new Fragment_Paper();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, paper).commitNow();
        VerticalViewPager pages = paper.getView().findViewById(R.id.vp_paper);
        MediaWait.until("the pages", () -> pages.getAdapter().getCount() == 2);
        paper.getView().findViewById(R.id.rl_date).performClick();
        Gallery dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_Date);
        MediaWait.until("the issues' dates", () -> findText(dates, "2026-12-17") != null && findText(dates, "2026-12-15") != null);

        TextView day = findText(dates, "2026-12-16");
        dates.performItemClick(day, dates.getPositionForView(day), 0);
        MediaWait.until("that issue's pages", () -> paper.imgUrlList.size() == 2 && paper.imgUrlList.get(0).contains("paper-102-1"));
        assertEquals("2026-12-16", ((TextView) paper.getView().findViewById(R.id.tv_date)).getText().toString());

        paper.getView().findViewById(R.id.iv_sharebtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("2026.12.16  第1版"));
    }
}
