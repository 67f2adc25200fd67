/*
 * Hosts three tabs in a ViewPager with a tab indicator: the user's bookshelf, recommended books,
 * and the Fragment_BookAgency category browser. onCreateView rebuilds the fragment and title lists
 * each time and hands them to a new pager adapter. When an activity started with request code 1
 * returns, the tab fragments are recreated. The adapter and indicator are then refreshed, and the
 * view reopens on the first tab.
 */
package hg.zp.mengnews.application.book.fragment;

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

public class Fragment_BookMain extends Fragment implements View.OnClickListener {
	private View layout;
	private FragmentActivity ctx;
	private ViewPager mViewPager;
	private TabPageIndicator_tieba mIndicator;
	private ArrayList<Fragment> fragments=new ArrayList<Fragment>();
	private List<String> columnList = new ArrayList<String>();
	PoliticsFragmentPagerAdapter mAdapetr;

	ImageView ivDragColumn, fg_msg_ivset;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated only once; a reused view is detached from its old parent before it is returned
		// again.
		if (layout == null) {
			layout = ctx.getLayoutInflater().inflate(R.layout.fragment_tieba_main, null);
		} else {
			ViewGroup parent = (ViewGroup) layout.getParent();
			if (parent != null) {
				parent.removeView(layout);
			}
		}
		// initWidget clears fragments before initData adds three, so repeated view creation does
		// not stack duplicate tabs.
		initWidget();
		initData();
		mAdapetr = new PoliticsFragmentPagerAdapter(getChildFragmentManager(), fragments, columnList);
		mViewPager.setAdapter(mAdapetr);

		mViewPager.setCurrentItem(0);
		// Keeps up to three pages on each side alive, so all three tabs stay in memory once
		// created.
		mViewPager.setOffscreenPageLimit(3);
		mIndicator.setViewPager(mViewPager, 0);
		return layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this.getActivity();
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

	public void initData() {
		columnList.clear();
		// Titles are added in the same order as the fragments added below.
		columnList.add(getResources().getString(R.string.bookshelf));
		columnList.add(getResources().getString(R.string.tuijianbook));
		columnList.add(getResources().getString(R.string.bookcity));

		Fragment_MyBooks fragment_MyBooks=new Fragment_MyBooks();
		fragments.add(fragment_MyBooks);

		Fragment_tuijian_books fragment_tuijian_books =new Fragment_tuijian_books();
		fragments.add(fragment_tuijian_books);

		Fragment_BookAgency fragment_upload=new Fragment_BookAgency();
		fragments.add(fragment_upload);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			default:
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 is the request that Fragment_BookAgency_List starts through this fragment when it
		// opens a category's books.
		if (requestCode == 1) {
			// The old tab fragments are dropped and three new ones are created, so each tab
			// reloads its data.
			fragments.clear();
			mViewPager.removeAllViews();
			initData();

			mAdapetr.notifyDataSetChanged();
			mViewPager.getAdapter();
			mIndicator.notifyDataSetChanged();
			// Binds the indicator to the pager again and returns to tab 0.
			mIndicator.setViewPager(mViewPager, 0);

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}

	}
}
