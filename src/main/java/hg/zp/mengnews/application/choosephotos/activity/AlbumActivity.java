package hg.zp.mengnews.application.choosephotos.activity;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.choosephotos.utis.Bimp;
import hg.zp.mengnews.application.choosephotos.utis.ImageItem;
import hg.zp.mengnews.application.choosephotos.utis.PublicWay;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's images: a tap marks or unmarks one (up to PublicWay.num with those
 * already in Bimp.tempSelectBitmap); OK adds the marked ones to Bimp.tempSelectBitmap and returns RESULT_OK.
 */
public class AlbumActivity extends Activity {
	final List<String> paths = new ArrayList<String>();
	final List<String> marked = new ArrayList<String>();
	GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		Button ok = new Button(this);
		ok.setId(R.id.album_ok);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (String path : marked) {
					ImageItem item = new ImageItem();
					item.setBitmap(decode(path, 1024));
					Bimp.tempSelectBitmap.add(item);
				}
				setResult(RESULT_OK);
				finish();
			}
		});
		grid = new GridView(this);
		grid.setId(R.id.album_grid);
		grid.setNumColumns(3);
		root.addView(ok);
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (c != null) {
			while (c.moveToNext()) {
				paths.add(c.getString(0));
			}
			c.close();
		}
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return paths.size();
			}

			public Object getItem(int position) {
				return paths.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView iv = convertView == null ? new ImageView(AlbumActivity.this) : (ImageView) convertView;
				iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageBitmap(decode(paths.get(position), 240));
				iv.setBackgroundColor(marked.contains(paths.get(position)) ? Color.rgb(255, 136, 0) : Color.TRANSPARENT);
				iv.setPadding(8, 8, 8, 8);
				return iv;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = paths.get(position);
				if (!marked.remove(path) && Bimp.tempSelectBitmap.size() + marked.size() < PublicWay.num) {
					marked.add(path);
				}
				((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
			}
		});
	}

	/** The picture at path, scaled down by powers of two to about size pixels on its longer side. */
	static Bitmap decode(String path, int size) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		o.inSampleSize = 1;
		while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= size) {
			o.inSampleSize *= 2;
		}
		o.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, o);
	}
}
