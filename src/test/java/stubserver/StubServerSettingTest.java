package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The test JVM's setting (pom.xml argLine): the hosts the code names reach the stub over http and
 * https with each HTTP client the app uses, and no other host resolves.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerSettingTest {

    @Test
    public void theAppsClientsReachTheStubByTheHostsTheCodeNames() throws Exception {
        StubServer.ensureStarted();

        HttpURLConnection c = (HttpURLConnection) new URL("http://api.mengnews.example/hgmncms/v4/channel/getData?appId=1001").openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(read(c.getInputStream()).contains("\"position\":\"Recomm\""));

        // as UploadPhotos.postImg sends a picture, here over https
        byte[] picture = {1, 2, 3, 4, 5};
        HttpPost post = new HttpPost("https://api.news-app.example/ufile/up/settingtest");
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        entity.addPart("ufile_upload", new ByteArrayBody(picture, "temp.jpg"));
        post.setEntity(entity);
        HttpResponse apache = new DefaultHttpClient().execute(post);
        assertEquals(200, apache.getStatusLine().getStatusCode());

        okhttp3.Response ok = new OkHttpClient().newCall(new Request.Builder().url("https://api.books.example/ufile/down/settingtest").build()).execute();
        assertArrayEquals(picture, ok.body().bytes());

        HttpURLConnection missing = (HttpURLConnection) new URL("http://www.newsapp.example/no/such/path").openConnection();
        assertEquals(404, missing.getResponseCode());

        try {
            new URL("http://not-named-by-the-app.example/").openConnection().getInputStream();
            fail("a host outside stubs/server/hosts resolved");
        } catch (UnknownHostException expected) {
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
