/*
 * Hosts one media-story list fragment for the story owner whose id arrives in the "ID" intent
 * extra, with a back button that closes the screen.
 */
package hg.zp.mengnews.application.imedia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.imedia.fragment.Fragment_imdea_News_List;
import hg.zp.mengnews.base.BaseActivity;

public class ImediaListActivity extends BaseActivity {
    String id;
    ImageView img_goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imedialist);
        init();
    }

    private void init() {
        id = getIntent().getStringExtra("ID");
        img_goback = (ImageView) findViewById(R.id.img_goback);
        img_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a configuration change the fragment manager restores the fragment already in
        // fragment_container, so adding a new one is skipped to avoid two stacked lists.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) return;
        Fragment_imdea_News_List gov_news_fragment = new Fragment_imdea_News_List();
        Bundle bundle = new Bundle();
        // The same id is handed to the fragment as its "ID" argument.
        bundle.putString("ID",id);
        gov_news_fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, gov_news_fragment);
        transaction.show(gov_news_fragment).commit();
    }
}
