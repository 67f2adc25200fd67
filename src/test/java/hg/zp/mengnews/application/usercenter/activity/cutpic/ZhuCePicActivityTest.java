package hg.zp.mengnews.application.usercenter.activity.cutpic;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import hg.zp.mengnews.R;
import hg.zp.mengnews.utils.BitmapUtil;
import hg.zp.mengnews.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZhuCePicActivityTest {

    @Test
    public void avatarIsCroppedUploadedAndStored() throws Exception {
        loggedInUser("Naran");
        File picture = new File(app().getCacheDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        zhuCePicActivity pic = Robolectric.buildActivity(zhuCePicActivity.class).setup().get();
        pic.findViewById(R.id.albumBtn).performClick();
        Intent pick = shadowOf(pic).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(pic).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = shadowOf(pic).getNextStartedActivityForResult().intent;
        CutPicActivity cut = Robolectric.buildActivity(CutPicActivity.class, crop).setup().visible().get();
        cut.findViewById(R.id.btn_done).performClick();
        assertEquals(273, shadowOf(cut).getResultCode());
        shadowOf(pic).receiveResult(crop, 273, null);

        pic.findViewById(R.id.shangChuanPic).performClick();
        waitFor(pic::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pic).getResultCode());
        String sha1 = BitmapUtil.getSha1(BitmapUtil.Bitmap2Bytes(CutPicActivity.bitmap));
        String imgUrl = SPUtils.getString(app(), "imgUrl", "");
        assertEquals("http://ufile.news.example/ufile/down/" + sha1, imgUrl);
        assertArrayEquals(BitmapUtil.Bitmap2Bytes(CutPicActivity.bitmap), download(imgUrl));
    }

    @Test
    public void cancellingTheCameraOpensNoCropScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        zhuCePicActivity pic = Robolectric.buildActivity(zhuCePicActivity.class).setup().get();
        pic.findViewById(R.id.captureBtn).performClick();
        Intent camera = shadowOf(pic).getNextStartedActivityForResult().intent;
        shadowOf(pic).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(pic).getNextStartedActivityForResult());
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
