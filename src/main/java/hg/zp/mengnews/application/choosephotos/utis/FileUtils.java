package hg.zp.mengnews.application.choosephotos.utis;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/** Keeps a copy of a taken photo as <app files>/Photo/<name>.jpg. */
public class FileUtils {

	public static void saveBitmap(Bitmap bm, String picName) {
		if (bm == null || Res.context == null) {
			return;
		}
		File dir = new File(Res.context.getExternalFilesDir(null), "Photo");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, picName + ".jpg"))) {
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
