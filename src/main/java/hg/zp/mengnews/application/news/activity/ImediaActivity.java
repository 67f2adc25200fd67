/*
 * Shows a Fragment_Imedia in the fragment container and passes it the launching intent's "ID" and
 * "sname" extras as fragment arguments; the back image just finishes the activity.
 */
package hg.zp.mengnews.application.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.fragment.Fragment_Imedia;
import hg.zp.mengnews.base.BaseActivity;

public class ImediaActivity extends BaseActivity {
    ImageView img_goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imedia);
        init();
    }

    private void init(){
        img_goback = findViewById(R.id.img_goback);
        img_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When the activity is recreated, the fragment manager has already restored the fragment
        // into the container, so adding a new one here would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        String idStr = getIntent().getStringExtra("ID");
        String sName = getIntent().getStringExtra("sname");
        // Both extras are copied under the same keys, so the fragment reads "ID" and "sname" from
        // its arguments exactly as the activity received them (null if absent).
        Fragment_Imedia fragment_imedia = new Fragment_Imedia();
        Bundle args = new Bundle();
        args.putString("ID", idStr);
        args.putString("sname", sName);
        fragment_imedia.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container,fragment_imedia);
        transaction.show(fragment_imedia).commit();
    }
}
