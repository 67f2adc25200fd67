/*
 * Splash screen that prepares local storage and analytics, decides whether to show a start ad, and
 * then opens MainActivity. A background looper thread creates the praise, share and read tables
 * and starts MAgent. Meanwhile the UI thread sizes and loads the ad image and starts a request
 * chain: ad switch status, then column list. The column result is cached and either starts a
 * one-second countdown or goes straight to MainActivity. A failed request goes straight there too.
 * A location listener, registered in onStart and removed in onStop, fills the static city code.
 */
package hg.zp.mengnews.application.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stonesun.android.MAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.TopicBean;
import hg.zp.mengnews.application.news.custom.verviewpager.ViewPagerAdapter_Guide;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.LocationService;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.DbHelper;
import hg.zp.mengnews.utils.SPUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.HttpMethod;

@Deprecated
public class LoadingActivity extends Activity implements View.OnClickListener, OnRequestListener,ViewPager.OnPageChangeListener{

    /**
     * Static, so other screens can read it; stays empty until a usable location arrives, and any
     * non-empty code outside the list in mListener becomes "321".
     */
    public static String sCityCode="";//城市代码
    /**
     * Set to this activity in init; the handler, the request callbacks and the table helpers use
     * it for preferences and for starting MainActivity.
     */
    public static Context mContext;

    ViewPager viewPager;
    ImageView ivAd;
    ImageView iv_ADBottom;
    TextView leapBtn;
    LinearLayout llLeap;
    FrameLayout rl_start;
    RelativeLayout rl_guide;

    TextView sSecondsTV;
    SharedPreferences preferences_isfirest;
    private ViewPagerAdapter_Guide vpAdapter;
    SharedPreferences pre_loadimg;

    String downloadUrl = "";
    String saveFilePath = "";

    Bitmap bm_ad = null;
    Bitmap bm_ad2 = null;
    List<Bitmap> adBmpList = new ArrayList<Bitmap>();
    /**
     * A single Timer drives the countdown. It is cancelled on skip, at the end of the countdown
     * and when no ad is shown, and a cancelled Timer rejects any new task.
     */
    Timer timer = new Timer();
    TimerTask timertask = null;

    /**
     * Seconds left in the countdown; the timer task decrements it before posting each tick, and
     * init resets it to 3.
     */
    int sSeconds = 3;
    /**
     * Created while the activity is constructed on the main thread, so the messages the timer
     * thread posts are handled on the UI thread, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        llLeap.setVisibility(View.VISIBLE);
                        // Shows one more than the remaining count. The first tick has sSeconds 2
                        // and shows " 3 | ", then " 2 | ", then " 1 | "; the next tick posts
                        // message 1, so the ad runs about three seconds.
                        int n = sSeconds + 1;
                        sSecondsTV.setText(" " + n + " | ");

                        // On the last visible tick the ad switches to the second image, named by
                        // the "adimg2" preference under the external cache's meng_ad folder; a
                        // missing file leaves the first image.
                        if (sSeconds == 0) {
                            String imgName = SPUtils.getString(mContext, "adimg2", "");
                            File imgFile2 = new File(mContext.getExternalCacheDir() + "/meng_ad/" + imgName + ".jpg");

                            if (imgFile2.exists()) {
                                ivAd.setImageBitmap(null);
                                ivAd.invalidate();
                                bm_ad2 = BitmapFactory.decodeFile(imgFile2.toString());
                                ivAd.setImageBitmap(bm_ad2);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // End of countdown: opens MainActivity and stops both task and timer, so no
                // further ticks reach a finished activity.
                case 1:
                    Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    timertask.cancel();
                    timer.cancel();
                    break;
            }
        }
    };

    String imgSha1 = "";


    /**
     * Request codes that HttpRequest hands back as "where" in onSucess and onFail, which lets one
     * listener tell the responses apart.
     */
    private static final int LOADCOLUMN_CODE = 0;
    private static final int LOADADSTR_CODE = 1;//加载开屏广告状态
    private static final int LOADADIMG_CODE = 2;//加载开屏广告图片

    boolean isFirstIn = false;
    boolean isAdEnable;//开关开启了就会显示广告,关闭就不会显示.

    private PushAgent mPushAgent;
    private LocationService locationService;
    private static final String LOCATION_FROM = "from";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // The thread prepares its own Looper before the table work and MAgent start-up, and
        // Looper.loop then blocks, so the thread keeps running after that work; init below runs on
        // the UI thread in parallel.
        new Thread()
        {
            @Override
            public void run()
            {
                Looper.prepare();
                initDb();
                initUar();
                Looper.loop();
            }
        }.start();
        init();
    }
    //实例化友盟推送
    public void initYouMeng() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    private void initUar(){
        MAgent.init(getApplicationContext());
        MAgent.onError(LoadingActivity.this);
        MAgent.setDebugMode(true);
        MAgent.setUserId("007");

        MAgent.setUserIdType("newsUser");
    }

    private void init() {
        mContext = this;
        preferences_isfirest = getSharedPreferences("pre_load", Context.MODE_PRIVATE);
        leapBtn = (TextView) findViewById(R.id.leap_btn);
        leapBtn.setOnClickListener(this);
        ivAd = (ImageView) findViewById(R.id.iv_ad);

        sSeconds = 3;
        pre_loadimg = getSharedPreferences("preLoadImg", Context.MODE_PRIVATE);
        iv_ADBottom = (ImageView) findViewById(R.id.iv_adbottom);
        sSecondsTV = (TextView) findViewById(R.id.sSeconds_tv);
        llLeap = (LinearLayout) findViewById(R.id.ll_leap);
        rl_start = (FrameLayout) findViewById(R.id.rl_start);
        rl_guide = (RelativeLayout) findViewById(R.id.rl_guide);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        isFirstIn = preferences_isfirest.getBoolean("isFirstIn", true);
        isFirstIn = false;//始终跳过引导页

        if (isFirstIn) {
            rl_guide.setVisibility(View.VISIBLE);
            rl_start.setVisibility(View.GONE);
            initViews();
            getRequest(LOADCOLUMN_CODE);
        } else {

            rl_guide.setVisibility(View.GONE);
            rl_start.setVisibility(View.VISIBLE);
            // Splits the screen height 4:5 and 1:5 with integer arithmetic, e.g. a 1920 px screen
            // gives 1536 px for the ad and 384 px for the bottom image.
            ViewGroup.LayoutParams layoutParams = ivAd.getLayoutParams();
            layoutParams.height = AppApplication.screenHeight*4/5;
            ivAd.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = iv_ADBottom.getLayoutParams();
            layoutParams2.height = AppApplication.screenHeight*1/5;
            iv_ADBottom.setLayoutParams(layoutParams2);

            // The image name comes from the "adimg1" preference; when it is unset the URL ends in
            // "down/". Glide keeps every download in its disk cache, so a repeat start can show
            // the ad without network.
            String downloadUrl = String.format("http://files.news.example/ufile/down/%1$s", SPUtils.getString(mContext, "adimg1", ""));
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(LoadingActivity.this)
                    .load(downloadUrl)
                    .apply(options)
                    .into(ivAd);

            // Starts the chain: the ad-status result sets isAdEnable and only then asks for the
            // columns, so the column handler sees the final switch value.
            getRequest(LOADADSTR_CODE);
        }

    }


    /**
     * Builds the three guide pages; an inflate failure is swallowed, so the pager may get fewer
     * pages.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ArrayList<View> pageViews = new ArrayList<View>();
        try {
            pageViews.add(inflater.inflate(R.layout.what_new_one, null));
            pageViews.add(inflater.inflate(R.layout.what_new_two, null));
            pageViews.add(inflater.inflate(R.layout.what_new_three, null));
        }
        catch (Exception e)
        {
            String str=e.toString();
        }


        vpAdapter = new ViewPagerAdapter_Guide(pageViews, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 点击跳过,进入主页面
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.leap_btn) {

            // Skipping is allowed only once a column list is cached; otherwise the click is
            // ignored and the countdown carries on.
            if (!TextUtils.isEmpty(SPUtils.getString(mContext, "colcache", ""))) {//判断可以进入主页的条件:有缓存的栏目
                // Stopping the timer first keeps a later message 1 from starting MainActivity a
                // second time.
                timer.cancel();

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }


    }

    /**
     * Maps a request code to its URL and the file name HttpRequest is given with it; any other
     * code sends nothing, so neither callback fires.
     */
    private void getRequest(int which) {
        if (which == LOADCOLUMN_CODE) {
            HttpRequest.intance().getRequest(this, HttpMethod.GET, which, "http://api.news.example/hgmncms/v4/channel/getData?appId=1001", "columnName.txt", this);

        } else if (which == LOADADSTR_CODE) {

            HttpRequest.intance().getRequest(this, HttpMethod.GET, which, "http://testapi.news.example/hgmncms/v1/start?appId=1001", "adstrlog.txt", this);
        }else if(which == LOADADIMG_CODE) {

            HttpRequest.intance().getRequest(this, HttpMethod.GET, which, "http://testapi.news.example/hgmncms/v1/ad?appid=1001&adType=start", "adimgstrlog.txt", this);
        }

    }

    /**
     * Starts ticking at once and then every 1000 ms on the Timer's own thread; the task only posts
     * messages and leaves view changes to the handler. The image name argument is not read here.
     */
    public void showAD(String imgName) {
        timertask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // Once sSeconds is 0 every further tick posts message 1, which ends the countdown.
                if (sSeconds > 0) {
                    sSeconds -= 1;
                    msg.what = 0;
                } else {
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }
        };
        timer.scheduleAtFixedRate(timertask, 0, 1000);
    }

    @Override
    public void onSucess(int where, String response) {
        Gson gson = new Gson();
        switch (where) {
            case LOADADSTR_CODE:
                try {
                    Type type = new TypeToken<TopicBean>() {
                    }.getType();
                    TopicBean topicBeans = gson.fromJson(response, type);

                    if (topicBeans != null) {
                        // Only the exact string "true" enables the ad; a null is_enable throws and
                        // lands in the catch below.
                        if (topicBeans.is_enable.equals("true")) {
                            isAdEnable = true;
                        } else {
                            isAdEnable = false;
                        }
                    }

                    getRequest(LOADCOLUMN_CODE);
                } catch (Exception e) {
                    // If the status response cannot be parsed, the app sets the CMCC flag and
                    // opens MainActivity at once, so the column request is never made.
                    AppApplication.setCMCC(true);
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }

                break;
            case LOADCOLUMN_CODE:
                try {
                    // An empty response keeps the previously cached column list rather than wiping
                    // it.
                    if (!TextUtils.isEmpty(response)) {
                        SPUtils.setString(mContext, "colcache", response);
                    }
                    // In guide mode the user leaves through the guide pages, so the countdown and
                    // redirect are skipped.
                    if (isFirstIn) {
                        return;
                    }
                    String imgName = SPUtils.getString(mContext, "adimg1", "");

                    // An ad needs both the server switch and a stored image name; if either is
                    // missing the user goes straight to MainActivity.
                    if (isAdEnable && !TextUtils.isEmpty(imgName)) {
                        leapBtn.setVisibility(View.VISIBLE);
                        sSecondsTV.setVisibility(View.VISIBLE);
                        showAD(imgName);
                    } else {
                        leapBtn.setVisibility(View.GONE);
                        sSecondsTV.setVisibility(View.GONE);
                        timer.cancel();
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }

                } catch (Exception e) {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFail(int where, String response) {
        // Any failed request, whichever code, ends the splash by opening MainActivity.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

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

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        /**
         * 定位请求回调接口
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A server-error fix is ignored, so sCityCode keeps its earlier value.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                // Concatenation turns a null city code into the text "null", which is not in the
                // list and so becomes "321".
                sCityCode = "" + location.getCityCode();

                List<String> codestrList = new ArrayList<String>();
                codestrList.add("64");
                codestrList.add("297");
                codestrList.add("168");
                codestrList.add("169");
                codestrList.add("283");
                codestrList.add("62");
                codestrList.add("63");
                codestrList.add("231");
                codestrList.add("61");
                codestrList.add("321");
                codestrList.add("123");
                codestrList.add("229");
                // Codes on the list are kept, e.g. "62" stays "62"; any other non-empty code, e.g.
                // "131", becomes "321"; an empty code stays empty.
                if (!TextUtils.isEmpty(sCityCode) && !codestrList.contains(sCityCode)) {
                    sCityCode = "321";
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // -----------location config ------------
        locationService = ((AppApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        // The "from" extra picks the client option: 0, also used when the extra is absent, selects
        // the default option, 1 selects getOption, and any other value keeps the service's current
        // option.
        int type = getIntent().getIntExtra(LOCATION_FROM, 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        // -----------location config ------------
        locationService.start();// 定位SDK
    }

    @Override
    protected void onStop() {
        // 停止定位服务
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务

        super.onStop();
    }

    /**
     * Creates each table only when tabIsExist reports it missing; this runs on the background
     * looper thread.
     */
    public void initDb() {
        if (!tabIsExist("PraiseTable")) {
            createPraiseTable();
        }
        if (!tabIsExist("ShareTable")) {
            createShareTable();
        }
        if (!tabIsExist("ReadTable")) {
            createReadTable();
        }
    }


    /**
     * Shared by tabIsExist and the three create methods; each call reopens it from the same
     * external-storage path and closes it again.
     */
    SQLiteDatabase db;

    /**
     * Counts sqlite_master rows for a table of that name; a null name, a failed query or a zero
     * count all give false, and the create methods then run.
     */
    public boolean tabIsExist(String tabname) {
        db = DbHelper.getDb(Environment.getExternalStorageDirectory().toString() + getString(R.string.dbname));

        boolean result = false;
        if (tabname == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
            cursor = db.rawQuery(sql, new String[]{tabname.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
        } finally {
            // Closes the cursor and then the database; the cursor is still null if rawQuery threw,
            // and that exception is swallowed along with any close error.
            try {
                cursor.close();
                db.close();
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * 创建一张点赞表
     */
    public void createPraiseTable() {
        try {
            // IF NOT EXISTS makes creation harmless even when tabIsExist wrongly returned false
            // after an error.
            String sql = "CREATE TABLE IF NOT EXISTS PraiseTable(myId integer primary key autoincrement,sArticleID varchar(80))";
            db = DbHelper.getDb(Environment.getExternalStorageDirectory().toString() + getString(R.string.dbname));
            db.execSQL(sql);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    /**
     * 创建一张分享表
     */
    public void createShareTable() {
        try {
            String sql = "CREATE TABLE IF NOT EXISTS ShareTable(myId integer primary key autoincrement,sArticleID varchar(80))";
            db = DbHelper.getDb(Environment.getExternalStorageDirectory().toString() + getString(R.string.dbname));
            db.execSQL(sql);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    /**
     * 创建一张已读表
     */
    public void createReadTable() {
        try {
            String sql = "CREATE TABLE IF NOT EXISTS ReadTable(myId integer primary key autoincrement,sArticleID varchar(80))";
            db = DbHelper.getDb(Environment.getExternalStorageDirectory().toString() + getString(R.string.dbname));
            db.execSQL(sql);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }


    /**
     * Empty callbacks the page-change interface requires; the guide pager reacts to no page
     * events.
     */
    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
