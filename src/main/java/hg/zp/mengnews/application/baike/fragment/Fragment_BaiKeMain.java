/*
 * Hosts three tabbed pages in a ViewPager with an indicator: a recommended list, the category list
 * and the user's list, each titled from string resources. Each view creation clears and refills
 * the fragment list and the title list. It then attaches a new pager adapter built on the child
 * fragment manager and selects the first tab. Both lists are filled in the same order, so title i
 * belongs to page i.
 */
package hg.zp.mengnews.application.baike.fragment;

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
import hg.zp.mengnews.utils.viewpagerindicator.TabPageIndicator_tieba;

import java.util.ArrayList;
import java.util.List;

public class Fragment_BaiKeMain extends Fragment implements View.OnClickListener {
    private FragmentActivity ctx;
    private ViewPager mViewPager;
    private TabPageIndicator_tieba mIndicator;

    PoliticsFragmentPagerAdapter mAdapetr;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> columnList = new ArrayList<String>();
    ImageView ivDragColumn;
    private View layout;
    ImageView fg_msg_ivset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is reused, but the widgets, pages and adapter are still rebuilt on
        // every call.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_tieba_main, null);
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        initWidget();
        initData();
        mAdapetr = new PoliticsFragmentPagerAdapter(getChildFragmentManager(),
                fragments, columnList);
        mViewPager.setAdapter(mAdapetr);
        mViewPager.setCurrentItem(0);
        mIndicator.setViewPager(mViewPager, 0);
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads ctx, and the lifecycle runs it after onCreate.
        ctx = getActivity();
    }

    @Override
    public void onAttach(Activity ctx) {
        super.onAttach(ctx);
    }

    public void initWidget() {
        mViewPager = (ViewPager) layout.findViewById(R.id.mViewPager);
        mIndicator = (TabPageIndicator_tieba) layout.findViewById(R.id.id_indicator);
        // initData appends to this list, so clearing it here stops repeated view creation from
        // stacking duplicate pages.
        fragments.clear();

    }

    /**
     * Adds three titles and three new page fragments in matching order; every call creates fresh
     * fragment instances.
     */
    public void initData() {
        columnList.clear();
        columnList.add(getResources().getString(R.string.tuijian));
        columnList.add(getResources().getString(R.string.catebk));
        columnList.add(getResources().getString(R.string.user));
        // 推荐
        Fragment_HomeList fgHomeList = new Fragment_HomeList();
        fragments.add(fgHomeList);
        // 分类
        Fragment_BKCateList recommendedFragment = new Fragment_BKCateList();
        fragments.add(recommendedFragment);

        // 我的栏目
        Fragment_MyBKList myColumnFragment = new Fragment_MyBKList();
        fragments.add(myColumnFragment);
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
        // Request code 1 rebuilds the pages from scratch, refreshes the adapter and the indicator,
        // and returns to the first tab.
        if (requestCode == 1) {
            fragments.clear();
            mViewPager.removeAllViews();
            initData();
            mAdapetr.notifyDataSetChanged();
            mViewPager.getAdapter();
            mIndicator.notifyDataSetChanged();
            mIndicator.setViewPager(mViewPager, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept view from its container lets onCreateView return the same view again
        // later.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }
}
