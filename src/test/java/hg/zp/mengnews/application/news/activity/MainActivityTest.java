package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.fragment.Fragment_Main;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.application.usercenter.fragment.Fragment_User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The home screen: the channel list becomes the home tabs; the drawer's entries and the bottom tabs work. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        StubServer.ensureStarted();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void channelListBecomesTheHomeTabs() throws Exception {
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < 200 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(8, tabs.getTabCount());
    }

    @Test
    public void drawerBaoliaoAsksAGuestToLogIn() {
        main.findViewById(R.id.baoliao).performClick();
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomTabsSwitchTheShownFragment() {
        main.findViewById(R.id.rl_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_User) assertFalse(f.isHidden());
            if (f instanceof Fragment_Main) assertTrue(f.isHidden());
        }
    }
}
