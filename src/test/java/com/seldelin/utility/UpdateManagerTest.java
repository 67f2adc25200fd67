package com.seldelin.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.seldelin.api.model.WordLibItem;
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

    /** A library the server does not have (404) is not installed: its error page is no word library. */
    @Test
    public void aLibraryTheServerLacksIsNotInstalled() throws Exception {
        StubServer.ensureStarted();
        Context context = RuntimeEnvironment.getApplication();
        new SeldelinIME(context, true, 0, null, 0);
        File twp = new File(new File(context.getFilesDir(), "SysData"), "menkime10.twp");
        twp.delete();
        WordLibItem item = new WordLibItem();
        item.fileName = "menkime10.twp";
        item.downloadUrl = "http://wordlib.example:9004/WordLib/Download/menkime12.twp";
        File temp = new File(context.getFilesDir(), "temp/menkime10.twp");

        UpdateManager.downloadWordLib(new UpdateManager(new SoftKeyboard(), context), item);
        for (int tries = 0; tries < 40 && !twp.exists() && !temp.exists(); tries++) Thread.sleep(50);
        Thread.sleep(200);

        assertFalse(twp.exists());
        assertFalse(temp.exists());
    }

    private static int version(File file, int offset) throws Exception {
        if (file.length() < offset + 4) return -1;
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            f.seek(offset);
            return Integer.reverseBytes(f.readInt());
        }
    }
}
