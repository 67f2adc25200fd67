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
        StubServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicActivity.class).putExtra("Id", "3").putExtra("picIndex", 1);
        PicActivity pictures = Robolectric.buildActivity(PicActivity.class, intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        waitUntil("the story's three images", () -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        waitUntil("the third page", () -> findText(pager, "ᠵᠢᠷᠤᠭ 3") != null);
        assertNotNull(findText(pager, "3/3"));
    }

    /** A story opened at its second picture (picIndex 2, as the list's second thumbnail does) shows that picture. */
    @Test
    public void pictureStoryOpensAtTheChosenImage() {
        StubServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicActivity.class).putExtra("Id", "3").putExtra("picIndex", 2);
        PicActivity pictures = Robolectric.buildActivity(PicActivity.class, intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        waitUntil("the story's three images", () -> pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());
    }

    /** A story that can't be loaded says so, and collecting it then does nothing instead of crashing. */
    @Test
    public void pictureStoryThatFailsToLoadSaysSoAndCollectStaysHarmless() {
        StubServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicActivity.class).putExtra("Id", "999").putExtra("picIndex", 1);
        PicActivity pictures = Robolectric.buildActivity(PicActivity.class, intent).setup().get();
        waitUntil("the failure said", () -> pictures.getString(R.string.tryagain).equals(ShadowToast.getTextOfLatestToast()));
        pictures.findViewById(R.id.tv_collect).performClick();
        assertEquals(0, pictures.getSharedPreferences("collect", 0).getAll().size());
    }
}
