package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.OtherGridView;
import hg.zp.mengnews.greendaomodel.bean.ChannelNew;
import hg.zp.mengnews.greendaomodel.biz.ChannelBiz;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    private static ChannelNew channel(String id, String name, String selected, int sort) {
        ChannelNew c = new ChannelNew(name, id);
        c.setPosition("News");
        c.setSelected(selected);
        c.setSort(sort);
        return c;
    }

    private static List<String> names(List<ChannelNew> channels) {
        List<String> out = new ArrayList<>();
        for (ChannelNew c : channels) out.add(c.getName());
        return out;
    }

    @Test
    public void manageChannelsReordersAddsAndDropsThemInTheChannelStore() {
        ChannelBiz.channel = new ChannelBiz(RuntimeEnvironment.getApplication());
        ChannelBiz.channel.deleteAll();
        List<ChannelNew> seeded = new ArrayList<>();
        seeded.add(channel("1", "A", "1", 0));
        seeded.add(channel("2", "B", "1", 1));
        seeded.add(channel("3", "C", "1", 2));
        seeded.add(channel("4", "D", "0", 3));
        ChannelBiz.channel.insertAll(seeded);

        ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        OtherGridView mine = screen.findViewById(R.id.userGridView);
        OtherGridView others = screen.findViewById(R.id.otherGridView);
        assertEquals(3, mine.getAdapter().getCount());
        assertEquals(1, others.getAdapter().getCount());

        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 1, 1); // B moves before A
        mine.getOnItemClickListener().onItemClick(mine, null, 2, 2);        // C is dropped
        others.getOnItemClickListener().onItemClick(others, null, 0, 0);    // D is added
        screen.findViewById(R.id.iv_back).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<String> expected = new ArrayList<>();
        expected.add("B");
        expected.add("A");
        expected.add("D");
        assertEquals(expected, names(ChannelBiz.channel.getAllChannelsBySort()));
        assertEquals(4, ChannelBiz.channel.getAllChannels().size());
    }
}
