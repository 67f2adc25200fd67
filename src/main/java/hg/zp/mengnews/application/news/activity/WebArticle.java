package hg.zp.mengnews.application.news.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.stonesun.android.MAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.adapter.NewsList_Recycle_Adapter;
import hg.zp.mengnews.application.news.bean.CommentBean;
import hg.zp.mengnews.application.news.bean.NewsContentBean_New;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.application.smallvideo.utils.ProxyVideoCacheManager;
import hg.zp.mengnews.application.usercenter.activity.CollectList;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.application.usercenter.activity.MobileReg;
import hg.zp.mengnews.application.usercenter.bean.PointBean;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.AudioPlayer;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.StatusBarUtil;
import hg.zp.mengnews.base.dialog.FontSizeAlerDialog;
import hg.zp.mengnews.base.dialog.ReplyDialogFragment;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.http.MyPostRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.DbHelper;
import hg.zp.mengnews.utils.FileUtil;
import hg.zp.mengnews.utils.JavaScriptObject;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.http.HttpMethod;

public class WebArticle extends BaseActivity implements OnRequestListener, View.OnClickListener {

    public WebView webView;
    private final int LOADARTICLE_CODE = 0;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private final int LOADCOMMENTS_CODE = 1, LOADCOMMENTSMORE_CODE = 2, LOAD_PRAISE_CODE = 3, LOAD_SHARE_CODE = 4, LOAD_READ_CODE = 5, LOAD_POINT_CODE = 6;
    boolean isAudio = false, isVideo = false;
    final String MEDIA_BROCASE_ACTION = "hg.zp.mengnews.application.news.activity.WebArticle";
    private boolean isCollect = false;
    String sfromActivity = "";//获取是从哪个Activity调过来的【用来区分哪里点击进入详情，退出时回到那个页面】?
    ImageView tv_collect, ivPraise;//标识是否已经收藏
    TextView tv_input, currentText = null, tvPraise;
    LinearLayout ll_tv_praise, ll_iv_orientation_font;
    ImageView ivRecycler;
    ImageView iv_orientation_font;
    LinearLayout ll_tv_share, ll_tv_collect, ll_webview_font_size;
    RelativeLayout rl_bottom;
    RelativeLayout rl_video, rlHeadViewPager;//--Video
    RelativeLayout rlAudio, rlseekbar;
    ImageView iv_back, iv_back1;
    TextView tv_comments;
    WebSettings settings;
    public ReplyDialogFragment mydialog;
    public static String sContentID = "", default_topic_id = "";//该评论对应的文章id
    public static ProgressBar spinner;
    boolean isClickAudio = true;
    private List<CommentBean> commentsList = new ArrayList<>();
    private List<NewsContentBean_New.AboutNewsBean> aboutnews = new ArrayList<>();
    private TextView submitTv, cancelTv;
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    String icoUrl = "";
    UMImage image = null;
    String shareText = "", sMengWen = "", dir_db = "", dbName = "", videoUrl = "";
    private SQLiteDatabase db;
    public static String commentContent;//评论内容
    int topmargin = 87;// articlebottom的高度
    String sAudioUrl = "";//音频地址
    String searchKey = "";
    String sUrl = "";
    String jsonStr = "";
    String sfromTag = "0";
    private boolean isShare = false;
    CommentBean commentbean = new CommentBean();
    Context mContext;
    Handler mHandler;
    MediaPlayer mediaPlayer;
    private AudioPlayer audioplayer;
    JavaScriptObject jsObject;

    private int position = 0;

    //--Audio
    SeekBar seekbar;
    ImageView audioBtn;
    public TextView durationText;

    FrameLayout fl_goback;
    RelativeLayout rl_goback;
    String sUserID;

    String sFrom;

    //循环播放
    boolean isRecycler = false;

    int statusBarHeight;

    String[] searchArray;

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    VideoView player;//--Video

    String sScoreType = "";

    SharedPreferences pre_col;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webarticle);
        mContext = this;
        initWidget();
        init();
        dir_db = Environment.getExternalStorageDirectory().toString();
        dbName = dir_db + getString(R.string.dbname);

        if (sfromTag.equals("0"))
            getRequest(LOAD_READ_CODE);
    }


    private void initWidget() {
        mediaPlayer = new MediaPlayer();
        audioThread = new Mythread();
        ivRecycler = (ImageView) findViewById(R.id.iv_recycler);
        ivRecycler.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView);
        iv_back = (ImageView) findViewById(R.id.iv_back1);
        iv_back1 = (ImageView) findViewById(R.id.iv_back);
        tv_input = (TextView) findViewById(R.id.tv_input);
        tv_collect = (ImageView) findViewById(R.id.tv_collect);
        ivPraise = (ImageView) findViewById(R.id.iv_praise);

        tvPraise = (TextView) findViewById(R.id.tv_praise);

        ll_tv_share = (LinearLayout) findViewById(R.id.ll_tv_share);
        ll_webview_font_size = (LinearLayout) findViewById(R.id.ll_webview_font_size);
        tv_comments = (TextView) findViewById(R.id.tv_comments);
        submitTv = (TextView) findViewById(R.id.tv_confirm);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        ll_tv_collect = (LinearLayout) findViewById(R.id.ll_tv_collect);
        ll_tv_praise = (LinearLayout) findViewById(R.id.ll_tv_praise);

        iv_orientation_font = (ImageView) findViewById(R.id.iv_orientation_font);

        iv_orientation_font.setVisibility(View.VISIBLE);
        setbackground_font_orientation();

        iv_back.setOnClickListener(this);
        iv_back1.setOnClickListener(this);
        tv_input.setOnClickListener(this);
        ll_tv_collect.setOnClickListener(this);
        ll_tv_share.setOnClickListener(this);
        ll_webview_font_size.setOnClickListener(this);
        tv_comments.setOnClickListener(this);
        ll_tv_praise.setOnClickListener(this);

        spinner = (ProgressBar) findViewById(R.id.pb);

        rl_bottom = findViewById(R.id.rl_bottom);

        rl_goback = findViewById(R.id.rl_goback);
        fl_goback = findViewById(R.id.fl_goback);

        rlHeadViewPager = findViewById(R.id.rl_headviewpager);

        // --Audio
        // 控件初始化
        rlAudio = findViewById(R.id.rl_audio);
        rlAudio.setVisibility(View.GONE);
        seekbar = (SeekBar) findViewById(R.id.
                seekbar);
        audioBtn = (ImageView) findViewById(R.id.play_button);
        audioBtn.setOnClickListener(this);
        durationText = (TextView) findViewById(R.id.duration_text);
        currentText = (TextView) findViewById(R.id.current_text);

        currentText.setTextColor(Color.WHITE);

        //--VideoView
        rl_video = findViewById(R.id.rl_video);
        rlseekbar = findViewById(R.id.rl_seekbar);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_video.getLayoutParams();
        lp.height = AppApplication.screenWidth * 9 / 16;
        rl_video.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rlseekbar.getLayoutParams();
        lp2.width = AppApplication.screenWidth * 8 / 10;
        rlseekbar.setLayoutParams(lp2);


        ll_iv_orientation_font = findViewById(R.id.ll_iv_orientation_font);
        ll_iv_orientation_font.setOnClickListener(this);

        player = (VideoView) findViewById(R.id.player);

        // --end
        initWebview();
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // 播放器在页面销毁时会被释放并置空
                        if (mediaPlayer == null) break;
                        int position = mediaPlayer.getCurrentPosition();
                        int duration = mediaPlayer.getDuration();
                        int max = seekbar.getMax();
                        seekbar.setProgress(duration > 0 ? max * position / duration : 0);
                        String current = calculatTime(position);
                        if (duration > 0) {
                            durationText.setText(calculatTime(duration));
                            Log.i("wskk", "du===" + calculatTime(duration));
                            currentText.setText(current);
                        }
                        break;
                }
            }
        };
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int duration = mediaPlayer.getDuration();
                int max = seekBar.getMax();
                mediaPlayer.seekTo(duration * progress / max);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back1:
                if (sfromActivity.equals("collectlist")) {
                    Intent data = new Intent(WebArticle.this, CollectList.class);
                    startActivity(data);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.iv_back:
                if (sfromActivity.equals("collectlist")) {
                    Intent data = new Intent(WebArticle.this, CollectList.class);
                    startActivity(data);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_input:
                sUserID = SPUtils.getString(this, "loginid", "");
                if (sUserID.equals("")) {
                    startActivity(new Intent(this, Login.class));
                } else {
                    showCommentDialog();
                }
                break;
            case R.id.tv_comments:
                Intent commentIntent = new Intent(this, CommentsActivity_web.class);
                commentIntent.putExtra("sContentID", sContentID);
                commentIntent.putExtra("sTitle", bean.main_title);
                startActivity(commentIntent);
                break;
            case R.id.ll_tv_collect:
                if (isCollect) {
                    reCollect();
                } else
                    addCollect();
                break;
            case R.id.ll_tv_praise:
                String id_articlePraise = searchArticleID("PraiseTable", sContentID);//查看文章是否已经点赞
                if (id_articlePraise.equals("")) {
                    sUserID = SPUtils.getString(mContext, "loginid", "");
                    if (!sUserID.equals("")) {
                        sScoreType = PointBean.PointType.StoryPraise.name;
                        getRequest(LOAD_POINT_CODE);
                    }
                    getRequest(LOAD_PRAISE_CODE);
                }
                break;
            case R.id.ll_tv_share:
                try {
                    shareFun();
                } catch (Exception e) {

                }
                break;
            case R.id.ll_webview_font_size:
                showFontSizeDialog();
                break;
            case R.id.play_button://--音频播放按钮
                try {
                    if (mediaPlayer != null) {
                        if (!mediaPlayer.isPlaying()) {
                            audioBtn.setImageResource(R.drawable.listen_stop_yes_night);
                            if (isClickAudio) {
                                mediaPlayer.start();
                                audioThread.start();
                                isClickAudio = false;
                            } else {
                                mediaPlayer.start();
                            }
                        } else {
                            audioBtn.setImageResource(R.drawable.listen_play_yes_night);
                            mediaPlayer.pause();
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.ll_iv_orientation_font:
                boolean isVertical = SPUtils.getBoolean(mContext, "isvertical", true);
                SPUtils.setBoolen(mContext, "isvertical", !isVertical);

                setbackground_font_orientation();
                setFontVertical();

                break;
            case R.id.iv_recycler:
                if (isRecycler) {
                    mediaPlayer.setLooping(false);
                    isRecycler = false;
                    ivRecycler.setImageDrawable(getResources().getDrawable(R.drawable.recycler));
                } else {
                    mediaPlayer.setLooping(true);
                    isRecycler = true;
                    ivRecycler.setImageDrawable(getResources().getDrawable(R.drawable.recycler1));
                }
                break;
        }
    }

    private void setbackground_font_orientation() {
        if (!SPUtils.getBoolean(mContext, "isvertical", true))
            iv_orientation_font.setBackground(getResources().getDrawable(R.drawable.ic_font_ver));
        else iv_orientation_font.setBackground(getResources().getDrawable(R.drawable.ic_font_orientation));
    }

    private void play() {
        try {
            mediaPlayer.setDataSource(sAudioUrl);
            // 指定音频流的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 通过异步的方式装载媒体资源
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int position = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    int max = seekbar.getMax();
                    seekbar.setProgress(duration > 0 ? max * position / duration : 0);
                    String current = calculatTime(position);
                    if (duration > 0) {
                        durationText.setText(calculatTime(duration));
                        currentText.setText(current);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void init() {
        isAudio = getIntent().getBooleanExtra("isAudio", false);
        isVideo = getIntent().getBooleanExtra("hasVideo", false);
        searchKey = getIntent().getStringExtra("keyword");
        if (searchKey == null) searchKey = "";
        sfromActivity = getIntent().getStringExtra("sfromActivity");

        if (sfromActivity == null) sfromActivity = "";

        sContentID = getIntent().getStringExtra("sContentUrl2");//获取传过来的url,并截取ID
        sFrom = getIntent().getStringExtra("sFrom");

        if (sFrom.equals("article") || sFrom.equals("chart") || sFrom.equals("video")) {
            sUrl = String.format("http://api.news.example/hgmncms/v4/story/getDetail?storyId=%1$s", sContentID);
            sfromTag = "0";
        } else if (sFrom.equals("gov")) {
            sUrl = String.format("http://api.news.example/hgmncms/v4/gov/getDetail?id=%1$s", sContentID);
            sfromTag = "1";
        } else if (sFrom.equals("union")) {
            sUrl = String.format("http://api.news.example/hgmncms/v4/gov/getDetail?id=%1$s", sContentID);
            sfromTag = "3";
        } else if (sFrom.equals("tieba")) {
            sUrl = String.format("http://api.news.example/hgmncms/v4/tb/getPostingById?postingId=%1$s", sContentID);
            sfromTag = "4";
        } else if (sFrom.equals("baike")) {
            sUrl = String.format("http://api.news.example/hgmncms/v4/baike/getById?id=%1$s", sContentID);
            sfromTag = "5";
        } else if (sFrom.equals("imedia")) {
            sUrl = String.format("http://testapi.news.example/hgmncms/v1/iMedia?userId=%1$s", sContentID);
            rl_bottom.setVisibility(View.GONE);
            sfromTag = "6";
        } else if (sFrom.equals("baoliao")) {
            sUrl = String.format("http://api.news.example/hgmncms/v4/iNote/getById?id=%1$s", sContentID);
            rl_bottom.setVisibility(View.GONE);
            sfromTag = "7";
        }

        pre_col = getSharedPreferences("collect", MODE_PRIVATE);
        if (pre_col.getAll().containsKey(sContentID)) {
            tv_collect.setBackgroundResource(R.drawable.ic_title_has_collected);
            isCollect = true;
        } else {
            tv_collect.setBackgroundResource(R.drawable.ic_title_collect);
            isCollect = false;
        }
        getRequest(LOADARTICLE_CODE);

        sUserID = SPUtils.getString(mContext, "loginid", "");
        if (!sUserID.equals("")) {
            sScoreType = PointBean.PointType.StoryRead.name;
            getRequest(LOAD_POINT_CODE);
        }
    }

    /*  方法名：initWebview()
     *  功能：   初始化WebView
     *  方法体：
     *      1、获取WebView设置；
     *      2、加载js，设置可调用JS文件中的方法；
     *      3、加载DownloadListener；
     *      4、加载WebViewClient，防止网页跳转到系统浏览器,需要处理各种通知及请求事件；
     */
    public void initWebview() {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//排版适应屏幕
        settings.setLoadWithOverviewMode(true);
        settingsFontsize(SPUtils.getString(mContext, "fontsize", "2"));
        setWebViewClient();
        webView.setWebChromeClient(mChromeClient);
        webView.setHorizontalScrollBarEnabled(false);//防止水平滚动条出现
        webView.setBackgroundColor(0);

        //创建与Js交流的类
        jsObject = new JavaScriptObject(mContext);
        //设置监听
        jsObject.setOnLoadComments(new JavaScriptObject.onLoadComments() {
            @Override
            public void getComment(int pagenum) {
                getRequestComments(pagenum);
            }
        });
        //设置js交流对象
        webView.addJavascriptInterface(jsObject, "messageHandlers");
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
            }
        });
    }


    private void getRequest(int requestcode) {
        String url = "http://api.news.example/hgmncms/v4/story/setCount";
        if (sFrom.equals("union") || sFrom.equals("gov") || sFrom.equals("tieba"))
            url = "http://testapi.news.example/hgmncms/v1/govstory?";
        if (requestcode == LOADARTICLE_CODE) {
            if (searchKey != null && !searchKey.isEmpty()) {
                HttpRequest.intance().setQueryStringParameter("keyWord", searchKey);
                HttpRequest.intance().setQueryStringParameter("storyId", sContentID + "");
                HttpRequest.intance().getRequest(this, HttpMethod.GET, requestcode, "http://api.news.example/hgmncms/v4/search/getStoryDetail", "seararticle" + sContentID + ".txt", this);
            } else
                HttpRequest.intance().getRequest(this, HttpMethod.GET, requestcode, sUrl, "article" + sContentID + ".txt", this);
        } else if (requestcode == LOADCOMMENTS_CODE) {

            HttpRequest.intance().setBodyParameter("storylId", sContentID);
            HttpRequest.intance().setQueryStringParameter("pageSize", "5");
            HttpRequest.intance().setQueryStringParameter("pageIndex", "1");
            HttpRequest.intance().getRequest(mContext, HttpMethod.GET,
                    requestcode, "http://api.news.example/hgmncms/v4/story/getComment", sContentID + "commentslist.txt", this);

        } else if (requestcode == LOAD_PRAISE_CODE) {
            HttpRequest.intance().setBodyParameter("storyId", sContentID);
            HttpRequest.intance().setQueryStringParameter("updateType", "praise");
            HttpRequest.intance().getRequest(mContext, HttpMethod.GET,
                    requestcode, url, sContentID + "praisecount.txt", this);

        } else if (requestcode == LOAD_SHARE_CODE) {
            HttpRequest.intance().setBodyParameter("storyId", sContentID);
            HttpRequest.intance().setQueryStringParameter("updateType", "share");
            HttpRequest.intance().getRequest(mContext, HttpMethod.GET,
                    requestcode, url, sContentID + "sharecount.txt", this);
        } else if (requestcode == LOAD_READ_CODE) {
            HttpRequest.intance().setBodyParameter("storyId", sContentID);
            HttpRequest.intance().setQueryStringParameter("updateType", "read");
            HttpRequest.intance().getRequest(mContext, HttpMethod.GET,
                    requestcode, url, sContentID + "readcount.txt", this);
        } else if (requestcode == LOAD_POINT_CODE) {
            sUserID = SPUtils.getString(this, "loginid", "");
            if (!sUserID.equals("")) {
                new PointTask().execute();
            }
        }
    }

    public void getRequestComments(int pageindex) {
        HttpRequest.intance().setBodyParameter("storyId", sContentID);
        HttpRequest.intance().setQueryStringParameter("pageSize", "5");
        HttpRequest.intance().setQueryStringParameter("pageIndex", pageindex + "");
        HttpRequest.intance().getRequest(mContext, HttpMethod.GET,
                1, "http://api.news.example/hgmncms/v4/story/getComment", sContentID + "commentslist.txt", this);
    }

    @Override
    public void onSucess(int requestcode, String content) {
        switch (requestcode) {
            case LOADARTICLE_CODE:
                bean = JSON.parseObject(content, NewsContentBean_New.class);//解析json
                default_topic_id = bean.default_topic_id;
                loadHtmlFromAssets();
                break;
            case LOADCOMMENTS_CODE:
                setComment(content);
                break;
            case LOAD_PRAISE_CODE:
                dealResult(content, "PraiseTable");//处理点赞结果

                break;
            case LOAD_SHARE_CODE:
                dealResult(content, "ShareTable");//处理分享结果

                break;
            case LOAD_READ_CODE:
                dealResult(content, "ReadTable");//处理已阅读结果

                break;

        }

    }

    /**
     * 设置评论
     *
     * @param comments
     */
    private String temp = null;

    private void setComment(String comments) {
        temp = "setComment('" + Uri.encode(comments, "UTF-8") + "');";
        Log.e("setComment", temp);
        webView.evaluateJavascript(temp, value -> {
        });
    }

    @Override
    public void onFail(int requestcode, String content) {
        LogUtils.e("requestcode:" + requestcode + "\n" + content);
    }

    private void dealResult(String content, String table) {
        String praiseCount = "";
        String json = "";
        if (!content.equals("")) {
            try {
                json = content;
                insert2PraiseTable(table, sContentID);//保存该文章点赞状态
                if (table.equals("PraiseTable")) {
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    praiseCount = jsonObject.getString("count");
                    tvPraise.setText(praiseCount);
                    ivPraise.setBackgroundResource(R.drawable.praise_grey);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 点赞数和已点赞状态关联文章 保存在表中，读取。
     */
    public void insert2PraiseTable(String table, String id) {
        try {
            db = DbHelper.getDb(dbName);
            String sql = "insert into " + table + "    (sArticleID) values(?)";
            db.execSQL(sql, new Object[]{id});
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    String[] pic_list;
    NewsContentBean_New bean;
    public static String sTitle;
    String html = "";
    String sContent = "", auther = "", date = "", source = "";

    private void loadHtmlFromAssets() {
        if (isAudio) {
            String listFileSha1 = this.bean.storyAttachments.get(0).list_file_sha1;
            sAudioUrl = String.format("http://files.news.example/ufile/app/srv/fileext/%1$s.mp3", listFileSha1);
            if (listFileSha1 == null || listFileSha1.equals(""))
                sAudioUrl = "";
            else
                play();
        }
        if (this.bean.main_conent_keyword != null) {
            searchArray = this.bean.main_conent_keyword.split(",");
        }
        if (this.bean.story_type != null) {
            if (this.bean.story_type.toLowerCase().equals("video")) {
                isVideo = true;
                isAudio = false;
            } else if (this.bean.story_type.toLowerCase().equals("audio")) {
                isAudio = true;
                isVideo = false;
            } else {
                isVideo = false;
                isAudio = false;
            }
        }

        Rect rect = new Rect();
        getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        statusBarHeight = rect.top;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        if (isAudio) {
            rlAudio.setVisibility(View.VISIBLE);//显示音频播放控件
            rl_goback.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.GONE);
            fl_goback.setVisibility(View.GONE);
            lp.height = (int) (AppApplication.screenHeight - statusBarHeight - (topmargin + 120) * AppApplication.density);
        } else if (isVideo) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_background_statusbar), 0);

            rlAudio.setVisibility(View.GONE);//隐藏音频播放控件
            rl_video.setVisibility(View.VISIBLE);
            rl_goback.setVisibility(View.GONE);
            fl_goback.setVisibility(View.VISIBLE);
            lp.height = (int) ((AppApplication.screenHeight - statusBarHeight - topmargin + 40 - AppApplication.screenWidth * 9 / 16) * AppApplication.density);
        } else {
            rl_goback.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.GONE);
            fl_goback.setVisibility(View.GONE);
            rlAudio.setVisibility(View.GONE);//隐藏音频播放控件
            lp.height = (int) (AppApplication.screenHeight - statusBarHeight - topmargin * AppApplication.density);
        }
        if (sFrom.equals("imedia")) {
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.bottomMargin = 0;
        }
        if (sFrom.equals("chart")) {
            html = FileUtil.readAssest(WebArticle.this, "html/chartcontent.html");
            html = html.replace("@content", this.bean.main_content);
            webView.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html",
                    "UTF-8", null);
        } else {
            String version = Build.VERSION.RELEASE.substring(0, 1);
            sTitle = this.bean.main_title;
            sContent = this.bean.main_content;
            auther = this.bean.author_name;
            date = this.bean.publish_date;
            if (isVideo) {
                videoUrl = this.bean.storyAttachments.get(0).listFileSha1640;
                if (TextUtils.isEmpty(videoUrl))
                    videoUrl = this.bean.storyAttachments.get(0).list_file_sha1;
                videoUrl = String.format("http://files.news.example/ufile/app/srv/fileext/%1$s.mp4", videoUrl);
                if (!videoUrl.equals("") || videoUrl != null) {//初始化播放视频
                    String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(videoUrl);
                    player.setUrl(proxyUrl);
                    StandardVideoController controller = new StandardVideoController(this);
                    controller.addDefaultControlComponent("", false);

                    player.setVideoController(controller);
                    player.start();
                }
            }
            source = this.bean.source;
            if (date == null) date = "";
            if (auther == null) auther = "";
            else auther = ' ' + auther;
            if (source == null) source = "";
            else source = ' ' + source;
            //传入js 转码
            LogUtils.e(sTitle);
            sTitle = setColor_array(sTitle);
            LogUtils.e(sTitle);
            auther = setColor_array(auther);
            sContent = setColor_array(sContent);

            tv_comments.setText(this.bean.comment_count);

            String tempstyle = SPUtils.getString(mContext, "scontentStyle", "");
            if (tempstyle.equals("")) {
                new DownloadTask().execute();
            } else {
                html = tempstyle;
                webView.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html",
                        "UTF-8", null);
            }
        }

        try {
            if (this.bean.share_title.length() > 50)
                shareText = this.bean.share_title.substring(0, 49);
            else
                shareText = this.bean.share_title;
        } catch (Exception e) {

        }

        if (bean != null) {
            try {
                icoUrl = this.bean.list_image;
                String[] pic_list = icoUrl.split(";");
                icoUrl = pic_list[0];
            } catch (Exception e) {

            }
        }
        String id_articlePraise = searchArticleID("PraiseTable", sContentID);//查看文章是否已经点赞
        if (id_articlePraise.equals("")) {
            ivPraise.setBackgroundResource(R.drawable.praise);
        } else {
            ivPraise.setBackgroundResource(R.drawable.praise_grey);
        }

        tvPraise.setText(this.bean.praise_count);

    }

    /**
     * 将 dp 值转换为像素。
     *
     * @param pxValue dp 值
     * @return
     */

    public int dip2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }

    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    Mythread audioThread;

    @Override
    public void onDestroy() {
        audioThread.interrupt();
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            MAgent.onAppDestroy(this);
            webView.destroy();
        } catch (Exception e) {

        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
        try {
            MAgent.onResume(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);


        super.onPause();
        try {
            MAgent.onPause(this);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public void showCommentDialog() {

        commentbean.user_id = sUserID;
        commentbean.story_id = sContentID;
        commentbean.position = "";
        mydialog = new ReplyDialogFragment(mContext, "webArticle", commentbean);
        mydialog.show(getSupportFragmentManager(), "tag");

    }

    FontSizeAlerDialog fontsizeAlerDialog;

    private void showFontSizeDialog() {
        fontsizeAlerDialog = new FontSizeAlerDialog(mContext) {
            @Override
            public void confirmCallBack(String s) {
                settingsFontsize(s);
                SPUtils.setString(WebArticle.this.mContext, "fontsize", s);
                webView.evaluateJavascript("resizeFont(" + WebArticle.this.fontSize + ");", value -> {
                });
                fontsizeAlerDialog.dismiss();
            }

            @Override
            public void cancelCallBack() {
                fontsizeAlerDialog.cancel();

            }
        };
        fontsizeAlerDialog.show();
        fontsizeAlerDialog.setDialogSize(AppApplication.screenWidth, AppApplication.screenWidth);
        fontsizeAlerDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    int fontSize = 32;

    public void settingsFontsize(String s) {
        int type = Integer.valueOf(s).intValue();
        switch (type) {
            case 0:
                fontSize = 50;
                break;
            case 1:
                fontSize = 40;
                break;
            case 2:
                fontSize = 32;
                break;
            case 3:
                fontSize = 28;
                break;
        }
    }

    /**
     * 将收藏的新闻信息存入sharedPreference
     */

    private void addCollect() {
        if (bean == null)
            return;
        String img_url = "";
        if (bean.list_image != null && !bean.list_image.isEmpty()) {
            pic_list = NewsList_Recycle_Adapter.convertStrToArray(bean.list_image);
            img_url = pic_list[0];
        }
        if (!sContentID.equals("") && !(bean.main_title.equals("")) && !this.sfromTag.equals("5")) {
            pre_col.edit().putString(sContentID, bean.main_title + ";" + img_url + ";" + this.sfromTag).commit();
            isCollect = isCollect ? false : true;
            tv_collect.setBackgroundResource(R.drawable.ic_title_has_collected);
        }
    }

    private void reCollect() {
        isCollect = isCollect ? false : true;
        pre_col.edit().remove(sContentID).commit();
        tv_collect.setBackgroundResource(R.drawable.ic_title_collect);
    }

    public void dysrf() {
        boolean b = MobileReg.isAvilible(this, "hg.mongol.keyboard");
        if (b) {

            ComponentName comp = new ComponentName("hg.mongol.keyboard", "hg.mongol.keyboard.MainActivity");
            Intent intent = new Intent();
            try {
                Bundle bundle = new Bundle();

                bundle.putString("SfromActivity", "webArticle");
                intent.putExtras(bundle);

                intent.setComponent(comp);

                startActivityForResult(intent, 2);
            } catch (Exception e) {
                Toast.makeText(WebArticle.this, "没有找到蒙文输入法", Toast.LENGTH_LONG).show();

            }
        } else {
            Toast.makeText(WebArticle.this, "没有找到蒙文输入法,将为您下载示例蒙文输入法！", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("http://download.news.example/hg_mongol_keyboard.apk");


            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            sUserID = SPUtils.getString(mContext, "loginid", "");

            if (requestCode == 2) {
                if (!data.getStringExtra("content").trim().equals("")) {

                    commentContent = data.getStringExtra("content");
                    showCommentDialog();

                }

            }
        } catch (Exception e) {

        }

    }

    private void shareFun() {
        getRequest(LOAD_SHARE_CODE);
        sMengWen = getString(R.string.mengwen) + "  ";
        if (TextUtils.isEmpty(icoUrl))
            image = new UMImage(mContext, R.drawable.ico);
        else {
            if (!icoUrl.contains("http://"))
                icoUrl = String.format("http://files.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", icoUrl, "100", "100");
            image = new UMImage(mContext, icoUrl);
        }
        String shareLink = "";
        if (sFrom.equals("gov")) {
            shareLink = String.format("http://m.news.example/home/GovDeptNewsDetail?id=%1$s", sContentID);
        } else if (sFrom.equals("union")) {
            shareLink = String.format("http://m.news.example/home/UnionDeptNewsDetail?id=%1$s", sContentID);
        } else if (sFrom.equals("article")) {
            if (isAudio) {
                shareLink = String.format("http://m.news.example/home/AudioPlay/%1$s", sContentID);
            } else
                shareLink = String.format("http://m.news.example/home/ShareDetail?id=%1$s", sContentID);
        } else if (sFrom.equals("video")) {
            shareLink = String.format("http://m.news.example/home/VideoPlay/%1$s", sContentID);
        } else
            shareLink = String.format("http://m.news.example/home/ShareDetail?id=%1$s", sContentID);
        String title = sMengWen + bean.share_title;
        String text = sMengWen + shareText;
        ShareAction shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText(text);
        SHARE_MEDIA platform = (SHARE_MEDIA) getIntent().getSerializableExtra("platform");
        if (isAudio && sAudioUrl != null && !sAudioUrl.isEmpty()) {
            UMusic music = new UMusic(sAudioUrl);

            music.setTitle(title);
            music.setThumb(image);
            music.setDescription(text);
            music.setmTargetUrl(shareLink);
            shareAction.withMedia(music)
                    .setPlatform(platform);
        } else if (isVideo && videoUrl != null && !videoUrl.isEmpty()) {
            UMVideo umVideo = new UMVideo(videoUrl);
            umVideo.setTitle(title);
            umVideo.setThumb(image);
            umVideo.setDescription(text);
            umVideo.setH5Url(shareLink);
            shareAction.withMedia(umVideo);
        } else {
            UMWeb web = new UMWeb(shareLink);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(text);//描述
            shareAction.withMedia(web);
        }
        shareAction.setCallback(shareListener).share();
        shareAction.open(NewShareBoardConfig());
    }

    public static ShareBoardConfig NewShareBoardConfig() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        config.setMenuItemTextColor(android.R.color.transparent);
        return config;
    }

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back leaves the video; other keys (volume) keep it playing.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (player.isFullScreen()) {
            player.onBackPressed();
            return false;
        }
        player.release();

        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (isShare) {
                finish();
            } else {
                webView.goBack();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && sfromActivity.equals("collectlist")) {
            Intent data = new Intent(WebArticle.this, CollectList.class);
            startActivity(data);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 描述：字符串转unicode
     *
     * @param string 要转成unicode码的字符串
     * @return 转换后的unicode码
     */
    public String string2Unicode(String string) {
        if (string == null) {
            string = "";
        }
        StringBuffer unicode = new StringBuffer();
        unicode.setLength(0);
        for (int i = 0; i < string.length(); i++) {
            // 取出每一个字符
            char c = string.charAt(i);
            // 转换为unicode
            unicode.append("\\u");
            String unicodeS = Integer.toHexString(c >>> 8); //转换为16进制整数字符串
            if (unicodeS.length() == 1) {
                unicode.append("0");
            }
            unicode.append(unicodeS);
            unicodeS = Integer.toHexString(c & 0xFF); //转换为16进制整数字符串
            if (unicodeS.length() == 1) {
                unicode.append("0");
            }
            unicode.append(unicodeS);
        }
        return new String(unicode);
    }

    /**
     * unicode 转字符串
     */
    public String unicode2String(String unicode) {

        StringBuffer string = new StringBuffer();

        String[] hex = unicode.split("\\\\u");

        for (int i = 1; i < hex.length; i++) {

            // 转换出每一个代码点
            int data = Integer.parseInt(hex[i], 16);

            // 追加成string
            string.append((char) data);
        }

        return string.toString();
    }

    /**
     * 描述：替换对应的unicode子串
     *
     * @param content 要替换处理的内容
     * @return 替换后的内容
     */
    private String replaceUnicode(String content) {
        if (content.contains("\\u180b")) {
            content = content.replace("\\u180b", "\\u180a\\u180a\\u180a\\u1820");
        }
        if (content.contains("\\u180c")) {
            content = content.replace("\\u180c", "\\u180a\\u180a\\u180a\\u1821");
        }
        if (content.contains("\\u180d")) {
            content = content.replace("\\u180d", "\\u180a\\u180a\\u180a\\u1822");
        }
        if (content.contains("\\u200d")) {
            content = content.replace("\\u200d", "\\u180a\\u180a\\u180a\\u1823");
        }
        if (content.contains("\\u202f")) {
            content = content.replace("\\u202f", "\\u200c\\u180a\\u1824\\u180a");
        }
        if (content.contains("\\u0009")) {
            content = content.replace("\\u0009", "\\u0020");
        }

        return content;
    }

    /**
     * 数据库 查询表中是否存在该文章id
     */
    public String searchArticleID(String table, String id) {
        dir_db = Environment.getExternalStorageDirectory().toString();
        dbName = dir_db + getResources().getString(R.string.dbname);
        String article_id = "";
        db = DbHelper.getDb(dbName);
        String sql = "select * from " + table + " where " + "sArticleID=?";
        try {
            Cursor cursor = db.rawQuery(sql, new String[]{id});
            while (cursor.moveToNext()) {
                article_id = cursor.getString(cursor.getColumnIndex("sArticleID")).trim();
            }
            cursor.close();
        } catch (Exception e) {
            e.toString();
        } finally {
            db.close();
        }

        return article_id;
    }

    /**
     * 拦截网页中的链接跳转
     */
    protected void setWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null)
                    return false;

                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        Intent loadingIntent = new Intent(mContext, LoadingUrl2.class);
                        loadingIntent.putExtra("link_url", url);
                        startActivity(loadingIntent);
                        return true;
                    }

                    // 处理微信、阿里、淘宝和电话等协议
                    if (url.startsWith("weixin://") ||
                            url.startsWith("alipays://") ||
                            url.startsWith("tel://") ||
                            url.startsWith("tbopen://")) {
                        Intent startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(startIntent);
                        return true;
                    }
                    view.loadUrl(url);
                } catch (Exception e) {
                }
                return true;
            }

            /**
             * 在页面加载结束时
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setFontVertical();
                LogUtils.e("onpagefinish");
            }
        };
        webView.setWebViewClient(webViewClient);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * functon: 在文字出添加颜色标签
     *
     * @param old 带匹配的文字
     * @return
     */

    public String setColor_array(String old) {
        if (bean.main_conent_keyword == null) return old;
        for (String str : searchArray) {
            old = setFontColor(old, str);
        }
        return old;
    }

    /**
     * functon: 在文字出添加颜色标签
     *
     * @param old 带匹配的文字
     * @return
     */

    public static String setFontColor(String old, String end) {
        if (end == null || end.isEmpty()) return old;
        if (end != null && !end.isEmpty()) {
            boolean isMenWen = isMenwen(end);
            if (isMenWen) {//如果它是蒙文的
                old = old.replaceAll("\\b" + end + "\\b\\s", "<font color=\\\"#FF0000\\\">" + end + " </font>");
            }
        }
        return old;
    }

    /**
     * functon: 判断是否包含蒙文字符
     *
     * @param center
     */
    public static boolean isMenwen(String center) {
        int sizeCenter = center.length();
        //找到则为true,否则为false;
        boolean isMenwen = false;
        for (int i = 0; i < sizeCenter; i++) {
            if (isMenwen) break;
            if (center.charAt(i) > 0x1800 && center.charAt(i) < 0x202f) isMenwen = true;
        }
        return isMenwen;
    }

    /*
    * 计算音频播放的时间
    * */
    private String calculatTime(int time) {
        SimpleDateFormat df = new SimpleDateFormat("mm:ss");
        return df.format(new Date(time));
    }


    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            this.progress = progress * mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // seek to the choose position
            mediaPlayer.seekTo(progress);
        }

    }


    private void setFontVertical() {
        temp = "setContentUrlencoding('" + fontSize + "','" + JavaScriptObject.jsEncode(sTitle) + "','" + JavaScriptObject.jsEncode(sContent) + "','" + JavaScriptObject.jsEncode(auther) + "','" + JavaScriptObject.jsEncode(date) + "','" + JavaScriptObject.jsEncode(source) + "'," + (SPUtils.getBoolean(mContext, "isvertical", true) ? "true" : "false") + ");";
        Log.e("setContentUrlencoding", SPUtils.getBoolean(mContext, "isvertical", true) + "");
        Log.e("setContentUrlencoding", temp);
        webView.evaluateJavascript(temp, value -> {
        });
    }

    /**
     * webview 全屏代码问题
     */
    private WebChromeClient mChromeClient = new WebChromeClient() {
        private View myView = null;
        private WebChromeClient.CustomViewCallback myCallback = null;

        // 扩充数据库的容量(HTML5 Web Storage API)
        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier,
                                            long quota,
                                            long estimatedDatabaseSize,
                                            long totalQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        // 扩充缓存的容量(HTML5 Web Storage API)
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded,
                                             long totalUsedQuota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        // 授予网页地理定位权限
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public View getVideoLoadingProgressView() {// 播放网络视频时全屏会被调用的方法
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {// 视频进入全屏时会被调用
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {// 视频播放退出全屏会被调用的
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            result.cancel();
            return true;
        }

    };

    /**
     * full screen function
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mContext);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }


    public class PointTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            PointBean pointBean = new PointBean(sScoreType, sContentID, sUserID);
            MyPostRequest myPostRequest = new MyPostRequest(mContext, "http://api.news.example/hgmncms/v4/point/savePoint", pointBean);
            org.apache.http.HttpResponse response = myPostRequest.post();
            jsonStr = myPostRequest.ReponseExcuse(response);
            return "";
        }

        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
        }
    }


    public class DownloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            String url = String.format("http://files.news.example/ufile/down/%1$s", SPUtils.getString(mContext, "contentStyle", ""));
            GetInputStreamfromInternet getInputStreamfromInternet = new GetInputStreamfromInternet();
            InputStream inputStream = getInputStreamfromInternet.getStream(mContext, url);
            if (inputStream != null) {
                boolean isWrite = FileIOUtils.writeFileFromIS(mContext.getExternalFilesDir(null) + "/contentstyle.html", inputStream);
                LogUtils.e(isWrite);
                if (isWrite) {
                    String style = FileIOUtils.readFile2String(new File(mContext.getExternalFilesDir(null) + "/contentstyle.html"));
                    SPUtils.setString(mContext, "scontentStyle", style);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            String style = SPUtils.getString(mContext, "scontentStyle", "");
            webView.loadDataWithBaseURL("file:///android_asset/html/", style, "text/html",
                    "UTF-8", null);
        }
    }

    // 每秒通知界面刷新音频播放进度
    class Mythread extends Thread {
        final int milliseconds = 1000;

        @Override
        public void run() {
            while (true) {
                try {
                    sleep(1000L);
                } catch (InterruptedException e) {
                    // onDestroy interrupts it: the screen is gone.
                    return;
                }
                mHandler.sendEmptyMessage(0);
            }
        }
    }
}
