package hg.zp.mengnews.application.news.fragment;

import static hg.zp.mengnews.application.news.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.ChannelActivity;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.custom.OtherGridView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Fragment_MainTest {
    private MainActivity main;
    private TabLayout tabs;

    @Before
    public void startHome() {
        StubServer.ensureStarted();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = main.findViewById(R.id.tabs);
        waitUntil("the seeded channels as tabs, the city tab named by the server", () -> tabs.getTabCount() == 8 && "ᠬᠥᠬᠡᠬᠣᠲᠠ".equals(tabText(1)));

    }

    private String tabText(int i) {
        TabLayout.Tab tab = tabs.getTabAt(i);
        return tab == null || tab.getCustomView() == null ? null
                : ((TextView) tab.getCustomView().findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void homeTabShowsTheSeededChannelsWithTheCityTabNamedByTheServer() {
        assertEquals("ᠰᠣᠩᠭᠣᠭᠰᠠᠨ", tabText(0));
        assertEquals("ᠮᠡᠳᠡᠭᠡ", tabText(7));
    }

    @Test
    public void channelScreenReordersAndDropsTabs() {
        main.findViewById(R.id.fg_msg_ivset).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChannelActivity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<ChannelActivity> channels = Robolectric.buildActivity(ChannelActivity.class, started.intent).setup();
        OtherGridView mine = channels.get().findViewById(R.id.userGridView);
        OtherGridView others = channels.get().findViewById(R.id.otherGridView);
        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 1, 1); // the city tab moves first
        mine.getOnItemClickListener().onItemClick(mine, null, 7, 7);        // the last one is dropped
        assertEquals(1, others.getAdapter().getCount());
        channels.get().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(channels.get()).getResultCode());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent());

        waitUntil("the tabs rebuilt in the new order", () -> tabs.getTabCount() == 7 && "ᠬᠥᠬᠡᠬᠣᠲᠠ".equals(tabText(0)));
        assertEquals("ᠰᠣᠩᠭᠣᠭᠰᠠᠨ", tabText(1));
    }

    @Test
    public void anEmptyChannelFileStillOpensTheHomeScreen() throws Exception {
        Files.write(new File(main.getExternalFilesDir(null), "columnName.txt").toPath(), new byte[0]);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(again.findViewById(R.id.tabs));
    }
}
