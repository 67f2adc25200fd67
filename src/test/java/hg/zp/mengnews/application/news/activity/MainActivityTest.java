package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.NewsTestSupport;
import hg.zp.mengnews.application.news.custom.OtherGridView;
import hg.zp.mengnews.application.news.fragment.Fragment_Main;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.application.usercenter.fragment.Fragment_User;
import hg.zp.mengnews.greendaomodel.biz.ChannelBiz;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
    public void reorderedChannelsShowTheFirstTabOnce() {
        TabLayout tabs = main.findViewById(R.id.tabs);
        NewsTestSupport.waitUntil("home tabs", () -> tabs.getTabCount() == 8);
        main.findViewById(R.id.fg_msg_ivset).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, asked.intent).setup().get();
        OtherGridView mine = channels.findViewById(R.id.userGridView);
        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 1, 1);
        channels.finish();
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<View> shown = new ArrayList<>();
        tabs.findViewsWithText(shown, ChannelBiz.channel.getAllChannelsBySort().get(0).getName(), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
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
