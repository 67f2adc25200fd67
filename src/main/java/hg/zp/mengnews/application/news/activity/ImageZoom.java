/*
 * Shows one image full screen with drag and pinch zoom, plus save and share buttons. init shows a
 * placeholder, then loads the image at the intent's "ImageUrl" through AsyncTextImageZoom and fits
 * it to the screen width or height, keeping that fit in matrixInit. onTouch edits matrix from a
 * savedMatrix snapshot taken at each gesture start, boundary keeps the image centred or against
 * the screen edges after every event, and a touch that neither drags sideways nor pinches closes
 * the activity. Saving writes the current bitmap as a JPEG under DCIM/mengnews on a worker thread,
 * after which handler shows a toast and asks the media scanner to index it; sharing hands the
 * image URL to ShareAction.
 */
package hg.zp.mengnews.application.news.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.AsyncTextImageZoom;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.BitmapUtil;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageZoom extends Activity implements View.OnTouchListener {
	ImageView imageView = null;
	ImageView goback = null;
	ProgressBar spinner;
	private float heightScreen; // 屏幕高度（像素）
	private String ImageUrl;
	private float widthScreen;
	private String url;
	private Matrix matrixInit = new Matrix();// 用于保留初始时的图片矩阵
	private Matrix matrix = new Matrix();
	/**
	 * Matrix at the start of the current gesture; each move rebuilds matrix from it, so drag
	 * offsets and pinch ratios are measured from the gesture start rather than added up per event.
	 */
	private Matrix savedMatrix = new Matrix();
	// 动作的标志
	static final int NONE = 0;
	// 拖动
	static final int DRAG = 1;
	// 缩放
	static final int ZOOM = 2;
	/**
	 * DRAG after the first finger goes down, ZOOM once a second finger lands more than 10 px away,
	 * NONE after a second finger lifts; only DRAG and ZOOM move the image.
	 */
	int mode = NONE;
	// 位置记录
	PointF start = new PointF();
	PointF mid = new PointF();
	public Bitmap bt = null;
	float oldDist = 1f; // 两触摸点地距离
	float Scale = 1f;
	float Scale_fally = 1f;
	float peak_X = 0;//最大缩放点
	float peak_Y = 0;
	private float scaleDefault; // 最小的缩放倍数
	private float verDistance; // 最小缩放倍数时居中显示的上间距
	float imgWidth, imgHeight;
	private String flag;
	private final String verticalFlag = "VERTICAL";
	private final String horizontalFlag = "HORIZONTAL";
	/**
	 * Folder for saved images, ending in a slash so file names can be appended directly.
	 */
	private static final String URI_PREFIX = Environment
			.getExternalStorageDirectory() + "/DCIM/mengnews/";// 创建保存路径
	/**
	 * Name of the most recently saved file; static, so every instance shares it, and savePic
	 * writes it under the ImageZoom class lock.
	 */
	public static String TMP_PATH = "";
	/**
	 * Becomes true once the current touch has moved far enough sideways or used a second finger;
	 * while false, lifting the finger closes the viewer.
	 */
	boolean backFalg=false;
	/**
	 * Message code the save thread sends to handler on success.
	 */
	private int GETPIC_OK = 0x123;
	ImageView save,share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_zoom);
		init();
	}

	
	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		widthScreen = dm.widthPixels;
		heightScreen = dm.heightPixels;

		// Usable height leaves out 40 dp and the status bar, e.g. 1920 - 40*3 - 72 = 1728 px at
		// density 3.
		heightScreen = heightScreen-40*AppApplication.density-AppApplication.statusBarHeight;


		spinner =(ProgressBar)findViewById(R.id.pb);

		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		save = (ImageView) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePic();
			}
		});

		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareFun();
			}
		});


		imageView = (ImageView) findViewById(R.id.imagezoom);
		imageView.setImageBitmap(BitmapUtil.decodeRawResource(getResources(), R.drawable.articleico));
		bt = BitmapUtil.decodeRawResource(getResources(), R.drawable.articleico); // 获得图片资源
		// Placeholder fit: scale to the screen width and centre vertically; e.g. width 1080 and a
		// 360x240 placeholder give scale 3, scaled height 720 and verDistance 1728/2 - 360 = 504.
		scaleDefault = widthScreen / bt.getWidth();
		verDistance = heightScreen / 2 - (scaleDefault * bt.getHeight() / 2);
		matrix.postScale(scaleDefault, scaleDefault, 0, 0);
		matrix.postTranslate(0, verDistance);
		imageView.setImageMatrix(matrix);

		// 加载图片
		url = ImageUrl = getIntent().getStringExtra("ImageUrl");
		AsyncTextImageZoom contentAsync = new AsyncTextImageZoom();
		// The listener replaces the placeholder; with a null bitmap the placeholder is set again,
		// bt keeps the placeholder, and matrixInit and flag stay unset.
		contentAsync.loadImage(this, url, new AsyncTextImageZoom.OnLoadImageListener() {
			@Override
			public void onLoadImage(Bitmap bitmap, String url) {
				spinner.setVisibility(View.GONE);

				if(bitmap == null){
					imageView.setImageBitmap(BitmapUtil.decodeRawResource(getResources(), R.drawable.articleico));
				}else {
					imageView.setImageBitmap(bitmap);
					bt = bitmap;
					matrix.reset();
					imgWidth = bt.getWidth();
					float wScale = widthScreen / bt.getWidth();
					imgHeight = bt.getHeight();
					float hScale = heightScreen / bt.getHeight();
					// The smaller scale fits the whole image on screen. hScale >= wScale means
					// width is the limit: screen 1080x1728 and a 1000x500 image give wScale 1.08
					// and hScale 3.456, so the image fills the width and is centred vertically at
					// 1728/2 - 270 = 594.
					if (hScale >= wScale) {
						// 长图片
						flag = horizontalFlag;
						matrix.postScale(wScale, wScale, 0, 0);
						matrix.postTranslate(0, heightScreen/2-(wScale*bt.getHeight()/2));
						RectF r = new RectF(0, 0,bt.getWidth(), bt.getHeight());
						matrix.mapRect(r); // matrix应用到rect
						float height = r.width();
						// widthScreen is set to the fitted image width so boundary and minZoom
						// compare against that exact value.
						if (height != widthScreen) {
							widthScreen = height;
						}
					} else {
						// 宽图片
						flag = verticalFlag;
						matrix.postScale(hScale, hScale, 0, 0);
						matrix.postTranslate(widthScreen/2-(hScale*bt.getWidth()/2), 0);
						RectF r = new RectF(0, 0, bt.getWidth(), bt.getHeight());
						matrix.mapRect(r); // matrix应用到rect
						float width = r.height();
						// heightScreen is set to the fitted height, the counterpart of the width
						// case above.
						if (width != heightScreen) {
							heightScreen = width;
						}
					}
					imageView.setImageMatrix(matrix);
					// Kept so minZoom can snap back to this fit after a pinch leaves the image too
					// small.
					matrixInit.set(matrix);
				}
			}
		});





		imageView.setOnTouchListener(this);
		imageView.setLongClickable(true);
	}

	// 取两点间距
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);


	}

	// 取两点中点
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}




	/**
	 * Handles every touch on the image and returns true so it keeps receiving the rest of the
	 * gesture. After each action boundary adjusts matrix and the result is applied to the view.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Starts from the view's current matrix so the new gesture continues from where the
			// last one left the image.
			matrix.set(imageView.getImageMatrix());
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			backFalg=false;

			break;
		case MotionEvent.ACTION_UP:
			// A touch with no sideways drag and no second finger closes the viewer.
			if (backFalg == false) {
				finish();
				Log.i("ImageZoom", "backFalg="+backFalg);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When one of two fingers lifts, the image may snap back to its initial fit; NONE
			// stops the remaining finger from dragging until a new ACTION_DOWN.
			minZoom();
			mode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10 px do not start a pinch, avoiding huge ratios from a tiny
			// oldDist; backFalg is set either way so lifting does not close the viewer.
			if (oldDist > 10f) {
				Log.d("Infor", "oldDist" + oldDist);
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			backFalg=true;
			break;
		case MotionEvent.ACTION_MOVE:
			float dis = event.getX() - start.x;// 获取横向位移
			Log.i("ImageZoom", "dis="+dis);
			if (mode == DRAG) {
				matrix.set(savedMatrix);

				matrix.postTranslate(event.getX() - start.x, event.getY()
						- start.y);
				// Moving right more than 10 px or left more than 1 px marks the touch as a drag;
				// vertical movement alone does not.
				if(dis>10f||dis<-1f){
					backFalg = true;
				}
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Ratio of the current to the starting finger distance, applied about the
					// starting midpoint: 200 px growing to 300 px scales by 1.5.
					float tScale = (newDist / oldDist);
					matrix.postScale(tScale, tScale, mid.x, mid.y);
				}
			}
			break;
		}
		boundary();// 进行边界检查，以及边界处理
		// 设置图片动作矩阵
		imageView.setImageMatrix(matrix);
		return true;
	}

	/**
	 * Maps the bitmap's bounds through matrix and adds one translation per axis: a side smaller
	 * than the usable area is centred; otherwise a gap at the top or left is closed by moving back
	 * and a gap at the bottom or right by moving forward. E.g. height 1000 in a 1728 px area with
	 * top 100 gives m = (1728 - 1000)/2 - 100 = 264, putting the top at 364.
	 */
	private void boundary() {
		float m;			// 图片当前移动参数m
		RectF r = new RectF(0, 0, bt.getWidth(), bt.getHeight());
		matrix.mapRect(r); // matrix应用到rect
		float height = r.height();
		float width = r.width();
		if (height < heightScreen) {
			// 如果图片当前高小于屏幕高,居中显示
			m = (heightScreen - height) / 2 - r.top;
		} else if (r.top > 0) {
			// 如果图片当前高大于屏幕高,并且上边缘有空隙,则向上移动
			m = -r.top;
		} else if (r.bottom < heightScreen) {
			// 如果图片当前高大于屏幕高,并且下边缘有空隙,则向下移动
			m = heightScreen - r.bottom;
		} else {
			m = 0;
		}
		float n;            // 图片当前移动参数n
		if (width < widthScreen) {
			// 如果图片当前宽小于屏幕宽,居中显示
			n = (widthScreen - width) / 2 - r.left;
		} else if (r.left > 0) {
			// 如果图片当前宽大于屏幕宽,并且左边缘有空隙,则左移图片
			n = -r.left;
		} else if (r.right < widthScreen) {
			// 如果图片当前宽大于屏幕宽,并且右边缘有空隙,则右移图片
			n = widthScreen - r.right;
		} else {
			n = 0;
		}
		matrix.postTranslate(n, m);
	}
	
	/**
	 * 双指操作后，图片宽或高小于屏幕时，恢复初始矩阵
	 */
	private void minZoom() {
		RectF r = new RectF(0, 0, bt.getWidth(), bt.getHeight());
		matrix.mapRect(r); // matrix应用到rect
		float height = r.height();
		float width = r.width();
		
		// flag holds one of the two constants set in onLoadImage: a width-fitted image is restored
		// when narrower than the screen, a height-fitted one when shorter; while flag is still
		// null nothing is restored.
		if (flag == horizontalFlag && width < widthScreen) {
			matrix.set(matrixInit);
		} else if (flag == verticalFlag && height < heightScreen) {
			matrix.set(matrixInit); // 如果图片当前宽或高小于屏幕宽高,恢复图片初始方案
		}
	}
	
	
	/**
	 * Created as a field on the main thread, so its messages and posted runnables run there; the
	 * save thread uses it for the success toast and media scan.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
            if (msg.what == GETPIC_OK) {
            	VerticalToast.makeText(ImageZoom.this, "Save To DCIM/mengnews !", Toast.LENGTH_LONG).show();
            	// 扫描图片文件，将新保存的图片添加到媒体库中
				scanFileAsync(ImageZoom.this, URI_PREFIX);
				// Scans both the folder and the new file; msg.obj is the file name passed from
				// savePic.
				scanFileAsync(ImageZoom.this, URI_PREFIX + msg.obj);
    		}
		}
	};
	
	/**
	 * 保存图片到本地
	 */
	public void savePic() {
		// Saves on a new thread so compressing and writing stay off the UI thread. The save runs
		// under the ImageZoom class lock, so two saves never change TMP_PATH at once, and the name
		// is read before the lock is released. With bt null nothing is written and the success
		// message carries the previous TMP_PATH. Any exception shows the failure toast instead.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String name = TMP_PATH;
					if (bt != null) {
						synchronized (ImageZoom.class) {
							sacePicToLocal(bt);
							name = TMP_PATH;
						}
					}					
					handler.obtainMessage(GETPIC_OK, name).sendToTarget();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					notifySaveFailed();
				} catch (IOException e) {
					e.printStackTrace();
					notifySaveFailed();
				}catch (Exception e) {
					notifySaveFailed();
				}
			}
		}).start();

	}

	/**
	 * 本地图片保存操作
	 * @param bitmap
	 * @throws IOException
	 */
	public void sacePicToLocal(Bitmap bitmap) throws IOException {

		// Creates the folder if missing; the file is then named after the current time to the
		// second.
		File appDir = new File(URI_PREFIX);
		if (!appDir.exists()) {
			appDir.mkdir();
		}

		TMP_PATH = (new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")).format(new Date()) + ".jpg";

        File file = new File(URI_PREFIX + TMP_PATH);
        // 如果图片文件已存在,则进行重命名
        while (file.exists()) {
            // On a name clash "(1)" is inserted before the extension until the name is free, so
            // "x.jpg" becomes "x(1).jpg", then "x(1)(1).jpg".
            int suffixIndex = TMP_PATH.lastIndexOf(".");
            String suffix = TMP_PATH.substring(suffixIndex, TMP_PATH.length());
            String prefix = TMP_PATH.substring(0, suffixIndex);
            TMP_PATH = prefix + "(1)" + suffix;
            file = new File(URI_PREFIX + TMP_PATH);
        }

        // Writes JPEG at quality 100; the finally closes the stream even when compress or flush
        // throws.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
	}
    /**
     * 扫描新保存的图片文件，将图片添加到媒体库中
     * @param context
     * @param filePath 文件保存路径
     */
    public void scanFileAsync(Context context, String filePath) {
		// No MIME types and no completion callback are passed.
		MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }

	/**
	 * Called from the save thread; posting through handler puts the toast on the main thread.
	 */
	private void notifySaveFailed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				VerticalToast.makeText(ImageZoom.this, "Save failed !", Toast.LENGTH_LONG).show();
			}
		});
	}




	    private void shareFun() {
		    // Shares the image URL rather than the decoded bitmap, offering WeChat, WeChat
		    // Moments, QQ and QZone.
		    UMImage up = new UMImage(this, url);
		    new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
				    SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
				    .setCallback(shareListener).withMedia(up)
				    .open(WebArticle.NewShareBoardConfig());
	    }


		/**
		 * Reports the share outcome with a short toast; the start callback does nothing.
		 */
		private UMShareListener shareListener = new UMShareListener() {
			/**
			 * 分享开始的回调
			 *
			 * @param platform 平台类型
			 */
			@Override
			public void onStart(SHARE_MEDIA platform) {

			}

			/**
			 * 分享成功的回调
			 *
			 * @param platform 平台类型
			 */
			@Override
			public void onResult(SHARE_MEDIA platform) {
				VerticalToast.makeText(ImageZoom.this, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
			}

			/**
			 * 分享失败的回调
			 *
			 * @param platform 平台类型
			 * @param t        错误原因
			 */
			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				VerticalToast.makeText(ImageZoom.this, getString(R.string.share_false), Toast.LENGTH_SHORT).show();
			}

			/**
			 * 分享取消的回调
			 *
			 * @param platform 平台类型
			 */
			@Override
			public void onCancel(SHARE_MEDIA platform) {
				VerticalToast.makeText(ImageZoom.this, getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
			}
		};
}
