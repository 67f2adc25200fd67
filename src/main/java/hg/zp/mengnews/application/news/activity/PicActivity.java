/*
 * Shows a multi-image story as a swipeable pager. init reads the story id and the starting image
 * index from the launching Intent, sets the collect icon from the "collect" SharedPreferences and
 * requests the story detail. onSucess parses the reply into four parallel lists, one entry per
 * attachment, and setupViews turns them into JSON rows for the pager adapter before jumping to the
 * image that matches picIndex. Between onStart and onStop a single-thread scheduler moves to the
 * next page every four seconds, posting each move through switchHandler. The bottom bar handles
 * commenting (login required), collecting, sharing through the Umeng share board and opening the
 * comment list.
 */
package hg.zp.mengnews.application.news.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.NewsList_Recycle_Adapter;
import hg.zp.mengnews.application.news.adapter.ViewPagerAdapter;
import hg.zp.mengnews.application.news.bean.CommentBean;
import hg.zp.mengnews.application.news.bean.NewsContentBean_New;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.application.usercenter.activity.CollectList;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.application.usercenter.activity.MobileReg;
import hg.zp.mengnews.application.usercenter.bean.PointBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.dialog.FontSizeAlerDialog;
import hg.zp.mengnews.base.dialog.ReplyDialogFragment;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.AppUtils;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;
import hg.zp.mengnews.utils.WriteJson2CacheFromInputStream;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xutils.http.HttpMethod;

/**
 * 多图详情
 *
 */
public class PicActivity extends BaseActivity implements View.OnClickListener, OnRequestListener {

    private static final String TAG = "Activity";
    /**
     * Story id from the "Id" extra; it is the request parameter, part of the cache file names and
     * the key in the "collect" preferences.
     */
    String sContentID = "";

    @Override
    public void onSucess(int requestCode, String result) {
        // The reply is parsed with fastjson; init is the only shown caller of getRequest and
        // passes request code 0, so the code is not checked here.
        imgsBean = JSON.parseObject(result, NewsContentBean_New.class);
        if (imgsBean != null) {
            // picIndex is 1-based, so picIndex 1 selects imgelist[0]; that entry is compared with
            // each attachment's list_file_sha1 to find the page to open on.
            imgelist = NewsList_Recycle_Adapter.convertStrToArray(imgsBean.list_image);
            if (imgelist != null && imgelist.length > 0) {

                String currentImg = imgelist[picIndex - 1];
                // countPic is static, so its value is shared by every instance and holds the
                // attachment count of the story parsed last.
                countPic = imgsBean.storyAttachments.size();
                tv_comments.setText(imgsBean.comment_count);
                // The four lists grow together, so index i in each describes attachment i; an
                // exception is swallowed so the loop goes on with the next attachment.
                for (int i = 0; i < imgsBean.storyAttachments.size(); i++) {
                    try {
                        imgUrlList.add(String.format("http://files.news.example/ufile/down/%1$s", imgsBean.storyAttachments.get(i).list_file_sha1));
                        imgsBean.storyAttachments.toString();
                        imgsBean.storyAttachments.get(i).toString();
                        String getuploadtime = imgsBean.storyAttachments.get(i).main_title;

                        imgDesList.add(imgsBean.storyAttachments.get(i).main_title);

                        contentList.add(imgsBean.storyAttachments.get(i).main_content);

                        currentPiclist.add(String.valueOf(i));

                        // If several attachments match, the last one wins; if none match,
                        // currentPic keeps its value of 0 and the pager opens on the first image.
                        if (currentImg.equals(imgsBean.storyAttachments.get(i).list_file_sha1.toString())) {
                            currentPic = i;
                        }
                    } catch (Exception ex) {
                    }
                }
                // Must run after the loop, because setupViews reads the lists just filled.
                setupViews();
                try {
                    // Titles longer than 50 characters are cut to their first 49 (the substring
                    // end is exclusive), e.g. a 60-character title keeps characters 0 to 48; a
                    // null share_title throws, is caught and leaves shareText as "".
                    if (imgsBean.share_title.length() > 50) {
                        shareText = imgsBean.share_title.substring(0, 49);
                    } else {
                        shareText = imgsBean.share_title;
                    }
                } catch (Exception ex) {
                }
                try {
                    // Stores the first attachment's sha1 only; shareFun later turns it into a
                    // 100x100 crop URL.
                    icoUrl = imgsBean.storyAttachments.get(0).list_file_sha1;
                } catch (Exception ex) {
                }
            }
        } else {
            // A null parse leaves the lists and the pager empty and only shows the retry toast.
            VerticalToast.makeText(this, getString(R.string.tryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFail(int requestCode, String ex) {
        VerticalToast.makeText(this, getString(R.string.tryagain), Toast.LENGTH_LONG).show();
    }

    Context mContext;
    public ReplyDialogFragment mydialog;//评论框
    private ViewPager mViewPager;
    private JSONArray mJsonArray;
    private ViewPagerAdapter mViewPagerAdapter;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Page index advanced by ScrollTask on the scheduler thread and read by switchHandler on the
     * main thread.
     */
    private int currentItem;
    /**
     * Read once in init, before any data arrives, and used as the modulus for the auto-scroll
     * wrap.
     */
    private int switchImageCount;
    TextView tv_input;//评论输入框
    ImageView tv_collect;//收藏
    ImageView tv_share;//分享
    ImageView webview_font_size;//字体按钮
    TextView tv_comments;//评论数量
    ImageView iv_back;//关闭
    /**
     * imgUrlList, imgDesList, currentPiclist and contentList are parallel: setupViews reads the
     * same index from all four.
     */
    List<String> imgUrlList = new ArrayList<String>();
    List<String> imgDesList = new ArrayList<String>();
    List<String> currentPiclist = new ArrayList<String>();
    List<String> contentList = new ArrayList<String>();
    int screenWidth;//屏幕宽度
    String[] imgelist;
    NewsContentBean_New imgsBean;//内容实体
    SharedPreferences pre_col;
    private static final int ALBUM_COUNT = 100;
    private TextView cancelTv;//取消按钮
    private TextView submitTv;//完成按钮
    List<String> dataList = new ArrayList<String>();
    /**
     * 1-based index of the image to open on, from the "picIndex" extra, default 1.
     */
    int picIndex = 1;
    int currentPic = 0;
    public static int countPic = 1;
    CommentBean commentbean = new CommentBean();
    /**
     * Written as the third field of each collect entry.
     */
    String sfromTag = "2";
    private boolean isCollect = false;

    String sfromActivity = "";
    String icoUrl = "";
    UMImage image = null;
    String shareText = "";
    String sMengWen = "";
    public static int StatusHeight;//状态栏高度

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);

        mContext = this;

        //初始化加载
        initWidget();
        // Runs after initWidget because it sets the background of tv_collect, which initWidget
        // looks up.
        init();


    }

    /**
     * 初始化视图
     */
    private void initWidget() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_input = (TextView) findViewById(R.id.tv_input);
        tv_collect = (ImageView) findViewById(R.id.tv_collect);
        tv_share = (ImageView) findViewById(R.id.tv_share);
        webview_font_size = (ImageView) findViewById(R.id.webview_font_size);
        // The font-size button is hidden, so showFontSizeDialog is reached from onClick only if
        // this visibility changes.
        webview_font_size.setVisibility(View.GONE);
        tv_comments = (TextView) findViewById(R.id.tv_comments);
        submitTv = (TextView) findViewById(R.id.tv_confirm);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        //添加事件处理
        iv_back.setOnClickListener(this);
        tv_input.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        webview_font_size.setOnClickListener(this);
        tv_comments.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    public void init() {

        StatusHeight = AppUtils.getStatusHeight(PicActivity.this);
        screenWidth = AppApplication.screenWidth;

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mJsonArray = new JSONArray();
        // The adapter is given mJsonArray itself; setupViews fills this same array and then
        // notifies, so replacing the array would leave the pager without data.
        mViewPagerAdapter = new ViewPagerAdapter(PicActivity.this, mJsonArray);
        switchImageCount = mViewPagerAdapter.getCount();
        mViewPager.setAdapter(mViewPagerAdapter);


        //获取传过来的新闻id
        Intent intent = getIntent();
        sContentID = intent.getStringExtra("Id");
        // Normalized to "" so the equals calls in onClick and onKeyDown never run on null.
        sfromActivity = intent.getStringExtra("sfromActivity");
        if (sfromActivity == null) {
            sfromActivity = "";
        }


        //查看是否已收藏过
        pre_col = this.getSharedPreferences("collect", Context.MODE_PRIVATE);

        // A story counts as collected whenever its id is a key, whatever the stored value.
        Map<String, ?> allContent = pre_col.getAll();
        if (allContent.containsKey(sContentID)) {
            tv_collect.setBackgroundResource(R.drawable.ic_title_has_collected);
            isCollect = true;
        } else {
            tv_collect.setBackgroundResource(R.drawable.ic_title_collect);
            isCollect = false;
        }

        //获取图片索引
        picIndex = getIntent().getIntExtra("picIndex", 1);
        // GET with request code 0; the fifth argument names the cache file "article<id>.txt", and
        // the result comes back through onSucess or onFail on this listener.
        HttpRequest.intance().getRequest(this, HttpMethod.GET, 0, String.format("http://api.news.example/cms/v4/story/getDetail?storyId=%1$s", this.sContentID), "article" + sContentID + ".txt", this);

        // Reading points are reported only when a login id is stored.
        sUserID = SPUtils.getString(this, "loginid", "");
        if (!sUserID.equals("")) {
            new PointTask().execute();
        }
    }

    private void setupViews() {
        // Builds one JSON row per image URL with the keys url, title, currentPic and contentlist;
        // the other three lists are read at the same index, so they must be at least as long as
        // imgUrlList.
        for (int i = 0; i < imgUrlList.size(); i++) {
            try {

                JSONObject object = new JSONObject();
                object.put("url", imgUrlList.get(i));
                object.put("title", imgDesList.get(i));
                object.put("currentPic", currentPiclist.get(i));
                object.put("contentlist", contentList.get(i));
                Log.i("111", " 幻灯  imgDesList.get(i)  url==" + imgDesList.get(i));
                mJsonArray.add(object);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        mViewPagerAdapter.notifyDataSetChanged();

        // Syncs currentItem with the opened page, so auto-scroll goes on from there and not from
        // page 0.
        currentItem = currentPic;
        mViewPager.setCurrentItem(currentPic);

    }

    @Override
    protected void onStart() {
        // 每隔4秒自动切换页面
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        Log.i(TAG, "自动切换图片");
        // The first switch comes after 10 seconds, then one every 4 seconds; a new executor is
        // made on each start because one that has been shut down cannot take new tasks.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 10, 4, TimeUnit.SECONDS);
        super.onStart();
    }

    @Override
    protected void onStop() {
        /*停止切换*/
        scheduledExecutorService.shutdown();
        Log.i(TAG, "准备Stop");
        super.onStop();
    }

    /**
     * 切换到下一个viewpager
     */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            // Runs off the main thread, so it only works out the next index and posts a message;
            // the page change itself happens in switchHandler. With 5 pages, index 4 becomes
            // (4+1)%5 = 0.
            synchronized (mViewPager) {
                Log.v(TAG, "currentItem" + currentItem);
                //更新当前下标
                currentItem = (currentItem + 1) % switchImageCount;
                //更新viewPager显示
                switchHandler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * ViewPager的View更新Handler
     */
    private Handler switchHandler = new Handler() {
        // Created with no Looper during field setup, so it is bound to the thread that builds the
        // activity, and setCurrentItem runs there.
        @Override
        public void handleMessage(Message msg) {
            mViewPager.setCurrentItem(currentItem);
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // When opened from the collect list, going back starts that list again before
                // finishing.
                if (sfromActivity.equals("collectlist")) {
                    Intent intent_start = new Intent(PicActivity.this, CollectList.class);
                    startActivity(intent_start);//进入收藏列表
                }
                finish();
                break;
            case R.id.tv_input:
                // The login id is read again on each tap, so a login done after this screen opened
                // is picked up.
                sUserID = SPUtils.getString(this, "loginid", "");
                if (sUserID.equals("")) {
                    Intent intent = new Intent(PicActivity.this, Login.class);
                    startActivity(intent);//进入登录界面
                } else {
                    showCommentDialog();
                }
                break;
            case R.id.tv_collect:
                if (isCollect) {
                    reCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.tv_share: //分享
                shareFun();
                break;
            case R.id.tv_comments: //评论页面
                Intent intent_comments = new Intent(PicActivity.this, CommentsActivity_web.class);
                intent_comments.putExtra("sContentID", sContentID);
                // Guards a tap that comes before the detail has loaded.
                intent_comments.putExtra("sTitle", imgsBean == null ? "" : imgsBean.main_title);
                startActivity(intent_comments);
                break;
            case R.id.webview_font_size://字体大小
                showFontSizeDialog();
                break;
            default:
                break;
        }
    }

    public void showCommentDialog() {
        // The same CommentBean is reused and refilled on each open, with an empty position.
        commentbean.user_id = sUserID; //登录用户ID
        commentbean.story_id = sContentID;
        commentbean.position = "";
        mydialog = new ReplyDialogFragment(mContext, "picActivity", commentbean);
        mydialog.show(getSupportFragmentManager(), "tag");
    }

    FontSizeAlerDialog fontsizeAlerDialog;

    private void showFontSizeDialog() {
        fontsizeAlerDialog = new FontSizeAlerDialog(mContext) {

            @Override
            public void confirmCallBack(String size) {
                //写设置文字大小
                settingsFontsize(size);
                SPUtils.setString(mContext, "fontsize", size);
                //取消 dialog
                fontsizeAlerDialog.dismiss();
            }

            @Override
            public void cancelCallBack() {
                //取消 dialog
                fontsizeAlerDialog.cancel();
            }
        };
        fontsizeAlerDialog.show();
        // Makes the dialog square, with both width and height equal to the screen width.
        fontsizeAlerDialog.setDialogSize(AppApplication.screenWidth, AppApplication.screenWidth);
        fontsizeAlerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    }

    public static String commentContent;//评论内容

    public void settingsFontsize(String fontsize) {
        // Only parses the size; a non-numeric string throws NumberFormatException, which escapes
        // before the caller stores the value in SPUtils.
        Integer.valueOf(fontsize);
    }

    private void addCollect() {
        // The entry needs the title and the first image, so a tap before loading does nothing and
        // isCollect stays false.
        if (imgsBean == null || imgelist == null || imgelist.length == 0) {
            return;
        }
        // Stores "title;firstImage;2" under the story id; commit writes synchronously.
        pre_col.edit().putString(sContentID, imgsBean.main_title + ";" + imgelist[0] + ";" + sfromTag).commit();
        isCollect = !isCollect;
        tv_collect.setBackgroundResource(R.drawable.ic_title_has_collected);
    }

    /**
     * 取消收藏
     */
    private void reCollect() {
        // Removing a key that is absent has no effect, so the toggle stays consistent.
        isCollect = !isCollect;
        pre_col.edit().remove(sContentID).commit();
        tv_collect.setBackgroundResource(R.drawable.ic_title_collect);
    }

    public void dysrf() {

        // If the keyboard package is installed, it is started for result code 3, which
        // onActivityResult reads back; otherwise the download URL is opened in a viewer.
        if (MobileReg.isAvilible(this, "hg.mongol.keyboard")) {
            ComponentName componentName = new ComponentName("hg.mongol.keyboard", "hg.mongol.keyboard.MainActivity");
            Intent intent = new Intent();

            try {
                Bundle bundle = new Bundle();
                bundle.putString("SfromActivity", "picActivity");
                intent.putExtras(bundle);
                intent.setComponent(componentName);
                startActivityForResult(intent, 3);
            } catch (Exception e) {
                Toast.makeText(PicActivity.this, "没有找到蒙文输入法！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(PicActivity.this, "没有找到蒙文输入法,将为您下载华光蒙文输入法！", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("http://download.news.example/hg_mongol_keyboard.apk");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    String sUserID;

    /**
     * 积分
     */
    public class PointTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "";
            try {

                // Posts a StoryRead point record for this story and user; any exception leaves the
                // result "", and no onPostExecute consumes the result.
                PointBean pointDetailBean = new PointBean(PointBean.PointType.StoryRead.name, sContentID, sUserID);
                MyPostRequest mp = new MyPostRequest(mContext, "http://api.news.example/cms/v4/point/savePoint", pointDetailBean);
                org.apache.http.HttpResponse resp = mp.post();
                result = mp.ReponseExcuse(resp);
            } catch (Exception ex) {
            }
            return result;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 3 matches dysrf; blank text is ignored, and otherwise the text goes into the static
        // commentContent before the comment dialog is reopened.
        if (requestCode == 3 && data != null && data.getStringExtra("content") != null) {
            if (!data.getStringExtra("content").trim().equals("")) {

                commentContent = data.getStringExtra("content");
                showCommentDialog();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the iv_back handling, then still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (sfromActivity.equals("collectlist")) {
                Intent intent_start = new Intent(PicActivity.this, CollectList.class);
                startActivity(intent_start);//进入收藏列表
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 分享到第三方
     */
    private void shareFun() {
        sMengWen = getString(R.string.mengwen) + "  ";//蒙文
        //如果图片地址为空，则使用应用图标
        if (TextUtils.isEmpty(icoUrl)) {
            image = new UMImage(PicActivity.this, R.drawable.ico);

        } else {
            // A bare sha1 is turned into a crop URL and written back to icoUrl, so the check stops
            // a second share from wrapping it again.
            if (!icoUrl.contains("http://")) {
                icoUrl = String.format("http://files.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", icoUrl, "100", "100");
            }
            image = new UMImage(PicActivity.this, icoUrl);

        }

        // Title and text are the same: the localized prefix, two spaces, then shareText.
        String title = sMengWen + shareText;
        String text = sMengWen + shareText;
        ShareAction shareAction = new ShareAction(PicActivity.this).
                setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).
                setCallback(shareListener).
                withText(text);
        UMWeb web = new UMWeb(String.format("http://m.news.example/home/ShareDetail?id=%1$s", sContentID));//- 资讯id
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(text);//描述
        shareAction.withMedia(web);
        // The share board layout comes from WebArticle.NewShareBoardConfig.
        shareAction.open(WebArticle.NewShareBoardConfig());

    }

    /**
     * Only reports the outcome of a share with a toast; onStart does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            VerticalToast.makeText(mContext, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            VerticalToast.makeText(mContext, getString(R.string.share_false), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            VerticalToast.makeText(mContext, getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();

        }

    };

    /**
     * Downloads the story detail into the cache file "SlideImgs<id>.txt", reads it back and parses
     * it in the background; onPostExecute then runs the same steps as onSucess on the main thread.
     */
    public class AsyncJsonFromCacheorServer extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            try {

                // 请求数据——json
                InputStream inputStream = new GetInputStreamfromInternet()
                        .getStream(mContext, String.format("http://api.news.example/cms/v4/story/getDetail?storyId=%1$s", sContentID));
                // A null stream skips the write and parse, so imgsBean keeps any earlier value.
                if (inputStream != null) {
                    new WriteJson2CacheFromInputStream().writeJson2CacheFromInputStream(getExternalCacheDir(), "SlideImgs" + sContentID + ".txt", inputStream);
                    File file = new File(getExternalCacheDir(), "SlideImgs" + sContentID + ".txt");
                    String strFromFile = new ReadStrFromFile().getJsonStr(file);
                    imgsBean = JSON.parseObject(strFromFile, NewsContentBean_New.class);
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Same flow as onSucess: fill the parallel lists, pick the starting page, build the
            // pager, then set the share text and icon.
            if (imgsBean != null) {

                imgelist = NewsList_Recycle_Adapter.convertStrToArray(imgsBean.list_image);
                if (imgelist != null && imgelist.length > 0) {

                    String currentImg = imgelist[picIndex - 1];
                    countPic = imgsBean.storyAttachments.size();
                    tv_comments.setText(imgsBean.comment_count);
                    for (int i = 0; i < imgsBean.storyAttachments.size(); i++) {
                        try {
                            imgUrlList.add(String.format("http://files.news.example/ufile/down/%1$s", imgsBean.storyAttachments.get(i).list_file_sha1));
                            imgsBean.storyAttachments.toString();
                            imgsBean.storyAttachments.get(i).toString();
                            String getuploadtime = imgsBean.storyAttachments.get(i).main_title;

                            imgDesList.add(imgsBean.storyAttachments.get(i).main_title);

                            contentList.add(imgsBean.storyAttachments.get(i).main_content);

                            currentPiclist.add(String.valueOf(i));

                            if (currentImg.equals(imgsBean.storyAttachments.get(i).list_file_sha1.toString())) {
                                currentPic = i;
                            }
                        } catch (Exception ex) {
                        }
                    }
                    setupViews();
                    try {
                        if (imgsBean.share_title.length() > 50) {
                            shareText = imgsBean.share_title.substring(0, 49);
                        } else {
                            shareText = imgsBean.share_title;
                        }
                    } catch (Exception ex) {
                    }
                    try {
                        icoUrl = imgsBean.storyAttachments.get(0).list_file_sha1;
                    } catch (Exception ex) {
                    }
                }
            } else {
                // A null bean shows the same retry toast as a failed request.
                VerticalToast.makeText(PicActivity.this, getString(R.string.tryagain), Toast.LENGTH_LONG).show();
            }
        }
    }


}
