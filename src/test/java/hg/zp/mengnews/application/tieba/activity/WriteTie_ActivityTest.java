package hg.zp.mengnews.application.tieba.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.choosephotos.activity.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new-bar form: its add-picture tile offers the album. */
@RunWith(RobolectricTestRunner.class)
public class WriteTie_ActivityTest {

    @Test
    public void addPictureOpensTheAlbum() {
        Context ctx = RuntimeEnvironment.getApplication();
        WriteTie_Activity form = Robolectric.buildActivity(WriteTie_Activity.class,
                new Intent(ctx, WriteTie_Activity.class).putExtra("forwhat", "bar")).setup().get();
        ((GridView) form.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
