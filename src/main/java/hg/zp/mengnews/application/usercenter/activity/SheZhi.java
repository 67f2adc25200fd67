/*
 * Settings screen that shows the app version, the chosen font size, the input toggle and the size
 * of the app's external directory, with every menu row routed through the one onClick switch. The
 * font size and the input toggle are stored through SPUtils, and changeSize turns the stored font
 * index into a label. Clearing the cache runs the video cache clear and a background Glide disk
 * clear. Logout wipes app data and preferences and returns RESULT_OK with a message, while both
 * back paths return RESULT_CANCELED.
 */
package hg.zp.mengnews.application.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.smallvideo.utils.ProxyVideoCacheManager;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.dialog.FontSizeAlerDialog;
import hg.zp.mengnews.utils.DataCleanManager;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;

/**
 * 设置
 */
public class SheZhi extends BaseActivity implements OnClickListener {

    ImageView iv_Back, input_choice;
    /**
     * 菜单项
     */
    LinearLayout ll_WordSize, ll_CleanCache, ll_NewVersion, ll_FeedBack,
            ll_About, llChangePwd, llLogout;
    /**
     * 显示缓存大小
     */
    TextView tv_cachesize;
    private long codesize;
    private long datasize;
    /**
     * Byte total of everything under pk_url, computed once in init; clearing the cache only sets
     * the label to 0KB and does not recount it.
     */
    private long cachesize;
    private long totalsize;
    String formatFileSize;

    VerticalToast toast;

    TextView tvVersion;
    String pkName;
    /**
     * Path of the app's external directory, made in init by trimming the cache folder off
     * getExternalCacheDir().
     */
    String pk_url = "";

    /**
     * 显示当前字体大小
     */
    TextView tvFontShow;
    int mCurrentChooseItem;

    SharedPreferences pre_isreadlist, pre_noimg, pre_Set;
    Context mContext;
    AppApplication myApp;
    FontSizeAlerDialog fontsizeAlerDialog;
    View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shezhi);
        mContext = SheZhi.this;
        myApp = (AppApplication) getApplication();
        // initWidget must run first, since init writes into the views it looks up.
        initWidget();
        init();


    }

    private void initWidget() {
        /**
         * 返回
         */
        iv_Back = (ImageView) this.findViewById(R.id.iv_back);

        /**
         * 版本号
         */
        tvVersion = (TextView) this.findViewById(R.id.tv_version);
        // 显示字体大小

        tvFontShow = (TextView) this.findViewById(R.id.tv_fontShow);
        /**
         * 菜单项
         */
        ll_WordSize = (LinearLayout) this.findViewById(R.id.ll_wordsize);
        ll_CleanCache = (LinearLayout) this.findViewById(R.id.ll_cleancache);
        ll_NewVersion = (LinearLayout) this.findViewById(R.id.ll_newversion);
        ll_About = (LinearLayout) this.findViewById(R.id.ll_about);
        llLogout = (LinearLayout) this.findViewById(R.id.ll_logout);//安全退出
        llChangePwd = (LinearLayout) this.findViewById(R.id.ll_changepwd);//切换输入方式
        tv_cachesize = (TextView) this.findViewById(R.id.tv_cachesize);//显示缓存大小
        input_choice = (ImageView) this.findViewById(R.id.input_choice);
        iv_Back.setOnClickListener(this);
        ll_WordSize.setOnClickListener(this);
        ll_CleanCache.setOnClickListener(this);
        ll_NewVersion.setOnClickListener(this);
        ll_About.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        llChangePwd.setOnClickListener(this);
    }

    public void init() {

        // 键盘
        boolean cChoice = SPUtils.getBoolean(this, "inputchoice", false);
        // The icon mirrors the saved inputchoice flag, showing off when the key was never saved.
        if (cChoice) {
            input_choice.setImageResource(0);
            input_choice.setImageResource(R.drawable.on);
        } else {
            input_choice.setImageResource(0);

            input_choice.setImageResource(R.drawable.off);
        }

        // For example, a cache path ending in /Android/data/app/cache becomes one ending in
        // /Android/data/app after the six-character trim below.
        pk_url = getExternalCacheDir().toString();
        // 去掉末尾的 "/cache"，统计整个应用外部目录
        pk_url = pk_url.substring(0, pk_url.length() - 6);
        // changeSize runs first, so a stored font size that fails to parse also skips the version
        // and cache labels; any exception here is swallowed and those labels keep their layout
        // defaults.
        try {
            changeSize();
            pkName = getPackageName();
            String versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = getPackageManager().getPackageInfo(pkName, 0).versionCode;
            tvVersion.setText(versionName);

            cachesize = DataCleanManager.getFolderSize(new File(pk_url));
            formatFileSize = DataCleanManager.getFormatSize(cachesize);

            tv_cachesize.setText(formatFileSize);// 文件缓存/cache

        } catch (Exception e) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gives the same RESULT_CANCELED with an empty intent as the back icon, which
        // keeps both apart from logout's RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The contents go first because File.delete removes only an empty directory; exceptions are
     * printed and not rethrown.
     */
    public static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); // 删除完里面所有内容
            String filePath = folderPath.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            myFilePath.delete(); // 删除空文件夹

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties a directory but keeps it; returns false for a missing path, a non-directory or an
     * unlistable one, and true only when at least one subdirectory was found, since deleting plain
     * files does not set the flag.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        if (tempList == null) {
            return flag;
        }
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator, so "/a/" plus "b" and "/a" plus "b" both give "/a/b".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // A subdirectory is emptied recursively and then removed through delFolder.
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 字体大小对话框
     */
    private void showFontSizeDialog() {
        // The chosen size is saved under fontsize before changeSize reads it back, so the label
        // shows the saved value.
        fontsizeAlerDialog = new FontSizeAlerDialog(this) {
            @Override
            public void confirmCallBack(String fontSize) {
                // 保存当前字体
                SPUtils.setString(mContext, "fontsize", fontSize);
                changeSize();
                fontsizeAlerDialog.dismiss();
            }

            @Override
            public void cancelCallBack() {
                fontsizeAlerDialog.cancel();
            }
        };
        fontsizeAlerDialog.show();
        // The dialog is sized after show(), with screenWidth used for both width and height.
        fontsizeAlerDialog.setDialogSize(AppApplication.screenWidth, AppApplication.screenWidth);
        fontsizeAlerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.iv_back:
                setResult(RESULT_CANCELED, new Intent());
                finish();
                break;

            /**
             * 字体大小
             */
            case R.id.ll_wordsize:
                showFontSizeDialog();
                break;

            /**
             * 清除缓存
             */
            case R.id.ll_cleancache:

                //清除视频缓存
                ProxyVideoCacheManager.clearAllCache(this);
                //清除缓存
                new clearDiskCacheTask().execute();

                // The cache label goes to 0KB only when the Glide task reaches onPostExecute.
                break;

            /**
             * 关于
             */
            case R.id.ll_about:
                startActivity(new Intent(SheZhi.this, About.class));
                break;

            /**
             * 安全退出
             */
            case R.id.ll_logout:
                // Being logged in is judged only by a non-empty sNickName; with none, a toast is
                // shown and the screen stays open.
                String loginuser = SPUtils.getString(this, "sNickName", "");
                if (loginuser.equals("")) {
                    toast = VerticalToast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT);
                    toast.show();

                } else {
                    // Logout clears app data, the pre_isreadlist and collect preference files, all
                    // SPUtils values and header.jpg on external storage, then hands the caller
                    // RESULT_OK with the result_lgout extra.
                    DataCleanManager.cleanApplicationData(this, "");
                    pre_isreadlist = getSharedPreferences("pre_isreadlist", MODE_PRIVATE);
                    pre_isreadlist.edit().clear().commit();

                    mContext.getSharedPreferences("collect", MODE_PRIVATE).edit().clear().commit();

                    SPUtils.clear(mContext);
                    File file = new File(Environment.getExternalStorageDirectory() + "/header.jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("result_lgout", "已退出登录");

                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;


            case R.id.ll_changepwd:
                // The flag is flipped and saved before the icon changes, so the image matches what
                // init will read next time.
                boolean curr = SPUtils.getBoolean(this, "inputchoice", false);
                curr = !curr;
                SPUtils.setBoolen(mContext, "inputchoice", curr);
                if (curr) {
                    input_choice.setImageResource(0);
                    input_choice.setImageResource(R.drawable.on);
                } else {
                    input_choice.setImageResource(0);

                    input_choice.setImageResource(R.drawable.off);
                }



                break;

        }

    }

    /**
     * 改变字体大小
     */
    public void changeSize() {
        // The index defaults to "2" (normal) when unset; 0 is the biggest and 4 the smallest, so a
        // saved "1" shows the big label. Any other integer leaves the label empty, and a
        // non-numeric value throws NumberFormatException.
        int mFontsize = Integer.valueOf(SPUtils.getString(this, "fontsize", "2"));
        String size = "";
        switch (mFontsize) {
            case 0:
                size = getResources().getString(R.string.textsize_biggest);
                break;
            case 1:
                size = getResources().getString(R.string.textsize_big);
                break;
            case 2:
                size = getResources().getString(R.string.textsize_nomal);
                break;
            case 3:
                size = getResources().getString(R.string.textsize_small);
                break;
            case 4:
                size = "超小号字体";
        }
        tvFontShow.setText(size);
    }

    /**
     * Runs the Glide disk clear in doInBackground, then, back on the main thread in onPostExecute,
     * sets the label to 0KB and shows the cleared toast.
     */
    class clearDiskCacheTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Glide.get(mContext).clearDiskCache();// 清理磁盘缓存 需要在子线程中执行
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            tv_cachesize.setText("0KB");

            toast = VerticalToast.makeText(SheZhi.this, getString(R.string.clear_cached), Toast.LENGTH_SHORT);
            toast.show();

        }
    }
}
