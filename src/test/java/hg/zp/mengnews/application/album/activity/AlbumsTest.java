package hg.zp.mengnews.application.album.activity;

import static hg.zp.mengnews.application.tieba.activity.ForumTest.idle;
import static hg.zp.mengnews.application.tieba.activity.ForumTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.choosephotos.activity.AlbumActivity;
import hg.zp.mengnews.application.choosephotos.utis.Bimp;
import hg.zp.mengnews.application.choosephotos.utis.ImageItem;
import hg.zp.mengnews.application.tieba.activity.WriteTie_Activity_Mongol;
import hg.zp.mengnews.utils.SPUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Photo albums from the drawer's entry (ShowPhotos) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    Context ctx;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        ctx = RuntimeEnvironment.getApplication();
        SPUtils.setString(ctx, "loginid", "6001");
    }

    @Test
    public void createAlbumUploadTwoPhotosDeleteOneThenDeleteTheAlbum() {
        ActivityController<ShowPhotos> albums = Robolectric.buildActivity(ShowPhotos.class).setup();
        RecyclerView list = albums.get().findViewById(R.id.rcv);
        waitFor(() -> ShowPhotos.itemslist.isEmpty());

        // create one
        albums.get().findViewById(R.id.img_add).performClick();
        Intent write = shadowOf(albums.get()).getNextStartedActivity();
        assertEquals("pic", write.getStringExtra("forwhat"));
        WriteTie_Activity_Mongol form = Robolectric.buildActivity(WriteTie_Activity_Mongol.class, write).setup().get();
        ((EditText) form.findViewById(R.id.et_m_title)).setText("ᠠᠶᠠᠯᠠᠯ");
        ((EditText) form.findViewById(R.id.et_m_info)).setText("ᠵᠤᠨ");
        form.findViewById(R.id.tv_confirm).performClick();
        waitFor(form::isFinishing);
        albums.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // its photos: upload two, delete one
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(albums.get()).getNextStartedActivity();
        UploadPhotos photos = Robolectric.buildActivity(UploadPhotos.class, open).setup().get();
        RecyclerView grid = photos.findViewById(R.id.rcv);
        Bimp.tempSelectBitmap.add(picture(Color.RED));
        Bimp.tempSelectBitmap.add(picture(Color.BLUE));
        photos.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        photos.findViewById(R.id.btn_delete).performClick();
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tb).performClick();
        photos.findViewById(R.id.img_delete).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);

        // delete the album
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aPictureIsPickedThroughTheSystemPicker() {
        Bimp.tempSelectBitmap.clear();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        Intent asked = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) asked.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(album).receiveResult(asked, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/data/files/placeholder-0.png").getAbsoluteFile())));
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(1, Bimp.tempSelectBitmap.size());
        assertNotNull(Bimp.tempSelectBitmap.get(0).getBitmap());
    }

    private static ImageItem picture(int color) {
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        ImageItem item = new ImageItem();
        item.setBitmap(bmp);
        return item;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
