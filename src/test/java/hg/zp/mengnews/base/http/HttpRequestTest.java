package hg.zp.mengnews.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.http.HttpMethod;

import stubserver.StubServer;

/** A reply's data is handed to the screen and kept as the cache file screens read back (Fragment_Main's columnName.txt). */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void replyDataIsKeptAsTheScreensCacheFile() throws Exception {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        final String[] got = new String[1];
        HttpRequest.intance().getRequest(app, HttpMethod.GET, 0,
                "http://api.newsapp.example/hgmncms/v4/channel/getData?appId=1001", "columnName.txt", new OnRequestListener() {
                    @Override
                    public void onSucess(int requestCode, String result) {
                        got[0] = result;
                    }

                    @Override
                    public void onFail(int requestCode, String message) {
                        got[0] = "fail " + message;
                    }
                });
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(got[0], got[0].contains("\"position\":\"Recomm\""));
        assertEquals(got[0], new ReadStrFromFile().getJsonStr(new File(app.getExternalFilesDir(null), "columnName.txt")));
    }
}
