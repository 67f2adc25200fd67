package hg.zp.mengnews.application.news.activity;

import static hg.zp.mengnews.application.news.NewsTestSupport.findText;
import static hg.zp.mengnews.application.news.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import hg.zp.mengnews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PicActivityTest {

    @Test
    public void pictureStorySwipesThroughItsImages() {
        PicActivity pictures = open("3", 1);
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        waitUntil("the story's three images", () -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        waitUntil("the third page", () -> findText(pager, "ᠵᠢᠷᠤᠭ 3") != null);
        assertNotNull(findText(pager, "3/3"));
    }

    /** A story opened at its second picture (picIndex 2, as the list's second thumbnail does) shows that picture. */
    @Test
    public void pictureStoryOpensAtTheChosenImage() {
        PicActivity pictures = open("3", 2);
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        waitUntil("the story's three images", () -> pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());
    }

    /** A story that can't be loaded says so, and collecting it then does nothing instead of crashing. */
    @Test
    public void pictureStoryThatFailsToLoadSaysSoAndCollectStaysHarmless() {
        PicActivity pictures = open("999", 1);
        waitUntil("the failure said", () -> pictures.getString(R.string.tryagain).equals(ShadowToast.getTextOfLatestToast()));
        pictures.findViewById(R.id.tv_collect).performClick();
        assertEquals(0, pictures.getSharedPreferences("collect", 0).getAll().size());
    }

    /** PicActivity on the picture story with the given id, at the given 1-based picture, against the stub server. */
    private static PicActivity open(String id, int picIndex) {
        StubServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicActivity.class).putExtra("Id", id).putExtra("picIndex", picIndex);
        return Robolectric.buildActivity(PicActivity.class, intent).setup().get();
    }
}
