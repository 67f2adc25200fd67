package hg.zp.mengnews.application.news.activity;

import static hg.zp.mengnews.application.news.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchFindsSeededStoriesByAWordOfTheTitleOpensOneAndSaysWhenNothingMatches() {
        StubServer.ensureStarted();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.tv_input);
        GridView results = ((PullToRefreshGridView) search.findViewById(R.id.gl_search)).getRefreshableView();

        input.setText("ᠨᠠᠭᠠᠳᠤᠮ");
        search.findViewById(R.id.bt_search).performClick();
        waitUntil("the stories with the word", () -> results.getAdapter() != null && results.getAdapter().getCount() > 0);

        results.performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(WebArticle.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("sContentUrl2"));
        assertEquals("ᠨᠠᠭᠠᠳᠤᠮ", opened.getStringExtra("keyword"));

        input.setText("ᠦᠭᠡᠢ");
        search.findViewById(R.id.bt_search).performClick();
        waitUntil("no match said", () -> search.getString(R.string.nodata).equals(ShadowToast.getTextOfLatestToast()));
    }
}
