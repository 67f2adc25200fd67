/*
 * Loads the image named by the intent's URI, downsampling it by its byte size, and shows it in the
 * ImageCut view offset toward the crop square. Pressing done replaces the static bitmap with the
 * clipped square and finishes with result 273, while the back key finishes with 274. The static
 * bitmap and statusBarHeight are shared: ImageCut.onClip reads statusBarHeight, and
 * zhuCePicActivity reads bitmap once the result arrives.
 */
package hg.zp.mengnews.application.usercenter.activity.cutpic;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.BaseActivity;

/**
 * 裁剪类。
 * Activity的裁剪图片
 */

public class CutPicActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Holds the decoded source image until onClick replaces it with the cropped square; null when
     * the intent had no URI or decoding threw.
     */
    public static Bitmap bitmap;
    private ImageCut imageCut;
    private Uri uri;
    DisplayMetrics dm;
    /**
     * Filled in initDate; ImageCut.onClip adds half of it to the vertical offset of the clipped
     * area.
     */
    public static int statusBarHeight;//状态栏高度
    public static int titleBarHeight;//title栏高度
    public static int actionBarHeight;//actionBar
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_pic);
        imageCut= (ImageCut) findViewById(R.id.cut_pic_view);
        findViewById(R.id.btn_done).setOnClickListener(this);
        // Must run before setImageBitmap, because it fills both bitmap and statusBarHeight.
        initDate();
        imageCut.setImageBitmap(bitmap);
        Matrix matrix=new Matrix();
        dm= new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Moves the image's top-left corner toward the crop square, which ImageCut draws at one
        // eighth of the width and one quarter of the height; e.g. a 1080x1920 screen with a
        // 75-pixel status bar gives a translation of (135, 461).
        matrix.postTranslate(dm.widthPixels/8, (dm.heightPixels-statusBarHeight)/4);
        imageCut.setImageMatrix(matrix);
    }
    public void initDate(){
        uri=this.getIntent().getData();
        if(uri!=null){
            bitmap= getBitmapFromUri(uri);
        }else Log.e("uri","空值");
        statusBarHeight=getStatusBarHeight();
        Log.e("statusBarHeight",statusBarHeight+"");
    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_done){
            // The static field is how the crop reaches the caller, which reads it only when the
            // result code is 273.
            bitmap=imageCut.onClip();
            setResult(273,new Intent(this, zhuCePicActivity.class));
            finish();
        }
    }

    /**
     * 对图片进行压缩，拿到图片的Bitmap对象
     */
    private Bitmap getBitmapFromUri(Uri uri){
        try{
            // Also assigns the static field, so onCreate's later setImageBitmap sees the result.
            bitmap = fitSizeImg(getContentResolver(),uri);
            return bitmap;
        }catch(Exception e){
            Log.e("[Android]", String.valueOf(e.getMessage()));
            Log.e("[Android]", "目录为：" + uri);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据图片的大小对图片进行缩放
     */
    public static Bitmap fitSizeImg(ContentResolver cr, Uri mSrcPath) throws Exception{
        // The stream is read twice, once to the end to count bytes and again to decode, because a
        // consumed stream cannot be rewound. For example, a 1,500,000-byte file is at least
        // 1097152 but below 2194304, so inSampleSize becomes 2.
        BitmapFactory.Options op = new BitmapFactory.Options();
        InputStream sizeIn = cr.openInputStream(mSrcPath);
        long sISize;
        try {
            sISize = countBytes(sizeIn);
        } finally {
            sizeIn.close();
        }
        if (sISize < 1097152)
            op.inSampleSize = 1;
        else if (sISize < 2194304)
            op.inSampleSize = 2;
        else if (sISize < 3291456)
            op.inSampleSize = 3;
        else op.inSampleSize=4;
        InputStream decodeIn = cr.openInputStream(mSrcPath);
        try {
            Bitmap bmp = BitmapFactory.decodeStream(decodeIn, null, op);
            return bmp;
        } finally {
            decodeIn.close();
        }
    }

    /**
     * Counts by reading to the end in 8192-byte chunks; an empty stream gives 0, which selects
     * sample size 1.
     */
    private static long countBytes(InputStream in) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            total += n;
        }
        return total;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK)   {
            // The caller acts only on 273, so leaving with back keeps its current avatar
            // unchanged.
            setResult(274,new Intent(this, zhuCePicActivity.class));
            finish();
            return  false;
        }
       return super.onKeyDown(keyCode, event);
    }
   private int getStatusBarHeight() {

        try {
            // Reads the internal dimension resource id by reflection, then resolves it to pixels
            // for this device; if the class or field is absent, the method returns 75 pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");

          int    x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Log.d("getStatusBarHeight", "get status bar height fail");
            e.printStackTrace();
            return 75;
        }
    }
}
