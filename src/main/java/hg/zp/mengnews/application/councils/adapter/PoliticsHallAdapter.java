/*
 * Renders a list of article or department groups as rows of three kinds: a four-cell
 * recommended-news row, a four-cell department row and a three-cell news row. Which layout a row
 * gets depends only on the flags of the first bean in its group. The constructor turns the screen
 * size into cell, image and title sizes once. getView inflates or reuses a holder, applies those
 * sizes, fills each cell from the bean at the same index and hides cells past the end of the
 * group. Every clickable cell is tagged "slot;row", and the two listeners parse that tag to open a
 * department page or an article page.
 */
package hg.zp.mengnews.application.councils.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.activity.Activity_Department;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

/**
 * Each outer element is one list row, and its inner list supplies the cells of that row in order.
 * Every inner list must hold at least one bean, because getItemViewType reads element 0 with no
 * size check.
 */
public class PoliticsHallAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored by reference: the adapter keeps the caller's list, so changes to it are seen on the
     * next getView.
     */
    List<List<ListBean_New.ArticleBean>> list;
    /**
     * These starting values only last until the constructor overwrites both with the screen size
     * held on AppApplication.
     */
    int w=1500;
    int h=2200;

    int imgWidth = 0;
    int imgHeight= 0;

    /**
     * Shared by all rows. getView rewrites it before it sizes each group of titles, so its value
     * carries over from whichever cell or row was bound last.
     */
    int titleWidth = 0;
    int titleHeight= 0;
    /**
     * Width of the publisher column in a news cell, one quarter of a three-column cell.
     */
    int fabuOutLineW = 0;
    int itemW_3 = 0;

    int itemW = 0;
    int itemH = 0;

    int itemH_3 = 0;
    int imgW_NoRecomm =0;
    int imgH_NoRecomm = 0;

    int imgW_BuMen = 0;
    int imgH_BuMen = 0;
    String sTitle2 = "";
    String sTitle3 = "";
    String sTitle4 = "";

    String sDeptName1 = "";
    String sDeptName2 = "";
    String sDeptName3 = "";
    String sDeptName4 = "";

    boolean isNoRecommNews = false;
    /**
     * These fields hold the holder last bound for each type. Each getView call assigns the one for
     * the current type before using it, so the holder always belongs to the view being returned.
     */
    ViewHolder1 vHolder1;
    ViewHolder2 vHolder2;
    ViewHolder3 vHolder3;
    /**
     * All sizes are derived here once and reused for every row, so rotating or resizing the screen
     * does not change them unless a new adapter is built.
     */
    public PoliticsHallAdapter(Context context, List<List<ListBean_New.ArticleBean>> beans) {
        this.context = context;
        this.list = beans;
        w = AppApplication.screenWidth;
        h=AppApplication.screenHeight;

        // Integer arithmetic multiplies before it divides. On a 1080x1920 screen this gives
        // imgWidth 216, imgHeight 162, titleWidth 140 (14040/100 truncated) and titleHeight 480.
        imgWidth = w *1 / 5;
        imgHeight = imgWidth * 3/4;
        titleWidth = imgWidth * 65 / 100;
        titleHeight = h / 4;

        // Takes a 20-density-unit margin off the width and splits the rest three ways. With
        // density 3 this is (1080-60)/3 = 340, and itemH_3 is 1920/4 = 480.
        itemW_3 = (int) ((w - AppApplication.density * 20) / 3);
        itemH_3 = h / 4;

        // Four-column cell: (1080-75)/4 = 251.25, truncated to 251 by the cast. itemH is 1920/3 =
        // 640, and fabuOutLineW is 340/4 = 85.
        itemW = (int) ((w - AppApplication.density * 25) / 4);
        itemH = h / 3;
        fabuOutLineW = itemW_3 / 4;

        // Square sizes that scale with imgWidth: for 216 this gives 172 here and 129 for the
        // department size below.
        imgW_NoRecomm = imgWidth * 4 / 5;
        imgH_NoRecomm = imgWidth * 4 / 5;

        imgW_BuMen = imgWidth * 3 / 5;
        imgH_BuMen = imgWidth * 3 / 5;
    }

    @Override
    public int getCount() {
        // One list row per inner group, whatever the number of beans in that group.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the whole inner list for the row, not a single bean.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    /**
     * Must equal the number of distinct values getItemViewType returns (0, 1 and 2). ListView
     * keeps one pool of recycled views per type and only hands getView a view of the matching
     * type.
     */
    final int VIEW_TYPE               = 3;
    final int TYPE_1                  = 0;//政务大厅首页推荐的类型
    final int TYPE_2                  = 1;//部门媒体号的类型
    final int TYPE_3                  = 2;//新闻类型
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE ;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;

        // is_recommend is tested first, so a bean with both flags set gets type 1. For example,
        // is_recommend false and is_recommend_news true gives 0, and both false gives 2. An empty
        // inner list throws here.
        boolean isRecomm = list.get(position).get(0).is_recommend;
        boolean isNoRecommNews = list.get(position).get(0).is_recommend_news;
        if (isRecomm)
        {
            type  = 1;
        }else if (isNoRecommNews)
        {
            type  = 0;
        }else {
            type  = 2;

        }

        return type;
    }

    /**
     * type=0,推荐咨询
     * type=1,部门媒体
     * type=2,新闻作品
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Computed again with the same rule ListView used, so the branch chosen here matches the
        // type of any recycled view passed in.
        int type = getItemViewType(i);

        // A fresh view is inflated for its type, and its children are looked up once and kept in a
        // holder stored as the view's tag.
        if (view == null) {
            if (type == TYPE_1) {
                view = LayoutInflater.from(context).inflate(R.layout.item_politicshall_1, null);
                vHolder1 = new ViewHolder1();
                vHolder1.tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
                vHolder1.tvSource1 = (TextView) view.findViewById(R.id.tv_source1);
                vHolder1.ivImg1 = (ImageView) view.findViewById(R.id.img1);
                vHolder1.rl1 = (RelativeLayout) view.findViewById(R.id.rl_title1);

                vHolder1.tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
                vHolder1.tvSource2 = (TextView) view.findViewById(R.id.tv_source2);
                vHolder1.ivImg2 = (ImageView) view.findViewById(R.id.img2);
                vHolder1.rl2 = (RelativeLayout) view.findViewById(R.id.rl_title2);

                vHolder1.tvTitle3 = (TextView) view.findViewById(R.id.tv_title3);
                vHolder1.tvSource3 = (TextView) view.findViewById(R.id.tv_source3);
                vHolder1.ivImg3 = (ImageView) view.findViewById(R.id.img3);
                vHolder1.rl3 = (RelativeLayout) view.findViewById(R.id.rl_title3);

                vHolder1.tvTitle4 = (TextView) view.findViewById(R.id.tv_title4);
                vHolder1.tvSource4 = (TextView) view.findViewById(R.id.tv_source4);
                vHolder1.ivImg4 = (ImageView) view.findViewById(R.id.img4);
                vHolder1.rl4 = (RelativeLayout) view.findViewById(R.id.rl_title4);

                vHolder1.ll1 = (LinearLayout) view.findViewById(R.id.ll_title1);
                vHolder1.ll2 = (LinearLayout) view.findViewById(R.id.ll_title2);
                vHolder1.ll3 = (LinearLayout) view.findViewById(R.id.ll_title3);
                vHolder1.ll4 = (LinearLayout) view.findViewById(R.id.ll_title4);

                view.setTag(vHolder1);
            } else if (type == TYPE_2) {//部门媒体
                view = LayoutInflater.from(context).inflate(R.layout.item_politicshall_2, null);
                vHolder2 = new ViewHolder2();

                vHolder2.tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
                vHolder2.ivImg1 = (ImageView) view.findViewById(R.id.img1);
                vHolder2.rl1 = (RelativeLayout) view.findViewById(R.id.rl_title1);

                vHolder2.tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
                vHolder2.ivImg2 = (ImageView) view.findViewById(R.id.img2);
                vHolder2.rl2 = (RelativeLayout) view.findViewById(R.id.rl_title2);

                vHolder2.tvTitle3 = (TextView) view.findViewById(R.id.tv_title3);
                vHolder2.ivImg3 = (ImageView) view.findViewById(R.id.img3);
                vHolder2.rl3 = (RelativeLayout) view.findViewById(R.id.rl_title3);

                vHolder2.tvTitle4 = (TextView) view.findViewById(R.id.tv_title4);
                vHolder2.ivImg4 = (ImageView) view.findViewById(R.id.img4);
                vHolder2.rl4 = (RelativeLayout) view.findViewById(R.id.rl_title4);

                vHolder2.ll1 = (LinearLayout) view.findViewById(R.id.ll_title1);
                vHolder2.ll2 = (LinearLayout) view.findViewById(R.id.ll_title2);
                vHolder2.ll3 = (LinearLayout) view.findViewById(R.id.ll_title3);
                vHolder2.ll4 = (LinearLayout) view.findViewById(R.id.ll_title4);
                view.setTag(vHolder2);
            }else if (type == TYPE_3) {
                view = LayoutInflater.from(context).inflate(R.layout.item_politicshall_3, null);
                vHolder3 = new ViewHolder3();

                vHolder3.tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
                vHolder3.tvFaBu1 = (TextView) view.findViewById(R.id.tv_fabu1);

                vHolder3.ivImg1 = (ImageView) view.findViewById(R.id.img1);
                vHolder3.rl1 = (RelativeLayout) view.findViewById(R.id.rl_title1);

                vHolder3.tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
                vHolder3.tvFaBu2 = (TextView) view.findViewById(R.id.tv_fabu2);

                vHolder3.ivImg2 = (ImageView) view.findViewById(R.id.img2);
                vHolder3.rl2 = (RelativeLayout) view.findViewById(R.id.rl_title2);

                vHolder3.tvTitle3 = (TextView) view.findViewById(R.id.tv_title3);
                vHolder3.tvFaBu3 = (TextView) view.findViewById(R.id.tv_fabu3);

                vHolder3.ivImg3 = (ImageView) view.findViewById(R.id.img3);
                vHolder3.rl3 = (RelativeLayout) view.findViewById(R.id.rl_title3);

                vHolder3.ll1 = (LinearLayout) view.findViewById(R.id.ll_title1);
                vHolder3.ll2 = (LinearLayout) view.findViewById(R.id.ll_title2);
                vHolder3.ll3 = (LinearLayout) view.findViewById(R.id.ll_title3);
                vHolder3.llfabu1 = (LinearLayout) view.findViewById(R.id.ll_titleleft1);
                vHolder3.llfabu2 = (LinearLayout) view.findViewById(R.id.ll_titleleft2);
                vHolder3.llfabu3 = (LinearLayout) view.findViewById(R.id.ll_titleleft3);
                vHolder3.tv_source1 = (TextView) view.findViewById(R.id.tv_source1);
                vHolder3.tv_source2 = (TextView) view.findViewById(R.id.tv_source2);
                vHolder3.tv_source3 = (TextView) view.findViewById(R.id.tv_source3);
                vHolder3.iv_xinwen = (ImageView) view.findViewById(R.id.iv_xinwen);
                view.setTag(vHolder3);
            }
        } else {
            // ListView reuses only views of the same type, so the tag holds the holder class that
            // this branch casts to.
            if (type == TYPE_1) {//推荐栏目
                vHolder1 = (ViewHolder1) view.getTag();
            } else if (type == TYPE_2) {//部门媒体
                vHolder2 = (ViewHolder2) view.getTag();
            }else if (type == TYPE_3) {
                vHolder3 = (ViewHolder3) view.getTag();
            }
        }

        if (type == TYPE_1) {
            // A cell whose story_type is "text" in any letter case gets the full cell height (640
            // on the sample screen). Otherwise the title shares the cell with the image: 640 - 3*8
            // - 162 = 454.
            if (list.get(i).size() > 0) {
                if (list.get(i).get(0).story_type.toLowerCase().equals("text"))
                    titleHeight = itemH;
                else
                    titleHeight = (int) (h / 3 - AppApplication.density * 8 - imgWidth * 3 / 4);
            }
            // The tag reads "slot;row". For example "2;5" is the third bean of row 5, and the
            // click listeners split it in that order.
            vHolder1.ll1.setTag("" + 0 + ";" + i);
            vHolder1.ll2.setTag("" + 1 + ";" + i);
            vHolder1.ll3.setTag("" + 2 + ";" + i);
            vHolder1.ll4.setTag("" + 3 + ";" + i);

            // A new listener is attached on every bind and replaces the one set when this view
            // showed another row.
            vHolder1.ll1.setOnClickListener(new TitleClickListener());
            vHolder1.ll2.setOnClickListener(new TitleClickListener());
            vHolder1.ll3.setOnClickListener(new TitleClickListener());
            vHolder1.ll4.setOnClickListener(new TitleClickListener());

            // All four cells get the same four-column width and one-third-screen height from the
            // constructor.
            ViewGroup.LayoutParams params = vHolder1.rl1.getLayoutParams();
            params.width = itemW;
            params.height = itemH;
            vHolder1.rl1.setLayoutParams(params);
            params = vHolder1.rl2.getLayoutParams();
            params.width = itemW;
            params.height = itemH;
            vHolder1.rl2.setLayoutParams(params);
            params = vHolder1.rl3.getLayoutParams();
            params.width = itemW;
            params.height = itemH;
            vHolder1.rl3.setLayoutParams(params);
            params = vHolder1.rl4.getLayoutParams();
            params.width = itemW;
            params.height = itemH;
            vHolder1.rl4.setLayoutParams(params);

            params = vHolder1.tvTitle1.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder1.tvTitle1.setLayoutParams(params);

            params = vHolder1.tvSource1.getLayoutParams();
            // The source text stays 30 density units shorter than its title: 454 - 90 = 364, or
            // 640 - 90 = 550 for a text story.
            params.height = (int) (titleHeight - AppApplication.density * 30);
            vHolder1.tvSource1.setLayoutParams(params);

            // If the group has no bean at this index, titleHeight keeps the previous cell's value.
            // That cell is hidden further down anyway.
            if (list.get(i).size() > 1) {
                if (list.get(i).get(1).story_type.toLowerCase().equals("text"))
                    titleHeight = itemH;
                else
                    titleHeight = (int) (h / 3 - AppApplication.density * 8 - imgWidth * 3 / 4);
            }
            params = vHolder1.tvTitle2.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder1.tvTitle2.setLayoutParams(params);
            params = vHolder1.tvSource2.getLayoutParams();
            params.height = (int) (titleHeight - AppApplication.density * 30);
            vHolder1.tvSource2.setLayoutParams(params);

            if (list.get(i).size() > 2) {
                if (list.get(i).get(2).story_type.toLowerCase().equals("text"))
                    titleHeight = itemH;
                else
                    titleHeight = (int) (h / 3 - AppApplication.density * 8 - imgWidth * 3 / 4);
            }
            params = vHolder1.tvTitle3.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder1.tvTitle3.setLayoutParams(params);
            params = vHolder1.tvSource3.getLayoutParams();
            params.height = (int) (titleHeight - AppApplication.density * 30);
            vHolder1.tvSource3.setLayoutParams(params);

            if (list.get(i).size() > 3) {
                if (list.get(i).get(3).story_type.toLowerCase().equals("text"))
                    titleHeight = itemH;
                else
                    titleHeight = (int) (h / 3 - AppApplication.density * 8 - imgWidth * 3 / 4);
            }
            params = vHolder1.tvTitle4.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder1.tvTitle4.setLayoutParams(params);
            params = vHolder1.tvSource4.getLayoutParams();
            params.height = (int) (titleHeight - AppApplication.density * 30);
            vHolder1.tvSource4.setLayoutParams(params);

            // One LayoutParams instance is applied to all four images, so all four share the same
            // 216x162-style size and any change to it affects every image.
            params = vHolder1.ivImg1.getLayoutParams();
            params.width = imgWidth;
            params.height = imgWidth * 3 / 4;
            vHolder1.ivImg1.setLayoutParams(params);
            vHolder1.ivImg2.setLayoutParams(params);
            vHolder1.ivImg3.setLayoutParams(params);
            vHolder1.ivImg4.setLayoutParams(params);

            // The group size is stored as a String tag on the first title and parsed back, then
            // compared with the slot index to decide whether the slot has a bean.
            vHolder1.tvTitle1.setTag("" + list.get(i).size());
            if (Integer.parseInt(vHolder1.tvTitle1.getTag().toString()) > 0) {
                vHolder1.tvTitle1.setText(list.get(i).get(0).main_title);
                vHolder1.tvSource1.setText(list.get(i).get(0).dept_name_mn);

                // The bean's image name goes into the resize template with a 100x100 crop. A null
                // or empty name (TextUtils.isEmpty covers both) leaves the URL empty, and the
                // loader is given articleico as the placeholder.
                String img = list.get(i).get(0).list_image;
                String url = "";
                if (!TextUtils.isEmpty(img))
                    url = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", img, 100, 100);

                MainActivity.displayImageCenter(vHolder1.ivImg1, url, context, R.drawable.articleico);
                // Visibility is set in both branches because a recycled view may come with this
                // cell hidden from an earlier, shorter group.
                vHolder1.rl1.setVisibility(View.VISIBLE);
            } else
                vHolder1.rl1.setVisibility(View.GONE);

            vHolder1.tvTitle1.setTag("" + list.get(i).size());
            if (Integer.parseInt(vHolder1.tvTitle1.getTag().toString()) > 1) {
                vHolder1.tvTitle2.setText(list.get(i).get(1).main_title);
                vHolder1.tvSource2.setText(list.get(i).get(1).dept_name_mn);

                String img = list.get(i).get(1).list_image;
                String url = "";
                if (!TextUtils.isEmpty(img))
                    url = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", img, 100, 100);

                MainActivity.displayImageCenter(vHolder1.ivImg2, url, context, R.drawable.articleico);
                vHolder1.rl2.setVisibility(View.VISIBLE);
            } else
                vHolder1.rl2.setVisibility(View.GONE);

            vHolder1.tvTitle1.setTag("" + list.get(i).size());
            if (Integer.parseInt(vHolder1.tvTitle1.getTag().toString()) > 2) {
                vHolder1.tvTitle3.setText(list.get(i).get(2).main_title);
                vHolder1.tvSource3.setText(list.get(i).get(2).dept_name_mn);

                String img = list.get(i).get(2).list_image;
                String url = "";
                if (!TextUtils.isEmpty(img))
                    url = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", img, 100, 100);

                MainActivity.displayImageCenter(vHolder1.ivImg3, url, context, R.drawable.articleico);
                vHolder1.rl3.setVisibility(View.VISIBLE);
            } else
                vHolder1.rl3.setVisibility(View.GONE);

            vHolder1.tvTitle1.setTag("" + list.get(i).size());
            if (Integer.parseInt(vHolder1.tvTitle1.getTag().toString()) > 3) {
                vHolder1.tvTitle4.setText(list.get(i).get(3).main_title);
                vHolder1.tvSource4.setText(list.get(i).get(3).dept_name_mn);

                String img = list.get(i).get(3).list_image;
                String url = "";
                if (!TextUtils.isEmpty(img))
                    url = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", img, 100, 100);

                MainActivity.displayImageCenter(vHolder1.ivImg4, url, context, R.drawable.articleico);
                vHolder1.rl4.setVisibility(View.VISIBLE);
            } else
                vHolder1.rl4.setVisibility(View.GONE);

        } else if (type == TYPE_2) {//部门媒体
            // Department row: same tag format and listener as the recommended row, but cells hold
            // a department name and head image.
            vHolder2.ll1.setTag("" + 0 + ";" + i);
            vHolder2.ll2.setTag("" + 1 + ";" + i);
            vHolder2.ll3.setTag("" + 2 + ";" + i);
            vHolder2.ll4.setTag("" + 3 + ";" + i);

            vHolder2.ll1.setOnClickListener(new TitleClickListener());
            vHolder2.ll2.setOnClickListener(new TitleClickListener());
            vHolder2.ll3.setOnClickListener(new TitleClickListener());
            vHolder2.ll4.setOnClickListener(new TitleClickListener());

            // Only widths are set here, so cell heights come from the layout XML.
            ViewGroup.LayoutParams params = vHolder2.rl1.getLayoutParams();
            params.width = itemW;
            vHolder2.rl1.setLayoutParams(params);
            params = vHolder2.rl2.getLayoutParams();
            params.width = itemW;
            vHolder2.rl2.setLayoutParams(params);
            params = vHolder2.rl3.getLayoutParams();
            params.width = itemW;
            vHolder2.rl3.setLayoutParams(params);
            params = vHolder2.rl4.getLayoutParams();
            params.width = itemW;
            vHolder2.rl4.setLayoutParams(params);

            // Square department icon: 216*5/7 = 154 on the sample screen, shared by all four
            // images through one params object.
            params = vHolder2.ivImg1.getLayoutParams();
            params.width = imgWidth*5/7;
            params.height = imgWidth*5/7;
            vHolder2.ivImg1.setLayoutParams(params);
            vHolder2.ivImg2.setLayoutParams(params);
            vHolder2.ivImg3.setLayoutParams(params);
            vHolder2.ivImg4.setLayoutParams(params);

            // This is written to the shared field; h/6 is 320 on a 1920-high screen.
            titleHeight = h / 6;
            params = vHolder2.tvTitle1.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder2.tvTitle1.setLayoutParams(params);

            params = vHolder2.tvTitle2.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder2.tvTitle2.setLayoutParams(params);

            params = vHolder2.tvTitle3.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder2.tvTitle3.setLayoutParams(params);

            params = vHolder2.tvTitle4.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder2.tvTitle4.setLayoutParams(params);

            // The names start empty, so a slot with no bean clears any text left from a recycled
            // view.
            String deptName1 = "";
            String deptName2 = "";
            String deptName3 = "";
            String deptName4 = "";
            // A group shorter than the slot index makes get throw. The catch then hides the cell,
            // and the name stays empty. VISIBLE is set only after the read succeeds.
            try{
                deptName1 = list.get(i).get(0).name_mn;
                vHolder2.rl1.setVisibility(View.VISIBLE);
            }catch (Exception e){
                vHolder2.rl1.setVisibility(View.GONE);
            }
            String url1 = "";
            // The head image is read on its own guarded lookup. A missing slot leaves url1 empty,
            // and the loader then gets the dept_councils placeholder.
            try{
                url1 =list.get(i).get(0).head_image;
            }catch (Exception e){}
            vHolder2.tvTitle1.setText(deptName1);

            // Same resize template as the article images, with a 100x100 crop.
            if (!TextUtils.isEmpty(url1))
                url1 = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", url1, 100, 100);
            else
                url1 = "";
            MainActivity.displayImageCenter(vHolder2.ivImg1, url1, context, R.drawable.dept_councils);

            try{
                deptName2 = list.get(i).get(1).name_mn;
                vHolder2.rl2.setVisibility(View.VISIBLE);
            }catch (Exception e){
                vHolder2.rl2.setVisibility(View.GONE);
            }

            String url2 = "";
            try{
                url2 =list.get(i).get(1).head_image;
            }catch (Exception e){}
            vHolder2.tvTitle2.setText(deptName2);
            if (!TextUtils.isEmpty(url2))
                url2 = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", url2, 100, 100);
            else
                url2 = "";
            MainActivity.displayImageCenter(vHolder2.ivImg2, url2, context, R.drawable.dept_councils);

            try{
                deptName3 = list.get(i).get(2).name_mn;
                vHolder2.rl3.setVisibility(View.VISIBLE);
            }catch (Exception e){
                vHolder2.rl3.setVisibility(View.GONE);
            }
            String url3 = "";
            try{
                url3 =list.get(i).get(2).head_image;
            }catch (Exception e){}
            vHolder2.tvTitle3.setText(deptName3);
            if (!TextUtils.isEmpty(url3))
                url3 = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", url3, 100, 100);
            else
                url3 = "";
            MainActivity.displayImageCenter(vHolder2.ivImg3, url3, context, R.drawable.dept_councils);

            try{
                // The fourth slot follows the same guarded pattern. A group of three beans hides
                // this cell and passes an empty URL.
                deptName4 = list.get(i).get(3).name_mn;
                vHolder2.rl4.setVisibility(View.VISIBLE);
            }catch (Exception e){
                vHolder2.rl4.setVisibility(View.GONE);
            }

            String url4 = "";
            try{
                url4 =list.get(i).get(3).head_image;
            }catch (Exception e){}
            vHolder2.tvTitle4.setText(deptName4);
            if (!TextUtils.isEmpty(url4))
                url4 = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", url4, 100, 100);
            else
                url4 = "";
            MainActivity.displayImageCenter(vHolder2.ivImg4, url4, context, R.drawable.dept_councils);
        }else if  (type == TYPE_3) {//新闻
            // News row: three cells. Both the whole cell and its publisher text get "slot;row"
            // tags, so a tap on the publisher opens its department rather than the article.
            vHolder3.ll1.setTag("" + 0 + ";" + i);
            vHolder3.ll2.setTag("" + 1 + ";" + i);
            vHolder3.ll3.setTag("" + 2 + ";" + i);
            vHolder3.ll1.setOnClickListener(new TitleClickListener());
            vHolder3.ll2.setOnClickListener(new TitleClickListener());
            vHolder3.ll3.setOnClickListener(new TitleClickListener());

            vHolder3.tvFaBu1.setTag("" + 0 + ";" + i);
            vHolder3.tvFaBu2.setTag("" + 1 + ";" + i);
            vHolder3.tvFaBu3.setTag("" + 2 + ";" + i);
            vHolder3.tvFaBu1.setOnClickListener(new FaBuClickListener());
            vHolder3.tvFaBu2.setOnClickListener(new FaBuClickListener());
            vHolder3.tvFaBu3.setOnClickListener(new FaBuClickListener());

                // If getting or setting any of these params throws, the rest of the block is
                // skipped, and binding goes on with the XML widths for the remaining columns.
                try
                {
                    ViewGroup.LayoutParams params = vHolder3.llfabu1.getLayoutParams();
                    params.width = fabuOutLineW;
                    vHolder3.llfabu1.setLayoutParams(params);
                    params = vHolder3.llfabu2.getLayoutParams();
                    params.width = fabuOutLineW;
                    vHolder3.llfabu2.setLayoutParams(params);
                    params = vHolder3.llfabu3.getLayoutParams();
                    params.width = fabuOutLineW;
                    vHolder3.llfabu3.setLayoutParams(params);
                }catch (Exception e){}

            // Three-column width (340 on the sample screen) combined with the one-third-screen
            // height itemH (640), not itemH_3.
            ViewGroup.LayoutParams params = vHolder3.rl1.getLayoutParams();
            params.width = itemW_3;
            params.height = itemH;
            vHolder3.rl1.setLayoutParams(params);
            params = vHolder3.rl2.getLayoutParams();
            params.width = itemW_3;
            params.height = itemH;
            vHolder3.rl2.setLayoutParams(params);
            params = vHolder3.rl3.getLayoutParams();
            params.width = itemW_3;
            params.height = itemH;
            vHolder3.rl3.setLayoutParams(params);

            // The three images share one params object sized imgWidth by three quarters of
            // imgWidth.
            params = vHolder3.ivImg1.getLayoutParams();
            params.width = imgWidth;
            params.height = imgWidth*3/4;
            vHolder3.ivImg1.setLayoutParams(params);
            vHolder3.ivImg2.setLayoutParams(params);
            vHolder3.ivImg3.setLayoutParams(params);

            // These titles always use h/4, the height the constructor sets.
            titleHeight = h / 4;
            params = vHolder3.tvTitle1.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder3.tvTitle1.setLayoutParams(params);
            params = vHolder3.tvTitle2.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder3.tvTitle2.setLayoutParams(params);
            params = vHolder3.tvTitle3.getLayoutParams();
            params.width = titleWidth;
            params.height = titleHeight;
            vHolder3.tvTitle3.setLayoutParams(params);

            // The content fill sits inside one try. An exception partway through stops filling the
            // later slots silently, and those keep whatever a recycled view showed.
            try{
                // The news marker image appears only on the row at position 2 and is hidden on
                // every other row, including recycled ones.
                if (i==2)
                    vHolder3.iv_xinwen.setVisibility(View.VISIBLE);
                else
                    vHolder3.iv_xinwen.setVisibility(View.GONE);

                // The size is tagged once here and reused for all three slot checks below.
                vHolder3.tvTitle1.setTag("" + list.get(i).size());
                if (Integer.parseInt(vHolder3.tvTitle1.getTag().toString()) > 0) {
                    vHolder3.tvTitle1.setText(list.get(i).get(0).main_title);
                    // The publisher name goes into the clickable tvFaBu field, and the publish
                    // time goes into the source text.
                    vHolder3.tvFaBu1.setText(list.get(i).get(0).dept_name_mn);
                    vHolder3.tv_source1.setText(list.get(i).get(0).publish_time);

                    String s = "";
                    s = list.get(i).get(0).list_image;

                    if (!TextUtils.isEmpty(s)) {
                        s = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", s, 100, 100);
                    } else {
                        s = "";
                    }

                    // With an empty string the loader is passed the articleico placeholder, the
                    // same way the recommended row handles beans without an image.
                    MainActivity.displayImageCenter(vHolder3.ivImg1, s, context, R.drawable.articleico);
                    vHolder3.rl1.setVisibility(View.VISIBLE);
                } else
                    vHolder3.rl1.setVisibility(View.GONE);

                if (Integer.parseInt(vHolder3.tvTitle1.getTag().toString()) > 1) {
                    vHolder3.tvTitle2.setText(list.get(i).get(1).main_title);
                    vHolder3.tvFaBu2.setText(list.get(i).get(1).dept_name_mn);
                    vHolder3.tv_source2.setText(list.get(i).get(1).publish_time);

                        String s = "";
                        s = list.get(i).get(1).list_image;

                        if (!TextUtils.isEmpty(s)) {
                            s = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", s, 100, 100);
                        } else {
                            s = "";
                        }

                        MainActivity.displayImageCenter(vHolder3.ivImg2, s, context, R.drawable.articleico);
                        vHolder3.rl2.setVisibility(View.VISIBLE);
                } else
                    vHolder3.rl2.setVisibility(View.GONE);

                // The third slot follows the same pattern. A two-bean group hides it.
                if (Integer.parseInt(vHolder3.tvTitle1.getTag().toString()) > 2) {
                        vHolder3.tvTitle3.setText(list.get(i).get(2).main_title);
                        vHolder3.tvFaBu3.setText(list.get(i).get(2).dept_name_mn);

                        vHolder3.tv_source3.setText(list.get(i).get(2).publish_time);

                        String s = "";
                            s = list.get(i).get(2).list_image;
                            if (!TextUtils.isEmpty(s)) {
                                s = String.format("http://img.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", s, 100, 100);
                            } else {
                                s = "";
                            }
                        MainActivity.displayImageCenter(vHolder3.ivImg3, s, context, R.drawable.articleico);
                        vHolder3.rl3.setVisibility(View.VISIBLE);
                } else
                {
                    vHolder3.rl3.setVisibility(View.GONE);
                }
            }catch (Exception e){}



        }
        // Returns the inflated or recycled view with its holder bound for this position.
        return view;
    }

    /**
     * 点击条目：推荐部门打开部门页，否则打开文章
     */
    class TitleClickListener implements View.OnClickListener {
        LinearLayout ll;

        @Override
        public void onClick(View view) {
            // tag[0] is the slot index in the group and tag[1] is the row position, so the bean is
            // list.get(row).get(slot).
            String[] tag = view.getTag().toString().split(";");
            int i = Integer.parseInt(tag[0]);
            int j = Integer.parseInt(tag[1]);
            boolean isRecomm = false;
            // The is_recommend read is guarded. A failed lookup leaves isRecomm false, so the
            // article path is taken.
            try{
                isRecomm = list.get(j).get(i).is_recommend;
            }catch (Exception e){}

            // A recommended bean describes a department itself, so its own id, name and name_mn
            // are sent, together with its category, order count and head image.
            if (isRecomm)
            {
                Intent it = new Intent(context,  Activity_Department.class);
                it.putExtra("categoryId", list.get(j).get(i).gov_category_id);
                it.putExtra("deptId", list.get(j).get(i).id);
                it.putExtra("name", list.get(j).get(i).name);
                it.putExtra("name_mn", list.get(j).get(i).name_mn);
                it.putExtra("order_count", list.get(j).get(i).order_count);
                it.putExtra("head_image", list.get(j).get(i).head_image);
                it.putExtra("sfromActivity", "news");
                context.startActivity(it);
            }else {
                // Article path: the bean id goes into both content extras. The source is marked
                // "gov", and the audio and video flags are always false.
                String sContentUrl1 = list.get(j).get(i).id;
                String sContentUrl2 = sContentUrl1;
                String icoUrl = list.get(j).get(i).list_image;
                boolean hasVideo          = false;

                Intent intent = new Intent();
                intent.putExtra("sContentUrl", sContentUrl1);
                intent.putExtra("sContentUrl2", sContentUrl2);
                intent.putExtra("sFrom", "gov");
                intent.putExtra("hasVideo", hasVideo);
                intent.putExtra("isAudio", false);
                intent.putExtra("icoUrl", icoUrl);
                intent.setClass(context, WebArticle.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the department that published a news bean. Unlike the recommended path, it reads the
     * bean's dept_id, dept_name and dept_name_mn, and the tag format is the same "slot;row".
     */
    class FaBuClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            String[] tag = view.getTag().toString().split(";");
            int i = Integer.parseInt(tag[0]);
            int j = Integer.parseInt(tag[1]);

            Intent it = new Intent(context,  Activity_Department.class);
            it.putExtra("categoryId", list.get(j).get(i).gov_category_id);
            it.putExtra("deptId", list.get(j).get(i).dept_id);
            it.putExtra("name", list.get(j).get(i).dept_name);
            it.putExtra("name_mn", list.get(j).get(i).dept_name_mn);
            it.putExtra("order_count", list.get(j).get(i).order_count);
            it.putExtra("head_image", list.get(j).get(i).head_image);
            it.putExtra("sfromActivity", "news");
            context.startActivity(it);
        }
    }

    /**
     * Views of one recommended row: four slots, each with a title, source, image, sized container
     * and clickable layout.
     */
    class ViewHolder1 {
        TextView tvTitle1;
        TextView tvSource1;
        ImageView ivImg1;
        RelativeLayout rl1;

        TextView tvTitle2;
        TextView tvSource2;
        ImageView ivImg2;
        RelativeLayout rl2;

        TextView tvTitle3;
        TextView tvSource3;
        ImageView ivImg3;
        RelativeLayout rl3;

        TextView tvTitle4;
        TextView tvSource4;
        ImageView ivImg4;
        RelativeLayout rl4;

        LinearLayout ll1;
        LinearLayout ll2;
        LinearLayout ll3;
        LinearLayout ll4;
    }

    /**
     * Views of one department row: the same four slots without a source text, since only a name
     * and a head image are shown.
     */
    class ViewHolder2 {
        TextView tvTitle1;
        ImageView ivImg1;
        RelativeLayout rl1;

        TextView tvTitle2;
        ImageView ivImg2;
        RelativeLayout rl2;

        TextView tvTitle3;
        ImageView ivImg3;
        RelativeLayout rl3;

        TextView tvTitle4;
        ImageView ivImg4;
        RelativeLayout rl4;

        LinearLayout ll1;
        LinearLayout ll2;
        LinearLayout ll3;
        LinearLayout ll4;
    }

    /**
     * Views of one news row: three slots, plus each slot's publisher column, publisher text, time
     * text and the row's news marker image.
     */
    class ViewHolder3 {
        TextView tvTitle1;
        ImageView ivImg1;
        RelativeLayout rl1;

        TextView tvTitle2;
        ImageView ivImg2;
        RelativeLayout rl2;

        TextView tvTitle3;
        ImageView ivImg3;
        RelativeLayout rl3;

        LinearLayout ll1;
        LinearLayout ll2;
        LinearLayout ll3;

        LinearLayout llfabu1;
        LinearLayout llfabu2;
        LinearLayout llfabu3;
        TextView tvFaBu1;
        TextView tvFaBu2;
        TextView tvFaBu3;
        ImageView iv_xinwen;
        TextView tv_source1;
        TextView tv_source2;
        TextView tv_source3;
    }
}
