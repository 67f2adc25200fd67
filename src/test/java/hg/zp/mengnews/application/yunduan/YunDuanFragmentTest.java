package hg.zp.mengnews.application.yunduan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.Until;
import hg.zp.mengnews.application.councils.activity.Activity_Department;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.qixian.QiXianActivity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class YunDuanFragmentTest {
    private static UnionFragment tab(YunDuanFragment directory, String which) {
        for (Fragment f : directory.getChildFragmentManager().getFragments()) {
            if (f instanceof UnionFragment && which.equals(f.getArguments().getString("param1"))) return (UnionFragment) f;
        }
        return null;
    }

    private static RecyclerView grid(RecyclerView pages, int page) {
        return pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.rcv_yunduan);
    }

    @Test
    public void directoryShowsPagesOfEntriesOpensThemAndSubscribes() {
        StubServer.ensureStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_politics).performClick();
        YunDuanFragment directory = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YunDuanFragment) directory = (YunDuanFragment) f;
        }
        YunDuanFragment yunduan = directory;
        Until.holds("the departments' tab", () -> tab(yunduan, "0") != null);
        UnionFragment union = tab(yunduan, "0");
        // 11 seeded departments: a page of 9 and a page of 2
        Until.holds("two pages of departments", () -> union.rcv.getAdapter().getItemCount() == 2
                && union.rcv.findViewHolderForAdapterPosition(0) != null && grid(union.rcv, 0).getChildCount() == 9);
        RecyclerView first = grid(union.rcv, 0);
        first.getChildAt(0).performClick();
        Intent department = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Department.class.getName(), department.getComponent().getClassName());
        assertEquals("11", department.getStringExtra("deptId"));

        SharedPreferences subscriptions = main.getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE);
        first.getChildAt(0).findViewById(R.id.iv_dingyue).performClick();
        assertTrue(subscriptions.contains("11"));
        Until.holds("the entry bound again", () -> first.getChildCount() == 9);
        first.getChildAt(0).findViewById(R.id.iv_dingyue).performClick();
        assertFalse(subscriptions.contains("11"));

        union.rcv.scrollToPosition(1);
        Until.holds("the second page's 2 entries", () -> union.rcv.findViewHolderForAdapterPosition(1) != null
                && grid(union.rcv, 1).getChildCount() == 2);
        grid(union.rcv, 1).getChildAt(1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingUrl2.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.news.example/gov/service.html", web.getStringExtra("link_url"));

        ((ViewPager) yunduan.getView().findViewById(R.id.mViewPager)).setCurrentItem(1);
        Until.holds("the counties' tab", () -> tab(yunduan, "1") != null && tab(yunduan, "1").rcv != null
                && tab(yunduan, "1").rcv.findViewHolderForAdapterPosition(0) != null
                && grid(tab(yunduan, "1").rcv, 0).getChildCount() == 3);
        grid(tab(yunduan, "1").rcv, 0).getChildAt(0).performClick();
        Intent county = shadowOf(main).getNextStartedActivity();
        assertEquals(QiXianActivity.class.getName(), county.getComponent().getClassName());
        assertEquals("http://api.news.example/county/31", county.getStringExtra("url"));
    }
}
