/*
 * Runs a keyword search over five result kinds, each bound to a tab index 0 to 4, and shows the
 * hits in a pull-to-refresh grid. The search button or a pull gesture calls toSearch, which stores
 * the tab in requestTag and sends a paged GET. onSucess parses the reply into ListBean_New, takes
 * the list field that matches requestTag, and appends it to newsList, the list the grid adapter
 * shows. Pull-up asks for the next page only while newsList holds whole pages of 21 items. Tapping
 * a hit opens a detail screen chosen by the current tab, and touch dispatch decides when to hide
 * the embedded soft keyboard.
 */
package hg.zp.mengnews.application.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.seldelin.softkeyboard.embedded.SoftKeyboardFactory;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.book.activity.Activity_BookDetails;
import hg.zp.mengnews.application.book.bean.BookBean_List;
import hg.zp.mengnews.application.news.adapter.SearchNews_List_adapter;
import hg.zp.mengnews.application.news.adapter.Search_tags_adapter;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.bean.Search_Tags;
import hg.zp.mengnews.application.tieba.activity.BarDetailAcitivity;
import hg.zp.mengnews.application.tieba.activity.WebArticle_Tieba;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.BaseActivity;
import hg.zp.mengnews.base.SoftMengklManeger;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.utils.VerticalToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class SearchActivity extends BaseActivity implements OnRequestListener, View.OnClickListener {

    Context ctx;
    ImageView back, iv_clear;
    TextView bt_search, titlebarname;
    /**
     * Static, so the EditText stays reachable through the class itself; each onCreate replaces it
     * with the new instance's view.
     */
    public static EditText tv_input;

    /**
     * Result grid, backed by newsList through newslist_adapter; it is shown only after a search
     * and hidden when the input is cleared or a reply is empty.
     */
    PullToRefreshGridView gl_search;
    /**
     * Tab selector built from taglist; it is visible only when the activity was opened with isfrom
     * 0.
     */
    GridView search_tags;

    /**
     * Progress overlay, shown when a button search starts and hidden by both onSucess and onFail.
     */
    FrameLayout fl_pb;

    List<Search_Tags> taglist = new ArrayList<Search_Tags>();

    Search_tags_adapter search_tags_adapter;

    SearchNews_List_adapter newslist_adapter;

    /**
     * Trimmed keyword taken when the search button is pressed; pull gestures reuse it, so they
     * repeat the last button search rather than reading the current input.
     */
    String searchContent = "";
    ListBean_New newsSlideList = new ListBean_New();
    /**
     * Accumulated hits across pages; a first load clears it and a MORE load appends to it.
     */
    private List<ListBean_New.ArticleBean> newsList = new ArrayList<>();
    /**
     * Holds the hits of the latest reply before they are appended to newsList.
     */
    private List<ListBean_New.ArticleBean> newsList_temp = new ArrayList<>();

    /**
     * Intent extra "isfrom"; it also sets the starting tab and whether the tab grid is shown.
     */
    int isfrom = 0;

    /**
     * Currently selected tab; it chooses the endpoint of new requests and the screen opened on
     * item clicks.
     */
    int tag = 0;

    /**
     * Tab a request was sent with, so onSucess reads the matching list field even if the user
     * changed tabs while the request was in flight.
     */
    int requestTag = 0;

    private final int FIRST_LOADING = 0;
    private final int MORE = 1;
    /**
     * Page size; it must match the "pageSize" query value of 21, because the pull-up logic treats
     * a size that is a multiple of count as a full last page.
     */
    private final int count = 21;

    String searchContent_u = "";

    /**
     * Tab click handler: the adapter stores the tab index as the view's tag; reading it back
     * updates the selected tab and its highlight but sends no new search.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                TextView tag_tv = (TextView) view;
                int position_tag = (int) tag_tv.getTag();
                tag = position_tag;
                search_tags_adapter.setDefSelect(position_tag);
            } catch (Exception e) {

            }

        }
    };

    /**
     * Placeholder layout that the embedded keyboard is bound to; its height feeds the keyboard hit
     * test in isShouldHideKeyboard.
     */
    LinearLayout kbPlaceHolderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ctx = this;
        initWidget();
        // The placeholder and tv_input must both exist before binding, so this runs after
        // initWidget.
        kbPlaceHolderLayout = findViewById(R.id.kb_placeHolder);
        SoftMengklManeger.bindSoftkeyboard(tv_input, getWindow(), kbPlaceHolderLayout);
        init();
    }

    /**
     * Tabs are filled only after the adapter was created in initWidget, which is why
     * notifyDataSetChanged is needed here.
     */
    private void init() {
        initTag();
        search_tags_adapter.notifyDataSetChanged();

        isfrom = getIntent().getIntExtra("isfrom", 0);
        // The launching screen preselects the tab; for example, isfrom 4 makes every search use
        // the last endpoint and hides the tab grid.
        tag = isfrom;
        search_tags_adapter.setDefSelect(isfrom);

        if (isfrom == 0) {
            search_tags.setVisibility(View.VISIBLE);
        } else {
            search_tags.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up views, attaches both adapters and the refresh listener, and installs the text
     * watcher that resets the result view when the input becomes blank.
     */
    private void initWidget() {

        fl_pb = (FrameLayout) findViewById(R.id.fl_pb);
        back = (ImageView) findViewById(R.id.iv_back);
        iv_clear = findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        titlebarname = (TextView) findViewById(R.id.tv_register);
        tv_input = (EditText) findViewById(R.id.tv_input);
        Typeface mMgr = Typeface.createFromAsset(getAssets(), "fonts/HGMWXB_NMBS_MI.ttf");
        tv_input.setTypeface(mMgr);
        bt_search = (TextView) findViewById(R.id.bt_search);
        search_tags = (GridView) findViewById(R.id.search_tags);
        // Receives the shared taglist and the tab click handler, so later additions to taglist
        // appear after a notify.
        search_tags_adapter = new Search_tags_adapter(ctx, taglist, onClickListener);

        search_tags.setAdapter(search_tags_adapter);
        gl_search = (PullToRefreshGridView) findViewById(R.id.gl_search);
        back.setOnClickListener(this);
        titlebarname.setText(getResources().getString(R.string.mysearch));
        bt_search.setOnClickListener(this);
        newslist_adapter = new SearchNews_List_adapter(ctx, newsList);
        gl_search.setAdapter(newslist_adapter);
        // Both refresh directions are enabled; pull-down reloads page 1 and pull-up loads the next
        // page.
        gl_search.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                String label = DateUtils.formatDateTime(ctx, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                toSearch(tag, FIRST_LOADING, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                // 只有最后一页已满时才加载下一页
                if (newsList.size() > 0) {
                    // Worked example: 42 items with count 21 gives lastPage 2 and requests page 3;
                    // 30 items leave remainder 9, so the refresh just ends; 21 items give page 2.
                    int lastPage = newsList.size() / count;
                    // Guard for the zero quotient, which cannot happen here because sizes below 21
                    // leave a remainder and stop before paging.
                    if (lastPage == 0)
                        lastPage = 1;
                    int page = lastPage + 1;
                    int temp = newsList.size() % count;
                    if (temp != 0) {
                        gl_search.onRefreshComplete();
                    } else {
                        toSearch(tag, MORE, page);
                    }
                } else {
                    gl_search.onRefreshComplete();
                }
            }
        });
        initIndicator();

        tv_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input drops all hits and restores the tab grid for
                // isfrom 0; any typed text hides the tab grid.
                if (s.toString().trim().length() == 0) {
                    newsList.clear();
                    newslist_adapter.notifyDataSetChanged();
                    if (isfrom == 0) {
                        search_tags.setVisibility(View.VISIBLE);
                    } else {
                        search_tags.setVisibility(View.GONE);
                    }
                    gl_search.setVisibility(View.GONE);
                } else {
                    search_tags.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Tab order defines the indices 0 to 4 that toSearch, onSucess and the item click handler
     * branch on, so reordering the strings changes which endpoint each tab hits.
     */
    public void initTag() {
        String[] tags = new String[]{getString(R.string.newses), getString(R.string.tie), getString(R.string.tieba), getString(R.string.baike), getString(R.string.book)};
        for (int i = 0; i < tags.length; i++) {
            // Each Search_Tags gets its list position as its index, which the adapter later puts
            // on the tab view's tag.
            Search_Tags stag = new Search_Tags(tags[i], i);
            taglist.add(stag);
        }
    }

    /**
     * Sets the labels of the header loader for pull-down and of the footer loader for pull-up
     * separately.
     */
    private void initIndicator() {
        ILoadingLayout startLabels = gl_search.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = gl_search.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("加载中...");// 加载时
        endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                // Clears the hits without notifying the adapter; setting the text to empty then
                // fires afterTextChanged, which notifies and hides the grid.
                newsList.clear();
                tv_input.setText("");
                break;
            case R.id.bt_search:
                // Trimmed, so a keyword of only spaces is treated as empty and shows the prompt
                // toast instead of searching.
                searchContent = tv_input.getText().toString().trim();
                Log.e("search0: ", searchContent);
                if (!searchContent.equals("")) {
                    fl_pb.setVisibility(View.VISIBLE);
                    toSearch(tag, FIRST_LOADING, 1);
                    search_tags.setVisibility(View.GONE);
                    gl_search.setVisibility(View.VISIBLE);
                } else {
                    fl_pb.setVisibility(View.GONE);
                    VerticalToast.makeText(ctx,
                            getString(R.string.write_search_content),
                            Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets keyword, page index and page size on the object from HttpRequest.intance(), then issues
     * the GET for the tab; mode is passed through and comes back as loadMode in onSucess or
     * onFail.
     */
    private void toSearch(int tag, int mode, int pages) {
        // Stored before sending so the reply is read with the tab it was sent for.
        requestTag = tag;
        HttpRequest.intance().setQueryStringParameter("keyWord", searchContent);
        HttpRequest.intance().setQueryStringParameter("pageIndex", pages + "");
        HttpRequest.intance().setQueryStringParameter("pageSize", "21");
        // Only tab 0 adds appId=0; a tab outside 0 to 4 sets the parameters but sends no request.
        if (tag == 0) {
            HttpRequest.intance().setQueryStringParameter("appId", "0");
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, mode, "http://api.news-host.example/hgmncms/v4/search/getStory", "search.txt", this);
        } else if (tag == 1) {
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, mode, "http://api.news-host.example/hgmncms/v4/search/getTie", "postingsearch.txt", this);
        } else if (tag == 2) {
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, mode, "http://api.news-host.example/hgmncms/v4/search/getBar", "postbarsearch.txt", this);
        } else if (tag == 3) {
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, mode, "http://api.news-host.example/hgmncms/v4/search/getBaiKe?", "baikesearch.txt", this);
        } else if (tag == 4) {
            HttpRequest.intance().getRequest(ctx, HttpMethod.GET, mode, "http://api.news-host.example/hgmncms/v4/search/getBook", "booksearch.txt", this);
        }
    }

    /**
     * Runs for every successful reply; an empty list for the tab shows a no-data toast and hides
     * the grid, yet the refresh still ends and the adapter is still notified.
     */
    @Override
    public void onSucess(int loadMode, String result) {
        // Every tab's reply is parsed into the same bean, and only the field that requestTag
        // selects is read.
        newsSlideList = JSON.parseObject(result, ListBean_New.class);

        // A first load or pull-down replaces the hits; MORE appends, so page 3 follows pages 1 and
        // 2 in the grid.
        if (loadMode == FIRST_LOADING) {
            newsList.clear();
        }
        // Reset so that an empty reply, or a requestTag outside 0 to 4, appends nothing.
        newsList_temp = new ArrayList<>();
        // This branch uses the tag the request was sent with.
        // Each tag reads a different list field of the parsed bean.
        if (requestTag == 0) {
            if (newsSlideList.news.size() == 0) {
                gl_search.setVisibility(View.GONE);
                VerticalToast.makeText(ctx, getString(R.string.nodata),
                        Toast.LENGTH_LONG).show();
            } else {
                newsList_temp = newsSlideList.news;
            }
        } else if (requestTag == 1) {
            if (newsSlideList.postings.size() != 0)
                newsList_temp = newsSlideList.postings;
            else {
                gl_search.setVisibility(View.GONE);
                VerticalToast.makeText(ctx, getString(R.string.nodata),
                        Toast.LENGTH_LONG).show();
            }

        } else if (requestTag == 2) {
            if (newsSlideList.bars.size() != 0)
                newsList_temp = newsSlideList.bars;
            else {
                gl_search.setVisibility(View.GONE);
                VerticalToast.makeText(ctx, getString(R.string.nodata),
                        Toast.LENGTH_LONG).show();
            }

        } else if (requestTag == 3) {
            if (newsSlideList.baikes.size() != 0)
                newsList_temp = newsSlideList.baikes;
            else {
                gl_search.setVisibility(View.GONE);
                VerticalToast.makeText(ctx, getString(R.string.nodata),
                        Toast.LENGTH_LONG).show();
            }

        } else if (requestTag == 4) {
            if (newsSlideList.book.size() != 0)
                newsList_temp = newsSlideList.book;
            else {
                gl_search.setVisibility(View.GONE);
                VerticalToast.makeText(ctx, getString(R.string.nodata),
                        Toast.LENGTH_LONG).show();
            }

        }
        // On an empty result newsList_temp stays the empty list it was reset to above.
        newsList.addAll(newsList_temp);

        // Hidden here after a first or a MORE load alike, including empty replies.
        fl_pb.setVisibility(View.GONE);

        gl_search.onRefreshComplete();
        //adapter重新注册数据源，否则界面没有变化
        newslist_adapter.notifyDataSetChanged();
        // Recomputed from the merged list after each reply.
        searchContent_u = getSearchContent();
        // 编写子选项点击事件
        initOnItemClick();
    }

    /**
     * Returns the first non-empty main_title_keyword in newsList, scanning in list order; it
     * returns "" when the list is empty or every keyword is empty.
     */
    public String getSearchContent() {
        String result = "";
        for (int i = 0; i < newsList.size(); i++) {
            if (!newsList.get(i).main_title_keyword.equals("")) {
                result = newsList.get(i).main_title_keyword;
                break;
            }
        }
        return result;
    }

    @Override
    public void onFail(final int type, String errorCode) {
        // A failed request hides the progress overlay and ends any running refresh.
        fl_pb.setVisibility(View.GONE);
        gl_search.onRefreshComplete();
    }

    /**
     * Reinstalls the item click listener after each reply; the listener reads newsList and tag at
     * click time, not at install time.
     */
    private void initOnItemClick() {
        gl_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final String story_type = newsList.get(position).story_type;
                String topic_id = newsList.get(position).topic_id;
                String sContentUrl = newsList.get(position).id;
                // The article extras take id plus publish_date under "sContentUrl" and the bare id
                // under "sContentUrl2", while the tab 3 branch passes the bare id under both.
                String sContentUrl2 = sContentUrl + newsList.get(position).publish_date;

                String icoUrl = "";

                // A missing or all-space list_image yields an empty icon URL; otherwise the first
                // entry of the semicolon list is used.
                if (newsList.get(position).list_image == null || "".equals(newsList.get(position).list_image.replaceAll(" ", ""))) {
                    icoUrl = "";
                } else {
                    final String temp = newsList.get(position).list_image;
                    String[] a = convertStrToArray(temp);
                    icoUrl = a[0];
                }
                if (tag == 0) {
                    Intent intent = new Intent();
                    // A topic_id of null or "0" opens the story itself; any other value opens
                    // TopicDetail with that id.
                    if (topic_id == null || topic_id.equals("0")) {
                        int flag = -1;
                        // Only "photo" sets flag 0 and opens PicActivity; "sphoto", "video",
                        // "hphoto", "mphoto" and unknown types (flag -1) all open WebArticle. The
                        // comparison ignores case, so "PHOTO" also counts as photo.
                        if (story_type.toLowerCase().equals("sphoto")) {
                            flag = 1;
                        } else if (story_type.toLowerCase().equals("photo")) {
                            flag = 0;
                        } else if (story_type.toLowerCase().equals("video")) {
                            flag = 1;
                        } else if (story_type.toLowerCase().equals("hphoto")) {
                            flag = 1;
                        } else if (story_type.toLowerCase().equals("mphoto")) {
                            flag = 1;
                        }
                        if (flag != 0) {
                            intent.putExtra("sContentUrl", sContentUrl2);
                            intent.putExtra("sContentUrl2", sContentUrl);
                            intent.putExtra("sFrom", "article");
                            intent.putExtra("hasVideo", false);
                            intent.putExtra("icoUrl", icoUrl);
                            intent.putExtra("sfromActivity", "searchActivity");
                            // Reached only with a non-"photo" type, so an "audio" story opens
                            // WebArticle with isAudio true.
                            if (story_type.toLowerCase().equals("audio")) {
                                intent.putExtra("isAudio", true);
                            } else {
                                intent.putExtra("isAudio", false);
                            }
                            intent.putExtra("keyword",searchContent);
                            intent.setClass(ctx, WebArticle.class);
                            ctx.startActivity(intent);

                        } else {
                            intent.putExtra("Id", sContentUrl);
                            intent.putExtra("picIndex", 1);
                            intent.setClass(ctx, PicActivity.class);
                            ctx.startActivity(intent);
                        }
                    } else {
                        Intent t_intent = new Intent(ctx, TopicDetail.class);
                        t_intent.putExtra("ID", topic_id);
                        ctx.startActivity(t_intent);
                    }

                } else if (tag == 1) {
                    // Passes the hit's id and postbar_id, with an empty icon URL.
                    Intent intent = new Intent(ctx, WebArticle_Tieba.class);
                    intent.putExtra("sFrom", "tieba");
                    intent.putExtra("sContentUrl", newsList.get(position).id);
                    intent.putExtra("bar_id", newsList.get(position).postbar_id);
                    intent.putExtra("hasVideo", false);
                    intent.putExtra("icoUrl", "");
                    ctx.startActivity(intent);

                } else if (tag == 2) {
                    // For this tab the hit's own id is sent as "bar_id".
                    Intent intent = new Intent(ctx, BarDetailAcitivity.class);
                    intent.putExtra("bar_id", newsList.get(position).id);
                    ctx.startActivity(intent);
                } else if (tag == 3) {
                    Intent intent = new Intent(ctx, WebArticle.class);
                    intent.putExtra("sContentUrl", sContentUrl);
                    intent.putExtra("sContentUrl2", sContentUrl);
                    intent.putExtra("sFrom", "baike");
                    intent.putExtra("hasVideo", false);
                    intent.putExtra("icoUrl", icoUrl);
                    intent.putExtra("sfromActivity", "searchActivity");
                    intent.putExtra("isAudio", false);
                    ctx.startActivity(intent);
                } else if (tag == 4) {//图书
                    // The new ArticleBean is replaced at once by the list entry; its fields are
                    // copied into a BookBean that is handed over as a Serializable under "book".
                    ListBean_New.ArticleBean temp = new ListBean_New.ArticleBean();
                    temp = newsList.get(position);
                    BookBean_List.BookBean book = new BookBean_List.BookBean(temp.author, temp.comment, temp.create_time, temp.ground_time, temp.ground_time_format
                            , temp.id, temp.is_enable, temp.is_recommend, temp.isbn, temp.language, temp.list_image, temp.main_content, temp.name, temp.publish,
                            temp.publish_time, temp.publish_time_format, temp.tag, temp.user_id, temp.book_attachments);
                    Intent intent = new Intent(ctx, Activity_BookDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book", book);
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }

            }
        });
    }

    /**
     * Worked example: "a.jpg ; b.jpg" loses all spaces to become "a.jpg;b.jpg" and splits into
     * ["a.jpg", "b.jpg"]; input without a semicolon gives a one-element array.
     */
    public static String[] convertStrToArray(String str) {
        String[] strArray = null;
        String str2 = str.replaceAll(" ", "");
        strArray = str2.split(";"); // 按";"拆分字符串，然后把结果交给数组strArray
        return strArray;
    }

    /**
     * Returns early for a null activity or a window that has no decor view or window token yet,
     * then toggles and shows the system input method for the decor view.
     */
    public static void openImm(Activity activity) {
        if (activity == null) {
            return;
        }
        // 获取当前页面的DecorView
        View view = activity.getWindow().peekDecorView();
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // 显示输入法
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Checks only ACTION_DOWN; every event is still passed to the normal dispatch, so hiding the
     * keyboard never consumes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SoftKeyboardFactory.onHideWindow();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other focus, or none, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // A placeholder height of 0 leaves kbHeight at 0; otherwise it becomes the screen
            // height minus that height, for example 1920 − 600 = 1320.
            int kbHeight = kbPlaceHolderLayout.getHeight();
            if (kbHeight > 0) {
                kbHeight = AppApplication.screenHeight - kbHeight;
            }
            // Edges of the EditText in window coordinates, compared below with the raw touch X and
            // Y.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            Log.e("left",left+"");
            Log.e("top",top+"");
            Log.e("v.getHeight()",v.getHeight()+"");
            Log.e("v.getWidth()",v.getWidth()+"");
            Log.e("bottom",bottom+"");
            Log.e("right",right+"");
            Log.e("event.getX()",event.getX()+"");
            Log.e("event.getY()",event.getY()+"");
            Log.e("kbHeight",kbHeight+"");
            // Strict comparisons, so a touch exactly on an edge of the EditText counts as outside
            // it.
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            // Together these split the screen at kbHeight. Because && binds tighter than ||, the
            // result is false for a touch in the EditText above kbHeight or for any touch below
            // kbHeight; with kbHeight 0, any touch with Y above 0 returns false.
            boolean isInSkb = kbHeight > event.getY();
            boolean isInSkbBtn = kbHeight < event.getY();
            // 点击EditText的事件，忽略它。
            if (isInEt && isInSkb || isInSkbBtn) {
                Log.e("false","false");
                return false;
            } else {
                return true;
            }
        }
        // 焦点不在EditText上时不隐藏
        return false;
    }

    // 隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // Does nothing when the view has no window token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
