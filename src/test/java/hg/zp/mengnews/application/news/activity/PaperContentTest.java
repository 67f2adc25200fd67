package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaperContentTest {

    /** An article of an e-paper page, opened with sID and sFrom, shows its text. */
    @Test
    public void paperArticleShowsItsText() {
        StubServer.ensureStarted();
        Intent intent = new Intent().putExtra("sID", "10112").putExtra("sFrom", "sCity");
        PaperContent activity = Robolectric.buildActivity(PaperContent.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        MediaWait.until("the article", () -> title.getText().length() > 0);
        assertEquals("Article 2 of page 1, 2026-12-17", title.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString()
                .contains("The text of article 2 on page 1 of the issue of 2026-12-17."));
    }
}
