package hg.zp.mengnews.application.councils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.Until;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The two department screens nothing starts: they run when started with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class Activity_Department_glideTest {
    @Test
    public void unstartedDepartmentScreensRunWithTheirExtras() {
        StubServer.ensureStarted();
        Intent extras = Activity_DepartmentTest.department("11", "教育厅", "gov");
        Activity_Department_glide page = Robolectric.buildActivity(Activity_Department_glide.class,
                new Intent(extras).setClassName(RuntimeEnvironment.getApplication(), Activity_Department_glide.class.getName())).setup().get();
        page.findViewById(R.id.jinru).performClick();
        ListView channels = page.findViewById(R.id.list_GovChannel);
        Until.holds("the department's two channels", () -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
        page.findViewById(R.id.img_setting).performClick();
        assertEquals(Activity_Department_About.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Activity_Department_About_glide about = Robolectric.buildActivity(Activity_Department_About_glide.class,
                new Intent(extras).setClassName(page, Activity_Department_About_glide.class.getName())).setup().get();
        assertEquals("教育厅", ((TextView) about.findViewById(R.id.dept_name)).getText().toString());
    }

    @Test
    public void backLeavesAPageOpenedWithoutItsOrigin() {
        StubServer.ensureStarted();
        Intent extras = new Intent(Activity_DepartmentTest.department("11", "教育厅", null))
                .setClassName(RuntimeEnvironment.getApplication(), Activity_Department_glide.class.getName());
        extras.removeExtra("sfromActivity");
        Activity_Department_glide page = Robolectric.buildActivity(Activity_Department_glide.class, extras).setup().get();
        page.findViewById(R.id.goback).performClick();
        assertTrue(page.isFinishing());
    }
}
