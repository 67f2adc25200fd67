package hg.zp.mengnews.application.baike.activity;

import static hg.zp.mengnews.application.tieba.activity.ForumTest.fragment;
import static hg.zp.mengnews.application.tieba.activity.ForumTest.idle;
import static hg.zp.mengnews.application.tieba.activity.ForumTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.baike.fragment.Fragment_BKCateList;
import hg.zp.mengnews.application.baike.fragment.Fragment_HomeList;
import hg.zp.mengnews.application.baike.fragment.Fragment_MyBKList;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.usercenter.UserFlows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The encyclopedia from the drawer's entry (BKMain) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest {
    Context ctx;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void homeListOpensAnEntryAndMarksItRead() {
        BKMain act = Robolectric.buildActivity(BKMain.class).setup().get();
        RecyclerView list = fragment(act, Fragment_HomeList.class).getView().findViewById(R.id.act_recycleview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        row.itemView.findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WebArticle.class.getName(), next.getComponent().getClassName());
        assertEquals("baike", next.getStringExtra("sFrom"));
        assertTrue(ctx.getSharedPreferences("pre_isreadlist", 0).getAll().containsValue(next.getStringExtra("sContentUrl2")));
        list.getAdapter().notifyDataSetChanged();
        layout(list);
        TextView title = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tv_title1);
        assertEquals(Color.parseColor("#999999"), title.getCurrentTextColor());
    }

    @Test
    public void categoriesListTheirEntries() {
        BKMain act = Robolectric.buildActivity(BKMain.class).setup().get();
        View page = fragment(act, Fragment_BKCateList.class).getView();
        LinearLayout cates = page.findViewById(R.id.ll_cate);
        waitFor(() -> cates.getChildCount() == 2);
        RecyclerView list = page.findViewById(R.id.act_recycleview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        cates.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** The seeded user (README) logs in and sees the seeded entries, which are theirs. */
    @Test
    public void myEntriesNeedALogin() {
        assertTrue(UserFlows.login("13900000001", "mengnews1").isFinishing());
        BKMain act = Robolectric.buildActivity(BKMain.class).setup().get();
        ((ViewPager) act.findViewById(R.id.mViewPager)).setCurrentItem(2);
        idle();
        RecyclerView list = fragment(act, Fragment_MyBKList.class).getView().findViewById(R.id.act_recycleview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void searchFindsAnEntry() {
        BKMain act = Robolectric.buildActivity(BKMain.class).setup().get();
        act.findViewById(R.id.fl_search).performClick();
        android.app.Activity search = Robolectric.buildActivity(hg.zp.mengnews.application.news.activity.SearchActivity.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        Intent open = hg.zp.mengnews.application.tieba.activity.ForumTest.search(search, "ᠲᠡᠮᠡᠭᠡ");
        assertEquals(WebArticle.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("sContentUrl"));
    }

    @Test
    public void baikeListShowsTheEntries() {
        BaikeList act = Robolectric.buildActivity(BaikeList.class).setup().get();
        RecyclerView list = act.findViewById(R.id.act_recycleview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        layout(list);
        assertEquals("ᠲᠡᠮᠡᠭᠡ", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title1)).getText().toString());
    }

    @Test
    public void entryDetailShowsItsText() {
        BKDetail act = Robolectric.buildActivity(BKDetail.class, new Intent().putExtra("sContentUrl", "2")).setup().get();
        android.webkit.WebView web = act.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>ᠲᠡᠮᠡᠭᠡ</p>"));
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }
}
