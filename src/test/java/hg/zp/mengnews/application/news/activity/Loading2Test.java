package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import hg.zp.mengnews.R;
import hg.zp.mengnews.utils.SPUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The splash: with its permissions granted it fetches the channel list and the start config. */
@RunWith(RobolectricTestRunner.class)
public class Loading2Test {

    @Test
    public void startConfigShowsTheSplashAdAndKeepsTheChannelList() throws Exception {
        StubServer.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Loading2> controller = Robolectric.buildActivity(Loading2.class);
        try {
            controller.create();
        } catch (Throwable keyboardRefused) {
            // the embedded keyboard's host-package check stops todo() after the requests went out
        }
        Loading2 splash = controller.get();
        File columns = new File(splash.getExternalFilesDir(null), "columnName.txt");
        for (int i = 0; i < 200 && (SPUtils.getString(splash, "IMG_AD", "").isEmpty() || !columns.exists()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("start-ad-1", SPUtils.getString(splash, "IMG_AD", ""));
        assertEquals(5, SPUtils.getInt(splash, "slidePlay", 0));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_leap).getVisibility());
        assertTrue(columns.exists());
    }
}
