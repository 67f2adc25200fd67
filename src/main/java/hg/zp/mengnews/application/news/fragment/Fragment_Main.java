/*
 * Builds the news home page: a tab strip over a ViewPager holding one child fragment per news
 * channel, plus buttons for search, the side drawer and channel management. The channel list comes
 * from a JSON file in external storage merged with the ChannelBiz database store, or, when that
 * file is absent, from a network reply handled in onSucess. Either path fills columnList, then
 * initFragments builds one fragment per entry in the same order and initAdapter binds both lists
 * to the pager and tabs. columnList and fragments stay index-aligned, which the city reply relies
 * on when it swaps the Location channel's page for one named after the user's city.
 */
package hg.zp.mengnews.application.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.ChannelActivity;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.activity.SearchActivity;
import hg.zp.mengnews.application.news.adapter.NewsFragmentPagerAdapter;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.custom.MyTabLayout;
import hg.zp.mengnews.application.smallvideo.TikTokListFragment;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.base.http.HttpRequest;
import hg.zp.mengnews.base.interfaces.OnRequestListener;
import hg.zp.mengnews.greendaomodel.bean.ChannelNew;
import hg.zp.mengnews.greendaomodel.biz.ChannelBiz;
import hg.zp.mengnews.utils.DbHelper;
import hg.zp.mengnews.utils.ReadStrFromFile;
import hg.zp.mengnews.utils.SPUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class Fragment_Main extends Fragment implements View.OnClickListener, OnRequestListener {

    /**
     * Set in onCreate, so it is available before onCreateView and every later callback.
     */
    private FragmentActivity ctx;
    public ViewPager mViewPager;
    /**
     * Static, so other classes can reach these buttons through the class; each new view binding
     * overwrites them.
     */
    public static ImageView ivDragColumn;
    public static ImageView img_search;
    private MyTabLayout mIndicator;

    /**
     * Parallel to columnList: fragments.get(i) is the page for columnList.get(i).
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<ChannelNew> columnList = new ArrayList<>();
    /**
     * Cached across view recreation; onDestroyView detaches it so it can be returned again here.
     */
    private View layout;
    ImageView fg_msg_ivset;
    NewsFragmentPagerAdapter mAdapetr;
    DbHelper dbHelper;
    /**
     * Last known city name; a city reply only renames the Location tab when its name differs from
     * this value.
     */
    private String sCityName = "";
    TextView tv_search;
    ImageView logo;
    CollapsingToolbarLayout ctl;
    public RelativeLayout rl_find;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layout == null) {
            // Inflated only once per fragment instance, with no parent, so the same view tree is
            // reused when the view is rebuilt.
            layout = ctx.getLayoutInflater().inflate(R.layout.fragment_main, null);
        }
        // Runs on every view creation, rebinding listeners and clearing both channel lists so the
        // following loadData does not append duplicates.
        initWidget();
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Channels load first; the city request answers later through onSucess case 5, and that
        // case only renames pages already present in fragments.
        loadData();
        getRequestCity(5);
    }

    private void loadData() {

            File filesDir = ctx.getExternalFilesDir(null);
            File file = new File(filesDir, "columnName.txt");
            if (!file.exists()) {
                // Request type 0 routes the reply to the channel-list branch of onSucess.
                HttpRequest.intance().getRequest(ctx, HttpMethod.GET, 0,
                        "http://api.newsapp.example/hgmncms/v4/channel/getData?appId=1001", "columnName.txt", this);
            } else {
                String json = new ReadStrFromFile().getJsonStr(file);
                Gson gson = new Gson();
                Type type = new TypeToken<List<ChannelNew>>() {
                }.getType();

                // Stored channels in their saved sort order; this is the list returned to the
                // pager after merging.
                List<ChannelNew> columnListDb = ChannelBiz.channel.getAllChannelsBySort();

                // Despite its name, this also comes from the local database; it is the list merged
                // against the file's channels.
                List<ChannelNew> columnListRemote = ChannelBiz.channel.getAllChannels();
                List<ChannelNew> columnListTemp = gson.fromJson(json, type);
                // Copy of the file's channels; each match is removed from it, so whatever remains
                // afterwards is a channel new to the database.
                List<ChannelNew> columnListTempCopy = new ArrayList<>();
                if (columnListTemp != null) {
                    columnListTempCopy.addAll(columnListTemp);
                }
                //先判断本地数据库有数据就不用传数据栏目名新开栏目
                if (columnListDb != null && columnListDb.size() > 0) {
                    //再判断远程的栏目是否数据不用于本地的栏目
                    if (columnListTemp != null && columnListTemp.size() > 0) {
                        // Walks backwards so removing index i does not shift entries not yet
                        // visited. Example: database A,B,C and file B (renamed),D: C has no match
                        // and is dropped, B takes the file's name, A is dropped, and D is left
                        // over to be appended, giving B,D.
                        for (int i = columnListRemote.size() - 1; i >= 0; i--) {
                            ChannelNew temp = columnListRemote.get(i);
                            int i1 = columnListTempCopy.size() - 1;
                            for (; i1 >= 0; i1--) {
                                if (temp.getId().equals(columnListTempCopy.get(i1).getId())) {
                                    if (!temp.getName().equals(columnListTempCopy.get(i1).getName())) {
                                        temp.setName(columnListTempCopy.get(i1).getName());
                                        columnListRemote.set(i,temp);
                                    }
                                    // Removing the match keeps it out of the leftover list and
                                    // leaves i1 at zero or above, so the entry is kept.
                                    columnListTempCopy.remove(i1);
                                    break;
                                }
                            }
                            // 远程已没有的栏目从本地移除
                            if (i1 < 0) {
                                columnListRemote.remove(i);
                            }
                        }
                        if (columnListTempCopy.size() > 0) {
                            for (ChannelNew temp : columnListTempCopy) {
                                // New channels arrive selected, so they show up as tabs straight
                                // away.
                                temp.setSelected("1");
                                columnListRemote.add(temp);
                            }
                        }
                        // Replaces the whole table with the merged list; re-reading afterwards
                        // returns it in the stored sort order.
                        ChannelBiz.channel.deleteAll();
                        ChannelBiz.channel.insertAll(columnListRemote);
                        columnListDb.clear();
                        columnListDb = ChannelBiz.channel.getAllChannelsBySort();
                        if (columnListDb != null && columnListDb.size() > 0) {
                            columnList.addAll(columnListDb);
                            initFragments();
                            initAdapter();
                        } else {
                            // If the rewrite left nothing readable, the file's list is used
                            // instead and initData numbers it and writes it back.
                            columnList.addAll(columnListTemp);
                            initData();
                            initFragments();
                            initAdapter();
                        }
                    }

                } else {

                    // Empty database: the file's list is taken as it stands, and initData gives
                    // each entry its position as sort order.
                    if (columnListTemp != null) {
                        columnList.addAll(columnListTemp);
                    }
                    initData();
                    initFragments();
                    initAdapter();
                }
            }


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        dbHelper = new DbHelper(ctx);
        sCityName = SPUtils.getString(ctx, "scity", "");
    }


    public void initWidget() {
        rl_find = layout.findViewById(R.id.rl_find);

        rl_find.setOnClickListener(this);

        // Prepares the channel database before loadData reads ChannelBiz.
        dbHelper.initchannelDb();
        ivDragColumn = layout.findViewById(R.id.fg_msg_ivcol);
        ivDragColumn.setOnClickListener(this);
        mViewPager = layout.findViewById(R.id.mViewPager);
        mIndicator = layout.findViewById(R.id.tabs);
        ctl = layout.findViewById(R.id.ctl);
        String theme =  com.blankj.utilcode.util.SPUtils.getInstance().getString("theme", "default");
        if(theme.equals("red")) ctl.setBackgroundColor(ctx.getResources().getColor(R.color.pindaodise_red));
        tv_search = layout.findViewById(R.id.tv_search);

        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "html/HGMWXB_NMBS.ttf");
        if (tf != null) {
            tv_search.setTypeface(tf);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Changing pages releases the video players registered under the LIST tag, so
                // playback from the page left behind does not continue.
                VideoViewManager.instance().releaseByTag("LIST");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        img_search = layout.findViewById(R.id.img_search);
        img_search.setOnClickListener(this);

        fragments.clear();
        columnList.clear();
        fg_msg_ivset = layout.findViewById(R.id.fg_msg_ivset);
        fg_msg_ivset.setOnClickListener(this);
        // On screens with density below 2.5 the tab strip gets a fixed height of density × 72 px,
        // e.g. 2.0 gives 144 px.
        if (AppApplication.density < 2.5) {
            ViewGroup.LayoutParams layoutParams = mIndicator.getLayoutParams();
            layoutParams.height = (int) (AppApplication.density * 72);
            mIndicator.setLayoutParams(layoutParams);
        }
        logo = layout.findViewById(R.id.logo);
        Glide.with(ctx).load(R.drawable.logo2021).apply(AppApplication.options_common).into(logo);

    }

    /**
     * Needs fragments and columnList already filled and aligned; each call creates a new adapter
     * over the current lists. Any exception is logged and the pager keeps its previous state.
     */
    void initAdapter() {
        try {
            mAdapetr = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments, columnList);
            mViewPager.setAdapter(mAdapetr);
            // Keeps one page on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setCurrentItem(0);
            mIndicator.setupWithViewPager(mViewPager);
            mIndicator.setTabView(columnList, 45);
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
    }

    /**
     * 初始化栏目的数据并写入数据库
     */
    public void initData() {
        sCityName = SPUtils.getString(ctx, "scity", "");
        // Sort order is the list position, so the order received is the order stored; every
        // channel is marked selected.
        for (int i = 0; i < columnList.size(); i++) {
            ChannelNew columnNew = columnList.get(i);
            columnNew.setSort(i);
            columnNew.setSelected("1");
            columnList.set(i, columnNew);
        }
        // Writes the entries as they stand after numbering; the two following loops only log what
        // the store now holds.
        ChannelBiz.channel.insertAll(columnList);
        LogUtils.e(ChannelBiz.channel.getAllChannels().size());
        for (ChannelNew cn : ChannelBiz.channel.getAllChannelsBySort()) {
            cn.printChannel();
        }
    }

    //初始化fragment
    void initFragments() {
        // Leaves fragments untouched on an empty list, so the pager then shows no pages.
        if (columnList == null || columnList.isEmpty()) {
            return;
        }
        // Appends without clearing; callers clear or replace fragments first so the indexes keep
        // matching columnList.
        for (int i = 0; i < columnList.size(); i++) {
            // The channel's position value picks the page type; types not listed here fall through
            // to the same general news list as the listed ones.
            if ("ShortVideo".equals(columnList.get(i).getPosition())) {
                String type = columnList.get(i).getId();
                TikTokListFragment fragment = TikTokListFragment.newInstance(type);
                fragments.add(fragment);

            } else if ("Live".equals(columnList.get(i).getPosition())) {

                Fragment_Live fragment_live = new Fragment_Live();
                fragments.add(fragment_live);

            } else if ("Paper".equals(columnList.get(i).getPosition())) {

                Fragment_Paper fragment_paper = new Fragment_Paper();
                fragments.add(fragment_paper);
            } else if ("Recomm".equals(columnList.get(i).getPosition()) || "Custom".equals(columnList.get(i).getPosition()) ||
                    "Location".equals(columnList.get(i).getPosition()) || "Video".equals(columnList.get(i).getPosition())) {
                //推荐
                Fragment_News_Recycle fragment_news_recycle = Fragment_News_Recycle.newInstance("" + columnList.get(i).getId(), columnList.get(i).getName(), columnList.get(i).getPosition(), "");
                fragments.add(fragment_news_recycle);
            } else {
                Fragment_News_Recycle fragment_news_recycle1 = Fragment_News_Recycle.newInstance("" + columnList.get(i).getId(), columnList.get(i).getName(), columnList.get(i).getPosition(), "");
                fragments.add(fragment_news_recycle1);
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fg_msg_ivcol://打开侧边栏
                // Uses MainActivity's static drawer, so this button works only while that activity
                // is the host.
                MainActivity.drawer_layout.openDrawer(Gravity.LEFT);
                break;
            case R.id.rl_find:
            case R.id.img_search://搜索框
                startActivity(new Intent(ctx, SearchActivity.class));
                break;

            case R.id.fg_msg_ivset://打开栏目管理页
                Intent intent = new Intent(ctx, ChannelActivity.class);
                // Request code 1 is what onActivityResult checks before rebuilding the pages.
                startActivityForResult(intent, 1);
                break;
        }
    }

    boolean isUpdateCol = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the channel manager rebuilds the pages; an empty stored
        // list keeps the current ones.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<ChannelNew> columnListRef = ChannelBiz.channel.getAllChannelsBySort();
            if (columnListRef != null && columnListRef.size() > 0) {
                //更新fragment更新数据
                mViewPager.removeAllViews();
                columnList.clear();
                // A new list rather than clear(), so the adapter being replaced keeps its own list
                // while a new adapter is made over this one.
                fragments = new ArrayList<>();
                columnList.addAll(columnListRef);
                initFragments();
                initAdapter();
                mAdapetr.notifyDataSetChanged();
                // Refreshes the tab strip with the new channels, starting at index 0.
                mIndicator.setMW(columnList, 0, 45);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached layout is detached here; otherwise
        // returning it from the next onCreateView would fail when the container adds it.
        ViewGroup p = (ViewGroup) layout.getParent();
        if (p != null) {
            p.removeView(layout);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSucess(int requestType, String result) {
        try {
            Gson gson = new Gson();
            switch (requestType) {
                case 0:
                    // Replaces columnList with the parsed list; initData then numbers it, marks it
                    // selected and stores it.
                    List<ChannelNew> columnTemp = gson.fromJson(result, new TypeToken<List<ChannelNew>>() {
                    }.getType());
                    columnList = columnTemp;
                    initData();
                    initFragments();
                    initAdapter();
                    // Fresh tabs show the channel's own name, and the city answer may have come
                    // before them: ask again now that they exist.
                    sCityName = "";
                    getRequestCity(5);
                    break;
                case 5:
                    // City reply for request type 5. Example: stored "X" and reply "X" changes
                    // nothing; a reply of "Y" saves "Y" and rebuilds the Location page.
                    ListBean_New response_city_news = JSON.parseObject(result, ListBean_New.class);
                    if (!TextUtils.isEmpty(response_city_news.cityName) && !sCityName.equals(response_city_news.cityName)) {
                        SPUtils.setString(ctx, "scity", response_city_news.cityName);

                        for (int i = 0; i < fragments.size(); i++) {
                            Fragment fragment = fragments.get(i);
                            // Pages are matched by the channel type kept in their arguments under
                            // "sColType"; pages without arguments are skipped.
                            Bundle b = fragment.getArguments();
                            if (b != null) {
                                String sColType = b.getString("sColType", "");
                                if ("Location".equals(sColType)) {
                                    ChannelNew newColumn = new ChannelNew();
                                    // The city code saved in preferences becomes the channel id,
                                    // falling back to "321".
                                    newColumn.setId(SPUtils.getString(ctx, "scitycode", "321"));
                                    newColumn.setName(response_city_news.cityName);
                                    newColumn.setCnName("地市");
                                    newColumn.setPosition(sColType);
                                    newColumn.setSelected("1");
                                    // The renamed channel is written to the database so later
                                    // loads keep the city's name.
                                    ChannelBiz.channel.updateOne(newColumn);
                                    // Setting the same index in both lists keeps the tab text and
                                    // the page in step.
                                    columnList.set(i, newColumn);
                                    fragments.set(i, Fragment_News_Recycle.newInstance(newColumn.getId(), newColumn.getName(), newColumn.getPosition(), ""));
                                    mAdapetr.notifyDataSetChanged();
                                }
                            }
                        }
                        // Redraws the tab labels so the new city name is visible.
                        mIndicator.setMW(columnList, 0, 45);
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onFail(int requestType, String msg) {

    }


    /**
     * 请求所在地市的栏目数据
     */
    private void getRequestCity(int citycode) {
        String cityCodeCon = "321";
        String Citycode = SPUtils.getString(ctx, "scitycode", "");


        List<String> lscs = new ArrayList<>();
        lscs.add("64");
        lscs.add("297");
        lscs.add("168");
        lscs.add("169");
        lscs.add("283");
        lscs.add("62");
        lscs.add("63");
        lscs.add("231");
        lscs.add("61");
        lscs.add("321");
        lscs.add("123");
        lscs.add("229");
        // A stored code outside this list, or none at all, falls back to "321"; e.g. "64" is sent
        // as it is while "999" becomes "321".
        if (lscs.contains(Citycode)) {
            cityCodeCon = Citycode;
        }

        // Query parameters go onto the shared request object before getRequest sends it.
        HttpRequest.intance().setQueryStringParameter("cityCode", cityCodeCon);
        HttpRequest.intance().setQueryStringParameter("pageIndex", "1");
        HttpRequest.intance().setQueryStringParameter("pageSize", "100");
        HttpRequest.intance().getRequest(ctx, HttpMethod.GET, citycode, "http://api.newsapp.example/hgmncms/v4/location/getData", "loctest.txt", this);
    }


    /**
     * 获取tab的视图
     *
     * @param text
     * @return
     */
    public View getTabView(String text) {
        // Inflated without a parent, so the caller decides where the tab view is attached.
        View tab = LayoutInflater.from(getContext()).inflate(R.layout.item_channel, null);
        TextView tv_text = (TextView) tab.findViewById(R.id.tv_text);
        tv_text.setText(text);
        return tab;
    }

}
