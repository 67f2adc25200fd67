package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hg.zp.mengnews.R;
import hg.zp.mengnews.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class SheZhiTest {

    @Test
    public void settingsToggleTheKeyboardClearTheCacheAndLogOut() {
        loggedInUser("Sarnai");
        SheZhi set = Robolectric.buildActivity(SheZhi.class).setup().get();
        assertEquals(set.getString(R.string.textsize_nomal), ((TextView) set.findViewById(R.id.tv_fontShow)).getText().toString());

        set.findViewById(R.id.ll_changepwd).performClick();
        assertTrue(SPUtils.getBoolean(app(), "inputchoice", false));

        set.findViewById(R.id.ll_cleancache).performClick();
        waitFor(() -> set.getString(R.string.clear_cached).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0KB", ((TextView) set.findViewById(R.id.tv_cachesize)).getText().toString());

        set.findViewById(R.id.ll_about).performClick();
        assertEquals(About.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        set.findViewById(R.id.ll_logout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals("", SPUtils.getString(app(), "sNickName", ""));
    }

    @Test
    public void aboutSharesTheDownloadLink() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        about.findViewById(R.id.img_share).performLongClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.news.example/down.html"));
    }
}
