package hg.zp.mengnews.application.tieba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.choosephotos.utis.Bimp;
import hg.zp.mengnews.application.choosephotos.utis.ImageItem;
import hg.zp.mengnews.application.tieba.fragment.Fragment_Bar_List;
import hg.zp.mengnews.application.tieba.fragment.Fragment_User_Postbar_info;
import hg.zp.mengnews.application.tieba.fragment.Fragment_tuijian_tie_List;
import hg.zp.mengnews.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The forum from the drawer's entry (TiebaAcitivity) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    Context ctx;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void recommendedPostsOpenAPost() {
        TiebaAcitivity act = Robolectric.buildActivity(TiebaAcitivity.class).setup().get();
        GridView grid = grid(act, Fragment_tuijian_tie_List.class);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WebArticle_Tieba.class.getName(), next.getComponent().getClassName());
        assertEquals("tieba", next.getStringExtra("sFrom"));
        assertNotNull(next.getStringExtra("bar_id"));
    }

    @Test
    public void barsAreListed() {
        TiebaAcitivity act = Robolectric.buildActivity(TiebaAcitivity.class).setup().get();
        GridView grid = grid(act, Fragment_Bar_List.class);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 2);
    }

    @Test
    public void createBarWithPictureThenPostAndReply() throws Exception {
        login("7001");
        // a bar: Mongolian title and content, Chinese title, one picture
        WriteTie_Activity_Mongol bar = writeBar("ᠮᠢᠨᠤ ᠪᠠ", "中文吧");
        waitFor(bar::isFinishing);
        JSONObject created = get("tb/getUserBar?userId=7001").getJSONArray("bars").getJSONObject(0);
        assertEquals("ᠮᠢᠨᠤ ᠪᠠ", created.getString("mainTitle"));
        String barId = created.getString("id");

        // a post in it, shown in the bar
        WriteTie_Activity_Mongol tie = write("tie", barId);
        fill(tie, "ᠨᠢᠭᠡᠳᠦᠭᠡᠷ", "第一帖", "ᠰᠠᠶᠢᠨ <ᠮᠢᠨᠤ>");
        waitFor(tie::isFinishing);
        BarDetailAcitivity detail = Robolectric.buildActivity(BarDetailAcitivity.class,
                new Intent(ctx, BarDetailAcitivity.class).putExtra("bar_id", barId)).setup().get();
        GridView posts = ((PullToRefreshGridView) detail.findViewById(R.id.listview_category)).getRefreshableView();
        waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 1);
        String postId = get("tb/getTieListByBarId?postBarId=" + barId).getJSONArray("bars").getJSONObject(0).getString("id");

        // read it and reply
        WebArticle_Tieba article = Robolectric.buildActivity(WebArticle_Tieba.class, new Intent(ctx, WebArticle_Tieba.class)
                .putExtra("sFrom", "tieba").putExtra("sContentUrl", postId).putExtra("bar_id", barId)).setup().get();
        WebView web = article.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("ᠨᠢᠭᠡᠳᠦᠭᠡᠷ"));
        assertTrue("the text shows as written", shadowOf(web).getLastLoadDataWithBaseURL().data.contains("ᠰᠠᠶᠢᠨ &lt;ᠮᠢᠨᠤ&gt;"));
        assertEquals(View.GONE, article.findViewById(R.id.rl_video).getVisibility()); // a post has no video box
        article.findViewById(R.id.tv_input).performClick();
        idle();
        ((EditText) article.mydialog.getView().findViewById(R.id.inputwindow)).setText("ᠮᠡᠨᠳᠦ");
        article.mydialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> get("tb/getReply?userId=7001&parentId=1").getIntValue("totalCount") == 1);

        // my counts: one bar, one post, one reply
        TiebaAcitivity forum = Robolectric.buildActivity(TiebaAcitivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) forum.findViewById(R.id.mViewPager)).setCurrentItem(2);
        View user = fragment(forum, Fragment_User_Postbar_info.class).getView();
        waitFor(() -> "1".equals(text(user, R.id.tv_bar_count)) && "1".equals(text(user, R.id.tv_tie_count))
                && "1".equals(text(user, R.id.tv_huitie_count)));
    }

    @Test
    public void aNewBarIsPublic() {
        login("7003");
        WriteTie_Activity_Mongol bar = writeBar("ᠨᠡᠭᠡᠭᠡᠯᠲᠡ", "公开吧");
        waitFor(bar::isFinishing);
        assertEquals("true", get("tb/getUserBar?userId=7003").getJSONArray("bars").getJSONObject(0).getString("isEnable"));
    }

    @Test
    public void barWithoutTitleIsRefused() {
        login("7002");
        writeBar("", "中文吧");
        waitFor(() -> ctx.getString(R.string.user_data_no).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, get("tb/getUserBar?userId=7002").getIntValue("totalCount"));
    }

    /** A user's bar list refreshed after their only bar is deleted shows no rows. */
    @Test
    public void refreshAfterTheLastBarIsDeletedEmptiesTheList() {
        login("7004");
        WriteTie_Activity_Mongol bar = writeBar("ᠬᠠᠭᠤᠴᠢᠨ", "旧吧");
        waitFor(bar::isFinishing);
        String barId = get("tb/getUserBar?userId=7004").getJSONArray("bars").getJSONObject(0).getString("id");
        User_TiebaAcitivity mine = Robolectric.buildActivity(User_TiebaAcitivity.class, new Intent(ctx, User_TiebaAcitivity.class)
                .putExtra("fragment", "bar").putExtra("uid", "7004")).setup().get();
        PullToRefreshGridView list = mine.findViewById(R.id.listview_category);
        waitFor(() -> list.getRefreshableView().getCount() == 1);
        get("tb/delBar?postBarId=" + barId + "&userId=7004");
        pullDown(list);
        waitFor(() -> !list.isRefreshing());
        assertEquals(0, list.getRefreshableView().getCount());
    }

    @Test
    public void anotherUsersRepliesOpenTheirPost() {
        Tieba_UserInfo_Activity page = Robolectric.buildActivity(Tieba_UserInfo_Activity.class, new Intent(ctx, Tieba_UserInfo_Activity.class)
                .putExtra("uid", "9002").putExtra("tieba_username", "u").putExtra("tieba_head", "")).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> "1".equals(text(root, R.id.tv_huitie_count)) && "1".equals(text(root, R.id.tv_bar_count)));
        page.findViewById(R.id.ll_huitie).performClick();
        User_TiebaAcitivity replies = Robolectric.buildActivity(User_TiebaAcitivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        idle();
        GridView grid = ((PullToRefreshGridView) replies.findViewById(R.id.listview_category)).getRefreshableView();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        Intent post = shadowOf(replies).getNextStartedActivity();
        // the reply's parentIid and postBarId (fastjson names) lead to the post it answers
        assertEquals("1", post.getStringExtra("sContentUrl"));
        assertEquals("1", post.getStringExtra("bar_id"));
    }

    /** A post and its reply show their writers' nicknames (the seeded accounts 9001 and 9002). */
    @Test
    public void aPostAndItsReplyShowTheirWritersNicknames() {
        WebArticle_Tieba article = Robolectric.buildActivity(WebArticle_Tieba.class, new Intent(ctx, WebArticle_Tieba.class)
                .putExtra("sFrom", "tieba").putExtra("sContentUrl", "1").putExtra("bar_id", "1")).setup().get();
        WebView web = article.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("ᠪᠠᠲᠤ") && page.contains("ᠰᠠᠷᠠᠨ"));
    }

    @Test
    public void postIsCollectedAndPraised() {
        WebArticle_Tieba article = Robolectric.buildActivity(WebArticle_Tieba.class, new Intent(ctx, WebArticle_Tieba.class)
                .putExtra("sFrom", "tieba").putExtra("sContentUrl", "2").putExtra("bar_id", "2")).setup().get();
        WebView web = article.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        article.findViewById(R.id.tv_collect).performClick();
        assertTrue(ctx.getSharedPreferences("collect", 0).contains("2"));
        article.findViewById(R.id.tv_collect).performClick();
        assertTrue(!ctx.getSharedPreferences("collect", 0).contains("2"));
        article.findViewById(R.id.iv_praise).performClick();
        TextView count = article.findViewById(R.id.tv_praise);
        waitFor(() -> "1".equals(count.getText().toString()));
    }

    /** Collecting a post that did not load (one that is gone) stores nothing and does not crash. */
    @Test
    public void collectingAPostThatDidNotLoadStoresNothing() {
        WebArticle_Tieba article = Robolectric.buildActivity(WebArticle_Tieba.class, new Intent(ctx, WebArticle_Tieba.class)
                .putExtra("sFrom", "tieba").putExtra("sContentUrl", "999").putExtra("bar_id", "2")).setup().get();
        idle();
        article.findViewById(R.id.tv_collect).performClick();
        assertTrue(!ctx.getSharedPreferences("collect", 0).contains("999"));
    }

    @Test
    public void searchFindsAPost() {
        TiebaAcitivity forum = Robolectric.buildActivity(TiebaAcitivity.class).setup().get();
        forum.findViewById(R.id.fl_search).performClick();
        Activity search = Robolectric.buildActivity(hg.zp.mengnews.application.news.activity.SearchActivity.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        Intent open = search(search, "ᠳᠠᠭᠤᠤ");
        assertEquals(WebArticle_Tieba.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("sContentUrl"));
    }

    /** Types the keyword into SearchActivity, searches, and taps the only hit; returns what it opens. */
    public static Intent search(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.tv_input)).setText(keyword);
        search.findViewById(R.id.bt_search).performClick();
        GridView hits = ((PullToRefreshGridView) search.findViewById(R.id.gl_search)).getRefreshableView();
        waitFor(() -> hits.getAdapter() != null && hits.getAdapter().getCount() == 1);
        hits.performItemClick(null, 0, 0);
        return shadowOf(search).getNextStartedActivity();
    }

    private WriteTie_Activity_Mongol write(String forwhat, String barId) {
        Intent i = new Intent(ctx, WriteTie_Activity_Mongol.class).putExtra("forwhat", forwhat);
        if (barId != null) i.putExtra("postbar_id", barId);
        return Robolectric.buildActivity(WriteTie_Activity_Mongol.class, i).setup().get();
    }

    /** Opens the new-bar form, adds one picture and sends it with the given titles. */
    private WriteTie_Activity_Mongol writeBar(String title, String chinese) {
        WriteTie_Activity_Mongol bar = write("bar", null);
        ImageItem pic = new ImageItem();
        pic.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Bimp.tempSelectBitmap.add(pic);
        fill(bar, title, chinese, "ᠠᠭᠤᠯᠭ᠎ᠠ");
        return bar;
    }

    private static void fill(Activity a, String title, String chinese, String content) {
        ((EditText) a.findViewById(R.id.et_m_title)).setText(title);
        ((EditText) a.findViewById(R.id.tv_chinatitle)).setText(chinese);
        ((EditText) a.findViewById(R.id.et_m_info)).setText(content);
        a.findViewById(R.id.tv_confirm).performClick();
    }

    private void login(String id) {
        SPUtils.setString(ctx, "loginid", id);
        SPUtils.setString(ctx, "sNickName", "u" + id);
    }

    /** A finger drawn down across the view from its top, as a pull to refresh. */
    static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, v.getWidth() / 2f, 1 + i * v.getHeight() / 12f, 0));
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Fragment fragment(FragmentActivity act, Class<?> type) {
        idle();
        for (Fragment host : act.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static GridView grid(FragmentActivity act, Class<?> type) {
        return ((PullToRefreshGridView) fragment(act, type).getView().findViewById(R.id.listview_category)).getRefreshableView();
    }

    /** A forum path's data, read straight from the stub server. */
    static JSONObject get(String path) {
        try (InputStream in = new URL("http://api.tieba-news.example/hgmncms/v4/" + path).openStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
