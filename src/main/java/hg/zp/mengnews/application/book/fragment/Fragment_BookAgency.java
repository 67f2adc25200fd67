/*
 * Shows the top-level book categories as a narrow list beside a frame of child fragments.
 * getAgencyName first loads a cached JSON file into agencyList and then requests the category list
 * over HTTP with request code 0. onSucess parses the reply, binds it to the list adapter and
 * builds one Fragment_BookAgency_List per category, stacked in the container with only the first
 * visible. Tapping a list item reads its position from the view tag, shows the matching child
 * fragment and hides the rest, so fragments and agencyList must stay the same length.
 */
package hg.zp.mengnews.application.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.adapter.BookCategory_adapter;
import hg.zp.mengnews.application.book.bean.BookCategory;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_BookAgency extends Fragment implements View.OnClickListener,
		OnRequestListener {

	private FragmentActivity ctx;

	private View layout;
	ListView listview_agency;
	FrameLayout fragment_container;
	BookCategory_adapter mongol_simple_adapter;
	Fragment_BookAgency_List fragemnet_PoliticsAgency_List;
	public Fragment_BookAgency_List[] fragments;
	List<BookCategory> agencyList;
	/**
	 * Index of the last tapped category; it is -1 until the first tap.
	 */
	int iClickPos = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The view is inflated only once and kept across view recreation. On later calls it is
		// detached from its old parent first, because a view cannot have two parents.
		if (layout == null) {
			layout = ctx.getLayoutInflater().inflate(
					R.layout.fragment_politicsagency, null);
			initWidget();
			initData();
		} else {
			ViewGroup parent = (ViewGroup) layout.getParent();
			if (parent != null) {
				parent.removeView(layout);
			}
		}
		return layout;
	}

	public void initWidget() {
		listview_agency = (ListView) layout.findViewById(R.id.list_agency);
		ViewGroup.LayoutParams params = listview_agency.getLayoutParams();
		// The category column takes one fifth of the screen width; on a 1080 px screen that is 216
		// px.
		params.width = AppApplication.screenWidth / 5;
		listview_agency.setLayoutParams(params);

		fragment_container = (FrameLayout) layout
				.findViewById(R.id.fragment_container);
	}

	public void initData() {

		getAgencyName();
	}

	/**
	 * Builds one child fragment per category and gives each its BookCategory under "agency". All
	 * of them are added and hidden in one transaction, then the first one is shown and the
	 * transaction is committed.
	 */
	private void getAgencyInfo() {
		if (agencyList != null && !agencyList.isEmpty()) {
			fragments = new Fragment_BookAgency_List[agencyList.size()];

			FragmentTransaction transaction = getChildFragmentManager()
					.beginTransaction();

			for (int i = 0; i < agencyList.size(); i++) {
				String id = agencyList.get(i).id;

				fragments[i] = new Fragment_BookAgency_List();
				Bundle bundle = new Bundle();
				bundle.putSerializable("agency", agencyList.get(i));

				fragments[i].setArguments(bundle);

				transaction
						.add(R.id.fragment_container, fragments[i])
						.hide(fragments[i]);

			}
			// Reached only when agencyList has at least one entry, so fragments[0] exists.
			transaction.show(fragments[0]).commit();

		}

	}

	public void getAgencyName() {
		try {
			// cached category list from the last request
			File fla = new File(ctx.getExternalFilesDir(null), "bookcategoryone.txt");
			if (fla.exists()) {
				// The cached list fills agencyList, but the adapter and the child fragments are
				// built only from the network reply in onSucess.
				String categoryString = new ReadStrFromFile().getJsonStr(fla);
				agencyList = JSON.parseArray(categoryString, BookCategory.class);

			}
			// Request code 0 is the what value that onSucess checks; the same file name read above
			// is passed along with the URL.
			HttpRequest.intance().getRequest(ctx, HttpMethod.GET, 0,
					"http://api.example/hgmncms/v4/book/getCategory?appId=1001", "bookcategoryone.txt",
					this);
		} catch (Exception e) {
			VerticalToast.makeText(ctx, getString(R.string.data_false), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onSucess(int what, String result) {

		if (what == 0) {

			// Replaces any cached list with the fresh one before the adapter and the fragments are
			// built from it.
			agencyList = JSON.parseArray(result, BookCategory.class);
			mongol_simple_adapter = new BookCategory_adapter(
					ctx, agencyList, onClickListener);
			listview_agency.setAdapter(mongol_simple_adapter);

			getAgencyInfo();
		}
	}

	@Override
	public void onFail(int what, String result) {
		VerticalToast.makeText(ctx, ctx.getString(R.string.data_false), Toast.LENGTH_SHORT).show();
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				// The tapped view must be a TextView whose tag is an Integer position. Any other
				// view throws here and is caught by the outer catch, so nothing changes.
				int iTag = (Integer) ((TextView) v).getTag();
				iClickPos = iTag;
				mongol_simple_adapter.setDefSelect(iClickPos);
				FragmentTransaction transaction = getChildFragmentManager()
						.beginTransaction();
				for (int i = 0; i < agencyList.size(); i++) {

					if (i == iClickPos) {

						try {
							transaction.show(fragments[i]).commit();

						} catch (Exception e) {
							String errString = e.toString();
						}

					} else {
						transaction.hide(fragments[i]);
					}
				}

			} catch (Exception e) {
			}

		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the kept layout so the next onCreateView can attach it again.
		ViewGroup parent = (ViewGroup) layout.getParent();
		if (parent != null) {
			parent.removeView(layout);
		}
	}

	@Override
	public void onClick(View v) {
	}

}
