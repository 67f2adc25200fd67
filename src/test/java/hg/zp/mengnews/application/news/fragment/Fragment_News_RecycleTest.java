package hg.zp.mengnews.application.news.fragment;

import static hg.zp.mengnews.application.news.NewsTestSupport.findText;
import static hg.zp.mengnews.application.news.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.live.activity.LiveActivity;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.activity.PicActivity;
import hg.zp.mengnews.application.news.activity.TopicDetail;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;
import hg.zp.mengnews.application.news.activity.VoteChoice;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.smallvideo.TikTokActivity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.utils.SPUtils;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Fragment_News_RecycleTest {
    private MainActivity main;

    @Before
    public void server() {
        StubServer.ensureStarted();
    }

    private void startHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The home screen on its sixth channel, the seeded culture feed (6), shown up to its small videos. */
    private View cultureFeed() {
        startHome();
        waitUntil("the channels", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof Fragment_Main && ((Fragment_Main) f).mViewPager.getAdapter() != null
                        && ((Fragment_Main) f).mViewPager.getAdapter().getCount() == 8) {
                    ((Fragment_Main) f).mViewPager.setCurrentItem(5);
                    return true;
                }
            }
            return false;
        });
        return page("6", "Small video 2");
    }

    /** The list page of the channel with the given id (or page kind), once it shows a story whose title holds the text. */
    private View page(String channelId, String shownText) {
        View[] found = new View[1];
        waitUntil("channel " + channelId + " shows " + shownText, () -> {
            for (Fragment home : main.getSupportFragmentManager().getFragments()) {
                if (!(home instanceof Fragment_Main) || !home.isAdded()) continue;
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (f instanceof Fragment_News_Recycle && f.getView() != null
                            && (channelId.equals(f.getArguments().getString("ID")) || channelId.equals(f.getArguments().getString("sColType")))
                            && findText(tall(f.getView()), shownText) != null) {
                        found[0] = f.getView();
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** Lays the page's list out tall enough to bind every row (the test screen is small). */
    private static View tall(View page) {
        RecyclerView list = page.findViewById(R.id.act_recycle_super_video_recycleview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return page;
    }

    /** Taps what a user taps for the shown text: its nearest view that listens, else the first one in its row. */
    private static void tap(View shown) {
        View v = shown;
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        if (!v.hasOnClickListeners()) v = firstListening(v);
        v.performClick();
    }

    private static View firstListening(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = firstListening(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void settleScroll(RecyclerView list) throws Exception {
        Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void channelListShowsItsStoriesLoadsTheNextPageAndOpensAStory() throws Exception {
        startHome();
        View page = page("1", "ᠰᠤᠷᠭᠠᠭᠤᠯᠢ 11");
        assertTrue("cached copy", new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "newlist1.txt").exists());

        RecyclerView list = page.findViewById(R.id.act_recycle_super_video_recycleview);
        assertTrue("only the first page", findText(page, "ᠪᠣᠷᠣᠭ᠎ᠠ 25") == null);
        settleScroll(list); // every row is shown, so the last one is visible: the next page is asked for
        waitUntil("the second page (story 25)", () -> findText(tall(page), "ᠪᠣᠷᠣᠭ᠎ᠠ 25") != null);

        TextView story = findText(list, "ᠪᠣᠷᠣᠭ᠎ᠠ 25");
        ((View) story.getParent()).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebArticle.class.getName(), opened.getComponent().getClassName());
        assertEquals("25", opened.getStringExtra("sContentUrl2"));
        assertEquals("article", opened.getStringExtra("sFrom"));
    }

    /** A picture story opens by its title: the title sits inside the row's clicked picture layout. */
    @Test
    public void aPictureStoryOpensByItsTitle() {
        startHome();
        View v = findText(tall(page("1", "ᠬᠠᠪᠤᠷ 3")), "ᠬᠠᠪᠤᠷ 3");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        assertEquals(PicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationChannelShowsTheStoriesOfTheUsersCity() {
        SPUtils.setString(RuntimeEnvironment.getApplication(), "scitycode", "64");
        startHome();
        assertNotNull(page("Location", "ᠪᠤᠭᠤᠲᠤ ᠶᠢᠨ ᠵᠠᠮ"));
    }

    @Test
    public void shareAChannelHandsItsLinkToTheShareSheet() {
        startHome();
        View page = page("1", "ᠰᠤᠷᠭᠠᠭᠤᠯᠢ 11");
        page.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/home/NewsList/1?shareform=app"));
    }

    @Test
    public void pkVoteCountsALoggedInUsersSideOnce() {
        SPUtils.setString(RuntimeEnvironment.getApplication(), "loginid", "pk-tester");
        startHome();
        View page = page("1", "ᠲᠡᠢᠮᠣ");
        TextView side = findText(tall(page), "ᠲᠡᠢᠮᠣ");
        String before = ((TextView) ((View) side.getParent()).findViewById(R.id.tv_pk_count1)).getText().toString();
        side.performClick();
        waitUntil("vote counted", () -> main.getString(R.string.votesucess).equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("count refreshed", () -> {
            TextView title = findText(tall(page), "ᠲᠡᠢᠮᠣ");
            TextView count = title == null ? null : (TextView) ((View) title.getParent()).findViewById(R.id.tv_pk_count1);
            return count != null && count.getText().toString().equals(String.valueOf(Integer.parseInt(before) + 1));
        });
        side = findText(tall(page), "ᠲᠡᠢᠮᠣ");
        side.performClick();
        waitUntil("second vote refused", () -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Each story type of a feed (the seeded culture channel, 6) opens its screen. */
    @Test
    public void eachStoryTypeOfAFeedOpensItsScreen() {
        View page = cultureFeed();
        Object[][] opens = {{"ᠰᠣᠩᠭᠣᠯᠲᠠ 71", VoteChoice.class}, {"ᠱᠤᠳᠤ 9", LiveActivity.class}, {"ᠱᠤᠳᠤ 72", LoadingUrl2.class},
                {"ᠬᠣᠯᠪᠣᠭᠠᠰᠤ 73", LoadingUrl2.class}, {"ᠭᠷᠠᠹᠢᠺ 74", WebArticle.class}, {"ᠸᠢᠳᠢᠣ 75", VideoFullScreenActivity.class},
                {"ᠳᠠᠭᠤ 76", WebArticle.class}, {"ᠲᠤᠰᠬᠠᠢ 602", TopicDetail.class}, {"Small video 2", TikTokActivity.class}};
        for (Object[] open : opens) {
            TextView shown = findText(tall(page), (String) open[0]);
            assertNotNull((String) open[0], shown);
            tap(shown);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertNotNull((String) open[0], opened);
            assertEquals((String) open[0], ((Class<?>) open[1]).getName(), opened.getComponent().getClassName());
        }
    }

    /** The small-video strip keeps one divider when the feed is drawn again (as after each tap in the list). */
    @Test
    public void smallVideoStripKeepsOneDividerWhenTheFeedIsDrawnAgain() {
        View page = cultureFeed();
        RecyclerView list = page.findViewById(R.id.act_recycle_super_video_recycleview);
        list.getAdapter().notifyDataSetChanged();
        View strip = findText(tall(page), "Small video 2");
        while (!(strip instanceof RecyclerView)) strip = (View) strip.getParent();
        assertEquals(1, ((RecyclerView) strip).getItemDecorationCount());
    }

    /** A chunwan column shows the iMedia strip over its stories; a tile opens that media story. */
    @Test
    public void chunwanColumnShowsTheImediaStrip() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        Fragment_News_Recycle column = new Fragment_News_Recycle();
        Bundle args = new Bundle();
        args.putString("ID", "6");
        args.putString("sColType", "chunwan");
        column.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, column).commitNow();
        waitUntil("the iMedia strip", () -> column.vHolder0.img1.hasOnClickListeners());

        column.vHolder0.img1.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebArticle.class.getName(), opened.getComponent().getClassName());
        assertEquals("imedia", opened.getStringExtra("sFrom"));
    }
}
