package hg.zp.mengnews.application.news.activity;

import static hg.zp.mengnews.application.news.NewsTestSupport.findText;
import static hg.zp.mengnews.application.news.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import hg.zp.mengnews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
