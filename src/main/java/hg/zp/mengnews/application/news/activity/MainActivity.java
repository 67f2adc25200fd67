/*
 * Hosts the app's main screen: a drawer layout whose bottom tabs switch among five fragments that
 * are all added once and then only hidden or shown, plus a side menu that opens feature screens.
 * On creation it asks a server for the latest version number and offers an update dialog when that
 * number exceeds the installed versionCode. It also registers a receiver that opens a photo or
 * article screen, and starts the push agent. Half a second later it reads the clipboard; a text
 * that starts with a fixed prefix is sent as an invite code, together with a device identifier,
 * from a background task. Other parts are a back-twice-to-exit rule, first-run highlight tips
 * whose finished state is kept in preferences, an APK download checked against this app's
 * signature before install, and static Glide image helpers.
 */
package hg.zp.mengnews.application.news.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.album.activity.ShowPhotos;
import hg.zp.mengnews.application.baike.activity.BKMain;
import hg.zp.mengnews.application.book.activity.Book_Main_Activity;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.bean.TopicBean;
import hg.zp.mengnews.application.news.fragment.Fragment_Main;
import hg.zp.mengnews.application.news.video.widget.MediaHelp;
import hg.zp.mengnews.application.rongmei.RongMeiFragment;
import hg.zp.mengnews.application.tieba.activity.TiebaAcitivity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.application.usercenter.bean.InvitationBean;
import hg.zp.mengnews.application.usercenter.fragment.Fragment_User;
import hg.zp.mengnews.application.usercenter.fragment.Fragment_query;
import hg.zp.mengnews.application.yunduan.YunDuanFragment;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.StatusBarUtil;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.base.interfaces.MyCallBack;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.greendaomodel.biz.ChannelBiz;
import hg.zp.mengnews.utils.AppUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.XUtilsDownLoad;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * Request results come back through onSucess and onFail, and the flag value picks what the payload
 * means; as the click listener it receives taps on the side-drawer items.
 */
public class MainActivity extends BaseActivity implements OnRequestListener, View.OnClickListener {
    protected static final String TAG = MainActivity.class.getSimpleName();
    Context mContext;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;

    /**
     * Parallel to textviews and fragments: slot i of each belongs to the same bottom tab, so one
     * index drives the icon, the label and the fragment.
     */
    private ImageView[] imagebuttons;
    TextView[] textviews;

    /**
     * Order is home, rongMei, yunDuan, query, user; onTabClicked uses indices 0 to 4 in this
     * order.
     */
    private Fragment[] fragments;
    /**
     * Tab that is shown now; index is the tab just picked, and the two are compared to decide
     * whether a fragment swap is needed.
     */
    private int currentTabIndex;
    private int index;

    private Fragment_User userFragment;
    public Fragment_Main homeFragment;
    RectLightShape cls;
    private YunDuanFragment yunDuanFragment;
    public RongMeiFragment rongMeiFragment;
    private Fragment_query fragment_query;
    /**
     * Flag values passed to onSucess: 0 means a version-number payload, 1 means a JSON list of ad
     * images.
     */
    private final int LOAD_UPDATE_CODE = 0;
    private final int LOAD_ADIMGS_CODE = 1;
    MyBroadcastReceiver myBroadcastReceiver;
    String imgSha1 = "";

    List<String> adimgsSha1 = new ArrayList<>();
    String downloadUrl = "", saveFilePath = "";
    private List<TopicBean> imgsBeanlist = new ArrayList<>();
    ProgressDialog pBar;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread; down() relies on this to touch the dialog after the download thread ends.
     */
    Handler handler1 = new Handler();
    int num = 0, num2 = 0;
    private PushAgent mPushAgent;


    boolean isFirstIn = false;
    /**
     * Kept in step by the drawer listener, so a back press closes an open drawer instead of
     * counting toward exit.
     */
    boolean isDrawerlyoutOpen = false;

    /**
     * Static, so it can be reached without an instance; it is assigned again on every init().
     */
    public static DrawerLayout drawer_layout;
    PopupWindow help_popwindow1;
    PopupWindow help_popwindow2;
    /**
     * Holds the isFirstIn flag that the tip click handlers set to false once the tips have been
     * seen.
     */
    SharedPreferences pre_help_first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The saved theme defaults to "default"; only the exact value "red" picks the red
        // status-bar color, and any other value gets the normal color.
        SPUtils sp = SPUtils.getInstance();
        String theme = sp.getString("theme", "default");
        if (theme.equals("red")) {
            StatusBarUtil.setColorForDrawerLayout(this, (DrawerLayout) findViewById(R.id.drawer_layout), getResources().getColor(R.color.pindaodise_red), 0);
        } else {
            StatusBarUtil.setColorForDrawerLayout(this, (DrawerLayout) findViewById(R.id.drawer_layout), getResources().getColor(R.color.pindaodise), 0);
        }
        // Must be set before init(), because initSlidMenuButton reads resources through mContext.
        mContext = this;

        pre_help_first = getSharedPreferences("pre_help_first", MODE_PRIVATE);
        // initData only enqueues an asynchronous request, so its callback runs after init() has
        // built the views it may cover with a dialog.
        initData();
        init();
        initBroadCast();
        //注册友盟推送
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video view and unregisters the receiver that onCreate registered, so each
        // creation is paired with one removal.
        VideoViewManager.instance().removeAll();
        unregisterReceiver(myBroadcastReceiver);
        // Clears every stored channel record whenever this activity is destroyed.
        ChannelBiz.channel.deleteAll();

    }

    public void initBroadCast() {
        myBroadcastReceiver = new MyBroadcastReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.main");
        // From API 33 the receiver is registered as not exported, so broadcasts sent by other apps
        // do not reach it; older versions have no such flag and use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(myBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver, filter);
        }
    }

    private void init() {
        drawer_layout = findViewById(R.id.drawer_layout);
        // Must follow the assignment above, because the side-menu setup installs a listener on
        // drawer_layout.
        initSlidMenuButton();

        homeFragment = new Fragment_Main();

        yunDuanFragment = new YunDuanFragment();
        fragment_query = new Fragment_query();

        userFragment = new Fragment_User();
        rongMeiFragment = new RongMeiFragment();

        // The position of each fragment here is the tab index that onTabClicked and showView use.
        fragments = new Fragment[]{homeFragment, rongMeiFragment, yunDuanFragment, fragment_query, userFragment};
        try {
            imagebuttons = new ImageView[5];
            imagebuttons[0] = (ImageView) findViewById(R.id.iv_home);
            imagebuttons[1] = (ImageView) findViewById(R.id.iv_union);
            imagebuttons[2] = (ImageView) findViewById(R.id.iv_politics);
            imagebuttons[3] = (ImageView) findViewById(R.id.iv_server);
            imagebuttons[4] = (ImageView) findViewById(R.id.iv_user);
            textviews = new TextView[5];
            textviews[0] = (TextView) findViewById(R.id.tv_weixin);
            textviews[1] = (TextView) findViewById(R.id.tv_union);
            textviews[2] = (TextView) findViewById(R.id.tv_politics);
            textviews[3] = (TextView) findViewById(R.id.tv_server);
            textviews[4] = (TextView) findViewById(R.id.tv_user);
        } catch (Exception e) {
        }
        // All five fragments are added in one transaction and four are hidden, so each later tab
        // switch only hides and shows and each fragment keeps its state.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, homeFragment)
                .add(R.id.fragment_container, yunDuanFragment).hide(yunDuanFragment)
                .add(R.id.fragment_container, fragment_query).hide(fragment_query)
                .add(R.id.fragment_container, rongMeiFragment).hide(rongMeiFragment)
                .add(R.id.fragment_container, userFragment).hide(userFragment)
                .show(homeFragment)
                .commit();
        // Gives the home tab its selected colors to match the home fragment shown above.
        showView(0);

        // Posting to the view runs the clipboard read on the main thread after a 500 ms delay.
        // From API 29 only the app with input focus can read the clipboard, so reading straight
        // away in onCreate may return nothing.
        drawer_layout.postDelayed(new Runnable() {
            @Override
            public void run() {

                LogUtils.e(Thread.currentThread().toString());
                getClipContent();

            }
        }, 500);


    }

    /**
     * Must run before either showTipView method, because it creates the shared cls shape they pass
     * to every highlight. Its layout callback starts the first tip once the highlight layer has
     * been laid out.
     */
    public void showNextTipViewOnCreated() {
        cls = new RectLightShape();
        mHightLight = new HighLight(mContext)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        showTipView();
                    }
                });
    }

    /**
     * First tip step: it points at the home tab, and a click on it moves on to step 1 of
     * showTipView(int).
     */
    public void showTipView() {
        mHightLight = new HighLight(mContext)
                .addHighLight(R.id.high_home, R.layout.info_gravity_right_up,
                        new OnTopPosCallback(20), cls);
        mHightLight.show();
        mHightLight.setClickCallback(new HighLightInterface.OnClickCallback() {
            @Override
            public void onClick() {
                showTipView(1);
            }
        });
    }

    /**
     * Step 1 highlights the union tab and the home fragment's column-drag icon; step 2 highlights
     * the search icon and the user tab. Both end by removing the overlay and storing isFirstIn as
     * false, and any other tab value does nothing.
     */
    public void showTipView(int tab) {
        if (tab == 1) {
            mHightLight = new HighLight(mContext)
                    .addHighLight(R.id.high_union, R.layout.info_gravity_right_up_uion,
                            new OnTopPosCallback(20), cls)
                    .addHighLight(Fragment_Main.ivDragColumn, R.layout.info_up,
                            new OnBottomPosCallback(10), cls);
            mHightLight.show();
            mHightLight.setClickCallback(new HighLightInterface.OnClickCallback() {
                @Override
                public void onClick() {
                    if (mHightLight != null) {
                        mHightLight.remove();
                    }
                    SharedPreferences.Editor edit = pre_help_first.edit();
                    edit.putBoolean("isFirstIn", false);
                    // commit() writes synchronously, so the flag is on disk before the next focus
                    // change reads it back.
                    edit.commit();

                }
            });
        } else if (tab == 2) {
            mHightLight = new HighLight(mContext)
                    .addHighLight(Fragment_Main.img_search, R.layout.info_up, new OnLeftPosCallback(10), cls)
                    .addHighLight(R.id.high_user, R.layout.info_down, new OnLeftPosCallback(0), cls);
            mHightLight.show();
            mHightLight.setClickCallback(new HighLightInterface.OnClickCallback() {
                @Override
                public void onClick() {

                    mHightLight.remove();
                    SharedPreferences.Editor edit = pre_help_first.edit();
                    edit.putBoolean("isFirstIn", false);
                    edit.commit();
                }
            });
        }
    }

    /*
     * 监听tab页切换
     */
    public void onTabClicked(View view) {


        // Maps the clicked view to a tab index. An id not listed here leaves index at its previous
        // value, which equals currentTabIndex, so no swap happens.
        switch (view.getId()) {

            case R.id.re_home:
                index = 0;
                showView(0);
                break;
            case R.id.rl_politics:
                index = 2;
                showView(2);
                break;
            case R.id.rl_server:
                index = 3;
                showView(3);
                break;
            case R.id.rl_union:
                index = 1;
                showView(1);
                break;
            case R.id.rl_user:
                index = 4;
                showView(4);
                break;
        }
        //切换fragment
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
            // Leaving the home tab calls resume and then pause on the shared media helper, and
            // releases the video views registered under the tag "LIST".
            if (index != 0) {
                MediaHelp.resume();
                MediaHelp.pause();
                VideoViewManager.instance().releaseByTag("LIST");
            }
        }

        //把当前tab设为选中状态
        imagebuttons[currentTabIndex].setSelected(false);
        imagebuttons[index].setSelected(true);
        currentTabIndex = index;
    }

    /**
     * The parameter hides the index field. Example: showView(2) with theme "red" makes label and
     * icon 2 red and tints the other four gray; with any other theme, slot 2 gets the title-bar
     * color.
     */
    public void showView(int index) {

        for (int i = 0; i < textviews.length; i++) {
            if (i == index) {
                SPUtils sp = SPUtils.getInstance();
                String theme = sp.getString("theme", "default");
                if (theme.equals("red")) {
                    textviews[i].setTextColor(getResources().getColor(R.color.pindaodise_red));
                } else {
                    textviews[i].setTextColor(getResources().getColor(R.color.textcolor_titlebar));
                }

            } else {
                textviews[i].setTextColor(getResources().getColor(
                        R.color.titlegrayColor));
            }
        }

        for (int i = 0; i < imagebuttons.length; i++) {
            if (index == i) {
                SPUtils sp = SPUtils.getInstance();
                String theme = sp.getString("theme", "default");
                if (theme.equals("red")) {
                    imagebuttons[i].setColorFilter(ContextCompat.getColor(this, R.color.pindaodise_red), PorterDuff.Mode.SRC_IN);
                } else {
                    imagebuttons[i].setColorFilter(ContextCompat.getColor(this, R.color.textcolor_titlebar), PorterDuff.Mode.SRC_IN);
                }

            } else {
                imagebuttons[i].setColorFilter(ContextCompat.getColor(this, R.color.titlegrayColor), PorterDuff.Mode.SRC_IN);
            }
        }

    }


    @Override
    public void onSucess(int flag, String mData) {
        switch (flag) {
            case LOAD_UPDATE_CODE:
                if (!TextUtils.isEmpty(mData)) {
                    // mData must be a plain integer string. The installed versionCode, or 0 if it
                    // can't be looked up, is compared, and only a strictly larger server value
                    // opens the dialog: "42" against 41 shows it, "42" against 42 does not.
                    int serverVersion = Integer.parseInt(mData);
                    String mVersionCode = "0";
                    try {
                        mVersionCode = String.valueOf(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode);
                    } catch (Exception e) {
                    }
                    if (serverVersion > Integer.parseInt(mVersionCode)) {
                        showUpdateDialog();
                    }
                }
                break;

            case LOAD_ADIMGS_CODE:

                try {
                    // If parsing throws, imgsBeanlist keeps its previous value. A JSON literal
                    // null makes it null, and the check below then skips the download.
                    imgsBeanlist = new Gson().fromJson(mData, new TypeToken<List<TopicBean>>() {
                    }.getType());
                } catch (Exception e) {
                }
                if (imgsBeanlist != null) {
                    loadADImgBitmap(imgsBeanlist);
                }
                break;

            // The city name is stored under "scity" through the app's own SPUtils helper, not the
            // library SPUtils used elsewhere in this class.
            case 5:
                ListBean_New cityBean = new Gson().fromJson(mData, new TypeToken<ListBean_New>() {
                }.getType());
                hg.zp.mengnews.utils.SPUtils.setString(MainActivity.this, "scity", cityBean.cityName);
                break;


        }

    }

    @Override
    public void onFail(int flag, String msg) {
        // Failures are only logged, so a failed request leaves the screen as it was.
        LogUtils.e(flag, msg);
    }

    /**
     * The dialog can't be dismissed by back or an outside tap; only the two buttons close it.
     * Confirming needs mounted external storage and then hands the APK link to a browser, while
     * cancelling only closes the dialog.
     */
    private void showUpdateDialog() {

        final String versionName = AppUtils.getVersionName(this);
        String content = "当前版本是" + versionName + ",系统显示有新版本可以更新！";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("版本更新");
        builder.setMessage(content);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    intent_to_download("http://www.newsapp.example/MengNews.apk");
                } else {
                    VerticalToast.makeText(MainActivity.this, getString(R.string.no_sd), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Shows a modal horizontal progress bar whose maximum is the response's content length. It
     * then streams the APK on a new thread into MengNews.apk at the external storage root, and
     * calls down() after the file is closed.
     */
    public void downFile() {
        pBar = new ProgressDialog(this);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setTitle("正在下载");
        pBar.setMessage("请稍候...");
        pBar.setProgress(0);
        pBar.setCancelable(false);
        pBar.show();

        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet("http://www.newsapp.example/MengNews.apk");
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    int length = (int) entity.getContentLength();
                    pBar.setMax(length);
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    try {
                        if (is != null) {

                            File file = new File(Environment.getExternalStorageDirectory(), "MengNews.apk");

                            fileOutputStream = new FileOutputStream(file);

                            // Copies in 1024-byte blocks, and progress is the running byte total:
                            // reads of 1024, 1024 and 500 bytes give progress 1024, 2048 and 2548.
                            byte[] b = new byte[1024];
                            int charb = -1;
                            int count = 0;

                            while ((charb = is.read(b)) != -1) {
                                fileOutputStream.write(b, 0, charb);
                                count += charb;
                                pBar.setProgress(count);
                            }
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                        }
                    } finally {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    }
                    // Reached only when the download and copy finished without an exception;
                    // either caught exception just prints its stack trace.
                    down();

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Called from the download thread; posting to handler1 moves the dialog close and the
     * installer start onto the UI thread.
     */
    void down() {
        handler1.post(new Runnable() {
            public void run() {
                pBar.cancel();
                update();
            }
        });
    }

    /**
     * The downloaded file must pass the signature check first; otherwise it is deleted and a
     * failure toast is shown. The two branches build the same installer view intent, except that
     * API 24 and above also adds the read-grant flag and older versions catch a missing handler.
     */
    void update() {
        File apkFile = new File(Environment.getExternalStorageDirectory(), "MengNews.apk");
        if (!isSignedLikeThisApp(apkFile)) {
            apkFile.delete();
            ToastUtils.showShort("更新失败！请重试！");
            return;
        }
        int sdkApi = Build.VERSION.SDK_INT;
        if (sdkApi >= 24) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "MengNews.apk")),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "MengNews.apk")),
                    "application/vnd.android.package-archive");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the archive can be parsed, has at least one signature, declares this
     * app's package name, and has a signature array equal element by element to the installed one.
     * For example, an APK with the same package name but another signing certificate gives false,
     * and so does any exception.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isDrawerlyoutOpen) {
                        drawer_layout.closeDrawer(Gravity.LEFT);
                    } else {
                        // Two back presses within 2000 ms end the app. A press at 10000 stores
                        // exitTime and shows the toast; a press at 11500 (difference 1500) exits,
                        // while a press at 12500 (difference 2500) shows the toast again.
                        if ((System.currentTimeMillis() - exitTime) > 2000) {
                            exitTime = System.currentTimeMillis();
                            VerticalToast.makeText(getApplicationContext(), getString(R.string.quit_app), Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                MediaHelp.release();

                            } catch (Exception e) {
                            }
                            System.exit(0);
                            forceStopAPK("hg.zp.mengnews");
                        }
                    }
                    return true;
                }
            }
        } catch (Exception ex) {

        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * 关闭指定包名的进程
     *
     * @param packageName
     */
    private void forceStopAPK(String packageName) {
        Process process = null;
        try {
            // Starts a superuser shell and writes the force-stop command followed by a newline so
            // the shell runs it; waitFor then blocks until that shell ends.
            process = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(
                    process.getOutputStream());
            os.writeBytes("am force-stop " + packageName + "\n");
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private HighLight mHightLight;

    /**
     * Listeners are kept in order in touchListeners; adding the same one twice stores it twice,
     * and unRegisterListener drops one copy.
     */
    public void registerListener(MyOntouchListener listener) {
        touchListeners.add(listener);
    }

    public void unRegisterListener(MyOntouchListener listener) {
        touchListeners.remove(listener);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Clears the two saved ad names and empties the ad cache folder, then downloads each image.
     * Only the first two are recorded: for beans a, b, c, adimg1 becomes a and adimg2 becomes b,
     * while c is downloaded but not stored.
     */
    private void loadADImgBitmap(List<TopicBean> imgBeans) {
        hg.zp.mengnews.utils.SPUtils.clearPre(mContext, "adimg1");
        hg.zp.mengnews.utils.SPUtils.clearPre(mContext, "adimg2");
        delAllFile(mContext.getExternalCacheDir() + "/meng_ad/");
        for (int i = 0; i < imgBeans.size(); i++) {

            imgSha1 = imgBeans.get(i).list_image;
            File downFile = new File(mContext.getExternalCacheDir() + "/meng_ad/" + imgSha1 + ".jpg");
            if (!downFile.exists()) {
                downLoadFile(imgBeans.get(i).list_image);
                if (i == 0) {
                    hg.zp.mengnews.utils.SPUtils.setString(mContext, "adimg1", imgSha1);
                } else if (i == 1) {
                    hg.zp.mengnews.utils.SPUtils.setString(mContext, "adimg2", imgSha1);
                }
            }
        }
    }

    /**
     * Builds the resize URL for the image name at width 1080 and height 1920 and saves the result
     * to meng_ad/<name>.jpg in the external cache. The downloadUrl and saveFilePath fields are
     * overwritten on every call, and both callbacks only defer to the base callback.
     */
    private void downLoadFile(String pic) {
        downloadUrl = String.format("http://img.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                pic, 1080, 1920);
        saveFilePath = mContext.getExternalCacheDir() + "/meng_ad/" + pic + ".jpg";
        XUtilsDownLoad.DownLoadFile(downloadUrl, saveFilePath, new MyCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

        });
    }

    /**
     * @param folderPath 文件夹完整绝对路径
     */
    public static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); //删除完里面所有内容
            String filePath = folderPath;
            filePath = filePath.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            myFilePath.delete(); //删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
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
            // Joins the child name with a separator only when the path lacks a trailing one, so
            // "dir/" and "dir" both give "dir/x.jpg".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Empties the subfolder and then removes it; when path already ends with "/", the
                // doubled slash is collapsed by java.io.File.
                delAllFile(path + "/" + tempList[i]);//先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);//再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            pre_help_first = getSharedPreferences("pre_help_first", MODE_PRIVATE);
            isFirstIn = pre_help_first.getBoolean("isFirstIn", true);
        }
    }

    private ArrayList<MyOntouchListener> touchListeners = new ArrayList<>();

    /**
     * Callback type for the objects kept in touchListeners, each receiving a MotionEvent.
     */
    public interface MyOntouchListener {
        public void onTouchEvent(MotionEvent event);
    }

    /**
     * Wires the side-drawer entries to onClick, picks the drawer background from the saved theme
     * the same way onCreate picks the status-bar color, and keeps isDrawerlyoutOpen in step with
     * the drawer's open and closed callbacks.
     */
    private void initSlidMenuButton() {
        RelativeLayout re_toupiao = (RelativeLayout) findViewById(R.id.toupiao);
        RelativeLayout re_tieba = (RelativeLayout) findViewById(R.id.tieba);
        RelativeLayout re_pic = (RelativeLayout) findViewById(R.id.pic);
        RelativeLayout re_book = (RelativeLayout) findViewById(R.id.book);
        RelativeLayout re_baike = (RelativeLayout) findViewById(R.id.baike);
        RelativeLayout re_mggpdh = (RelativeLayout) findViewById(R.id.mggpd);
        RelativeLayout re_left_bg = (RelativeLayout) findViewById(R.id.rl_left_bg);
        SPUtils sp = SPUtils.getInstance();
        String theme = sp.getString("theme", "default");
        if (theme.equals("red")) {
            re_left_bg.setBackground(mContext.getResources().getDrawable(R.drawable.left_menu_bg_red));
        } else {
            re_left_bg.setBackground(mContext.getResources().getDrawable(R.drawable.left_menu_bg));
        }

        re_mggpdh.setOnClickListener(this);
        re_toupiao.setOnClickListener(this);
        re_tieba.setOnClickListener(this);
        re_pic.setOnClickListener(this);
        re_book.setOnClickListener(this);
        re_baike.setOnClickListener(this);
        findViewById(R.id.baoliao).setOnClickListener(this);
        drawer_layout.setOnClickListener(this);
        drawer_layout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                isDrawerlyoutOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerlyoutOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        String loginid = hg.zp.mengnews.utils.SPUtils.getString(mContext, "loginid", "");
        switch (v.getId()) {
            case R.id.toupiao:
                startActivity(new Intent(mContext, VoteActivity.class));
                break;
            case R.id.tieba:
                startActivity(new Intent(mContext, TiebaAcitivity.class));
                break;

            case R.id.baoliao:
                if (!TextUtils.isEmpty(loginid)) {
                    startActivity(new Intent(mContext, BaoliaoActivity.class));
                } else {
                    startActivity(new Intent(mContext, Login.class));
                }
                break;
            case R.id.pic:
                if (!TextUtils.isEmpty(loginid)) {
                    startActivity(new Intent(mContext, ShowPhotos.class));
                } else {
                    startActivity(new Intent(mContext, Login.class));
                }
                break;
            case R.id.book:
                startActivity(new Intent(mContext, Book_Main_Activity.class));
                break;
            case R.id.baike:
                startActivity(new Intent(mContext, BKMain.class));
                break;
            case R.id.mggpd:
                Intent intent4 = new Intent(mContext, LoadingUrl2.class);
                intent4.putExtra("link_url", "http://www.solongo.net.cn/");
                mContext.startActivity(intent4);
                break;

        }
    }

    /**
     * Handles the "com.main" action. The sender must supply extras with sID, sIcoUrl and newstype,
     * since they are used directly. A type equal to "photo" in any letter case opens PicActivity
     * at index "0"; any other type opens WebArticle with the id as its content URL.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String Id = intent.getExtras().getString("sID");
            String ico = intent.getExtras().getString("sIcoUrl");
            String type = intent.getExtras().getString("newstype");
            Toast.makeText(context, type + Id, Toast.LENGTH_LONG).show();
            if (type.toLowerCase().equals("photo")) {
                Intent intent1 = new Intent(context, PicActivity.class);
                intent1.putExtra("Id", Id);
                intent1.putExtra("picIndex", "0");
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);

            } else {
                Intent intent2 = new Intent(context, WebArticle.class);
                intent2.putExtra("sContentUrl2", Id);
                intent2.putExtra("hasVideo", false);
                intent2.putExtra("icoUrl", ico);
                intent2.putExtra("sFrom", "article");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }


        }
    }

    /**
     * First targets the stock browser activity by class name. If nothing resolves it, a plain view
     * intent lets the system choose a handler, and any exception shows the failure toast.
     */
    private void intent_to_download(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            if (IntentUtils.isIntentAvailable(intent)) {
                startActivity(intent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            ToastUtils.showShort("更新失败！请重试！");
        }
    }

    /**
     * An empty URL loads the placeholder resource straight into the view with the shared options;
     * otherwise the image is loaded into a custom target that sets the drawable by hand when it is
     * ready.
     */
    public static void displayImageCenter(final ImageView imageView, String url,
                                          Context context, int default_img_center) {
        if (TextUtils.isEmpty(url)) {

            Glide.with(context).load(default_img_center).apply(AppApplication.options).into(imageView);
        } else {

            Glide.with(context)
                    .load(url).apply(AppApplication.options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (resource != null) {
                        imageView.setImageDrawable(resource);
                        onLoadCleared(resource);
                    }

                }
            });

        }
    }

    /**
     * Works like displayImageCenter, except that the caller supplies the request options used for
     * both the placeholder and the URL load.
     */
    public static void displayImage_Option(final ImageView imageView, String url,
                                           Context context, int default_img, RequestOptions options) {
        if (TextUtils.isEmpty(url)) {

            Glide.with(context).load(default_img).apply(options).into(imageView);
        } else {

            Glide.with(context)
                    .load(url).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (resource != null) {
                        imageView.setImageDrawable(resource);
                        onLoadCleared(resource);
                    }

                }
            });

        }
    }

    /**
     * Same flow as displayImageCenter, but it uses the shared common options instead.
     */
    public static void displayImageCenterCommon(final ImageView imageView,
                                                String url, Context context, int default_img_center) {
        if (TextUtils.isEmpty(url)) {

            Glide.with(context).load(default_img_center).apply(AppApplication.options_common).into(imageView);
        } else {

            Glide.with(context)
                    .load(url).apply(AppApplication.options_common).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (resource != null) {
                        imageView.setImageDrawable(resource);
                        onLoadCleared(resource);
                    }

                }
            });

        }
    }

    /**
     * Asks for the latest version number with an OkHttp GET that runs asynchronously. Only a 200
     * response is read; a failure, any other status or a non-numeric body silently leads to no
     * dialog.
     */
    public void initData() {

        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://www.newsapp.example/update.txt")
                .build();

        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                try {
                    if (response.code() == 200) {
                        // The body is read on OkHttp's worker thread, and the comparison and
                        // dialog then move to the UI thread via runOnUiThread, because the dialog
                        // must be shown there.
                        final String body = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Uses the same rule as the flag-0 branch of onSucess: only a
                                    // server number strictly above the installed versionCode, or
                                    // above 0 if that lookup fails, shows the update dialog.
                                    int serverVersion = Integer.parseInt(body);
                                    String mVersionCode = "0";
                                    try {
                                        mVersionCode = String.valueOf(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode);
                                    } catch (Exception e) {
                                    }
                                    if (serverVersion > Integer.parseInt(mVersionCode)) {
                                        showUpdateDialog();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }


        });
    }

    /**
     * Holds the clipboard text, and later the code with its prefix removed, for getPhoneInfo.
     */
    String inviteCode = "";

    public void getClipContent() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            if (cmb.hasPrimaryClip()) {
                ClipData primaryClip = cmb.getPrimaryClip();
                if (primaryClip.getItemCount() > 0) {
                    ClipData primaryClip1 = cmb.getPrimaryClip();
                    // Only the first clip item is used. String.valueOf turns a missing text into
                    // the string "null", which is not empty but lacks the prefix, so getPhoneInfo
                    // then ignores it.
                    String content = String.valueOf(primaryClip1.getItemAt(0).getText());
                    if (!TextUtils.isEmpty(content)) {
                        inviteCode = content;
                        getPhoneInfo();

                    }
                }

            }
        }
    }

    InvitationBean bean;

    /**
     * Acts only on text with the fixed prefix and removes its six characters; for example, the
     * prefix followed by X7K2 leaves X7K2. It then builds the invitation with device type,
     * identifier, code, platform and SDK version name, and posts it from a background task.
     */
    void getPhoneInfo() {
        if (!StringUtils.isEmpty(inviteCode)) {
            if (inviteCode.startsWith("hulug-")) {
                inviteCode = inviteCode.substring(6);
                LogUtils.e(inviteCode);
                String userUDID = getAndroidUuid();
                String phoneSystemCode = DeviceUtils.getSDKVersionName();

                // Checked in order: a phone gives "Mobile", else a tablet gives "Pad", else an
                // emulator gives "Emulator", and otherwise the type is an empty string.
                String phoneType = PhoneUtils.isPhone() ? "Mobile" : DeviceUtils.isTablet() ? "Pad" : DeviceUtils.isEmulator() ? "Emulator" : "";

                bean = new InvitationBean(phoneType, userUDID, inviteCode, "Android", phoneSystemCode);
                // The network post runs in InvitationTask's doInBackground, off the main thread.
                new InvitationTask().execute();
            }
        }
    }

    /**
     * Sends the invitation bean to the invite endpoint and only logs the reply; any exception
     * prints its stack trace, so nothing is retried.
     */
    void post() {
        MyPostRequest postRequest = null;
        try {
            postRequest = new MyPostRequest(mContext, "https://api.newsapp.example/hgmncms/v4/invite/down", bean);
            String msg = postRequest.ReponseExcuse(postRequest.post());
            LogUtils.e("yaoqingma:" + msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries each source in turn until one gives a non-empty value: a platform ID chosen by API
     * level and the phone-state permission, the cached AppApplication.deviceId, two utility
     * lookups, ANDROID_ID, and an id saved in a file on external storage. If all are empty, it
     * makes and saves a random one, and the result is cached in AppApplication.deviceId.
     */
    public String getAndroidUuid() {
        TelephonyManager phoneSystemFlag = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String userUDID = "";
        try {
            // From API 23, the platform lookup needs READ_PHONE_STATE. With it, API 29 and above
            // read ANDROID_ID while older versions prefer getDeviceId and use ANDROID_ID when that
            // is null; without it the value stays empty for the later fallbacks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean phoneSystemPermissions = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                if (phoneSystemPermissions) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        userUDID = Settings.Secure.getString(mContext.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } else {
                        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm.getDeviceId() != null) {
                            userUDID = tm.getDeviceId();
                        } else {
                            userUDID = Settings.Secure.getString(mContext.getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                        }
                    }

                } else {
                    LogUtils.e(false);
                }

            } else {
                userUDID = phoneSystemFlag.getDeviceId();
            }
            if (TextUtils.isEmpty(userUDID)) {
                userUDID = AppApplication.deviceId;
            }
            if (TextUtils.isEmpty(userUDID)) {
                userUDID = PhoneUtils.getDeviceId();
            }
            if (TextUtils.isEmpty(userUDID)) {
                userUDID = DeviceUtils.getUniqueDeviceId();
            }
            if (TextUtils.isEmpty(userUDID)) {
                userUDID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (TextUtils.isEmpty(userUDID)) {

                File file = new File(Environment.getExternalStorageDirectory() + "/hulug/uuid.text");

                if (file.exists()) {
                    userUDID = FileIOUtils.readFile2String(file);
                }
            }
            if (TextUtils.isEmpty(userUDID)) {
                // The generated id is the prefix, a random UUID and the device model with all
                // spaces removed, so a model "AB 12" adds "AB12". It is written to the file so the
                // file lookup above finds the same id next time.
                userUDID = "hulug" + UUID.randomUUID() + Build.MODEL;
                userUDID = userUDID.replaceAll(" ", "");
                FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/hulug/uuid.text", userUDID);
            }
        } catch (Exception e) {
            if (TextUtils.isEmpty(userUDID)) {
                userUDID = "hulug" + UUID.randomUUID() + Build.MODEL;
                userUDID = userUDID.replaceAll(" ", "");
                FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/hulug/uuid.text", userUDID);
            }
            LogUtils.e(userUDID);
            AppApplication.deviceId = userUDID;
            return userUDID;
        } catch (Throwable e) {
            if (TextUtils.isEmpty(userUDID)) {
                String newUDID = ("hulug" + UUID.randomUUID() + Build.MODEL).replaceAll(" ", "");
                FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/hulug/uuid.text", newUDID);
            }
            throw e;
        }
        if (TextUtils.isEmpty(userUDID)) {
            userUDID = "hulug" + UUID.randomUUID() + Build.MODEL;
            userUDID = userUDID.replaceAll(" ", "");
            FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/hulug/uuid.text", userUDID);
        }
        // The value found or generated is logged and cached in AppApplication.deviceId, so the
        // next call finds it in the cache step.
        LogUtils.e(userUDID);
        AppApplication.deviceId = userUDID;


        return userUDID;
    }

    /**
     * Sends the prepared invitation bean on a background thread, because post() makes a blocking
     * network call.
     */
    public class InvitationTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            post();
            return null;
        }
    }

}
