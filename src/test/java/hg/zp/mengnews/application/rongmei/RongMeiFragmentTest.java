package hg.zp.mengnews.application.rongmei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.Until;
import hg.zp.mengnews.application.councils.activity.Activity_Department;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RongMeiFragmentTest {
    @Test
    public void mediaTabShowsTheGroupsAndOpensTheirLinks() {
        StubServer.ensureStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_union).performClick();
        RecyclerView groups = main.findViewById(R.id.rcv_rongmei);
        Until.holds("the two seeded groups", () -> groups.getChildCount() == 2);
        // pull to refresh: the list is asked for again and the spinner stops on the answer
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) groups.getParent();
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        Until.holds("the refreshed groups", () -> !swipe.isRefreshing() && groups.getAdapter().getItemCount() == 2);

        RecyclerView links = groups.getChildAt(0).findViewById(R.id.rcv_rongmei_item);
        Until.holds("the first group's links", () -> links.getChildCount() == 2);
        links.getChildAt(0).performClick();
        Intent department = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Department.class.getName(), department.getComponent().getClassName());
        assertEquals("11", department.getStringExtra("deptId"));

        links.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingUrl2.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.news.example/media/radio.html", page.getStringExtra("link_url"));
    }
}
