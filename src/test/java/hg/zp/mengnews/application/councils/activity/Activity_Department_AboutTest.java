package hg.zp.mengnews.application.councils.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.Until;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_Department_AboutTest {
    @Test
    public void aboutPageAddsTheDepartmentToTheDesktop() {
        StubServer.ensureStarted();
        Activity_Department page = Robolectric.buildActivity(Activity_Department.class,
                Activity_DepartmentTest.department("12", "卫生健康委", "union")).setup().get();
        page.findViewById(R.id.name).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Activity_Department_About.class.getName(), open.getComponent().getClassName());

        Activity_Department_About about = Robolectric.buildActivity(Activity_Department_About.class, open).setup().get();
        about.findViewById(R.id.rl_zhuotu).performClick();
        ShortcutManager shortcuts = about.getSystemService(ShortcutManager.class);
        Until.holds("the pinned shortcut", () -> shortcuts.getPinnedShortcuts().size() == 1);
        Intent launch = shortcuts.getPinnedShortcuts().get(0).getIntent();
        assertEquals(Activity_Department.class.getName(), launch.getComponent().getClassName());
        assertEquals("12", launch.getStringExtra("deptId"));
        assertEquals("shortcut", launch.getStringExtra("sfromActivity"));
    }
}
