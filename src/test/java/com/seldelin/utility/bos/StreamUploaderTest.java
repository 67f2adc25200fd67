package com.seldelin.utility.bos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seldelin.ime.SeldelinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StreamUploaderTest {

    /** The picks the engine logged go to the word-library server and are then dropped; the user words stay. */
    @Test
    public void uploadsUsageAndUserWords() throws Exception {
        StubServer.ensureStarted();
        Context context = RuntimeEnvironment.getApplication();
        SeldelinIME ime = new SeldelinIME(context, true, 0, null, 0);
        ime.addWord("\u182e\u1823", "mo", 1);
        ime.saveOOV("tala");
        File stream = new File(context.getFilesDir(), "UsrData/stream.dat");
        File oov = new File(context.getFilesDir(), "UsrData/oov.dat");
        assertTrue(stream.exists());

        new StreamUploader(context).upload();
        new UsrStreamUploader(context).upload();
        for (int tries = 0; tries < 200 && (stream.exists() || !kept("wordlib-oov").startsWith("tala")); tries++) Thread.sleep(50);

        assertEquals("mo\t\u182e\u1823\t1\n", kept("wordlib-stream"));
        assertFalse(stream.exists());
        assertEquals("tala\t\u1832\u1820\u182f\u1820\n", kept("wordlib-oov"));
        assertTrue(oov.exists());
    }

    /** What the server kept under that key (it serves uploads back as files). */
    private static String kept(String key) throws Exception {
        try (InputStream in = new URL("http://wordlib.example:9004/ufile/down/" + key).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
