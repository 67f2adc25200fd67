/*
 * Hosts two tabs in a ViewPager linked to MyTabLayout. Each tab is a UnionFragment, created with
 * "0" and "1", and its title comes from string resources. The inflated layout is cached, but the
 * fragment list, the titles and the pager adapter are rebuilt on every onCreateView.
 */
package hg.zp.mengnews.application.yunduan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.NewsFragmentPagerAdapter;
import hg.zp.mengnews.application.news.custom.MyTabLayout;
import hg.zp.mengnews.greendaomodel.bean.ChannelNew;

import java.util.ArrayList;
import java.util.List;

public class YunDuanFragment extends Fragment {
    private View layout;
    private MyTabLayout myTabLayout;
    private ViewPager mViewPager;
    /**
     * Kept in the same order as columnList, so the page at index i gets the title at index i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<ChannelNew> columnList = new ArrayList<>();
    NewsFragmentPagerAdapter mAdapetr;


    public YunDuanFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates only once, and later calls reuse the cached layout.
        if (layout == null) {
            layout = inflater.inflate(R.layout.fragment_yun_duan, container, false);
        }

        myTabLayout = (MyTabLayout) layout.findViewById(R.id.tabs);
        mViewPager = (ViewPager) layout.findViewById(R.id.mViewPager);

        // Both lists are cleared first, so repeated onCreateView calls do not add extra pages or
        // titles.
        fragments.clear();
        fragments.add(UnionFragment.newInstance("0"));
        fragments.add(UnionFragment.newInstance("1"));

        columnList.clear();
        columnList.add(new ChannelNew(getResources().getString(R.string.mengshi)));
        columnList.add(new ChannelNew(getResources().getString(R.string.qixian)));

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapetr = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments, columnList);
        mViewPager.setAdapter(mAdapetr);
        myTabLayout.setupWithViewPager(mViewPager);

        // Passes the same columnList that feeds the pager adapter.
        myTabLayout.setTabView(columnList,20);
        return layout;
    }
}
