/*
 * Screen with a back button and a two-tab pager. Both tabs are built from the intent's "url" and
 * differ only in their title strings; each gets a Fragment_qixian_column created from its name and
 * that url. initData fills the channel and fragment lists before initAdapter passes the same list
 * objects to the adapter and tab layout, so an empty or missing url gives a pager with no tabs.
 */
package hg.zp.mengnews.application.qixian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.MyTabLayout_qixian;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.greendaomodel.bean.ChannelNew;

import java.util.ArrayList;
import java.util.List;

public class QiXianActivity extends BaseActivity implements OnRequestListener, View.OnClickListener {

    public ViewPager mViewPager;
    private MyTabLayout_qixian tabs;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private List<ChannelNew> columnList = new ArrayList<ChannelNew>();

    ImageView iv_goback;
    QixianFragmentPagerAdapter mAdapetr;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qixian_layout);

        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        tabs = (MyTabLayout_qixian) findViewById(R.id.tabs);
        iv_goback=findViewById(R.id.iv_goback);
        iv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QiXianActivity.this.finish();
            }
        });
        // The lists must be filled before the adapter is created, because the adapter keeps
        // references to them and reads their sizes at once.
        initData();
        initAdapter();

    }

    void initAdapter() {
        // Any exception while setting up the pager or tabs is swallowed, which leaves the pager
        // without tabs.
        try {
            mAdapetr = new QixianFragmentPagerAdapter(
                    getSupportFragmentManager(), fragments, columnList);
            mViewPager.setAdapter(mAdapetr);
            // With a limit of 1 a neighbour page stays alive, so with two tabs both fragments are
            // kept.
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setCurrentItem(0);
            tabs.setupWithViewPager(mViewPager);
            tabs.setTabView(columnList, 45);
        }catch (Exception s){

        }
    }

    void initData() {
        url=getIntent().getStringExtra("url");
        if(!TextUtils.isEmpty(url)){
            // The second ChannelNew argument is read back below through getId, so each fragment
            // receives the url as its id.
            columnList.add(new ChannelNew(getResources().getString(R.string.newses),url));
            columnList.add(new ChannelNew(getResources().getString(R.string.m_video),url));
            if (columnList != null && !columnList.isEmpty()) {
                for (int i = 0; i < columnList.size(); i++) {
                    ChannelNew cn = (ChannelNew) columnList.get(i);
                    Fragment_qixian_column newFragment = Fragment_qixian_column.newInstance(cn.getName(), cn.getId());
                    fragments.add(newFragment);
                }
            }

        }

    }




    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSucess(int tag, String result) {

    }

    @Override
    public void onFail(int tag, String info) {

    }

    @Override
    public void onClick(View v) {
    }
}
