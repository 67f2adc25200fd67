/*
 * Binds a RecyclerView of BaiKeBean article entries as fixed-size cells with a cropped thumbnail,
 * a title and a date, plus an optional header at adapter position 0. The showFav flag passed to
 * the constructor chooses how much spacing is taken off the screen width before four cells are
 * fitted, which sets both the cell size and the thumbnail size. getItemViewType and
 * getRealPosition shift indices past the header, and onBindViewHolder fills only the article rows.
 * A shared click listener opens WebArticle, stores the article id as read in preferences and
 * rebinds all rows, so read titles turn grey.
 */
package hg.zp.mengnews.application.baike.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.media.UMImage;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.baike.bean.BaiKeBean;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1_2;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1_3;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;
import java.util.Map;

public class MyBKListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces these size defaults with the real screen dimensions.
     */
    int w = 1500,h = 2200,daibiaopic_num,pic_content_num;
    /**
     * Rows bound by onBindViewHolder have type TYPE_1, which is 0; TYPE_0 identifies the header.
     */
    final int VIEW_TYPE = 10,TYPE_1 = 0,TYPE_0 = 9;
    private List<BaiKeBean.baikesbean> list;
    String sType;
    int pos = 0;
    View  view = null;
    RecyclerView.ViewHolder holder = null;
    ViewHolder1 vHolder1 = null;
    ViewHolder1_2 vHolder1_2 = null;
    ViewHolder1_3 vHolder1_3 = null;
    /**
     * pos_list keeps the list index of the most recently clicked row between clicks.
     */
    int titleW = 0,titleH = 0,pos_list = 0;
    /**
     * One Intent serves every click, and its extras are overwritten under the same keys each time.
     */
    Intent intent = new Intent();
    private Context context;
    UMImage image = null;
    private int spanSize;

    //listView中的头部
    private View mHeaderView;
    String[] pic_list;
    public static String sAudioUrl = "";//网址
    String shareText = "";//分享的文字内容
    String sMengWen = "";//分享的文字头部
    SharedPreferences pre_isreadlist;

    public MyBKListAdapter(Context context, List<BaiKeBean.baikesbean> list,boolean showFav) {
        this.context = context;
        this.list = list;
        w = AppApplication.screenWidth;
        h = AppApplication.screenHeight;
        // With showFav, 12dp of spacing is removed, otherwise 72dp; on a 1080px screen at density
        // 3 that gives titleW 261 or (1080-216)/4 = 216, and titleH 195 or 162.
        if(showFav){
            titleW = (int)((w - 12*AppApplication.density)/4);
        }
        else
            titleW = (int)((w - 72*AppApplication.density)/4);
        titleH = titleW*3/4;
        // This is the same preferences file BKNewsListAdapter uses, so an article opened in either
        // list shows as read in both.
        pre_isreadlist = context.getSharedPreferences("pre_isreadlist", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_1;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_0;
        }
        return TYPE_1;
    }

    @Override
    public int getItemCount() {
        //1.当我们缺省headerview的时候，直接返回它可用的item数量
        if (mHeaderView == null) {
            // A null list yields no rows.
            return list == null? 0 : list.size();
        }
        //2，若headerview不为空，则需要加上他的item数量
        return list == null ? 1 : list.size() + 1;
    }

    /**
     * Subtracts one for the header, so with a header, layout position 1 is list item 0.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder_wan, final int position) {
        // pos is a shared field rewritten on each bind and read only during this call.
        pos = getRealPosition(holder_wan);
        final int type = getItemViewType(position);
        // Header rows are skipped; only article rows are filled.
        if(type == 0){
            vHolder1= (ViewHolder1) holder_wan;

            RelativeLayout.LayoutParams rlp= (RelativeLayout.LayoutParams) vHolder1.rl_item.getLayoutParams();
            rlp.width =titleW;
            // Height is one and a half times both the cell width and the thumbnail height; with
            // titleW 216 and titleH 162, that is 324 + 243 = 567 px.
            rlp.height =titleW*3/2+titleH*3/2;
            vHolder1.rl_item.setLayoutParams(rlp);

            String l_img = "";
            // TextUtils.isEmpty covers both null and empty names; only a non-empty name yields a
            // 320x240 crop request.
            if(TextUtils.isEmpty(list.get(pos).list_image)){
                vHolder1.ivImg1.setVisibility(View.GONE);
            }else {
                vHolder1.ivImg1.setVisibility(View.VISIBLE);
                l_img = String.format("http://newufile.ufile.hulug.mgyxw.net/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        list.get(pos).list_image,320,240);
            }

            String sTitle = list.get(pos).main_title;
            // Greys the title when its id is already among the read marks.
            isread_changecolor(pre_isreadlist, vHolder1.tvTitle1,list.get(pos).id);
            vHolder1.tvTitle1.setText(sTitle);

            /*
            日期TXT
             */
            String sDate = list.get(pos).publish_time_format;
            // The date is only written when non-empty; otherwise the date text is cleared.
            if(sDate!=null&&!sDate.isEmpty()){
                vHolder1.tvDate1.setText(sDate);
            }else {
                vHolder1.tvDate1.setText("");
            }

            /*
            图片
             */
            ViewGroup.LayoutParams imgLp = vHolder1.ivImg1.getLayoutParams();
            imgLp.width = titleW;
            imgLp.height = titleH;
            vHolder1.ivImg1.setLayoutParams(imgLp);
            // Glide still receives l_img when it is empty and the image view is gone.
            Glide.with(context)
                    .load(l_img)
                    .apply(AppApplication.options)
                    .into(vHolder1.ivImg1);

            // The string tag carries the list index to the shared click listener.
            vHolder1.rl_item.setTag(""+pos);
            vHolder1.rl_item.setOnClickListener(onClickListener );
        }
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v){
            try {
                // A missing or non-numeric tag is caught and ignored, leaving pos_list at its
                // previous value.
                String tag = (String)v.getTag();
                pos_list =Integer.parseInt(tag);
            }catch(Exception e){
            }
            String sObjectID = list.get(pos_list).id;

            // Unlike BKNewsListAdapter, sContentUrl here joins the id with the formatted publish
            // time.
            intent.putExtra("sContentUrl", (sObjectID+list.get(pos_list).publish_time_format));
            intent.putExtra("sContentUrl2", sObjectID);
            intent.putExtra("sFrom", "baike");
            intent.putExtra("hasVideo", false);
            intent.putExtra("icoUrl", "");
            intent.putExtra("isAudio", false);

            intent.setClass(context, WebArticle.class);
            context.startActivity(intent);
            // Only the key matters to isread_changecolor; commit saves synchronously before the
            // rows are rebound.
            pre_isreadlist.edit().putString(sObjectID, list.get(pos_list).id).commit();
            // A full rebind recolours the clicked title.
            notifyDataSetChanged();

        }
    };


    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call reuses the shared view and holder fields.
        switch (viewType) {
            case TYPE_1: {
                view = LayoutInflater.from(context).inflate(R.layout.item_baikelist, parent, false);
                holder = new ViewHolder1(view);
                break;
            }
            case TYPE_0: {
                if (mHeaderView != null) {
                    view = mHeaderView;
                    holder = new ViewHolder0(mHeaderView);
                    break;
                }
            }
        }
        view.setTag(holder);//为view设置标签
        return holder;

    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }




    /**
     * Looks for the id among all stored keys: a match gives grey, anything else gives black, and a
     * null id never matches.
     */
    public static void isread_changecolor(SharedPreferences pre_list,TextView tvTitle,String id){
        Map<String,String> map_dulist=(Map<String,String>) pre_list.getAll();
        for(String key: map_dulist.keySet()){
            if(key.equals(id)){
                tvTitle.setTextColor(Color.parseColor("#999999"));
                return;
            }
        }
        tvTitle.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * 添加头部View
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Unlike BKNewsListAdapter, no padding is added to the header; list rows shift down by one
        // in getRealPosition.
        notifyItemInserted(0);
    }

    /**
     * 获取headerView
     */
    public View getHeaderView() {
        return mHeaderView;
    }


    /**
     * 分享
     */
    private void shareFun(String s){
        // Prepares the share text prefix, made of the resource string and two spaces, and the app
        // icon as the share image.
        sMengWen = context.getString(R.string.mengwen)+"  ";
        image = new UMImage(context, R.drawable.ico);
    }







}
