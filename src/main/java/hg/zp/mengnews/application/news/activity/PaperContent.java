package hg.zp.mengnews.application.news.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Sets no layout, so it shows an empty window.
 */
public class PaperContent extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
