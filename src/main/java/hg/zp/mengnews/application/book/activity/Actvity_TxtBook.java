/*
 * Shows a full-screen, page-turning text reader. A PageWidget is the content view, two 480 by 800
 * bitmaps with canvases hold the current and the next page, and BookPageFactory draws book text
 * into them. When a touch goes down, the drag direction picks the previous or next page. That page
 * is drawn into the next canvas, and both bitmaps go to the widget, which animates the turn
 * through doTouchEvent. onSucess can reopen the factory on a second file and redraw the current
 * page.
 */
package hg.zp.mengnews.application.book.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.interfaces.OnRequestListener;

import java.io.File;
import java.io.IOException;

@Deprecated
public class Actvity_TxtBook extends Activity implements View.OnClickListener, OnRequestListener {

    private PageWidget mPageWidget;
    Bitmap mCurPageBitmap,mNextPageBitmap;
    Canvas mCurPageCanvas,mNextPageCanvas;
    BookPageFactory pagefactory;
    Context ctx;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mPageWidget = new PageWidget(this);
        setContentView(mPageWidget);
        ctx = this;

		// Both bitmaps match the factory's 480 by 800 page; ARGB_8888 uses 4 bytes per pixel, so
		// each takes 480 * 800 * 4 = 1,536,000 bytes.
		mCurPageBitmap = Bitmap.createBitmap(480, 800,
				Bitmap.Config.ARGB_8888);
		mNextPageBitmap = Bitmap.createBitmap(480, 800,
				Bitmap.Config.ARGB_8888);

		mCurPageCanvas = new Canvas(mCurPageBitmap);
		mNextPageCanvas = new Canvas(mNextPageBitmap);
		pagefactory = new BookPageFactory(480, 800);

		pagefactory.setBgBitmap(BitmapFactory.decodeResource(
				this.getResources(), R.drawable.bg));

			try {
			    // The book opens only if this file exists in the app's external files directory;
			    // otherwise nothing is drawn. An IOException from opening it shows the toast.
			    File file = new File(ctx.getExternalFilesDir(null),"4ede77af111583aef04627ae7e3409b36e4115c5book.txt");
				if (file.exists()) {
					pagefactory.openbook(file.toString());
					pagefactory.onDraw(mCurPageCanvas);
				}
				getRequest(0, 0);
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "电子书不存在,请将《test.txt》放在SD卡根目录下",
						Toast.LENGTH_SHORT).show();
			}

		// At the start both sides show the current page, since no next page is drawn yet.
		mPageWidget.setBitmaps(mCurPageBitmap, mCurPageBitmap);

		mPageWidget.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent e) {

				boolean ret = false;
				if (v == mPageWidget) {
					if (e.getAction() == MotionEvent.ACTION_DOWN) {
						mPageWidget.abortAnimation();
						mPageWidget.calcCornerXY(e.getX(), e.getY());

						// The current page is drawn before the move, so the current bitmap keeps
						// the page the user is leaving.
						pagefactory.onDraw(mCurPageCanvas);
						if (mPageWidget.DragToRight()) {
							try {
								pagefactory.prePage();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							// If the move back lands on the first page, handling ends with false:
							// no turn starts and the touch is not consumed.
							if (pagefactory.isfirstPage())
								return false;
							pagefactory.onDraw(mNextPageCanvas);
						} else {
							try {
								pagefactory.nextPage();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							// Likewise, landing on the last page stops the forward turn before the
							// next canvas is drawn.
							if (pagefactory.islastPage())
								return false;
							pagefactory.onDraw(mNextPageCanvas);
						}
						mPageWidget.setBitmaps(mCurPageBitmap, mNextPageBitmap);
					}
					// Every event of the gesture, not only the down, goes to the widget so it can
					// follow the drag and finish the animation.
					ret = mPageWidget.doTouchEvent(e);
					return ret;
				}
				return false;
			}

		});

	}

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSucess(int requestCode, String result) {
        // Opens "books1.txt" from the same directory if present and redraws the current page; an
        // IOException here is only printed.
        File file=new File(ctx.getExternalFilesDir(null), "books1.txt");
        if (file.exists()) {
            try {
                pagefactory.openbook(file.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            pagefactory.onDraw(mCurPageCanvas);
        }

    }

    private void getRequest(int requestCode, int type) {

    }

    @Override
    public void onFail(int requestCode, String error) {

    }

}
