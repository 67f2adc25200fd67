/*
 * Backs a ViewPager with a list of fragments and a parallel list of page titles. setFragments
 * swaps in a new fragment list: it removes the old fragments from the FragmentManager, runs that
 * transaction at once, then notifies the pager. Because getItemPosition returns POSITION_NONE, the
 * pager then re-creates every page from the new list.
 */
package hg.zp.mengnews.application.news.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class PoliticsFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    List<String> list;
    private FragmentManager fm;

    /**
     * With this constructor fragments starts null, so setFragments must supply a list before the
     * pager asks for getCount.
     */
    public PoliticsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * 构造函数
     *
     * @param fm
     */
    public PoliticsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> list) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        // Titles are read by position, so list needs at least as many entries as fragments.
        this.list = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 设置新的数据源
     *
     * @param fragments
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            // Running the removal synchronously lets the manager drop the old fragments before
            // notifyDataSetChanged asks for new pages.
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        return obj;
    }


    @Override
    public CharSequence getPageTitle(int position) {

        return list.get(position);

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
