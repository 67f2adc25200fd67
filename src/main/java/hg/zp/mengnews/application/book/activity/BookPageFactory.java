package hg.zp.mengnews.application.book.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays a text file (UTF-8) out in pages of w x h pixels and draws the current one; nextPage/prePage move
 * through them, isfirstPage/islastPage tell when a move went nowhere.
 */
public class BookPageFactory {
	private final int width, height;
	private final int margin = 24;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap bg;
	private String text = "";
	/** Start offset of each page in text. */
	private final List<Integer> pages = new ArrayList<Integer>();
	private int current = 0;
	private boolean first = true, last = true;

	public BookPageFactory(int w, int h) {
		width = w;
		height = h;
		paint.setTextSize(28);
		paint.setColor(Color.BLACK);
	}

	public void setBgBitmap(Bitmap bg) {
		this.bg = bg;
	}

	public void openbook(String path) throws IOException {
		File file = new File(path);
		byte[] data = new byte[(int) file.length()];
		try (InputStream in = new FileInputStream(file)) {
			int off = 0;
			for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) off += n;
		}
		text = new String(data, "UTF-8");
		pages.clear();
		for (int start = 0; start < text.length(); start = layout(start, null)) {
			pages.add(start);
		}
		if (pages.isEmpty()) pages.add(0);
		current = 0;
		first = true;
		last = pages.size() == 1;
	}

	/** Lays out (and, with a canvas, draws) the page starting at start; returns where the next begins. */
	private int layout(int start, Canvas c) {
		float lineHeight = Math.max(paint.getFontSpacing(), paint.getTextSize());
		float y = margin + lineHeight;
		int pos = start;
		while (pos < text.length() && y <= height - margin) {
			int nl = text.indexOf('\n', pos);
			int end = nl < 0 ? text.length() : nl;
			int n = Math.min(end - pos, Math.max(1, paint.breakText(text, pos, end, true, width - 2 * margin, null)));
			if (c != null) c.drawText(text, pos, pos + n, margin, y, paint);
			pos += n;
			if (pos == end && nl >= 0) pos++;
			y += lineHeight;
		}
		return pos;
	}

	public void onDraw(Canvas c) {
		if (bg != null) {
			c.drawBitmap(bg, null, new Rect(0, 0, width, height), null);
		} else {
			c.drawColor(Color.rgb(250, 245, 230));
		}
		if (!pages.isEmpty()) layout(pages.get(current), c);
	}

	public void nextPage() throws IOException {
		first = false;
		last = current >= pages.size() - 1;
		if (!last) current++;
	}

	public void prePage() throws IOException {
		last = false;
		first = current <= 0;
		if (!first) current--;
	}

	public boolean isfirstPage() {
		return first;
	}

	public boolean islastPage() {
		return last;
	}
}
