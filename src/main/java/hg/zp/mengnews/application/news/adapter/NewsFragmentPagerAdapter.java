/*
 * Backs a news channel ViewPager and pairs a fragment list with a channel list by index. For
 * channel and short-video fragments, getItem builds a fresh instance from the channel at that
 * position, so those list entries serve only to pick the type; any other fragment is returned as
 * stored. Page titles come from the channel list and can be swapped at runtime through
 * setPageTitle.
 */
package hg.zp.mengnews.application.news.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import hg.zp.mengnews.application.news.fragment.Fragment_News_Recycle;
import hg.zp.mengnews.application.smallvideo.TikTokListFragment;
import hg.zp.mengnews.greendaomodel.bean.ChannelNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏的适配器
 */
public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    List<ChannelNew> columnList;

    private FragmentManager fm;

    /**
     * Leaves both lists null, so getCount reports zero pages.
     */
    public NewsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * The channel list needs an entry at every fragment position, because getItem and getPageTitle
     * read the same index from both lists.
     */
    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<ChannelNew> columnList) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.columnList = columnList;
    }

    @Override
    public int getCount() {
        return fragments == null? 0 :fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = fragments.get(position);
        // fragment如果是Recycle类则按栏目重新创建实例
        if(fragment instanceof Fragment_News_Recycle){
            return  Fragment_News_Recycle.newInstance(
                    columnList.get(position).getId(),
                    columnList.get(position).getName(),
                    columnList.get(position).getPosition(), "");
        }else if(fragment instanceof TikTokListFragment){
            // fragment如果是小视频类，按栏目id重新创建实例
            return TikTokListFragment.newInstance(columnList.get(position).getId());
        }else{
            return fragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (columnList == null || columnList.size() < 1)
            return "";
        else
            return columnList.get(position).getName();
    }

    // 用来动态改变tabs栏的目录名称
    public void setPageTitle(int position, ChannelNew column) {
        if(position < 0 || position >= columnList.size()) return;
        columnList.set(position, column);
        // 修改了当前的状态必须执行刷新函数
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as unchanged keeps the existing fragments when notifyDataSetChanged
        // runs, so setPageTitle refreshes titles without rebuilding pages.
        return POSITION_UNCHANGED;
    }

}
