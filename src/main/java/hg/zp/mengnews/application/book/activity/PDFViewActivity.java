package hg.zp.mengnews.application.book.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.bean.BookBean_List;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Reads a PDF book (extra "book"): fetches the file named by bookAttachments[0] once into the app's
 * files (books/<sha1>.pdf) and shows its pages, one under the other, drawn by PdfRenderer.
 */
public class PDFViewActivity extends Activity {
	BookBean_List.BookBean book;
	TextView tv_title;
	ListView lv_pages;
	PdfRenderer renderer;
	ParcelFileDescriptor fd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		tv_title = new TextView(this);
		tv_title.setId(R.id.tv_title);
		lv_pages = new ListView(this);
		lv_pages.setId(R.id.lv_pages);
		lv_pages.setBackgroundColor(Color.GRAY);
		root.addView(tv_title);
		root.addView(lv_pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		book = (BookBean_List.BookBean) getIntent().getSerializableExtra("book");
		if (book == null || book.bookAttachments == null || book.bookAttachments.isEmpty()) {
			finish();
			return;
		}
		tv_title.setText(book.name);
		new LoadTask().execute(book.bookAttachments.get(0).listFileSha1);
	}

	class LoadTask extends AsyncTask<String, Void, File> {
		@Override
		protected File doInBackground(String... sha1) {
			File file = new File(getExternalFilesDir("books"), sha1[0] + ".pdf");
			if (file.length() > 0) return file;
			File part = new File(file.getPath() + ".part");
			try (InputStream in = new URL("http://files.example/ufile/down/" + sha1[0]).openStream();
				 OutputStream out = new FileOutputStream(part)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			} catch (Exception e) {
				part.delete();
				return null;
			}
			return part.renameTo(file) ? file : null;
		}

		@Override
		protected void onPostExecute(File file) {
			if (isFinishing() || isDestroyed()) return;
			try {
				fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
				renderer = new PdfRenderer(fd);
			} catch (Exception e) {
				tv_title.setText(R.string.book_open_fail);
				return;
			}
			lv_pages.setAdapter(new PageAdapter());
		}
	}

	class PageAdapter extends BaseAdapter {
		public int getCount() {
			return renderer.getPageCount();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iv = convertView == null ? new ImageView(PDFViewActivity.this) : (ImageView) convertView;
			iv.setAdjustViewBounds(true);
			iv.setPadding(0, 4, 0, 4);
			int width = Math.max(parent.getWidth(), 480);
			PdfRenderer.Page page = renderer.openPage(position);
			Bitmap bmp = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
			bmp.eraseColor(Color.WHITE);
			page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
			page.close();
			iv.setImageBitmap(bmp);
			return iv;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (renderer != null) renderer.close();
			if (fd != null) fd.close();
		} catch (Exception e) {
		}
	}
}
