/*
 * Hosts the forum section as a ViewPager of three tabs with an indicator strip, backed by
 * Fragment_tuijian_tie_List, Fragment_Bar_List and Fragment_User_Postbar_info. Every onCreateView
 * rebuilds the tab titles and fragments, even when it reuses the kept layout, and builds a new
 * pager adapter on the child fragment manager. onActivityResult with request code 1 rebuilds the
 * same lists in place and resets both the pager and the indicator to the first tab.
 */
package hg.zp.mengnews.application.tieba.fragment;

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

public class Fragment_TiebaMain extends Fragment implements View.OnClickListener {
    private FragmentActivity ctx;
    private View layout;
    private ViewPager mViewPager;
    PoliticsFragmentPagerAdapter mAdapetr;
    private TabPageIndicator_tieba mIndicator;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> columnList = new ArrayList<>();
    ImageView ivDragColumn, fg_msg_ivset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and reused; on reuse it is detached from its old parent,
        // because a view can have only one parent.
        if (layout == null) {
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_tieba_main, null);
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        // Runs on every view creation; initWidget clears fragments and initData clears columnList,
        // so repeated calls do not pile up duplicate tabs.
        initWidget();
        initData();
        // Uses the child fragment manager, since the tab fragments are nested inside this
        // fragment.
        mAdapetr = new PoliticsFragmentPagerAdapter(getChildFragmentManager(), fragments, columnList);
        mViewPager.setAdapter(mAdapetr);
        mViewPager.setCurrentItem(0);
        mIndicator.setViewPager(mViewPager, 0);
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ctx must be set here, before onCreateView inflates the layout through it.
        ctx = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void initWidget() {
        mViewPager = (ViewPager) layout.findViewById(R.id.mViewPager);
        mIndicator = (TabPageIndicator_tieba) layout.findViewById(R.id.id_indicator);
        fragments.clear();
    }

    /**
     * Titles and fragments are paired by index, so a new tab needs an entry in both lists at the
     * same position.
     */
    public void initData() {
        columnList.clear();
        columnList.add(getResources().getString(R.string.tie));
        columnList.add(getResources().getString(R.string.ba));
        columnList.add(getResources().getString(R.string.user));
        Fragment_tuijian_tie_List tie_List = new Fragment_tuijian_tie_List();
        fragments.add(tie_List);
        // Created without arguments, so its uid stays null and it lists every forum.
        Fragment_Bar_List bar_List = new Fragment_Bar_List();
        fragments.add(bar_List);
        Fragment_User_Postbar_info statis = new Fragment_User_Postbar_info();
        fragments.add(statis);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Clears and refills the same fragments and columnList lists given to the adapter,
                // then notifies the adapter and indicator and goes back to the first tab.
                fragments.clear();
                mViewPager.removeAllViews();
                initData();
                mAdapetr.notifyDataSetChanged();
                mViewPager.getAdapter();
                mIndicator.notifyDataSetChanged();
                mIndicator.setViewPager(mViewPager, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept view so the next onCreateView can attach it again.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }
}
