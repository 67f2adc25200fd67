/*
 * Shows one image full screen, lets the user drag and pinch-zoom it, save it to a DCIM/mengnews
 * folder and share its URL through a share board. init runs from onCreateView: it shows a
 * placeholder scaled to the screen width, then starts an async load whose callback swaps in the
 * real bitmap, fits it to width or height, keeps that fit in matrixInit and narrows widthScreen or
 * heightScreen to the fitted size. onTouch changes matrix from gestures, and after every event
 * boundary centres or clamps it against those sizes; minZoom snaps back to matrixInit when a pinch
 * ends smaller than the fit. savePic writes bt on a worker thread, then the handler shows a toast
 * and asks the media scanner to index the folder and the file.
 */
package hg.zp.mengnews.utils.seePics;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.WebArticle;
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

public class ImageDetailFragment extends Fragment implements View.OnTouchListener {

    /**
     * Folder that saves go to, built once from the external storage root; it ends with a slash so
     * a file name can be appended directly.
     */
    private static final String URI_PREFIX = Environment.getExternalStorageDirectory() + "/DCIM/mengnews/";

    /**
     * Name of the last saved file. sacePicToLocal sets it, and savePic passes it to the handler to
     * scan the file.
     */
    public static String TMP_PATH = "";

    ImageView imageView = null;
    ProgressBar spinner;
    ImageView goback = null;
    ImageView save;
    ImageView share;
    Activity ctx;

    /**
     * Viewport height used for layout: display height minus 40 dp (density * 40) and the status
     * bar. Once the real image loads, one of these two fields is replaced by the fitted image
     * size.
     */
    private float heightScreen;
    private float widthScreen;
    /**
     * Used only to place the placeholder before the real image arrives.
     */
    private float scaleDefault;
    private float verDistance;
    private String url;
    private String flag;


    /**
     * flag holds one of these two constants after a successful load, naming the side the image was
     * fitted to. minZoom compares it by reference against these same constants, and before a load
     * it stays null.
     */
    private final String verticalFlag = "VERTICAL";
    private final String horizontalFlag = "HORIZONTAL";

    /**
     * Set when a second finger goes down or a drag moves past the horizontal threshold, and
     * cleared on each ACTION_DOWN; ACTION_UP only logs when it is still false.
     */
    boolean backFalg = false;

    /**
     * matrixInit is the fitted placement that minZoom restores, and matrix is the live one shown.
     * savedMatrix is a snapshot taken when a gesture starts, so each move applies the total offset
     * or ratio from that start instead of adding up per-event changes.
     */
    private Matrix matrixInit = new Matrix();
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    // Start states for various operations. 操作的开始状态
    final static int NONE = 0;
    final static int DRAG = 1;
    final static int ZOOM = 2;

    // Current mode for icon operation. 当前操作模式，默认无操作
    int mode = NONE;

    // Image initialization point positions touch points.
    PointF start = new PointF();

    // The midpoint between the two points.
    PointF mid = new PointF();

    public Bitmap bt = null;

    /**
     * Finger spacing when the pinch started; ZOOM moves divide by it.
     */
    float oldDist = 1f;
    float Scale = 1;
    float Scale_fally = 1;
    float peak_X = 0, peak_Y = 0;
    float imgWidth, imgHeight;

    private int GETPIC_OK = 0x123;

    /**
     * Bound to the looper of the thread that builds the fragment; the save thread posts here so
     * the toast and the scans run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GETPIC_OK) {
                VerticalToast
                        .makeText(ctx, "Save To DCIM/mengnews !", Toast.LENGTH_LONG)
                        .show();

                // The folder is scanned first, then the saved file, whose name savePic puts in
                // msg.obj.
                scanFileAsync(ctx, URI_PREFIX);
                scanFileAsync(ctx, URI_PREFIX + msg.obj);
            }
        }

    };

    public ImageDetailFragment() {

    }

    /**
     * Builds a fresh fragment and carries the URL in its arguments so it survives fragment
     * recreation; the instance this is called on is not used.
     */
    public ImageDetailFragment newInstance(String url) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, url stays null and the loader and share action receive null.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_zoom, container, false);
        imageView = (ImageView) v.findViewById(R.id.imagezoom);
        spinner = (ProgressBar) v.findViewById(R.id.pb);
        goback = (ImageView) v.findViewById(R.id.goback);
        save = (ImageView) v.findViewById(R.id.save);
        share = (ImageView) v.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFun();
            }
        });
        // Must follow the lookups above, because init sets a listener on save and draws into
        // imageView.
        init();
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.finish();
            }
        });
        return v;
    }

    private void init() {
        ctx = getActivity();
        DisplayMetrics dm = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthScreen = dm.widthPixels;
        // Example: a 1920 px display at density 3 with a 72 px status bar gives 1920 - 120 - 72 =
        // 1728.
        heightScreen = dm.heightPixels
                - (AppApplication.density * 40)
                - AppApplication.statusBarHeight;

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VerticalToast
                        .makeText(ctx, "start download ......", Toast.LENGTH_LONG)
                        .show();
                savePic();
            }
        });

        imageView.setImageBitmap(BitmapUtil.decodeRawResource(getResources(), R.drawable.articleico));

        // bt gets the placeholder too, so boundary and minZoom have a bitmap to measure before the
        // load finishes.
        bt = BitmapUtil.decodeRawResource(getResources(), R.drawable.articleico);
        // Example: a 1080 px wide screen and a placeholder 200 x 100 give scale 5.4 and a drawn
        // height of 540, so verDistance = 1728 / 2 - 540 / 2 = 594, which centres it vertically.
        scaleDefault = widthScreen / bt.getWidth();
        verDistance = heightScreen / 2 - bt.getHeight() * scaleDefault / 2;
        matrix.postScale(scaleDefault, scaleDefault, 0, 0);
        matrix.postTranslate(0, verDistance);
        imageView.setImageMatrix(matrix);

        new AsyncTextImageZoom().loadImage(ctx, url, new AsyncTextImageZoom.OnLoadImageListener() {

            @Override
            public void onLoadImage(Bitmap bt, String url) {

                spinner.setVisibility(View.GONE);
                // On a failed load, bt, matrix and flag keep their placeholder values.
                if (bt == null) {
                    imageView
                            .setImageBitmap(BitmapUtil.decodeRawResource(getResources(), R.drawable.articleico));
                } else {

                    imageView.setImageBitmap(bt);
                    ImageDetailFragment.this.bt = bt;

                    // Drops the placeholder placement and any gesture on it, bringing the matrix
                    // back to identity before the real fit.
                    matrix.reset();

                    imgWidth = ImageDetailFragment.this.bt.getWidth();
                    float scaleWidth = widthScreen
                            / ImageDetailFragment.this.bt.getWidth();
                    imgHeight = ImageDetailFragment.this.bt.getHeight();
                    float scaleHeight = heightScreen
                            / ImageDetailFragment.this.bt.getHeight();

                    // A larger height ratio means width is the tighter limit, so the image is
                    // fitted to the width and centred vertically. Example: a 1080 x 1728 viewport
                    // and a 1000 x 500 image give scaleWidth 1.08 and scaleHeight 3.456, so the
                    // image is drawn 540 tall with its top at 864 - 270 = 594.
                    if (scaleHeight >= scaleWidth) {
                        flag = horizontalFlag;
                        // 初始化缩放后显示位置
                        matrix.postScale(scaleWidth, scaleWidth, 0, 0);
                        matrix.postTranslate(
                                0,
                                heightScreen / 2
                                        - ImageDetailFragment.this.bt.getHeight()
                                        * scaleWidth / 2);

                        RectF rect = new RectF(0, 0,
                                ImageDetailFragment.this.bt.getWidth(),
                                ImageDetailFragment.this.bt.getHeight());
                        matrix.mapRect(rect);
                        // Here the fitted width equals widthScreen up to float rounding; copying
                        // it makes boundary and minZoom compare against exactly the width the
                        // image was fitted to.
                        float h1 = rect.width();
                        if (h1 != widthScreen) {
                            widthScreen = h1;
                        }

                    } else {
                        // Taller images are fitted to the height and centred horizontally;
                        // afterwards heightScreen is set to the fitted height in the same way.
                        flag = verticalFlag;
                        // 初始化缩放后显示位置
                        matrix.postScale(scaleHeight, scaleHeight, 0, 0);
                        matrix.postTranslate(
                                widthScreen / 2
                                        - ImageDetailFragment.this.bt.getWidth()
                                        * scaleHeight / 2, 0);

                        RectF rect = new RectF(0, 0,
                                ImageDetailFragment.this.bt.getWidth(),
                                ImageDetailFragment.this.bt.getHeight());
                        matrix.mapRect(rect);
                        float h1 = rect.height();
                        if (h1 != heightScreen) {
                            heightScreen = h1;
                        }
                    }

                    imageView.setImageMatrix(matrix);

                    // Snapshot of the fit, restored by minZoom when the user zooms out past it.
                    matrixInit.set(matrix);
                }
            }
        });

        imageView.setOnTouchListener(this);
        imageView.setLongClickable(true);

    }

    /**
     * 计算两指之间的距离
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers, so it needs at least two. Example:
        // offsets 3 and 4 give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两指的中点
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Average of the first two pointer positions, written into point so no new object is made
        // per event.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starts from what is drawn, including the last boundary correction, not from a
                // stale matrix.
                matrix.set(imageView.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                backFalg = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                oldDist = spacing(event);
                // If the fingers are closer than 10 px the mode stays as it was, so a near-zero
                // oldDist never becomes a divisor in ZOOM moves.
                if (oldDist > 10f) {
                    Log.d("Infor", "oldDist" + oldDist);
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                backFalg = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:

                // When a finger lifts, any zoom below the fit is undone, and mode NONE makes the
                // remaining finger's moves do nothing until a new ACTION_DOWN.
                this.minZoom();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal offset of the first pointer from where the drag began.
                float dis = event.getX() - start.x;
                Log.i("ImageZoom", "dis=" + dis);

                if (mode == DRAG) {

                    // Example: a start at x = 100 and a move to x = 160 translate savedMatrix by
                    // 60, not matrix by the last step.
                    matrix.set(savedMatrix);

                    matrix.postTranslate(event.getX() - start.x, event.getY()
                            - start.y);

                    // Counts as a move past the threshold if the finger goes more than 10 px right
                    // or more than 1 px left.
                    if (dis > 10f || dis < -1) {
                        backFalg = true;
                    }

                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Example: oldDist 200 and newDist 300 scale the snapshot by 1.5 about the
                        // pinch midpoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Without backFalg this falls through to default after logging; either way control
                // reaches boundary below.
                if (backFalg)
                    break;
                else {
                    Log.i("ImageZoom", "backFalg=" + backFalg);
                }

            default:
                break;
        }
        // Runs on every event, including down, so the image never rests off-centre or with a gap
        // at an edge.
        boundary();
        imageView.setImageMatrix(matrix);

        return true;
    }

    private void boundary() {
        // 处理边界
        float dis_Y = 0;
        float dis_X = 0;

        // Measures the image as currently drawn; bt is never null here because init sets the
        // placeholder first.
        RectF rect = new RectF(0, 0, bt.getWidth(), bt.getHeight());
        matrix.mapRect(rect);
        float h = rect.height();
        float w = rect.width();

        // If the image is shorter than the viewport it is centred. Example: h = 540, heightScreen
        // 1728, top 600 gives dis_Y = 594 - 600 = -6.
        if (h < heightScreen) {

            dis_Y = (heightScreen - h) / 2 - rect.top;
        } else {
            // If it is taller, a gap at the top pulls it up to 0, and a gap at the bottom pushes
            // it down to heightScreen; the two cannot both happen at this size.
            if (rect.top > 0) {
                dis_Y = -rect.top;
            } else {
                dis_Y = 0;
            }
            if (rect.bottom < heightScreen) {
                dis_Y = heightScreen - rect.bottom;
            }
        }

        // The same rules on the x axis: centre when narrower, otherwise close any gap at the left
        // or right edge.
        if (w < widthScreen) {
            dis_X = (widthScreen - w) / 2 - rect.left;
        } else {
            if (rect.left > 0) {
                dis_X = -rect.left;
            } else {
                dis_X = 0;
            }
            if (rect.right < widthScreen) {
                dis_X = widthScreen - rect.right;
            }
        }
        matrix.postTranslate(dis_X, dis_Y);
    }

    private void minZoom() {
        RectF rect = new RectF(0, 0, bt.getWidth(), bt.getHeight());
        matrix.mapRect(rect);
        float h = rect.height();
        float w = rect.width();

        // Only the side the image was fitted to is checked; with flag null, before a load, nothing
        // changes.
        if (flag == horizontalFlag) {

            if (w < widthScreen) {
                matrix.set(matrixInit);
            }
        } else {
            if (flag == verticalFlag) {

                if (h < heightScreen) {
                    matrix.set(matrixInit);

                }
            }

        }

    }

    public void savePic() {
        // Compression and file I/O run off the thread that shows the UI.
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    // The done message is sent even when bt is null. Any exception stops it, so no
                    // scan follows a failed save; a failure toast shows instead.
                    String name = TMP_PATH;
                    if (bt != null) {
                        // Both saves and the name read share the static TMP_PATH, so the class
                        // lock keeps one save from renaming another's file.
                        synchronized (ImageDetailFragment.class) {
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
                } catch (Exception e) {
                    notifySaveFailed();
                }

            }
        }).start();

    }

    public void sacePicToLocal(Bitmap bitmap) throws IOException {

        File path = new File(URI_PREFIX);
        if (!path.exists()) {
            // mkdir creates only the last folder level, so the parent DCIM folder has to exist.
            path.mkdir();
        }
        // The name is the current time down to the second, so two saves in the same second collide
        // and are handled by the loop below.
        TMP_PATH = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
                .format(new Date())
                + ".jpg";

        File file = new File(URI_PREFIX + TMP_PATH);
        // On a clash, "(1)" goes before the extension and the check repeats: NAME.jpg becomes
        // NAME(1).jpg, then NAME(1)(1).jpg.
        while (file.exists()) {
            int index = TMP_PATH.lastIndexOf(".");
            String ext_tmp = TMP_PATH.substring(index, TMP_PATH.length());
            TMP_PATH = TMP_PATH.substring(0, index);
            TMP_PATH += "(1)";
            TMP_PATH += ext_tmp;
            file = new File(URI_PREFIX + TMP_PATH);
        }

        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(file));
        try {
            // JPEG at quality 80; the finally block closes the stream even when compress or flush
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }

    public void scanFileAsync(Context context, String filePath) {
        // Null MIME types and a null callback: the scan is requested and nothing reports when it
        // finishes.
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }

    private void notifySaveFailed() {
        // The save thread cannot show a toast itself, so the toast is posted to the handler's
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                VerticalToast
                        .makeText(ctx, "Save failed !", Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * Shows a toast for the success, error and cancel results; the start of a share shows nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            VerticalToast
                    .makeText(ctx, getString(R.string.share_success), Toast.LENGTH_SHORT)
                    .show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            VerticalToast
                    .makeText(ctx, getString(R.string.share_false), Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            VerticalToast
                    .makeText(ctx, getString(R.string.share_cancel), Toast.LENGTH_SHORT)
                    .show();
        }
    };

    private void shareFun() {
        // Shares the remote image by URL, not the saved file, on a share board limited to four
        // targets and laid out by WebArticle's board configuration.
        UMImage thumb = new UMImage(ctx, url);
        new ShareAction(ctx)//传入context
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .withMedia(thumb)
                .open(WebArticle.NewShareBoardConfig());
    }

}
