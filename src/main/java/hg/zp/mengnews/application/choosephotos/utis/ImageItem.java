package hg.zp.mengnews.application.choosephotos.utis;

import android.graphics.Bitmap;

/** One picked picture. */
public class ImageItem {
	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
