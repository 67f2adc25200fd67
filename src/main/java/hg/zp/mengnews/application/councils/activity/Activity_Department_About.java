/*
 * Shows the details of a department passed in the launching intent, and lets the user add a
 * home-screen shortcut that reopens Activity_Department for that department. onCreate binds the
 * views, fills them from the extras and reads the subscription state from the same
 * "pre_subscription_gov" preferences keyed by deptId. The shortcut click first looks for a cached
 * copy of the department image on external storage. If none is found, downLoadFile fetches it and
 * its success callback continues into the same createShortcut. createShortcut scales the bitmap to
 * launcher icon size and installs the shortcut through ShortcutUtils on Android 8.0 and above, or
 * through the launcher broadcast below that.
 */
package hg.zp.mengnews.application.councils.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.interfaces.MyCallBack;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.BitMapUtils;
import hg.zp.mengnews.utils.ShortcutUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.XUtilsDownLoad;

import java.io.File;

/**
 * 机构信息
 */
public class Activity_Department_About extends BaseActivity implements View.OnClickListener, OnRequestListener {
    ImageView goback, deptPic, dingyue;
    TextView deotName, dept_name, dingyueshu, dept_info;
    String categoryId, deptId, name, name_mn, order_count, head_image;
    Drawable drawable;
    /**
     * Static, and set only in initData, so it reflects the preferences at the time this page was
     * created.
     */
    public static boolean isSubscription = false;
    SharedPreferences pre_subscription_gov;
    RelativeLayout rl_download, rl_share, rl_zhuotu;

    /**
     * Both set by downLoadFile; its success callback reads saveFilePath back to decode the image.
     */
    String downloadUrl = "";
    String saveFilePath = "";

    /**
     * The source image for the shortcut icon, taken from the cached file or the download;
     * createShortcut does nothing while it is null.
     */
    Bitmap bm_ad = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_about);
        initWidget();
        initData();
    }

    private void initWidget() {
        goback = findViewById(R.id.goback);
        dingyue = findViewById(R.id.img_setting);
        dingyue.setVisibility(View.GONE);
        deotName = findViewById(R.id.name);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "html/HGMWXB_NMBS.ttf");
        if (typeFace != null) {
            deotName.setTypeface(typeFace);
        }
        dept_name = findViewById(R.id.dept_name);
        dingyueshu = findViewById(R.id.dingyueshu);
        deptPic = findViewById(R.id.imgview);
        dept_info = findViewById(R.id.dept_info);


        rl_download = findViewById(R.id.rl_download);
        rl_share = findViewById(R.id.rl_share);
        rl_zhuotu = findViewById(R.id.rl_zhuotu);

        rl_download.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_zhuotu.setOnClickListener(this);

        goback.setOnClickListener(this);
        dingyue.setOnClickListener(this);
    }

    private void initData() {
        categoryId = getIntent().getStringExtra("categoryId");
        deptId = getIntent().getStringExtra("deptId");
        name = getIntent().getStringExtra("name");
        name_mn = getIntent().getStringExtra("name_mn");
        order_count = getIntent().getStringExtra("order_count");
        head_image = getIntent().getStringExtra("head_image");
        deotName.setText(name_mn);
        dept_name.setText(name_mn);
        dingyueshu.setText(order_count);
        // The image URL is built from the head_image id and shown through
        // MainActivity.displayImageCenter, with dept_union passed as the fallback drawable.
        String fileName = String.format("http://files.example/down/%1$s", head_image);
        MainActivity.displayImageCenter(deptPic, fileName, Activity_Department_About.this, R.drawable.dept_union);

        // Same preference file and key as Activity_Department, so both pages read and write the
        // same subscription.
        pre_subscription_gov = getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE);
        if (pre_subscription_gov.getAll().containsKey(deptId)) {
            isSubscription = true;
        } else {
            isSubscription = false;
        }
        if (isSubscription) {
            dingyue.setImageResource(0);
            dingyue.setImageResource(R.drawable.delsubscribe);
        } else {
            dingyue.setImageResource(0);
            dingyue.setImageResource(R.drawable.imgview_dingyue);
        }
    }


    @Override
    public void onSucess(int what, String result) {

    }

    @Override
    public void onFail(int what, String result) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.goback:
                finish();
                break;

            case R.id.img_setting:
                // Removes the deptId key or stores deptId mapped to name, swaps the icon, then
                // flips the flag, so the branch is chosen by the old value.
                if (isSubscription) {
                    VerticalToast.makeText(this, getString(R.string.unsubs), Toast.LENGTH_SHORT).show();
                    pre_subscription_gov.edit().remove(deptId).commit();
                    dingyue.setImageResource(R.drawable.imgview_dingyue);
                } else {
                    VerticalToast.makeText(this, getString(R.string.subed), Toast.LENGTH_SHORT).show();
                    pre_subscription_gov.edit().putString(deptId, name).commit();
                    dingyue.setImageResource(R.drawable.delsubscribe);
                }
                isSubscription = !isSubscription;
                break;
            case R.id.rl_zhuotu:
                // The cache file is DCIM/sHortcut/<head_image>.jpg on external storage, the same
                // path downLoadFile saves to, so once the image has been downloaded, later
                // shortcut clicks reuse it.
                File outfile = new File(Environment.getExternalStorageDirectory()
                        + "/DCIM/sHortcut/" + head_image + ".jpg");
                if (outfile.exists()) {
                    bm_ad = BitmapFactory.decodeFile(outfile.toString());
                    createShortcut();
                } else {
                    downLoadFile(head_image);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns without doing anything when no bitmap is available, for example when the cached file
     * could not be decoded.
     */
    private void createShortcut() {
        if (bm_ad == null) {
            return;
        }
        // Legacy launcher broadcast: name is the label, "duplicate" false asks the launcher not to
        // add a second copy, and the icon is the scaled bitmap.
        Intent addShortcutIntent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // 设置名字
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        //设置重复
        addShortcutIntent.putExtra("duplicate", false);

        // 设置图标
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, generatorContactCountIcon(bm_ad));


        try {
            Intent shortcutIntent = new Intent();
            // These extras match what Activity_Department.initData reads; the "shortcut" value
            // makes its back button start MainActivity when the department page is alone in its
            // task.
            shortcutIntent.putExtra("categoryId", categoryId);
            shortcutIntent.putExtra("deptId", deptId);
            shortcutIntent.putExtra("name", name);
            shortcutIntent.putExtra("name_mn", name_mn);
            shortcutIntent.putExtra("order_count", order_count);
            shortcutIntent.putExtra("head_image", head_image);
            shortcutIntent.putExtra("sfromActivity", "shortcut");
            // On API 26 and above, the intent gets an explicit class and ACTION_VIEW and is handed
            // to ShortcutUtils with deptId and name. Below that, the target component is set by
            // class name and sent inside the broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                shortcutIntent.setClass(this, Activity_Department.class);
                shortcutIntent.setAction(Intent.ACTION_VIEW);
                ShortcutUtils.installShortCut(this,deptId,name,ShortcutUtils.generateIcon(bm_ad),shortcutIntent);
            } else {
                shortcutIntent.setComponent(new ComponentName(getPackageName(),
                        "hg.zp.mengnews.application.councils.activity.Activity_Department"));
                addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                sendBroadcast(addShortcutIntent);
            }

            // The toast appears only if neither path threw; on an exception the catch block shows
            // nothing.
            VerticalToast.makeText(this, getString(R.string.shortCut), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.toString();
        }
    }


    /**
     * 下载文件
     */
    private void downLoadFile(final String fileid) {
        downloadUrl = String.format("http://files.example/down/%1$s",
                fileid);
        saveFilePath = Environment.getExternalStorageDirectory()
                + "/DCIM/sHortcut/" + fileid + ".jpg";
        // On success, the saved file is decoded into bm_ad and createShortcut runs; on error,
        // nothing further happens and no shortcut is made.
        XUtilsDownLoad.DownLoadFile(downloadUrl, saveFilePath, new MyCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                bm_ad = BitMapUtils.getDiskBitmap(saveFilePath);
                createShortcut();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    /**
     * Draws the source scaled into a square of app_icon_size pixels with filtering and dither. For
     * example, with a 144 px icon size, a 600x400 image is stretched to 144x144, so the aspect
     * ratio is not kept.
     */
    private Bitmap  generatorContactCountIcon(Bitmap bm) {
        int iconSize = (int) getResources().getDimension(android.R.dimen.app_icon_size);
        Bitmap contactIcon =bm;
        // 创建一个新的bitmap
        Bitmap icon = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new Canvas(icon);
        Paint paint = new Paint();
        //把原图缩放画到新的icon上
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect src = new Rect(0, 0, contactIcon.getWidth(), contactIcon.getHeight());
        Rect dst = new Rect(0, 0, iconSize, iconSize);
        canvas.drawBitmap(contactIcon, src, dst, paint);
        return icon;
    }
}
