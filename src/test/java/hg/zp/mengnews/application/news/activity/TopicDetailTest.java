package hg.zp.mengnews.application.news.activity;

import static hg.zp.mengnews.application.news.NewsTestSupport.findText;
import static hg.zp.mengnews.application.news.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    @Test
    public void topicShowsItsTitleAndTheStoriesOfItsColumns() {
        StubServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetail.class).putExtra("ID", "601");
        TopicDetail topic = Robolectric.buildActivity(TopicDetail.class, intent).setup().get();
        TextView title = topic.findViewById(R.id.tv_title);
        waitUntil("the topic's title", () -> "ᠨᠠᠭᠠᠳᠤᠮ ᠤᠨ ᠲᠤᠰᠬᠠᠢ".equals(title.getText().toString()));
        RecyclerView list = topic.findViewById(R.id.act_recycle_super_video_recycleview);
        waitUntil("the columns' stories", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 30000);
            return findText(list, "ᠰᠤᠷᠭᠠᠭᠤᠯᠢ 61") != null && findText(list, "ᠨᠠᠭᠠᠳᠤᠮ 62") != null && findText(list, "ᠬᠠᠪᠤᠷ 63") != null;
        });
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
