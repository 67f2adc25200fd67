package hg.zp.mengnews.application.news.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelin.softkeyboard.embedded.SoftKeyboardFactory;
import com.stonesun.android.MAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.ADBean;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.application.news.custom.verviewpager.ViewPagerAdapter_Guide;
import hg.zp.mengnews.application.usercenter.bean.InvitationBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.LocationService;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.DbHelper;
import hg.zp.mengnews.utils.SPUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.xutils.http.HttpMethod;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

/**
 * Each network reply, the skip link and the guide pager report back to this activity through the
 * interfaces it implements.
 */
public class Loading2 extends BaseActivity implements View.OnClickListener, OnRequestListener, ViewPager.OnPageChangeListener {
    public Context mContext;
    SharedPreferences preferences_isfirest;
    SharedPreferences pre_loadimg;
    /**
     * The fields from here to adBmpList are not read or written by any method in this class.
     */
    String downloadUrl = "";
    String saveFilePath = "";
    ImageView ivAd;
    TextView leapBtn;

    Bitmap bm_ad = null;

    /**
     * Not read or written by any method in this class.
     */
    boolean isAdEnable;
    Bitmap bm_ad2 = null;
    List<Bitmap> adBmpList = new ArrayList<Bitmap>();
    /**
     * One Timer is shared by showAD, onClick, the empty-image branch of onSucess and onDestroy.
     * Once cancelled, a Timer cannot schedule tasks again, so showAD has to run before any of
     * those cancels.
     */
    Timer timer = new Timer();
    TimerTask timertask = null;
    TextView sSecondsTV;
    LinearLayout llLeap;
    FrameLayout rl_start;
    RelativeLayout rl_guide;
    /**
     * Seconds left in the countdown. The timer thread decrements it and the main handler reads it,
     * and initUI resets it to 3 after onCreate loads the stored wait time.
     */
    int sSeconds = 5;
    ViewPager viewPager;
    ImageView iv_ADBottom;
    /**
     * Built on the main thread, so its messages run on the UI thread. The codes are 0 for a
     * countdown tick, 1 for countdown finished and 100 for clipboard text waiting to be checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The timer has already decremented sSeconds before this tick arrives, so one
                    // is added back. Starting from 3, the ticks show 3, 2 and 1.
                    sSecondsTV.setText(" " + (sSeconds + 1) + " | ");
                    break;
                case 1:
                    toMainActivity();
                    // The task also cancels itself before sending code 1, so this second cancel
                    // only repeats that.
                    timertask.cancel();
                    break;
                case 100:
                    getPhoneInfo();
                    break;
            }
        }
    };
    /**
     * Holds the key of the start image taken from the config reply. showAD builds its download URL
     * from this field, not from its argument.
     */
    String imgSha1 = "";
    private ViewPagerAdapter_Guide vpAdapter;
    /**
     * Request codes passed to HttpRequest and matched again in onSucess and onFail. getRequest
     * sends nothing for LOADADIMG_CODE.
     */
    private final int LOADCOLUMN_CODE = 0;
    private final int LOADADSTR_CODE = 1;
    private final int LOADADIMG_CODE = 2;
    boolean isFirstIn = false;
    /**
     * Set by the location listener to one of the codes in its list, and also saved under
     * "scitycode".
     */
    public String sCityCode = "";
    private LocationService locationService;
    boolean isDenyPerssion=true;
    /**
     * Must hold the same permissions as the annotations on getPerssions and the denial handlers.
     * onCreate checks this list, and the dispatcher requests the annotated set.
     */
    ArrayList<String> list = new ArrayList<>(Arrays.asList("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION","android.permission.READ_PHONE_STATE","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // initUI sets sSeconds to 3 right after this, so the stored wait time does not reach the
        // countdown.
        sSeconds = SPUtils.getInt(this, "waitTime", 3);
        initUI();

        //初始化权限申请
        if (checkPermissionAllGranted(list)) {
            todo();
        } else {//未全部授权//点击授权后  申请权限
            Loading2PermissionsDispatcher.getPerssionsWithPermissionCheck(this);
        }
    }

    /**
     * Startup that depends on the permissions. It must run exactly once, after permissions are
     * granted, because both network requests and the clipboard check start here.
     */
    void todo() {
        new Thread() {
            @Override
            public void run() {
                // Gives this worker thread a looper so that calls made on it can create handlers.
                // Looper.loop then keeps the thread waiting for messages after the database and
                // tracking setup finish.
                Looper.prepare();
                initDb();

                initUar();
                Looper.loop();
            }
        }.start();

        // Runs on the main thread, alongside the worker thread, so the requests do not wait for
        // the tables to be created.
        init();
        // Any failure creating the keyboard is swallowed so that startup goes on.
        try {
            SoftKeyboardFactory.CreateKeyboard(this);
        } catch (Exception e) {

        }

        // The stored consent is read and then overwritten with true, so toMainActivity is allowed
        // to navigate from here on.
        agree = SPUtils.getBoolean(this, "agreen_yinsi", false);
        agree = true;
        if(1==0){
            yinSiDialogDisplay();
        }
    }

    /**
     * Gate for toMainActivity. While false, every navigation request is silently ignored.
     */
    boolean agree=false;
    /**
     * Called from the countdown, the skip link, the consent dialog and every request path that
     * ends early. finish removes the splash from the back stack.
     */
    void toMainActivity(){
        if(agree) {
            Intent intent = new Intent(Loading2.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Starts the push agent and tells it the app has started.
     */
    public void initYouMeng() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    /**
     * Initializes the tracking agent with the application context, turns on its debug mode, and
     * sets a fixed user id and id type.
     */
    private void initUar() {
        /**
         * 设置debug模式
         */
        MAgent.init(getApplicationContext());
        MAgent.onError(this);
        MAgent.setDebugMode(true);
        MAgent.setUserId("007");
        MAgent.setUserIdType("newsUser");
    }

    /**
     * These three pager callbacks are required by ViewPager.OnPageChangeListener and do nothing
     * here.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

    }


    private PushAgent mPushAgent;

    /**
     * Binds the views and sizes the two image areas. The start frame is always shown and the guide
     * pager is kept hidden.
     */
    void initUI() {
        mContext = this;
        preferences_isfirest = getSharedPreferences("pre_load", Context.MODE_PRIVATE);

        leapBtn = (TextView) findViewById(R.id.leap_btn);
        ivAd = (ImageView) findViewById(R.id.iv_ad);
        sSeconds = 3;
        pre_loadimg = getSharedPreferences("preLoadImg", Context.MODE_PRIVATE);
        iv_ADBottom = (ImageView) findViewById(R.id.iv_adbottom);
        sSecondsTV = (TextView) findViewById(R.id.sSeconds_tv);
        llLeap = (LinearLayout) findViewById(R.id.ll_leap);
        llLeap.setOnClickListener(this);
        rl_start = (FrameLayout) findViewById(R.id.rl_start);
        rl_guide = (RelativeLayout) findViewById(R.id.rl_guide);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The stored first-run flag is replaced with false. Because of that, the guide stays
        // hidden and onSucess never takes its isFirstIn return.
        isFirstIn = preferences_isfirest.getBoolean("isFirstIn", true);
        isFirstIn = false;
        rl_guide.setVisibility(View.GONE);
        rl_start.setVisibility(View.VISIBLE);


        // Splits the screen height between the start image and the bottom banner, 75 and 25
        // percent. For example, a height of 1920 gives 1440 and 480 pixels, using integer
        // division.
        ViewGroup.LayoutParams fp1 = ivAd.getLayoutParams();
        fp1.height = AppApplication.screenHeight * 75 / 100;
        ivAd.setLayoutParams(fp1);
        ViewGroup.LayoutParams layoutParams = iv_ADBottom.getLayoutParams();
        layoutParams.height = AppApplication.screenHeight * 25 / 100;
        iv_ADBottom.setLayoutParams(layoutParams);

        // The bottom banner is loaded only when the shared Glide options are present. Otherwise
        // the view keeps whatever the layout gives it.
        if (AppApplication.options_common != null) {
            Glide.with(mContext).load(R.drawable.adbottom).apply(AppApplication.options_common).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (resource != null) {
                        iv_ADBottom.setImageDrawable(resource);
                        onLoadCleared(resource);
                    }
                }
            });
        }
    }

    /**
     * 初始化viewpager的content view数组
     */
    private void initViews() {
        // Inflates the three guide pages into the adapter. If one layout fails to inflate, the
        // exception is swallowed and the pages inflated before it are still used.
        LayoutInflater inflater = LayoutInflater.from(this);

        List<View> listViews = new ArrayList<View>();
        try {
            listViews.add(inflater.inflate(R.layout.what_new_one, null));
            listViews.add(inflater.inflate(R.layout.what_new_two, null));
            listViews.add(inflater.inflate(R.layout.what_new_three, null));
        } catch (Exception e) {
            e.toString();
        }

        vpAdapter = new ViewPagerAdapter_Guide(listViews, this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(this);
    }


    /**
     * Sends both startup requests, then checks the clipboard 500 ms later on the main handler.
     * Clipboard reads need the main thread and an active window.
     */
    private void init() {
        getRequest(LOADCOLUMN_CODE);
        getRequest(LOADADSTR_CODE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e(Thread.currentThread().toString());
                getClipContent();
            }
        },500);

    }

    @Override
    public void onClick(View v) {
        // Stops the countdown before navigating so that the timer cannot send a second code 1
        // afterwards.
        if (v.getId() == R.id.ll_leap) {
            timer.cancel();
            toMainActivity();

        }
    }

    /**
     * Sends a GET for the given code. The reply comes back through onSucess or onFail with the
     * same code, and any other code sends nothing.
     */
    private void getRequest(int requestCode) {
        if (requestCode == LOADCOLUMN_CODE) {
            String url = "http://api.mengnews.example/hgmncms/v4/channel/getData?appId=1001";
            HttpRequest.intance().getRequest(this, HttpMethod.GET, requestCode, url, "columnName.txt", this);
        } else if (requestCode == LOADADSTR_CODE) {

            String url = "http://api.mengnews.example/hgmncms/v4/start/getData?appId=1001";
            HttpRequest.intance().getRequest(this, HttpMethod.GET, requestCode, url, "adstrlog.txt", this);
        }

    }


    /**
     * Shows the skip controls, loads the start image and starts a one-second countdown. It may
     * only run once, because it schedules on the shared Timer, which cannot take new tasks after
     * it is cancelled.
     */
    public void showAD(String imgurl) {
        try {
            llLeap.setVisibility(View.VISIBLE);
            leapBtn.setVisibility(View.VISIBLE);
            sSecondsTV.setVisibility(View.VISIBLE);
            String url = String.format("http://files.mengnews.example/ufile/down/%1$s", imgSha1);
            if (AppApplication.options_common != null) {
                Glide.with(mContext).load(url).apply(AppApplication.options_common).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null) {
                            ivAd.setImageDrawable(resource);
                            onLoadCleared(resource);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
        // Runs on the Timer thread, so it only changes the counter and hands the UI work to the
        // handler. When sSeconds reaches 0, it sends code 1 and cancels itself.
        timertask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                if (sSeconds > 0) {
                    sSeconds--;
                    msg.what = 0;
                } else {
                    msg.what = 1;
                    timertask.cancel();

                }
                handler.sendMessage(msg);
            }
        };
        // The first run has no delay. With sSeconds at 3, the ticks come at 0, 1 and 2 seconds and
        // navigation at 3 seconds.
        timer.scheduleAtFixedRate(timertask, 0, 1000);
    }


    /**
     * Handles both startup replies. The channel reply is only cached. The config reply decides
     * whether the countdown runs or the app moves on at once.
     */
    @Override
    public void onSucess(int requestCode, String Result) {
        Gson gson = new Gson();



        switch (requestCode) {

            case LOADCOLUMN_CODE:
                try {
                    if (!TextUtils.isEmpty(Result)) {
                        // Cached under "colcache" only when the reply is not empty, so an empty
                        // reply keeps the previous cache.
                        SPUtils.setString(mContext, "colcache", Result);
                    }
                    if (isFirstIn) {
                        return;
                    }
                } catch (Exception e) {
                    toMainActivity();
                }
                break;

            // Any failure while parsing the reply or reading the first start image sends control
            // to the outer catch. That sets the CMCC flag and navigates right away.
            case LOADADSTR_CODE:
                try {
                    ADBean bean = gson.fromJson(Result, new TypeToken<ADBean>() {
                    }.getType());
                    // Settings failures are swallowed here, so missing config fields still let the
                    // start image be shown.
                    try {
                        SPUtils.setInt(this, "waitTime", bean.getStartImage().get(0).getWaitTime());
                        SPUtils.setInt(this, "slidePlay", bean.getConfig().getSlideTime());
                        SPUtils.setString(this, "greystyle", bean.getConfig().getBlackMode() + "");
                        com.blankj.utilcode.util.SPUtils.getInstance().put("theme", bean.getConfig().getTheme(), true);
                        SPUtils.setString(this, "chatServer", bean.getConfig().getChatServer());
                        String cache = SPUtils.getString(this, "contentStyle", "");
                        File file = new File(getExternalFilesDir(null) + "/contentstyle.html");

                        // The style page is downloaded again when its stored key changed or the
                        // local file is missing. The new key is saved first, because DownloadTask
                        // reads it back from preferences.
                        if (cache.equals(bean.getConfig().getContentStyle()) == false || !file.exists() ) {//不一致或者不存在，重新下载
                            SPUtils.setString(this,"contentStyle",bean.getConfig().getContentStyle());
                            new DownloadTask().execute();
                        }

                    } catch (Exception e) {

                    }
                    // get(0) throws on an empty image list, which lands in the outer catch and
                    // navigates.
                    imgSha1 = bean.getStartImage().get(0).getListImage();
                    SPUtils.setString(this, "IMG_AD", imgSha1);
                    if (!TextUtils.isEmpty(imgSha1)) {
                        showAD(imgSha1);
                    } else {
                        // With no image key, there is nothing to count down for. The timer is
                        // cancelled and the app moves on at once.
                        leapBtn.setVisibility(View.GONE);
                        sSecondsTV.setVisibility(View.GONE);
                        timer.cancel();
                        toMainActivity();

                    }

                } catch (Exception e) {
                    AppApplication.setCMCC(true);
                    toMainActivity();
                }
                break;
        }


    }




    /**
     * A failed channel request is ignored, because the config request alone decides when to leave.
     * Any other failure navigates at once.
     */
    @Override
    public void onFail(int requestCode, String Result) {
        if (requestCode != LOADCOLUMN_CODE) {
            toMainActivity();
        }
    }

    /**
     * Reports resume and pause to the analytics agent so the session is tracked.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Cancels the countdown and drops any queued tick, finish or invitation message. That way none
     * of them runs after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /***
     * 定位服务
     */


    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        // Skips null locations and server errors. A code not in the list is replaced with "321",
        // which is itself in the list.
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");


                // Concatenation turns a null city code into the string "null". That is not empty,
                // so it falls back to "321".
                sCityCode = location.getCityCode() + "";
                List<String> ls = new ArrayList<String>();

                ls.add("64");
                ls.add("297");
                ls.add("168");
                ls.add("169");
                ls.add("283");
                ls.add("62");
                ls.add("63");
                ls.add("231");
                ls.add("61");
                ls.add("321");
                ls.add("123");
                ls.add("229");


                if (!TextUtils.isEmpty(sCityCode)) {
                    if (!ls.contains(sCityCode)) {
                        sCityCode = "321";
                    }
                    SPUtils.setString(Loading2.this, "scitycode", sCityCode);
                }

            }
        }
    };

    @Override
    protected void onStart() {

        super.onStart();
        // Registered in onStart and unregistered in onStop, so location updates arrive only while
        // the activity is visible.
        locationService = ((AppApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        // The "from" extra picks the option set: 0, the default when it is missing, uses the
        // default client option, and 1 uses getOption. Any other value leaves the current option
        // unchanged.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    @Override
    protected void onStop() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    /***
     * 初始化数据库
     */


    private SQLiteDatabase db;

    public void initDb() {
        if (!tabIsExist("PraiseTable")) { //查询表是否存在
            createPraiseTable();
        }

        if (!tabIsExist("ShareTable")) { //查询表是否存在
            createShareTable();
        }
        if (!tabIsExist("ReadTable")) {
            createReadTable();
        }
    }

    /**
     * Counts rows in sqlite_master whose type is table and whose name matches the trimmed
     * argument. It returns true only for a count above zero, and false for a null name or any
     * query error.
     */
    public boolean tabIsExist(String tabName) {
        db = DbHelper.getDb(Environment.getExternalStorageDirectory().toString() + getString(R.string.dbname));
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        Cursor cursor = null;
        try {

            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? "; //查询数据库
            cursor = db.rawQuery(sql, new String[]{tabName.trim()});

            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
        } finally {
            // If the query threw before the cursor was assigned, closing the null cursor throws.
            // That is caught here, and db.close is then skipped as well.
            try {
                cursor.close();

                db.close();
            } catch (Exception e) {

            }

        }
        return result;
    }

    /**
     * IF NOT EXISTS makes this harmless if the table already exists. The two create methods below
     * follow the same pattern for ShareTable and ReadTable.
     */
    public void createPraiseTable() {
        try {
            db = DbHelper.getDb(Environment.getExternalStorageDirectory().toString() + getString(R.string.dbname));

            String PraiseTable = "CREATE TABLE IF NOT EXISTS PraiseTable(myId integer primary key autoincrement,sArticleID varchar(80))";
            db.execSQL(PraiseTable);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    public void createShareTable() {
        try {
            db = DbHelper.getDb(Environment.getExternalStorageDirectory().toString() + getString(R.string.dbname));

            String PraiseTable = "CREATE TABLE IF NOT EXISTS ShareTable(myId integer primary key autoincrement,sArticleID varchar(80))";
            db.execSQL(PraiseTable);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    public void createReadTable() {
        try {
            db = DbHelper.getDb(Environment.getExternalStorageDirectory().toString() + getString(R.string.dbname));

            String PraiseTable = "CREATE TABLE IF NOT EXISTS ReadTable(myId integer primary key autoincrement,sArticleID varchar(80))";
            db.execSQL(PraiseTable);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }





    /**
     * Only the first clip item is read. A text of null becomes the string "null" through
     * String.valueOf, so it still posts code 100, and getPhoneInfo then drops it by its prefix
     * check.
     */
    public void getClipContent() {
        ClipboardManager cm = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        if (cm != null && cm.hasPrimaryClip()) {
            ClipData data = cm.getPrimaryClip();
            int itemCount = data.getItemCount();   //获取ClipData数据个数，有可能复制到剪切板多个数据
            if (itemCount > 0) {//这里处理数据
                String contentString = String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
                if (!TextUtils.isEmpty(contentString)) {
                    inviteCode=contentString;
                    Message msg = new Message();
                    msg.what = 100;
                    handler.sendMessage(msg);
                }
            }
        }
    }
    InvitationBean bean;
    String inviteCode="";
    /**
     * Runs on the main thread for code 100. Text starting with the six-character prefix has that
     * prefix cut off, is paired with the device details and is sent by InvitationTask.
     */
    void getPhoneInfo(){
        if(!StringUtils.isEmpty(inviteCode)&&inviteCode.startsWith("hulug-")){
            inviteCode=inviteCode.substring(6);
            LogUtils.e(inviteCode);
            String deviceId=getAndroidUuid();
            String phoneSystem= DeviceUtils.getSDKVersionName();
            String type="";
            // The device type is tested in this order: phone first, then tablet, then emulator. If
            // none matches, the type stays empty.
            if(PhoneUtils.isPhone()){
                type="Mobile";
            }else if(DeviceUtils.isTablet()){
                type="Pad";
            }else if(DeviceUtils.isEmulator()){
                type="Emulator";
            }
            bean=new InvitationBean(type,deviceId,inviteCode,"Android",phoneSystem);
            InvitationTask task=new InvitationTask();
            task.execute();
        }
    }

    /**
     * Blocking network call, so it only runs from InvitationTask's background thread. Any failure
     * is printed and the response is only logged.
     */
    void post(){
        try {
            MyPostRequest postRequest=new MyPostRequest(mContext, "https://api.mengnews.example/hgmncms/v4/invite/down",bean);
            org.apache.http.HttpResponse code=postRequest.post();
           String response= postRequest.ReponseExcuse(code);
            LogUtils.e("yaoqingma:"+response);
        } catch (Exception e) {
         e.printStackTrace();
        }
    }

    /**
     * 验证所有权限是否都已经授权
     */
    private boolean checkPermissionAllGranted(ArrayList<String> permissions) {
        // Returns false at the first permission that is not granted. An empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @NeedsPermission({android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.CAMERA,android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            })
    void getPerssions() {
        todo();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        Loading2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }




    @OnShowRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void showPerssionsSucess(final PermissionRequest wrap) {
        wrap.proceed();
    }


    @OnPermissionDenied({android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.CAMERA,android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPerssionsDeny() {
        new AlertDialog.Builder(this)
                .setMessage("隐私提示说明：请您必须给权限才能正常运行")
                .setPositiveButton("继续授权", (dialog, which) -> Loading2PermissionsDispatcher.getPerssionsWithPermissionCheck(this))
                .setNegativeButton("退出程序", (dialog, which) -> finish())
                .setCancelable(false)
                .show();
    }

    @OnNeverAskAgain({android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.CAMERA,android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        new AlertDialog.Builder(this)
                .setMessage("隐私提示说明：必须给权限才能正常运行,否则将关闭程序，继续使用请到应用设置页面打开相关程序！")
                .setPositiveButton("继续授权", (dialog, which) -> Loading2PermissionsDispatcher.getPerssionsWithPermissionCheck(this))
                .setNegativeButton("退出程序", (dialog, which) -> finish())
                .setCancelable(false)
                .show();
    }

    /**
     * Returns the first non-empty id from a chain of sources and stores it in
     * AppApplication.deviceId. If every source is empty, it makes a new id and writes it to the
     * uuid file so that later calls read the same value.
     */
    public String getAndroidUuid() {
        String devIDShort = "";
        TelephonyManager phoneMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                // Without READ_PHONE_STATE, the id stays empty here and the later fallbacks fill
                // it.
                if (checkSelfPermission("android.permission.READ_PHONE_STATE") != 0) {
                    LogUtils.e(false);
                } else {
                    // From API 29 the secure ANDROID_ID is used. Below that, getDeviceId is used
                    // and ANDROID_ID covers a null result.
                    if(Build.VERSION.SDK_INT>=29){
                        devIDShort = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }else {
                        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                        if (telephonyManager.getDeviceId() != null) {
                            devIDShort = telephonyManager.getDeviceId();
                        } else {
                            devIDShort = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                        }
                    }
                }
            }else{
               devIDShort=phoneMgr.getDeviceId();
            }


            if (TextUtils.isEmpty(devIDShort)) {
                devIDShort=PhoneUtils.getDeviceId();
            }

            if(TextUtils.isEmpty(devIDShort)){
                devIDShort= DeviceUtils.getUniqueDeviceId();
            }


            if(TextUtils.isEmpty(devIDShort)){
                devIDShort=Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
            }

            if(TextUtils.isEmpty(devIDShort)){
                File file = new File(Environment.getExternalStorageDirectory() + "/hulug/uuid.text");
                if(file.exists()){
                    devIDShort= FileIOUtils.readFile2String(file);
                }
            }


            if(TextUtils.isEmpty(devIDShort)){
                // The new id joins the prefix, a random UUID and the model with spaces removed.
                // For example, a model "AB 12" ends as "AB12".
                devIDShort = "hulug" + UUID.randomUUID() + Build.MODEL;
                devIDShort=devIDShort.replaceAll(" ","");
                FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/hulug/uuid.text",devIDShort);
            }

        }catch (Exception e){
            // If an exception occurs, an id is still returned. It is the one found before the
            // failure, or a newly generated one.
            if(TextUtils.isEmpty(devIDShort)) {
                devIDShort = "hulug" + UUID.randomUUID() + Build.MODEL;
                devIDShort = devIDShort.replaceAll(" ", "");
                FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/hulug/uuid.text", devIDShort);
                LogUtils.e(devIDShort);
                AppApplication.deviceId=devIDShort;
                return devIDShort;
            }
            LogUtils.e(devIDShort);
            AppApplication.deviceId=devIDShort;
            return devIDShort;
        }finally {
            // Runs on every path, including the catch returns. By then devIDShort is normally
            // filled, so it rarely generates anything.
            if(TextUtils.isEmpty(devIDShort)) {
                devIDShort = "hulug" + UUID.randomUUID() + Build.MODEL;
                devIDShort = devIDShort.replaceAll(" ", "");
                FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/hulug/uuid.text",devIDShort);
            }
        }




        // Normal exit: the id is stored on the application for other code to read, then returned.
        if(!TextUtils.isEmpty(devIDShort)){
            LogUtils.e(devIDShort);
            AppApplication.deviceId=devIDShort;
            return devIDShort;
        }else{
            devIDShort = "hulug" + UUID.randomUUID() + Build.MODEL;
            devIDShort = devIDShort.replaceAll(" ", "");
            FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/hulug/uuid.text",devIDShort);
        }
        LogUtils.e(devIDShort);
        AppApplication.deviceId=devIDShort;
        return devIDShort;


    }

    /**
     * Consent dialog. Confirm stores the consent and navigates, while cancel ends the whole
     * process through System.exit instead of only finishing this activity.
     */
    public void yinSiDialogDisplay(){
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = View.inflate(mContext, R.layout.yinsi_dialog_layout, null);
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setLayout(-1, -2);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        TextView cancel=view.findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               agree=true;
                SPUtils.setBoolen(Loading2.this, "agreen_yinsi", agree);
                dialog.dismiss();
                toMainActivity();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                System.exit(0);
            }
        });
    }

    /**
     * Moves post, a blocking network call, off the main thread. It is started from getPhoneInfo
     * after the request body bean has been set.
     */
    public class InvitationTask extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            post();
            return null;
        }
    }

    /**
     * Downloads the style page named by the stored "contentStyle" key into the app's external
     * files directory. After a successful write it reads the file back and caches its text under
     * "scontentStyle".
     */
    public class DownloadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            String contentStyle = String.format("http://files.mengnews.example/ufile/down/%1$s", SPUtils.getString(Loading2.this, "contentStyle", ""));
            InputStream is = new GetInputStreamfromInternet().getStream(Loading2.this, contentStyle);
            // A null stream, meaning the download failed, leaves both the file and the cached text
            // unchanged.
            if(is!=null) {
                boolean flag = FileIOUtils.writeFileFromIS(getExternalFilesDir(null)+"/contentstyle.html",is);
                LogUtils.e(flag);
                if(flag){
                    File csFile = new File(getExternalFilesDir(null) + "/contentstyle.html");
                    String scontentStyle=FileIOUtils.readFile2String(csFile);
                    SPUtils.setString(Loading2.this,"scontentStyle",scontentStyle);

                }
            }

            return null;
        }
    }


}
