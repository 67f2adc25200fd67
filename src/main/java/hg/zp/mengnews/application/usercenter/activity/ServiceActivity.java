/*
 * Shows a screen titled with the service string, places a Fragment_query in the fragment container
 * and closes when the back icon is tapped. onCreate inflates the layout before initWidget looks up
 * views and the container, so that order is required.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.fragment.Fragment_query;
import hg.zp.mengnews.base.BaseActivity;

public class ServiceActivity extends BaseActivity {


    ImageView ivBack;
    TextView tv_register;

    FrameLayout fragment_container;

    private FragmentActivity ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service);
        ctx = this;

        initWidget();
    }

    public void initWidget() {

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setText(R.string.service);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment_query fragment = new Fragment_query();
        // The container is checked first because a recreated activity gets its fragment back from
        // the FragmentManager, and adding another would stack a second copy; in that case the new
        // fragment and the open transaction are simply dropped.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            transaction.add(R.id.fragment_container, fragment).show(fragment).commit();
        }


        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }
}
