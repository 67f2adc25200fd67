/*
 * Shows a digital newspaper as a vertical pager of page images, with pop-up lists for choosing a
 * local paper and an issue date, a date picker, article hit-testing on tap, and sharing. Loading
 * runs as a chain of requests: the paper-name list leads to a date-list request, and the date-list
 * result leads to a page-content request for the issue at iDateListPos. Every response is routed
 * by its request code through onSucess, or through onFail, which reads the file named for that
 * request from external storage instead. The pager, tap handling and share code all read the
 * shared lists templist, imgUrlList, imgZoomUrlList and datelist, indexed by pagerPosition and
 * iDateListPos.
 */
package hg.zp.mengnews.application.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.ImageZoom;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.activity.PaperContent;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.PaperNamesAdapter;
import hg.zp.mengnews.application.news.bean.LocalPaperNamesBean;
import hg.zp.mengnews.application.news.bean.NewsPaperOutline;
import hg.zp.mengnews.application.news.bean.PaperBean;
import hg.zp.mengnews.application.news.bean.PaperDateBean;
import hg.zp.mengnews.application.news.custom.HorizontalListView;
import hg.zp.mengnews.application.news.custom.ScanWorker;
import hg.zp.mengnews.application.news.custom.verviewpager.VerticalPagerAdapter;
import hg.zp.mengnews.application.news.custom.verviewpager.VerticalViewPager;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.http.HttpMethod;

//纸媒主界面
public class Fragment_Paper extends Fragment implements OnRequestListener, View.OnTouchListener, GestureDetector.OnGestureListener, View.OnClickListener {
    HorizontalListView lvDate;
    PaperNamesAdapter dateAdapter;
    TextView tvShare;
    HorizontalListView lvCityNames;
    GestureDetector gestureDetector;
    List<NewsPaperOutline> outlineList = new ArrayList<>();
    /**
     * Pager image URLs, one per page of templist, built at 580x828 in initPaperUI and cleared and
     * refilled on the same list object handed to VerticalPagerAdapter.
     */
    List<String> imgUrlList = new ArrayList<>();
    List<String> imgUrlList_share = new ArrayList<>();
    List<String> pageNamesList = new ArrayList<>();
    /**
     * Zoom URLs at 3500x3500, index-aligned with templist; a tap opens one in ImageZoom and
     * sharing sends one as the link.
     */
    List<String> imgZoomUrlList = new ArrayList<>();
    MainActivity.MyOntouchListener listener;
    private VerticalPagerAdapter vpAdapter;
    /**
     * Pages of the current issue parsed from the content response; each page's image_width,
     * image_height and page_articles drive tap hit-testing.
     */
    List<PaperBean> templist = new ArrayList<>();
    /**
     * Issues from the date-list response; the id of the entry at iDateListPos becomes publishId in
     * the content request.
     */
    List<PaperDateBean> tempdatelist = new ArrayList<>();
    /**
     * Display strings derived from tempdatelist by paperDateListFun, shown in the date pop-up and
     * used for tvDate and the share text.
     */
    List<String> datelist = new ArrayList<String>();
    List<String> linkdatelist = new ArrayList<String>();
    /**
     * Index into tempdatelist and datelist of the issue being shown; reset to 0 when a paper or a
     * picker date is chosen.
     */
    int iDateListPos = 0;
    /**
     * The three request codes are passed to HttpRequest and come back in onSucess and onFail to
     * pick the handler.
     */
    private final int PAPER_DATELIST = 0;
    private final int PAPER_CONTENT = 1;
    private final int LOCALPAPER_CITYNAMES = 2;
    /**
     * pagerPosition is the current page; w and h stay 1 until onCreate copies the screen size into
     * them.
     */
    int pagerPosition = 0, w = 1, h = 1;
    List<LocalPaperNamesBean> localpapernameslist = new ArrayList<>();
    /**
     * Paper codes, index-aligned with citynameslist, both filled in getCtiyNamesFun.
     */
    List<String> urls = new ArrayList<String>();
    List<String> citynameslist = new ArrayList<String>();
    VerticalViewPager vpViewPager;
    String sCityCode = "";
    private View layout;
    private View item;
    private ImageView image;
    /**
     * Static so the grey highlight from the previous tap can still be found and hidden on the next
     * tap; onDestroy clears it.
     */
    public static ImageView imageView;
    private Activity ctx;
    RelativeLayout llBottom, rlChoosePaper, rlChooseDate, rlPages;
    /**
     * Screen height / 12 after onCreate; taps at or above this y never select an article.
     */
    int topbarheight = 100, width, height;
    ImageView hideBtn, ivShareBtn, iv_seletedate;
    String sPaperTitle = "";
    TextView tvPages, tvDate;

    View popupWindow_citypaper;//城市PaperPopWindow布局文件
    /**
     * Static and shared by both pop-ups; whichever was created last is the one that is dismissed
     * and set to null.
     */
    static PopupWindow popupWindow;
    View popupWindow_view;//PaperPopWindow布局文件
    View popupWindow_grey;
    private PaperNamesAdapter papernamesAdapter;
    String shareUrl = "";
    /**
     * Same value as pagerPosition, but read only by the share board to put the 1-based page number
     * into the title.
     */
    int pageNum = 0;
    /**
     * Index of the chosen paper in citynameslist; when above 0 an empty date list shows a no-data
     * toast.
     */
    int paperPos = 0;
    UMImage umImage = null;
    TextView tvChoosePaper;
    String shareText = "";
    Activity activity;
    String sMengWen = "", sNmgrb = "", sShareDate = "";
    /**
     * Set by the date picker so the next date-list request sends publishDate, and so
     * paperDateListFun keeps datelist unchanged and loads the first returned issue.
     */
    boolean isChoosePaper = false;
    private TimePickerView pvTime;
    /**
     * Picked date formatted as yyyy-MM-dd by getTime, sent as publishDate.
     */
    String dataChoose = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Fragment_Paper", "Fragment_Paper" + "   onCreate  ");
        // Starts the load chain; the name-list handler then triggers the date-list request, which
        // in turn triggers the content request.
        getRequest(LOCALPAPER_CITYNAMES);
        w = AppApplication.screenWidth;
        h = AppApplication.screenHeight;
        // Example: a 1920-pixel-high screen gives topbarheight 160.
        topbarheight = h / 12;

    }

    @Override
    public void onAttach(Activity activity) {
        ctx = activity;
        super.onAttach(activity);

    }

    @Override
    public void onResume() {
        Log.i("Fragment_Paper", "Fragment_Paper" + "   onResume  " + "");
        super.onResume();

    }


    @Override
    public void onStart() {
        Log.i("Fragment_Paper", "Fragment_Paper" + "   onStart  " + "");
        super.onStart();
    }

    @Override
    public boolean getUserVisibleHint() {
        Log.i("Fragment_Paper", "Fragment_Paper" + "   getUserVisibleHint  ");
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("Fragment_Paper", "Fragment_Paper" + "   setUserVisibleHint  " + "");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.i("Fragment_Paper", "Fragment_Paper" + "   onActivityCreated  " + "");

        activity = getActivity();
        gestureDetector = new GestureDetector(activity, this);
        // Touches that MainActivity forwards to registered listeners reach the same gesture
        // detector the pager feeds, so onSingleTapUp can react to them; the cast below needs the
        // host to be MainActivity.
        listener = new MainActivity.MyOntouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                gestureDetector.onTouchEvent(event);
            }
        };
        MainActivity ma = (MainActivity) activity;
        ma.registerListener(listener);

        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("Fragment_Paper", "Fragment_Paper" + "   onCreateView  " + "");

        // The inflated layout is cached in a field, so all view lookups, adapters and the picker
        // are set up only once; later calls reuse it.
        if (layout == null) {
            ctx = getActivity();
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_paper, null);
            rlChoosePaper = layout.findViewById(R.id.rl_paper);
            rlChooseDate = layout.findViewById(R.id.rl_date);
            rlPages = layout.findViewById(R.id.rl_pages);
            hideBtn = layout.findViewById(R.id.iv_hidebtn);
            iv_seletedate = layout.findViewById(R.id.iv_seletedate);
            ivShareBtn = layout.findViewById(R.id.iv_sharebtn);
            rlChoosePaper.setOnClickListener(this);
            rlChooseDate.setOnClickListener(this);
            rlPages.setOnClickListener(this);
            hideBtn.setOnClickListener(this);
            ivShareBtn.setOnClickListener(this);
            iv_seletedate.setOnClickListener(this);

            // Each side panel is sized to w/12 by h/4, for example 90 by 480 pixels on a 1080x1920
            // screen.
            ViewGroup.LayoutParams rl1 = rlChoosePaper.getLayoutParams();
            rl1.width = w / 12;
            rl1.height = h / 4;
            rlChoosePaper.setLayoutParams(rl1);

            ViewGroup.LayoutParams rl0 = rlChooseDate.getLayoutParams();
            rl0.width = w / 12;
            rl0.height = h / 4;
            rlChooseDate.setLayoutParams(rl0);

            ViewGroup.LayoutParams rl = rlPages.getLayoutParams();
            rl.width = w / 12;
            rl.height = h / 4;
            rlPages.setLayoutParams(rl);

            tvDate = layout.findViewById(R.id.tv_date);
            tvPages = layout.findViewById(R.id.tv_pages);
            popupWindow_view = ctx.getLayoutInflater().inflate(R.layout.popwin_paper_datelist, null, false);
            lvDate = (HorizontalListView) popupWindow_view.findViewById(R.id.lv_Date);
            dateAdapter = new PaperNamesAdapter(ctx, datelist);
            lvDate.setAdapter(dateAdapter);
            lvDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Empties the page lists and refreshes the pager before the new issue loads,
                    // so the old pages are not shown meanwhile.
                    imgUrlList.clear();
                    imgUrlList_share.clear();
                    templist.clear();
                    vpAdapter.notifyDataSetChanged();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    // The chosen index takes effect after the date list is fetched again, because
                    // paperDateListFun then requests content for tempdatelist at iDateListPos.
                    iDateListPos = position;
                    getRequest(PAPER_DATELIST);
                    pagerPosition = 0;
                }
            });
            tvChoosePaper = layout.findViewById(R.id.shuzibao_choosepaper);

            tvChoosePaper.setOnClickListener(this);

            vpViewPager = layout.findViewById(R.id.vp_paper);
            vpViewPager.setOnTouchListener(this);//触摸事件
            vpAdapter = new VerticalPagerAdapter(ctx, imgUrlList);
            vpViewPager.setAdapter(vpAdapter);
            vpViewPager.setOnPageChangeListener(new GuidePageChangeListener());

            item = inflater.inflate(R.layout.item_viewpager, null);

            llBottom = layout.findViewById(R.id.ll_bottom);
            popupWindow_citypaper = ctx.getLayoutInflater().inflate(R.layout.item_shuzibao_papercity, null, false);
            lvCityNames = (HorizontalListView) popupWindow_citypaper.findViewById(R.id.lv_citynames);
            papernamesAdapter = new PaperNamesAdapter(ctx, citynameslist);
            lvCityNames.setAdapter(papernamesAdapter);

            //选择日期
            initTimePicker();
        } else {
            // A cached layout may still be attached to the container of an earlier view; it is
            // detached so it can be returned and added again.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    //选择日期组件
    private void initTimePicker() {
        Calendar startC = Calendar.getInstance();
        Calendar endC = Calendar.getInstance();
        // Calendar months count from 0, so the 10 here is the eleventh month; the picker range
        // runs from this start date to the current date, which is also the initial selection.
        startC.set(2016, 10, 7);
        pvTime = new TimePickerBuilder(ctx, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only year, month and day are shown (the first three setType flags), and the
                // choice triggers a date-list request filtered by publishDate.
                dataChoose = getTime(date);
                isChoosePaper = true;
                getRequest(PAPER_DATELIST);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setDate(endC)
                .setRangDate(startC, endC)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //点下/抬起
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the pager go to the gesture detector; its result decides whether the touch is
        // consumed.
        return gestureDetector.onTouchEvent(event);
    }

    //viewpager滑动事件
    class GuidePageChangeListener implements VerticalViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Both fields follow the visible page: pagerPosition for taps, zoom and share URL,
            // pageNum for the share title.
            pagerPosition = position;
            pageNum = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Every failure here, such as an empty list, a bad index or an unparseable number, is
        // caught and ignored, and the tap is left unconsumed.
        try {
            float x = e.getX(), y = e.getY();//点击点坐标
            // Any tap more than 40 pixels from the left edge also opens the zoom view of the
            // current page, before the article test below runs.
            if (x > 40) {
                String s = imgZoomUrlList.get(pagerPosition);
                Intent i = new Intent(ctx, ImageZoom.class);
                i.putExtra("ImageUrl", s);
                startActivity(i);
            }
            width = vpViewPager.getWidth();//控件宽和高
            height = vpViewPager.getHeight();
            List<String> heightList = new ArrayList<String>();
            List<String> widthList = new ArrayList<String>();
            int n = 0;
            // Tests the tap against each article rectangle of the current page in order and stops
            // at the first hit; n counts the articles checked before that.
            for (int i = 0; i < templist.get(pagerPosition).page_articles.size(); i++) {//判断落在哪篇文章里
                PaperBean list = templist.get(pagerPosition);
                // pointlistInit sets the static strings ScanWorker.left, top, width and height
                // from this article's point_list, which the lines below read.
                ScanWorker.pointlistInit(templist.get(pagerPosition).page_articles.get(i).point_list);
                float l, r, t, b;
                int rectW = 0, rectH = 0;
                // When the pager is wider than tall, the image takes half its width (integer width
                // / 2); otherwise it takes the full width. Heights always scale to the whole pager
                // height.
                if (width > height) {
                    l = Float.parseFloat(ScanWorker.left) * (width / 2) / Float.parseFloat(list.image_width);
                    r = (Float.parseFloat(ScanWorker.left) + Float.parseFloat(ScanWorker.width)) * (width / 2) / Float.parseFloat(list.image_width);
                    t = Float.parseFloat(ScanWorker.top) * height / Float.parseFloat(list.image_height);
                    b = (Float.parseFloat(ScanWorker.top) + Float.parseFloat(ScanWorker.height)) * height / Float.parseFloat(list.image_height);
                    rectW = (int) (r - l);
                    rectH = (int) (b - t);
                } else {
                    // Portrait case example: image_width 1000, left 200, width 300 and a 540-pixel
                    // pager give l = 200*540/1000 = 108 and r = 500*540/1000 = 270.
                    l = Float.parseFloat(ScanWorker.left) * 1;
                    r = (Float.parseFloat(ScanWorker.left) + Float.parseFloat(ScanWorker.width)) * 1;
                    t = Float.parseFloat(ScanWorker.top) * 1;
                    b = (Float.parseFloat(ScanWorker.top) + Float.parseFloat(ScanWorker.height)) * 1;
                    l = l * width / Float.parseFloat(list.image_width);
                    r = r * width / Float.parseFloat(list.image_width);
                    t = t * height / Float.parseFloat(list.image_height);
                    b = b * height / Float.parseFloat(list.image_height);

                    Log.i("wsk0", "n.getPointList()---" + "left:" + l + "  r:" + r + "   top:" + t + "  bottom:" + b + "   x=" + x + "  y=" + y + "   screenheight=" + h);
                    rectW = (int) (r - l);
                    rectH = (int) (b - t);
                }
                //点击位置是否在文章区域内
                if (x > l && x < r && y > t && y < b && y > topbarheight) {
                    // The hit needs x and y strictly inside the scaled rectangle and y below
                    // topbarheight; widthList and heightList are only used for logging.
                    widthList.add(rectW + "");
                    // Hides and drops the overlay from the previous hit; when there is none, the
                    // failure on null is caught and ignored.
                    try {
                        imageView.setVisibility(View.GONE);
                        imageView = null;
                    } catch (Exception e1) {

                    }

                    // Greys the tapped article area with the rectangle's own size and top-left
                    // corner, cut to int pixels.
                    showGrey(rectW, rectH, (int) l, (int) t);
                    heightList.add(n + "");
                    // Opens the article, passing its id as sID and the fixed sFrom value sCity.
                    Intent intent = new Intent(ctx, PaperContent.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sID", list.page_articles.get(i).id.toString());
                    bundle.putString("sFrom", "sCity");
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                    break;
                }
                n++;
            }
            for (int l = 0; l < widthList.size(); l++) {
                Log.i("456", "widthList.get(l)=" + widthList.get(l));
            }
            widthList.clear();
        } catch (Exception e1) {
        }
        // Returning false leaves the tap unconsumed.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Horizontal flings longer than 100 pixels are detected but do nothing, and the fling is
        // never consumed.
        if (e1.getX() - e2.getX() > 100f) {

        } else if (e2.getX() - e1.getX() > 100f) {

        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    private void getRequest(int requestType) {
        if (requestType == PAPER_DATELIST) {
            // publishDate is only added after a picker choice; the paper id, page index 1 and page
            // size 15 are sent with every date-list request.
            if (isChoosePaper)
                HttpRequest.intance().setQueryStringParameter("publishDate", dataChoose);
            HttpRequest.intance().setQueryStringParameter("paperId", "0471nmgmwb");
            HttpRequest.intance().setQueryStringParameter("pageIndex", "1");
            HttpRequest.intance().setQueryStringParameter("pageSize", "15");
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.paper-news.example/hgmncms/v4/paper/getPublish?", "paperdatelist.txt", this);
        } else if (requestType == PAPER_CONTENT) {
            // Needs a date list already parsed; the id of the issue at iDateListPos picks the
            // pages.
            HttpRequest.intance().setQueryStringParameter("publishId", (tempdatelist.get(iDateListPos)).id.toString());
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.paper-news.example/hgmncms/v4/paper/getPage?", "papercontent.txt", this);
        } else if (requestType == LOCALPAPER_CITYNAMES) {
            // The last argument of each call is the file name that onFail reads back for the same
            // request code.
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, requestType, "http://api.paper-news.example/hgmncms/v4/paper/getPaper?paperType=local", "localpapernames.txt", this);
        }
    }

    @Override
    public void onSucess(int requestType, String response) {
        Log.i("wsk", response);
        // Sends each response to the handler for its request code; unknown codes are ignored.
        switch (requestType) {
            case PAPER_DATELIST:
                paperDateListFun(response);
                break;
            case PAPER_CONTENT:
                initPaperUI(response);
                break;
            case LOCALPAPER_CITYNAMES:
                getCtiyNamesFun(response);
                break;
        }
    }

    @Override
    public void onFail(int requestType, String message) {
        // On failure each request code reads its own file from the app's external files directory
        // and passes the text to the same handler a success would use.
        switch (requestType) {
            case PAPER_DATELIST:
                File f0 = new File(ctx.getExternalFilesDir(null), "paperdatelist.txt");
                paperDateListFun(new ReadStrFromFile().getJsonStr(f0));
                break;
            case PAPER_CONTENT:
                File f1 = new File(ctx.getExternalFilesDir(null), "papercontent.txt");
                initPaperUI(new ReadStrFromFile().getJsonStr(f1));
                break;
            case LOCALPAPER_CITYNAMES:
                File f3 = new File(ctx.getExternalFilesDir(null), "localpapernames.txt");
                getCtiyNamesFun(new ReadStrFromFile().getJsonStr(f3));
                break;
        }
    }


    //获取日期列表
    private void paperDateListFun(String response) {
        // An empty or "[]" response leaves all state unchanged and stops the chain before any
        // content request; the toast shows only when a paper other than the first is chosen.
        if (TextUtils.isEmpty(response) || response.equals("[]")) {
            if (paperPos > 0) {
                String sInfo = getString(R.string.nodata);
                VerticalToast.makeText(ctx, sInfo, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        tempdatelist.clear();
        // The field is replaced by the parsed list, so code reading tempdatelist afterwards sees
        // the new issues.
        tempdatelist = JSON.parseArray(response, PaperDateBean.class);
        if (tempdatelist != null) {
            // After a picker choice the first returned issue is loaded, but datelist keeps the
            // strings of the earlier list.
            if (isChoosePaper) {
                isChoosePaper = false;
                iDateListPos = 0;
            } else {
                // Rebuilds the display dates: 年 and 月 become hyphens and 日 is removed, so Y年M月D日
                // becomes Y-M-D; when 星期 is present the first three characters are dropped, and
                // any failure in that step is ignored.
                datelist.clear();
                for (int i = 0; i < tempdatelist.size(); i++) {
                    String d = tempdatelist.get(i).publish_date_formate;
                    if (d.contains("年"))
                        d = d.replace("年", "-");
                    if (d.contains("月"))
                        d = d.replace("月", "-");
                    if (d.contains("日"))
                        d = d.replace("日", "");
                    try {
                        if (d.contains("星期"))
                            d = d.substring(3);
                    } catch (Exception e) {

                    }
                    datelist.add(d);
                }
                dateAdapter.notifyDataSetChanged();
            }
        }
        getRequest(PAPER_CONTENT);
    }

    //获取城市名称列表
    private void getCtiyNamesFun(final String response) {
        if (TextUtils.isEmpty(response) || response.equals("[]")) {
            return;
        }
        // Gson needs the TypeToken to parse the JSON array into a list of LocalPaperNamesBean.
        Gson gson = new Gson();
        java.lang.reflect.Type listType = new TypeToken<List<LocalPaperNamesBean>>() {
        }.getType();
        LocalPaperNamesBean bean = new LocalPaperNamesBean();
        bean.name = "日报";
        bean.code = "ss";
        localpapernameslist = gson.fromJson(response, listType);
        // Names and codes are appended in matching order, so a click position indexes both lists;
        // sPaperTitle ends up as the first name.
        for (int i = 0; i < localpapernameslist.size(); i++) {
            String cityname = localpapernameslist.get(i).name;
            citynameslist.add(cityname);
            urls.add(localpapernameslist.get(i).code);
            sPaperTitle = citynameslist.get(0);
        }
        papernamesAdapter.notifyDataSetChanged();

        // Choosing a paper resets to its newest issue (index 0), closes the pop-up and requests
        // that paper's date list.
        lvCityNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    iDateListPos = 0;
                    paperPos = position;

                    sPaperTitle = citynameslist.get(position);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    sCityCode = urls.get(position);
                    getRequest(PAPER_DATELIST);
                } catch (Exception e) {

                }
            }
        });
        // Loads the first paper at start; if the list is empty, the index error is caught and no
        // date-list request is made.
        try {
            sCityCode = urls.get(0);
            getRequest(PAPER_DATELIST);
        } catch (Exception e) {

        }
    }

    public void initPaperUI(String response) {
        // An empty or "[]" response keeps the current pages on screen.
        if (TextUtils.isEmpty(response) || response.equals("[]"))
            return;
        //页面列表
        if (!templist.isEmpty())
            templist.clear();
        // The list is replaced by the parsed pages, so templist indices match the URL lists built
        // below.
        templist = JSON.parseArray(response, PaperBean.class);
        if (templist != null) {
            imgUrlList.clear();
            imgZoomUrlList.clear();
            List<String> s = new ArrayList<>();
            for (int i = 0; i < templist.size(); i++) {
                // Positions %1$s, %2$s and %3$s take the image hash, width and height; pager and
                // zoom URLs swap crop for fit, while share URLs keep crop.
                String paperimg = "http://img.paper-news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true";
                paperimg = paperimg.replace("crop", "fit");
                imgUrlList.add(String.format(paperimg, templist.get(i).image_sha1, 580, 828));
                imgZoomUrlList.add(String.format(paperimg, templist.get(i).image_sha1, 3500, 3500));
                // A share URL is only added for pages with an icon hash, so imgUrlList_share can
                // be shorter than the page list and its indices can differ from page indices.
                if (!TextUtils.isEmpty(templist.get(i).icon_sha1))
                    imgUrlList_share.add(String.format("http://img.paper-news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", templist.get(i).icon_sha1, 1888, 2698));
                // Page names are appended without clearing, so they build up over loads;
                // showSPaperPopWin removes repeats.
                pageNamesList.add(templist.get(i).name);
            }
            imgUrlList.addAll(s);
        }

        // Refreshes the pager and jumps back to the first page of the new issue.
        vpAdapter.notifyDataSetChanged();
        vpViewPager.setCurrentItem(0);
        // Updates the paper title and date labels; if either index is out of range, the error is
        // caught and both labels stay as they were.
        try {
            tvChoosePaper.setText(citynameslist.get(paperPos));
            tvDate.setText(datelist.get(iDateListPos));
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // rl_pages is recognised but does nothing.
        switch (v.getId()) {
            case R.id.rl_paper:
                showSPaperPopWin(v);
                break;
            case R.id.rl_date:
                showPopWin(v);
                break;
            case R.id.rl_pages:
                break;
            case R.id.iv_sharebtn://分享
                showShare();
                break;
            case R.id.iv_hidebtn://隐藏
                // Toggles both side panels together and swaps the button icon to match the new
                // state.
                if (rlChoosePaper.getVisibility() == View.INVISIBLE) {
                    rlChoosePaper.setVisibility(View.VISIBLE);
                    rlChooseDate.setVisibility(View.VISIBLE);
                    hideBtn.setImageBitmap(null);
                    hideBtn.setImageResource(R.drawable.paperlefthide);
                } else {
                    rlChoosePaper.setVisibility(View.INVISIBLE);
                    rlChooseDate.setVisibility(View.INVISIBLE);
                    hideBtn.setImageBitmap(null);
                    hideBtn.setImageResource(R.drawable.paperrighthide);
                }
                break;
            case R.id.iv_seletedate://选日期
                pvTime.show(v);
                break;
        }
    }

    public void showSPaperPopWin(View v) {
        // Removes repeated page names while keeping the first-seen order.
        removeDuplicateWithOrder(pageNamesList);
        try {
            // A failure while creating the window is caught, and the lines below then use whatever
            // popupWindow holds.
            popupWindow = new PopupWindow(popupWindow_citypaper, w - w / 5, h / 4, true);
        } catch (Exception e) {
        }
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        // The window is (w - w/5) by h/4 at x = w/12, y = w*235/1000; on a 1080-wide screen that
        // is 864 wide with its top at y = 253.
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, w / 12, w * 235 / 1000);
        // Any touch reaching the pop-up's content view closes it; returning false leaves the event
        // unconsumed.
        popupWindow_citypaper.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    public void showPopWin(View v) {
        // The date pop-up has the same size as the paper pop-up but sits h/4 lower: on 1080x1920,
        // y = 480 + 270 = 750.
        popupWindow = new PopupWindow(popupWindow_view, w - w / 5, h / 4, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, w / 12, h / 4 + w * 250 / 1000);

        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    /**
     * Reports the share outcome with a toast for success, failure or cancel; onStart shows
     * nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            String sSuccess = getString(R.string.share_success);
            VerticalToast.makeText(ctx, sSuccess, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String sFalse = getString(R.string.share_false);
            VerticalToast.makeText(ctx, sFalse, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String sCancel = getString(R.string.share_cancel);
            VerticalToast.makeText(ctx, sCancel, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs when a target is picked on the share board and builds a web link to the current page's
     * zoom image with the app icon as thumbnail.
     */
    ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            String sDi = getString(R.string.di);
            String sBan = getString(R.string.ban);
            UMWeb web = new UMWeb(shareUrl);
            web.setThumb(umImage);
            // For the WEIXIN_CIRCLE target, title and description carry the same full text with
            // the date; other targets get a shorter title with the second string moved to the end.
            if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                try {
                    // pageNum is 0-based, so the third page (pageNum 2) reads as 3 between the sDi
                    // and sBan strings.
                    web.setTitle(sMengWen + sNmgrb + sShareDate + sDi + (pageNum + 1) + sBan);
                    web.setDescription(sMengWen + sNmgrb + sShareDate + sDi + (pageNum + 1) + sBan);
                } catch (Exception e) {

                }
            } else {
                try {
                    web.setTitle(sMengWen + sDi + (pageNum + 1) + sBan + "  " + sNmgrb);
                    web.setDescription(sMengWen + sShareDate + sDi + (pageNum + 1) + sBan);
                } catch (Exception e) {

                }
            }
            new ShareAction(ctx).setPlatform(share_media).withMedia(web)
                    .share();
        }
    };


    /**
     * Exits early when no display date exists for iDateListPos, because the share text needs it.
     */
    private void showShare() {
        if (datelist.size() <= iDateListPos)
            return;
        sNmgrb = getString(R.string.nmgrb);
        sMengWen = getString(R.string.mengwen) + "  ";
        umImage = new UMImage(ctx, R.drawable.ico);
        sShareDate = "  " + datelist.get(iDateListPos) + "  ";
        // Every hyphen in the date becomes a dot for the share text, so Y-M-D reads Y.M.D, padded
        // with two spaces on each side.
        if (sShareDate.contains("-"))
            sShareDate = sShareDate.replace("-", ".");
        // The shared link is the zoom URL of the visible page; the four listed targets are shown
        // with the board layout from WebArticle.
        shareUrl = imgZoomUrlList.get(pagerPosition);
        new ShareAction(ctx).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)

                .setCallback(shareListener).setShareboardclickCallback(shareBoardlistener)
                .open(WebArticle.NewShareBoardConfig());
    }

    //局部变灰
    public void showGrey(int w, int h, int l, int t) {
        // The new overlay is kept in the static field so the next article hit can hide it; the
        // parameters w and h hide the screen-size fields here.
        imageView = new ImageView(ctx);
        // The int form of setAlpha uses a 0–255 scale, so 100 gives a partly see-through grey.
        imageView.setAlpha(100);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundResource(R.drawable.grey);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(w, h);
        // Places the overlay at the article's scaled top-left corner inside llBottom.
        params1.setMargins(l, t, 5, 5);
        llBottom.addView(imageView, params1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached layout so the next onCreateView can attach it to a new container.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static fields outlive the fragment, so the overlay and pop-up references are released
        // here, and a still-open pop-up is dismissed first.
        imageView = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void removeDuplicateWithOrder(List list) {
        // HashSet.add returns false for an element already seen, so only first occurrences are
        // kept: [A, B, A, C] becomes [A, B, C].
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Object element : list) {
            if (set.add(element)) newList.add(element);
        }
        // The given list is rewritten in place, so callers keep the same list object.
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
    }

}
