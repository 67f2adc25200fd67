package hg.zp.mengnews.application.choosephotos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import hg.zp.mengnews.application.choosephotos.utis.Bimp;
import hg.zp.mengnews.application.choosephotos.utis.ImageItem;
import hg.zp.mengnews.application.choosephotos.utis.PublicWay;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks pictures through the system's picker: the ones chosen (up to PublicWay.num with those already in
 * Bimp.tempSelectBitmap) are added to Bimp.tempSelectBitmap, and RESULT_OK is returned.
 */
public class AlbumActivity extends Activity {
	private static final int PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		if (savedInstanceState == null) {
			startActivityForResult(Intent.createChooser(pick, null), PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			int count = data.getClipData() != null ? data.getClipData().getItemCount() : 1;
			for (int i = 0; i < count && Bimp.tempSelectBitmap.size() < PublicWay.num; i++) {
				ImageItem item = new ImageItem();
				Bitmap bitmap = decode(data.getClipData() != null ? data.getClipData().getItemAt(i).getUri() : data.getData(), 1024);
				if (bitmap == null) {
					continue;
				}
				item.setBitmap(bitmap);
				Bimp.tempSelectBitmap.add(item);
			}
		}
		setResult(resultCode);
		finish();
	}

	/** The picture at uri, scaled down by powers of two to about size pixels on its longer side. */
	Bitmap decode(Uri uri, int size) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (InputStream in = getContentResolver().openInputStream(uri)) {
				BitmapFactory.decodeStream(in, null, o);
			}
			o.inSampleSize = 1;
			while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= size) {
				o.inSampleSize *= 2;
			}
			o.inJustDecodeBounds = false;
			try (InputStream in = getContentResolver().openInputStream(uri)) {
				return BitmapFactory.decodeStream(in, null, o);
			}
		} catch (IOException e) {
			return null;
		}
	}
}
