package hg.zp.mengnews.application.news.activity;

import static hg.zp.mengnews.application.news.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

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
        // none of the earlier stories stays listed
        assertEquals(0, results.getAdapter().getCount());
    }

    /** Results under 帖子 (1), 贴吧 (2) and 图书 (4) show their date, as news and 百科 do. */
    @Test
    public void postBarAndBookResultsShowTheirDate() {
        StubServer.ensureStarted();
        String[][] cases = {{"1", "ᠳᠠᠭᠤᠤ", "2026-12-02 10:00"}, {"2", "ᠳᠠᠭᠤᠤ", "2026-12-02 09:00"}, {"4", "ᠵᠠᠩᠭᠠᠷ", "2021-01-01"}};
        for (String[] c : cases) {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("isfrom", Integer.parseInt(c[0]))).setup().get();
            GridView results = ((PullToRefreshGridView) search.findViewById(R.id.gl_search)).getRefreshableView();
            ((EditText) search.findViewById(R.id.tv_input)).setText(c[1]);
            search.findViewById(R.id.bt_search).performClick();
            waitUntil("the results of tag " + c[0], () -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
            TextView date = results.getAdapter().getView(0, null, results).findViewById(R.id.publishdate);
            assertEquals(c[2], date.getText().toString());
        }
    }
}
