/*
 * Shows a department's profile (names, subscriber count and head image passed in the launching
 * intent) and lets the user subscribe, unsubscribe or put a home-screen shortcut for it. initData
 * reads the extras, loads the image with Glide and sets the subscription icon from a private
 * SharedPreferences store keyed by deptId, which onClick then toggles. The shortcut path first
 * looks for a cached image on external storage and downloads it when absent. createShortcut then
 * scales that image to launcher icon size and broadcasts an install request whose target intent
 * carries the same extras back.
 */
package hg.zp.mengnews.application.councils.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.interfaces.MyCallBack;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.BitMapUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.XUtilsDownLoad;

import java.io.File;

@Deprecated
public class Activity_Department_About_glide extends BaseActivity implements View.OnClickListener, OnRequestListener {
    ImageView goback, dingyue, deptPic;
    RelativeLayout rl_download, rl_zhuotu, rl_share;
    TextView deptName, dept_name, dingyueshu;
    TextView dept_info;
    Drawable drawable;
    /**
     * downLoadFile fills downloadUrl and saveFilePath, and its success callback reads saveFilePath
     * again, so the callback loads the very file that was just written.
     */
    String downloadUrl = "", saveFilePath = "", categoryId, deptId, name, name_mn, order_count, head_image;
    /**
     * Source image for the shortcut icon, set either from the cached file or after a download;
     * createShortcut checks it for null before use.
     */
    Bitmap bm_ad = null;
    SharedPreferences pre_subscription_gov;
    /**
     * Static, so the value is shared by every instance of this activity and outlives it; initData
     * recomputes it from preferences on each creation.
     */
    public static boolean isSubscription;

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
        deptName = findViewById(R.id.name);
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

        deptName.setText(name);
        dept_name.setText(name_mn);
        dingyueshu.setText(order_count);
        // Placeholder and error drawable are the same default department image, so the view shows
        // it while loading and when the load fails; ALL keeps both the original and the
        // transformed results in the disk cache.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.dept_union)
                .placeholder(R.drawable.dept_union)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // With no head_image no request is made and deptPic is left untouched.
        if (head_image != null && !head_image.isEmpty()) {
            String imgUrl = String.format("http://files.example/ufile/down/%1$s", head_image);
            Glide.with(this).load(imgUrl).apply(options).into(deptPic);
        }
        pre_subscription_gov = getSharedPreferences("pre_subscription_gov", MODE_PRIVATE);
        // Membership is decided by key alone: a deptId stored with any value counts as subscribed,
        // which matches how onClick adds and removes entries.
        if (pre_subscription_gov.getAll().containsKey(deptId)) {
            isSubscription = true;
        } else {
            isSubscription = false;
        }
        if (isSubscription) {
            // The icon shows the action a tap will take: delsubscribe while subscribed,
            // imgview_dingyue otherwise.
            dingyue.setImageResource(0);
            dingyue.setImageResource(R.drawable.delsubscribe);
        } else {
            dingyue.setImageResource(0);
            dingyue.setImageResource(R.drawable.imgview_dingyue);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.goback:
                finish();
                break;
            case R.id.img_setting:
                if (isSubscription) {
                    VerticalToast.makeText(Activity_Department_About_glide.this, getString(R.string.unsubs), Toast.LENGTH_SHORT).show();
                    // commit writes synchronously, so a screen that reads the same preferences
                    // right after sees the change; the value stored on subscribe is the department
                    // name.
                    pre_subscription_gov.edit().remove(deptId).commit();
                    dingyue.setImageResource(R.drawable.imgview_dingyue);
                } else {
                    VerticalToast.makeText(Activity_Department_About_glide.this, getString(R.string.subed), Toast.LENGTH_SHORT).show();
                    pre_subscription_gov.edit().putString(deptId, name).commit();
                    dingyue.setImageResource(R.drawable.delsubscribe);
                }
                // The flag flips only after the preference and icon are updated, so both branches
                // above test the old state.
                isSubscription = !isSubscription;
                break;
            case R.id.rl_zhuotu:
                // This is the path downLoadFile writes to, so after one successful download later
                // taps reuse the file instead of fetching it again.
                File fileshort = new File(Environment.getExternalStorageDirectory() + "/DCIM/sHortcut/" + head_image + ".jpg");
                if (fileshort.exists()) {
                    bm_ad = BitmapFactory.decodeFile(fileshort.toString());
                    createShortcut();
                } else {
                    downLoadFile(head_image);
                }

                break;
            default:
                break;
        }
    }

    private void createShortcut() {
        // A failed decode or a missing file leaves bm_ad null; then no shortcut is requested and
        // no toast is shown.
        if (bm_ad == null) {
            return;
        }
        Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式的标题
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        addShortcutIntent.putExtra("duplicate", false); // 不允许重复创建

        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, generatorContactCountIcon(bm_ad));//传入自定义的Bitmap
        // 快捷方式的动作
        try {
            // The target is named by a class string. The extras copy what this screen was opened
            // with, and sfromActivity set to shortcut lets the target tell a shortcut launch from
            // a normal one.
            final ComponentName comp = new ComponentName(getPackageName(),
                    "hg.zp.mengnews.application.councils.activity.Activity_Department");
            final Intent newIntent = new Intent();

            newIntent.putExtra("categoryId", categoryId);
            newIntent.putExtra("deptId", deptId);
            newIntent.putExtra("name", name);
            newIntent.putExtra("name_mn", name_mn);
            newIntent.putExtra("order_count", order_count);
            newIntent.putExtra("head_image", head_image);
            newIntent.putExtra("sfromActivity", "shortcut");

            newIntent.setComponent(comp);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, newIntent);

            sendBroadcast(addShortcutIntent);
            VerticalToast.makeText(Activity_Department_About_glide.this, getString(R.string.shortCut), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 下载文件,统一使用ufile的参数
     */
    private void downLoadFile(String str) {
        // Requests the head image at 100 by 100 in crop mode. The download is asynchronous, and
        // createShortcut runs only from the success callback.
        downloadUrl = String.format("http://files.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", str, 100, 100);
        saveFilePath = Environment.getExternalStorageDirectory() + "/DCIM/sHortcut/" + str + ".jpg";
        XUtilsDownLoad.DownLoadFile(downloadUrl, saveFilePath, new MyCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                bm_ad = BitMapUtils.getDiskBitmap(saveFilePath);
                createShortcut();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error only the base handling runs, so no shortcut is created and this screen
                // shows no message.
                super.onError(ex, isOnCallback);
            }
        });
    }

    private Bitmap generatorContactCountIcon(Bitmap bitmap) {
        // app_icon_size is read as pixels, giving a square icon of that size. The whole source
        // rect is drawn into the whole target rect, which stretches non-square images: a 200 by
        // 100 source drawn at 48 pixels becomes 48 by 48, with a vertical scale twice the
        // horizontal one.
        int iconSize = (int) getResources().getDimension(android.R.dimen.app_icon_size);
        Bitmap icon = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint();
        // Dithering and bitmap filtering smooth the downscaled image.
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // scale the source bitmap to the launcher icon size
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, iconSize, iconSize), paint);
        return icon;
    }

    @Override
    public void onSucess(int requestCode, String data) {
    }

    @Override
    public void onFail(int requestCode, String msg) {

    }
}
