package hg.zp.mengnews.application.councils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.Until;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.usercenter.activity.Activity_MySubscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_DepartmentTest {
    static Intent department(String id, String name, String from) {
        return new Intent(RuntimeEnvironment.getApplication(), Activity_Department.class)
                .putExtra("categoryId", "").putExtra("deptId", id).putExtra("name", name)
                .putExtra("name_mn", name).putExtra("order_count", "").putExtra("head_image", "dept-" + id)
                .putExtra("sfromActivity", from);
    }

    @Test
    public void departmentPageShowsChannelsStoriesNextPageAndSubscribes() {
        StubServer.ensureStarted();
        Activity_Department page = Robolectric.buildActivity(Activity_Department.class, department("11", "教育厅", "union")).setup().get();
        page.findViewById(R.id.jinru).performClick();
        ListView channels = page.findViewById(R.id.list_GovChannel);
        Until.holds("the department's two channels", () -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);

        PullToRefreshGridView stories = page.fragments[0].getView().findViewById(R.id.listview_category);
        GridView grid = stories.getRefreshableView();
        Until.holds("the first page of 20 stories", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 20);
        // the user pulls up at the end of the list: the list's own pull-up listener runs
        PullToRefreshBase.OnRefreshListener2<GridView> pull = ReflectionHelpers.getField(stories, "mOnRefreshListener2");
        pull.onPullUpToRefresh(stories);
        Until.holds("the second page, 5 more", () -> grid.getAdapter().getCount() == 25);

        grid.performItemClick(null, 0, 0);
        Intent article = shadowOf(page).getNextStartedActivity();
        assertEquals(WebArticle.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("sContentUrl2"));
        assertEquals("union", article.getStringExtra("sFrom"));
        grid.performItemClick(null, 1, 1);
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoFullScreenActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://files.news.example/ufile/app/srv/fileext/gov-video-1002-640.mp4", video.getStringExtra("video_url"));

        page.findViewById(R.id.tv_dingyue).performClick();
        assertTrue(page.getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE).contains("11"));
        Activity_MySubscription mine = Robolectric.buildActivity(Activity_MySubscription.class).setup().get();
        GridView subscribed = mine.findViewById(R.id.listview_subcategory);
        Until.holds("the subscription in the user center", () -> subscribed.getAdapter() != null && subscribed.getAdapter().getCount() == 1);
    }

    @Test
    public void aSubscriptionMadeOnTheAboutPageIsCancelledBackOnTheDepartmentPage() {
        StubServer.ensureStarted();
        ActivityController<Activity_Department> page = Robolectric.buildActivity(Activity_Department.class, department("11", "教育厅", "union")).setup();
        page.get().findViewById(R.id.name).performClick();
        page.pause();
        Activity_Department_About about = Robolectric.buildActivity(Activity_Department_About.class, shadowOf(page.get()).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.img_setting).performClick();
        about.finish();
        page.resume();
        page.get().findViewById(R.id.tv_dingyue).performClick();
        assertFalse(page.get().getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE).contains("11"));
    }
}
