/*
 * Pager adapter over fragment and channel lists supplied by the caller; it keeps the same list
 * objects, so later changes to them are seen here. Page titles come from the channel names at the
 * same index. Because getItemPosition always answers POSITION_UNCHANGED, notifyDataSetChanged
 * refreshes titles but never recreates or removes fragments.
 */
package hg.zp.mengnews.application.qixian;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import hg.zp.mengnews.greendaomodel.bean.ChannelNew;

import java.util.ArrayList;
import java.util.List;

public class QixianFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    List<ChannelNew> columnList;
    /**
     * Leaves both lists null, so getCount returns 0 until an adapter with lists is used instead.
     */
    public QixianFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public QixianFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<ChannelNew> columnList) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.columnList = columnList;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The index must lie within columnList; titles work only while it is at least as long as
        // the fragment list.
        if (columnList != null && columnList.size() >= 1){
            return columnList.get(position).getName();
        }
        return "";
    }

    /**
     * Out-of-range positions are ignored; an in-range one swaps the channel and notifies the pager
     * so the tab title can refresh.
     */
    public void setPageTitle(int position, ChannelNew channel) {
        if (position < 0 || position >= columnList.size()) {
            return;
        }
        columnList.set(position, channel);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Existing fragments always keep their positions, so they are never destroyed after a data
        // change.
        return POSITION_UNCHANGED;
    }


}
