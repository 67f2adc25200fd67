package hg.zp.mengnews.greendaomodel.biz;

import static org.junit.Assert.assertEquals;

import hg.zp.mengnews.greendaomodel.bean.ChannelNew;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel store as Fragment_Main uses it: the home tabs are the selected channels in the user's order. */
@RunWith(RobolectricTestRunner.class)
public class ChannelBizTest {

    private static ChannelNew channel(String id, String name, String position, String selected, int sort) {
        ChannelNew c = new ChannelNew(name, id);
        c.setPosition(position);
        c.setSelected(selected);
        c.setSort(sort);
        return c;
    }

    @Test
    public void homeTabsAreSelectedChannelsBySort() {
        ChannelBiz biz = new ChannelBiz(RuntimeEnvironment.getApplication());
        biz.insertAll(Arrays.asList(channel("1", "Recomm", "Recomm", "1", 2),
                channel("2", "Video", "Video", "0", 0), channel("3", "City", "Location", "1", 1)));

        List<ChannelNew> tabs = biz.getAllChannelsBySort();
        assertEquals(2, tabs.size());
        assertEquals("3", tabs.get(0).getId());
        assertEquals("1", tabs.get(1).getId());
        assertEquals(3, biz.getAllChannels().size());

        // The city channel comes back under the located city's code: it replaces the Location row.
        biz.updateOne(channel("64", "Hohhot", "Location", "1", 1));
        assertEquals("Hohhot", biz.getAllChannelsBySort().get(0).getName());
        assertEquals(3, biz.getAllChannels().size());

        biz.deleteAll();
        assertEquals(0, biz.getAllChannels().size());
    }
}
