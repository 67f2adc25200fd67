package com.seldelin.utility;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.seldelin.ime.SeldelinIME;
import com.seldelin.softkeyboard.SoftKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /** A missing library is fetched from the word-library server and installed under its own name. */
    @Test
    public void updateCheckDownloadsTheMissingLibrary() throws Exception {
        StubServer.ensureStarted();
        Context context = RuntimeEnvironment.getApplication();
        new SeldelinIME(context, true, 0, null, 0);
        File sys = new File(context.getFilesDir(), "SysData");
        File twp = new File(sys, "menkime10.twp");
        twp.delete();

        new UpdateManager(new SoftKeyboard(), context).checkForUpdates();
        for (int tries = 0; tries < 200 && version(twp, 4) != 11; tries++) Thread.sleep(50);

        assertEquals(11, version(twp, 4));
        assertEquals(10, version(new File(sys, "menkime10.wrdl"), 4));
        assertEquals(10, version(new File(sys, "menkime10.mwp"), 6));
    }

    private static int version(File file, int offset) throws Exception {
        if (file.length() < offset + 4) return -1;
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            f.seek(offset);
            return Integer.reverseBytes(f.readInt());
        }
    }
}
