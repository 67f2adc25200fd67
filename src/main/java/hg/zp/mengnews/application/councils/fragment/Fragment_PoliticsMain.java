/*
 * Builds a two-tab screen: a ViewPager paged by a child-fragment adapter, with a custom tab
 * indicator, holding a Fragment_PoliticsNews page and a Fragment_PoliticsAgency page titled from
 * string resources. onCreateView inflates the layout only once, but it refills the parallel
 * fragments and columnList lists and attaches a new adapter every time. onActivityResult with
 * request code 1 rebuilds both lists and resets the indicator to the first tab.
 */
package hg.zp.mengnews.application.councils.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.PoliticsFragmentPagerAdapter;
import hg.zp.mengnews.utils.viewpagerindicator.TabPageIndicator_councils;

import java.util.ArrayList;
import java.util.List;

/**
 * 政协主碎片：资讯与机构两个标签页
 *
 */
public class Fragment_PoliticsMain extends Fragment implements View.OnClickListener {

    private FragmentActivity ctx;
    private View layout;

    ImageView fg_msg_ivset;
    ImageView ivDragColumn;

    /**
     * Parallel to columnList: the title at index i labels the page at index i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> columnList = new ArrayList<String>();
    private ViewPager mViewPager;
    private TabPageIndicator_councils mIndicator;
    PoliticsFragmentPagerAdapter mAdapetr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layout == null) {
            // ctx is set in onCreate, which the fragment lifecycle runs before onCreateView.
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_politics_main, null);
        } else {
            ViewGroup vg = (ViewGroup) layout.getParent();
            if (null != vg)
                vg.removeView(layout);
        }
        // initWidget clears fragments and initData clears columnList, and then each list gets two
        // entries. This keeps repeated view creation from stacking duplicate tabs, so this order
        // must hold.
        initWidget();
        initData();

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mAdapetr = new PoliticsFragmentPagerAdapter(getChildFragmentManager(), fragments, columnList);
        mViewPager.setAdapter(mAdapetr);
        mViewPager.setCurrentItem(0);
        mIndicator.setViewPager(mViewPager, 0);
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void initWidget() {
        mViewPager = (ViewPager) layout.findViewById(R.id.mViewPager);
        mIndicator = (TabPageIndicator_councils) layout.findViewById(R.id.id_indicator);
        fragments.clear();
    }

    public void initData() {
        columnList.clear();
        columnList.add("\b\n\b\n" + this.getResources().getString(R.string.councilsNews));//资讯

        columnList.add("\b\n\b\n" + this.getResources().getString(R.string.councilsAgence));//机构
        Fragment_PoliticsNews cnn = new Fragment_PoliticsNews();
        fragments.add(cnn);
        Fragment_PoliticsAgency agence = new Fragment_PoliticsAgency();
        fragments.add(agence);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // fragments must be cleared here because initData only clears columnList. The
                // pages are then recreated as new instances.
                fragments.clear();
                mViewPager.removeAllViews();
                initData();
                mAdapetr.notifyDataSetChanged();
                mViewPager.getAdapter();
                // The indicator is refreshed and reattached at tab 0 so its tabs match the rebuilt
                // titles.
                mIndicator.notifyDataSetChanged();
                mIndicator.setViewPager(mViewPager, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept view lets onCreateView return the same instance later.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (null != parent)
            parent.removeView(layout);
    }
}
