package hg.zp.mengnews.application.qixian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.Until;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QiXianActivityTest {
    @Test
    public void countyPortalShowsColumnsAndOpensAnArticleAndAVideo() {
        StubServer.ensureStarted();
        String url = "http://api.news.example/county/31";
        QiXianActivity portal = Robolectric.buildActivity(QiXianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QiXianActivity.class).putExtra("url", url)).setup().get();
        Fragment_qixian_column news = (Fragment_qixian_column) portal.mAdapetr.getItem(0);
        ListView columns = news.getView().findViewById(R.id.list_agency);
        Until.holds("the two news columns", () -> columns.getAdapter() != null && columns.getAdapter().getCount() == 2);
        RecyclerView stories = (RecyclerView) news.fragments[0].getView();
        Until.holds("the first column's 4 stories", () -> stories.getAdapter().getItemCount() == 4 && stories.getChildCount() > 0);

        stories.getChildAt(0).performClick();
        Intent open = shadowOf(portal).getNextStartedActivity();
        assertEquals(LoadingQixian.class.getName(), open.getComponent().getClassName());
        assertEquals(url, open.getStringExtra("url"));
        assertEquals("100", open.getStringExtra("id"));
        LoadingQixian article = Robolectric.buildActivity(LoadingQixian.class, open).setup().get();
        WebView web = article.findViewById(R.id.wv_loadingurl);
        Until.holds("the article template", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("setContentUrlencoding"));

        portal.mViewPager.setCurrentItem(1);
        Fragment_qixian_column videos = (Fragment_qixian_column) portal.mAdapetr.getItem(1);
        Until.holds("the video column", () -> videos.fragments != null && videos.fragments[0].getView() != null);
        RecyclerView clips = (RecyclerView) videos.fragments[0].getView();
        Until.holds("the column's 2 videos", () -> clips.getAdapter().getItemCount() == 2 && clips.getChildCount() > 0);
        clips.getChildAt(0).findViewById(R.id.prepare_view).performClick();
        Intent play = shadowOf(portal).getNextStartedActivity();
        assertEquals(VideoFullScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://media.news.example/ufile/app/srv/fileext/county-video-0.mp4", play.getStringExtra("video_url"));
    }
}
