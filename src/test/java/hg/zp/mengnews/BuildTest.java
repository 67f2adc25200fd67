package hg.zp.mengnews;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource apk that aapt makes is the one Robolectric loads, with the app's own R. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void appResourcesLoad() {
        assertEquals("Mengnews", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
