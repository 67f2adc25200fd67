/*
 * Shows the subcategories of one top-level category in a pull-to-refresh grid and opens the book
 * list for the one tapped. initData runs in onCreate, before any view exists, and takes the
 * BookCategory passed under "agency" in the arguments. getAgencyInfo then points booksList at that
 * category's children. initWidget binds booksList to the grid adapter once the layout is inflated.
 * A tap starts Activity_Books_ByAgency with the subcategory's id and name.
 */
package hg.zp.mengnews.application.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.activity.Activity_Books_ByAgency;
import hg.zp.mengnews.application.book.adapter.BookCategory_list_adapter;
import hg.zp.mengnews.application.book.bean.BookCategory;
import hg.zp.mengnews.application.news.bean.ListBean_New;

import java.util.ArrayList;
import java.util.List;

public class Fragment_BookAgency_List extends Fragment {

	private FragmentActivity ctx;
	private final int FIRST_LOADING = 0;
	private final int MORE = 1;
	private final int REFREST = 2;
	ListBean_New departments = new ListBean_New();
	private View layout;
	PullToRefreshGridView listview_category;
	TextView tv;
	/**
	 * Stays this empty list when the category has no children, so the size check in onResume never
	 * sees null.
	 */
	private List<BookCategory> booksList = new ArrayList<BookCategory>();
	BookCategory_list_adapter categorylist_adapter;
	private final int count = 12;
	BookCategory list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this.getActivity();
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Inflated once and reused; a reused view is removed from its old parent first.
		if (layout == null) {
			layout = ctx.getLayoutInflater().inflate(
					R.layout.fragment_bookagency, null);
			initWidget();
		} else {
			ViewGroup parent = (ViewGroup) layout.getParent();
			if (parent != null) {
				parent.removeView(layout);
			}
		}
		return layout;
	}

	public void initWidget() {
		listview_category = (PullToRefreshGridView) layout
				.findViewById(R.id.listview_category);
		// The adapter receives the booksList reference set during onCreate, so initData must have
		// run before this line.
		categorylist_adapter = new BookCategory_list_adapter(ctx,
				booksList);
		listview_category.setAdapter(categorylist_adapter);
		initOnItemClick();
		initIndicator();
	}

	private void initIndicator() {

		// The arguments (true, false) select the pull-down header labels; (false, true) below
		// selects the pull-up footer labels.
		ILoadingLayout startLabels = listview_category
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新...");// 刷新时
		startLabels.setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示
		ILoadingLayout endLabels = listview_category.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("加载中...");// 加载时
		endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
	}

	private void initOnItemClick() {

		listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(ctx,
						Activity_Books_ByAgency.class);
				// The position is used as an index into booksList, the same list that was given to
				// the adapter.
				intent.putExtra("categoryId", booksList.get(position).id);
				intent.putExtra("name", booksList.get(position).name);
				// Request code 1 is the code Fragment_BookMain checks in onActivityResult; this list
				// sits in Fragment_BookAgency inside it, so the request goes through Fragment_BookMain.
				getParentFragment().getParentFragment().startActivityForResult(intent, 1);
			}
		});

	}

	public void initData() {

		Bundle args = getArguments();
		// Fragment_BookAgency stores each top-level category under this key.
		list = (BookCategory) args.getSerializable("agency");
		// With no children, booksList is left empty and the grid shows nothing.
		if (list != null && list.categorys != null) {
			getAgencyInfo();
		}

	}

	private void getAgencyInfo() {

		try {
			// Shares the category's own list instead of copying it.
			booksList = list.categorys;
		} catch (Exception e) {

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the grid each time the fragment resumes, for example after the activity
		// started above finishes.
		if (booksList.size() != 0) {
			categorylist_adapter.notifyDataSetChanged();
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
