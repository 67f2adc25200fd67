/*
 * Lists entries read from an OOV file, lets the user check or uncheck each one, and writes back
 * the unchecked ones. updateList has a SeldelinIME instance produce oovlist.db in the files
 * directory, parses it into MappingEntry items, sorts them by value and binds a fresh adapter.
 * Checkbox changes land in each entry's enabled flag through OovCheckedListener, which finds the
 * entry by the row position kept in the row's tag. The delete button then calls
 * saveUnselectedItems before reloading.
 */
package com.seldelin.softkeyboard.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.seldelin.ime.SeldelinIME;
import com.seldelin.softkeyboard.R;
import com.seldelin.utility.pairs.MappingEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ManageOOVActivity extends Activity {

	/**
	 * Raw list of MappingEntry items, shared by the adapter, OovCheckedListener and
	 * saveUnselectedItems, and replaced on each updateList.
	 */
	List oovItems;

	public CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new OovCheckedListener(
			this);

	OovComparator sorter = new OovComparator();
	/**
	 * Reads oovItems through the activity on every call, so it always shows the list current at
	 * that moment; a new adapter is created on each bind.
	 */
	final class OovAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Typeface typeface;
		private ManageOOVActivity activity;

		public OovAdapter() {
			this.inflater = LayoutInflater.from(ManageOOVActivity.this);
			typeface = Typeface.createFromAsset(getAssets(),
					"ime/fonts/MQG8103.ttf");
			activity = ManageOOVActivity.this;
		}

		@Override
		public final int getCount() {
			return activity.oovItems.size();
		}

		@Override
		public final Object getItem(int position) {
			return activity.oovItems.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			// The font and both listeners are set only when a row is inflated; recycled rows keep
			// them, and only the texts, tag and check state are refreshed below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.oov_item_view, null);
				TextView text_view = (TextView) convertView
						.findViewById(R.id.tv_oov_scm);
				text_view.setTypeface(typeface);
				CheckBox cb_oov_scm = (CheckBox) convertView
						.findViewById(R.id.cb_oov_item);
				cb_oov_scm.setOnCheckedChangeListener(activity.mOnCheckedChangeListener);
				convertView.setOnClickListener(clickListener);
			}
			TextView tv_oov_srm = (TextView) convertView
					.findViewById(R.id.tv_oov_srm);
			TextView tv_oov_scm = (TextView) convertView
					.findViewById(R.id.tv_oov_scm);
			CheckBox cb_oov_scm = (CheckBox) convertView
					.findViewById(R.id.cb_oov_item);

			MappingEntry item = (MappingEntry)activity.oovItems.get(position);
			tv_oov_srm.setText(item.key);
			tv_oov_scm.setText(item.value);
			// The tag is set before setChecked because setChecked fires OovCheckedListener when
			// the state changes, and that listener reads this tag. In the other order a recycled
			// row would write into the entry it showed before.
			convertView.setTag(position);
			cb_oov_scm.setChecked(item.enabled);
			return convertView;
		}

		/**
		 * One row click listener per adapter, shared by all its rows.
		 */
		private View.OnClickListener clickListener = new RowClickListener(this);
	}

	/**
	 * Orders entries by their value strings with String.compareTo, that is by UTF-16 code units
	 * and case-sensitive.
	 */
	final class OovComparator implements Comparator {
		public final int compare(Object o1, Object o2) {
			MappingEntry a = (MappingEntry) o1;
			MappingEntry b = (MappingEntry) o2;
			return a.value.compareTo(b.value);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_oov);

		((Button) findViewById(R.id.back_button))
				.setOnClickListener(new ManageBackListener(this));
		((Button) findViewById(R.id.delete_button))
				.setOnClickListener(new DeleteClickListener(this));

		updateList();
	}

	/**
	 * Backs up the OOV data, then calls saveOOV with the key of each unchecked entry; if any
	 * exception escapes the loop, restoreOov is called on the same instance that made the backup.
	 */
	final void saveUnselectedItems() {
		SeldelinIME ime = new SeldelinIME(this, true, 0, null, 0xFFFF0000);
		ime.backupOov();
		try {
			for (Iterator i = oovItems.iterator(); i.hasNext();) {
				MappingEntry item = (MappingEntry) i.next();

				if (!item.enabled) {
					ime.saveOOV(item.key);
				}
			}
		} catch (Exception e) {
			ime.restoreOov();
		}
	}

	void bindData() {
		// A null list is replaced by an empty one so that getCount in the adapter can call size.
		if (oovItems == null) {
			oovItems = new ArrayList();
		}
		ListView oovlist = (ListView) findViewById(R.id.lv_oov);
		OovAdapter adapter = new OovAdapter();
		oovlist.setAdapter(adapter);
	}

	void updateList() {
		SeldelinIME ime = new SeldelinIME(this, true, 0, null, 0xFFFF0000);
		String thisFilesDir = this.getFilesDir().getAbsolutePath();
		String thisOOVFile = thisFilesDir + "/oovlist.db";

		// GetOOVList is given the target path and the file is parsed right after, so this call
		// must come first.
		ime.GetOOVList(thisOOVFile);

		oovItems = MappingEntry.parseFile(thisOOVFile);

		// Sorting before bindData means row positions, and so the position tags OovCheckedListener
		// reads, index the sorted list.
		Collections.sort(oovItems, sorter);

		bindData();
	}
}
