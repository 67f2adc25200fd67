/*
 * Feeds a news-list RecyclerView whose rows are lists of articles, picking one of many row layouts
 * per row and binding its sizes, images, read state and click targets. getItemViewType reads the
 * first article's story_type (and, for photo stories, how many semicolon-separated names
 * list_image holds), and as a side effect refreshes the shared fields sType, pic_list and
 * pic_content_num; initDate calls it before its switch so each layout branch reads values for the
 * row being bound. Layout sizes come from AppApplication's screen width and density, partly once
 * in the constructor and partly on every bind. Tapped views carry the row index in their tag, plus
 * an x, y or z suffix for the second to fourth article, which onClickListener parses to open the
 * matching screen before recording the article in the pre_isreadlist preferences so its title
 * turns gray on the next bind. An optional header view takes position 0 and shifts every data row
 * by one.
 */
package hg.zp.mengnews.application.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ZoomOutPageTransformer;
import com.youth.banner.util.BannerUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.live.activity.LiveActivity;
import hg.zp.mengnews.application.news.activity.CommentsActivity_web;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.news.activity.PicActivity;
import hg.zp.mengnews.application.news.activity.TopicDetail;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;
import hg.zp.mengnews.application.news.activity.VoteChoice;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.viewHolder.LiveHolder;
import hg.zp.mengnews.application.news.adapter.viewHolder.RecyclerItemViewHolder;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder0;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder11;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder12;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder13;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1_2;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1_3;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder1_4;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder2_1;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder2_2;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder2_3;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder2_4;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder6;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder6_2;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder7;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder9;
import hg.zp.mengnews.application.news.adapter.viewHolder.VoteAdapterHolder;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.news.custom.GetInputStreamfromInternet;
import hg.zp.mengnews.application.smallvideo.TikTokListAdapter_hor;
import hg.zp.mengnews.application.smallvideo.listener.OnItemClickListener;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.InputStream2String;
import hg.zp.mengnews.utils.SPUtils;
import hg.zp.mengnews.utils.VerticalToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends RecyclerView.Adapter with the generic ViewHolder type so each view type can bring its
 * own holder class; both onCreateViewHolder and initDate cast to the concrete holder chosen by the
 * view type, so a type's holder class and its binding branch must always change together.
 */
public class NewsList_Recycle_Adapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Screen width and height in pixels; the constructor replaces these starting values with
     * AppApplication.screenWidth and screenHeight, and nearly every size set in initDate is
     * derived from w, so a wrong width here skews every layout.
     */
    int w = 1500, h = 2200;

    /**
     * Optional header shown at adapter position 0; while it is set, getItemCount adds one slot and
     * both getItemViewType and getRealPosition subtract one to reach the data row.
     */
    private View mHeaderView;

    final int VIEW_TYPE = 14;
    /**
     * View-type ids handed to RecyclerView; each must stay distinct because onCreateViewHolder and
     * initDate pick a layout purely by value. TYPE_1 is 0, which is also the value getItemViewType
     * returns when no story_type matches, and TYPE_0 is reserved for the header slot.
     */
    final int TYPE_1 = 0;
    final int TYPE_1_2 = 1;
    final int TYPE_1_3 = 2;
    final int TYPE_1_4 = 17;
    final int TYPE_2_1 = 3;
    final int TYPE_2_2 = 4;
    final int TYPE_2_3 = 5;
    final int TYPE_2_4 = 6;
    final int TYPE_5 = 7;
    final int TYPE_6 = 8;
    final int TYPE_0 = 9;
    final int TYPE_7 = 10;
    final int TYPE_8 = 11;
    final int TYPE_9 = 12;
    final int TYPE_10 = 13;
    final int TYPE_11 = 14;
    final int TYPE_12 = 15;
    final int TYPE_13 = 16;
    final int TYPE_14 = 18;

    /**
     * Used to inflate layouts, start activities and read resources; shareFun and the PK login path
     * cast it to Activity, so the adapter has to be built with an Activity context for those paths
     * to work.
     */
    private Context context;
    /**
     * Each outer entry is one list row; the inner list holds the articles shown in that row, one
     * for the single-article layouts and up to four for the multi-column TYPE_1_x layouts, which
     * read elements 1 to 3 as well.
     */
    private List<List<ListBean_New.ArticleBean>> list;
    String columnID = "";
    /**
     * Column type given by the caller; the picture-grid branches compare it, lower-cased, with
     * photo.
     */
    String sColType = "";
    /**
     * story_type of the first article of the row last passed to getItemViewType; the picture-grid
     * branches read it to decide whether to show the picture count, so it must be refreshed for
     * the same row just before they run.
     */
    String sType;

    /**
     * Data-row index for the bind in progress, set from getRealPosition at the start of initDate;
     * being a field, it keeps the index of the row bound last once initDate returns.
     */
    int pos = 0;
    /**
     * Scratch references filled by onCreateViewHolder. holder keeps the most recently created
     * holder after the call returns, and openNew takes its Context from that holder's itemView, so
     * openNew depends on at least one holder having been created first.
     */
    View view = null;
    RecyclerView.ViewHolder holder = null;
    /**
     * Typed aliases for the holder being bound, one per layout; initDate overwrites the matching
     * one on every bind, so each always refers to the last holder bound for its type rather than
     * to a particular row.
     */
    ViewHolder1 vHolder1 = null;
    ViewHolder1_2 vHolder1_2 = null;
    ViewHolder1_3 vHolder1_3 = null;
    ViewHolder1_4 vHolder1_4 = null;
    ViewHolder2_1 vHolder2_1 = null;
    ViewHolder2_2 vHolder2_2 = null;
    ViewHolder2_3 vHolder2_3 = null;
    ViewHolder2_4 vHolder2_4 = null;
    RecyclerItemViewHolder vHolder5 = null;
    ViewHolder6 vHolder6 = null;
    ViewHolder6_2 vHolder6_2 = null;
    ViewHolder0 vHolder0 = null;
    ViewHolder7 vHolder7 = null;
    VoteAdapterHolder  voteholder =null;
    ViewHolder9 vHolder9 = null;
    LiveHolder vHolder10 = null;
    ViewHolder11 viewHolder11 = null ;
    ViewHolder12 viewHolder12 = null ;
    ViewHolder13 viewHolder13 = null ;

    /**
     * Per-row scratch written by getItemViewType: pic_list is the first article's list_image split
     * on semicolons, pic_content_num the size of its storyAttachments (0 when missing) and
     * daibiaopic_num the length of pic_list. The picture-grid branches of initDate index pic_list
     * directly, relying on the type choice that was made from this same array.
     */
    String[] pic_list;
    int pic_content_num;
    int daibiaopic_num;

    /**
     * Column sizes in pixels, computed once in the constructor from the screen width; see the
     * worked numbers there.
     */
    int titleW = 0;
    int titleH = 0;
    int imgW_two = 0;
    int titleW_4 = 0;
    /**
     * Size of the small topic badge; these public starting values are replaced in the constructor
     * by w / 18 and w / 7.
     */
    public int topic_width = 20;
    public int topic_height = 40;

    /**
     * Row index of the last tap handled by onClickListener; it is set while parsing the tag and
     * read again at the end of the handler when the read mark is written.
     */
    int pos_list = 0;

    /**
     * Shared Intent reused by several tap paths; putExtra only overwrites the keys it sets, so
     * extras left by an earlier tap stay on it unless a path replaces the whole object with a new
     * Intent.
     */
    Intent intent = new Intent();

    /**
     * Share scratch: shareFun builds image from the article thumbnail, onClick_share fills
     * shareText with the possibly shortened share title, and shareFun sets sMengWen to the app's
     * prefix string followed by two spaces.
     */
    UMImage image = null;
    String shareText = "";
    String sMengWen = "";

    //视频
    public View.OnClickListener onClick_video = new View.OnClickListener() {
        // Opens the article screen for a video row. The row index comes from the String tag set in
        // the TYPE_5 bind; if the tag is missing or not a number the parse exception is swallowed
        // and pos stays 0, so row 0 is opened.
        @Override
        public void onClick(View view) {
            String tag;
            int pos = 0;
            try {
                tag = (String) view.getTag();
                pos = Integer.valueOf(tag);
            } catch (Exception ea) {
            }

            // sContentUrl is the article id with publish_time_format appended directly, no
            // separator, while sContentUrl2 carries the bare id; hasVideo true and isAudio false
            // tell WebArticle which media to expect.
            intent.putExtra("sContentUrl", list.get(pos).get(0).id + list.get(pos).get(0).publish_time_format);
            intent.putExtra("sContentUrl2", list.get(pos).get(0).id);
            intent.putExtra("sFrom", "video");
            intent.putExtra("hasVideo", true);
            intent.putExtra("icoUrl", list.get(pos).get(0).list_image);
            intent.putExtra("isAudio", false);
            // setClass points the reused intent at WebArticle whatever target an earlier tap gave
            // it.
            intent.setClass(context, WebArticle.class);
            context.startActivity(intent);
        }
    };
    //评论
    public View.OnClickListener onClick_comment = new View.OnClickListener() {
        // Opens the comment screen for the first article of the tagged row, passing its id and
        // main_title; as in the video handler, an unreadable tag falls back to row 0.
        @Override
        public void onClick(View view) {
            String tag;
            int pos = 0;
            try {
                tag = (String) view.getTag();
                pos = Integer.valueOf(tag);
            } catch (Exception ea) {
            }
            Intent it = new Intent(context, CommentsActivity_web.class);
            it.putExtra("sContentID", list.get(pos).get(0).id);
            it.putExtra("sTitle", list.get(pos).get(0).main_title);
            context.startActivity(it);
        }
    };
    //分享
    public View.OnClickListener onClick_share = new View.OnClickListener() {
        // Shares the first article of the tagged row. shareText is reset before the lookup so a
        // failed read cannot carry over the title of a previous share.
        @Override
        public void onClick(View view) {
            String tag;
            int pos = 0;
            shareText = "";
            try {
                tag = (String) view.getTag();
                pos = Integer.valueOf(tag);
                // Titles longer than 50 characters are cut to their first 49: a 60-character title
                // becomes 49 characters, while one of exactly 50 is kept whole.
                if (list.get(pos).get(0).share_title.length() > 50) {
                    shareText = list.get(pos).get(0).share_title.substring(0, 49);
                } else shareText = list.get(pos).get(0).share_title;
            } catch (Exception e1) {
            }
            // Runs outside the try, so the share still goes out, with an empty shareText, when the
            // title could not be read, and with row 0 when the tag could not be parsed.
            shareFun(list.get(pos).get(0));
        }
    };

    //列表点击响应事件
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        // Handles taps on most list cells. The tag is the row index, optionally followed by x, y
        // or z for the second, third or fourth article of a multi-column row; the handler resolves
        // that article, derives a media or link URL for svideo, link and audio stories, starts the
        // screen that matches story_type, then writes the read mark and refreshes the whole list.
        @Override
        public void onClick(View view) {
            String id1 = "";
            String imageUrl2 = "";
            String type = "";
            String publishtime = "";
            String tag;

            tag = "";
            try {
                tag = (String) view.getTag();
            } catch (Exception ea) {
            }

            // Logs the previous tap's row, since pos_list is only updated by the parsing below.
            Log.i("myHall", "pos_list=" + pos_list);

            // Suffixed tags pick a later article in the same row: for example 4x strips the suffix
            // to row 4 and reads article 1, 4y article 2 and 4z article 3. publishtime stays empty
            // on these paths, so contentUrl below is just the id.
            if (tag.endsWith("x") || tag.endsWith("y") || tag.endsWith("z")) {
                if (tag.endsWith("x"))//第2个
                {
                    pos_list = Integer.valueOf(tag.substring(0, tag.length() - 1));
                    id1 = list.get(pos_list).get(1).id;
                    imageUrl2 = list.get(pos_list).get(1).list_image;
                    type = list.get(pos_list).get(1).story_type;
                    // Short videos use the 640 rendition hash of the first attachment when it is
                    // non-empty, otherwise the original hash, formatted into an .mp4 path on the
                    // media host; link stories carry their target address in main_content. The y
                    // and z branches repeat this for articles 2 and 3.
                    if (type.toLowerCase().equals("svideo")) {
                        sAudioUrl = list.get(pos_list).get(1).storyAttachments.get(0).list_file_sha1_640;
                        if (TextUtils.isEmpty(sAudioUrl)) {
                            sAudioUrl = list.get(pos_list).get(1).storyAttachments.get(0).list_file_sha1;
                        }
                        sAudioUrl = String.format("http://media.example/ufile/app/srv/fileext/%1$s.mp4", sAudioUrl);
                    }else if (type.toLowerCase().equals("link")) {
                        sAudioUrl = (list.get(pos_list).get(1).main_content);
                    }
                } else if (tag.endsWith("y"))//第3个
                {
                    pos_list = Integer.valueOf(tag.substring(0, tag.length() - 1));
                    id1 = list.get(pos_list).get(2).id;
                    imageUrl2 = list.get(pos_list).get(2).list_image;
                    type = list.get(pos_list).get(2).story_type;
                    if (type.toLowerCase().equals("svideo")) {
                        sAudioUrl = list.get(pos_list).get(2).storyAttachments.get(0).list_file_sha1_640;
                        if (TextUtils.isEmpty(sAudioUrl)) {
                            sAudioUrl = list.get(pos_list).get(2).storyAttachments.get(0).list_file_sha1;
                        }
                        sAudioUrl = String.format("http://media.example/ufile/app/srv/fileext/%1$s.mp4", sAudioUrl);
                    }else if (type.toLowerCase().equals("link")) {
                        sAudioUrl = (list.get(pos_list).get(2).main_content);
                    }
                } else if (tag.endsWith("z"))//第4个
                {
                    pos_list = Integer.valueOf(tag.substring(0, tag.length() - 1));
                    id1 = list.get(pos_list).get(3).id;
                    imageUrl2 = list.get(pos_list).get(3).list_image;
                    type = list.get(pos_list).get(3).story_type;
                    if (type.toLowerCase().equals("svideo")) {
                        sAudioUrl = list.get(pos_list).get(3).storyAttachments.get(0).list_file_sha1_640;
                        if (TextUtils.isEmpty(sAudioUrl)) {
                            sAudioUrl = list.get(pos_list).get(3).storyAttachments.get(0).list_file_sha1;
                        }
                        sAudioUrl = String.format("http://media.example/ufile/app/srv/fileext/%1$s.mp4", sAudioUrl);
                    }else if (type.toLowerCase().equals("link")) {
                        sAudioUrl = (list.get(pos_list).get(3).main_content);
                    }
                }
            }else
            {
                // A plain number selects the row's first article; unlike the suffixed paths this
                // one also reads publish_date, which is appended to the id for contentUrl.
                pos_list = Integer.valueOf(tag);
                list.size();
                // Rows whose first article is null end the handler here, before any screen is
                // opened or read mark written.
                if(list == null || list.get(pos_list) == null || list.get(pos_list).get(0) == null)
                    return;
                id1 = list.get(pos_list).get(0).id;
                imageUrl2 = list.get(pos_list).get(0).list_image;
                type = list.get(pos_list).get(0).story_type;
                // Audio stories point sAudioUrl at an .mp3 named by the first attachment's hash;
                // the article branch below later replaces it with a download path.
                if (type.toLowerCase().equals("audio")) {
                    sAudioUrl = String.format("http://media.example/ufile/app/srv/fileext/%1$s.mp3", list.get(pos_list).get(0).storyAttachments.get(0).list_file_sha1);
                }
                else if (type.toLowerCase().equals("svideo")) {
                    sAudioUrl = list.get(pos_list).get(0).storyAttachments.get(0).list_file_sha1_640;
                    if (TextUtils.isEmpty(sAudioUrl)) {
                        sAudioUrl = list.get(pos_list).get(0).storyAttachments.get(0).list_file_sha1;
                    }
                    sAudioUrl = String.format("http://media.example/ufile/app/srv/fileext/%1$s.mp4", sAudioUrl);
                }else if (type.toLowerCase().equals("link")) {
                    sAudioUrl = (list.get(pos_list).get(0).main_content);
                }
                publishtime = list.get(pos_list).get(0).publish_date;
            }

            // contentUrl is the id with publishtime appended directly; on suffixed taps, where
            // publishtime is empty, it equals the id.
            String contentUrl = id1 + publishtime;
            // Dispatch on story_type compared in lower case: topic and htopic open TopicDetail
            // with only the id, chart opens WebArticle in chart mode, and short videos open the
            // full-screen player with the URL built above.
            if (type.toLowerCase().equals("topic") || type.toLowerCase().equals("htopic")) {
                Intent i = new Intent(context, TopicDetail.class);
                i.putExtra("ID", id1);
                context.startActivity(i);
            }else if (type.toLowerCase().equals("chart")) {
                // Chart items reuse the article screen with sFrom set to chart and no video or
                // audio; imageUrl2, the list image, becomes the icon.
                intent.putExtra("sContentUrl", contentUrl);
                intent.putExtra("sContentUrl2", id1);
                intent.putExtra("sFrom", "chart");
                intent.putExtra("hasVideo", false);
                intent.putExtra("icoUrl", imageUrl2);
                intent.putExtra("isAudio", false);
                intent.setClass(context, WebArticle.class);
                context.startActivity(intent);
            }  else if (type.toLowerCase().equals("svideo")) {
                // Replacing the shared intent with a new object keeps earlier article extras off
                // the player request; the field then refers to this player Intent until another
                // path replaces it.
                intent = new Intent(new Intent(context, VideoFullScreenActivity.class));
                intent.putExtra("video_url", sAudioUrl);
                context.startActivity(intent);
            } else if (type.toLowerCase().equals("vote")) {
                //调查
                intent = new Intent(context,VoteChoice.class);
                // The vote screen gets the first article's topic_id and its formatted start and
                // end times.
                intent.putExtra("sID",list.get(pos_list).get(0).topic_id);
                intent.putExtra("sStartTime",list.get(pos_list).get(0).startTimeFormat);
                intent.putExtra("sEndTime",list.get(pos_list).get(0).endTimeFormat);
                context.startActivity(intent);

            } else if (type.toLowerCase().equals("live")) {
                //直播
                if(!StringUtils.isEmpty(list.get(pos_list).get(0).source)  & "Link".equals(list.get(pos_list).get(0).source) & !StringUtils.isEmpty(list.get(pos_list).get(0).story_abstract)){
                    // Live stories whose source is exactly Link and whose story_abstract is
                    // non-empty open that abstract as a web page; the non-short-circuit &
                    // evaluates all three checks, and each of them accepts null. Other live
                    // stories open LiveActivity with the first article's id.
                    Intent intent = new Intent(context, LoadingUrl2.class);
                    intent.putExtra("link_url",list.get(pos_list).get(0).story_abstract);
                    context.startActivity(intent);
                }else{
                    intent = new Intent(context, LiveActivity.class);
                    intent.putExtra("livevideobean", list.get(pos_list).get(0).id);
                    context.startActivity(intent);
                }

            }else if (type.toLowerCase().equals("link")) {
                //自定义
                intent = new Intent(context, LoadingUrl2.class);
                // Link stories open LoadingUrl2 with the main_content captured into sAudioUrl
                // while parsing the tag.
                intent.putExtra("link_url",sAudioUrl);
                context.startActivity(intent);
            }
            else{
                // 图集打开图片浏览页，其余打开文章页
                boolean isPic = type.toLowerCase().equals("photo");

                // Photo galleries open PicActivity at picIndex 1 with the first article's id;
                // every other remaining type, including audio and any unmatched story type, opens
                // WebArticle in article mode.
                if (isPic) {
                    // A fresh local Intent for the gallery, so the shared field is left as it was.
                    Intent intent = new Intent();
                    intent.putExtra("Id", list.get(pos_list).get(0).id);
                    intent.putExtra("picIndex", 1);
                    intent.setClass(context, PicActivity.class);
                    context.startActivity(intent);
                } else {
                    // Article mode: sContentUrl carries id plus date, sContentUrl2 the bare id and
                    // icoUrl the list image.
                    intent.putExtra("sContentUrl", contentUrl);
                    intent.putExtra("sContentUrl2", id1);
                    intent.putExtra("sFrom", "article");
                    intent.putExtra("hasVideo", false);
                    intent.putExtra("icoUrl", imageUrl2);
                    if (type.toLowerCase().equals("audio")) {
                        intent.putExtra("isAudio", true);
                        // Audio articles also get isAudio true, and sAudioUrl is reset to a
                        // download path for the first attachment; sAudioUrl is public and static,
                        // so the new value is visible to every adapter instance.
                        sAudioUrl = String.format("http://media.example/ufile/down/%1$s", list.get(pos_list).get(0).storyAttachments.get(0).list_file_sha1);
                    }else{
                        intent.putExtra("isAudio", false);
                    }

                    intent.setClass(context, WebArticle.class);
                    context.startActivity(intent);
                }
            }

            // The read mark uses the tapped article's id as the key; isread_changecolor only tests
            // for the key, so the stored value, the row's first article id, does not affect
            // coloring. commit() writes the change to disk before returning.
            pre_isreadlist.edit().putString(id1, list.get(pos_list).get(0).id).commit();
            // A full refresh re-runs isread_changecolor on every visible title, which turns the
            // tapped one gray.
            NewsList_Recycle_Adapter.this.notifyDataSetChanged();
        }
    };
    /**
     * Optional callback for taps on a video row's preview; initDate attaches a handler only while
     * this is set, passing the data-row index.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Stores the data and column type, then derives the column sizes from the screen once. With a
     * 1080-pixel-wide screen and density 3: titleW = (1080 - 72) / 3 - 2 = 334, titleW_4 = (1080 -
     * 96) / 4 - 3 = 243, titleH = 540, imgW_two = (1080 - 54) / 2 - 2 = 511, topic_width = 60 and
     * topic_height = 154.
     */
    public NewsList_Recycle_Adapter(Context mContext, List<List<ListBean_New.ArticleBean>> list, String sColumnID, String sColType) {
        this.context = mContext;
        this.list = list;
        this.columnID = sColumnID;
        this.sColType = sColType;

        w = AppApplication.screenWidth;
        h = AppApplication.screenHeight;
        //三列布局的单列宽度
        titleW = (int) ((w - (24 * AppApplication.density))/3 - 2) ;

        //四列布局的单列宽度
        titleW_4 = (int) ((w - (32 * AppApplication.density))/4 - 3) ;

        titleH = w / 2;

        // Two-column width: 18 density units of margin removed from the screen width, then halved,
        // minus 2.
        imgW_two = (int) ((w - (18 * AppApplication.density)) / 2 - 2);


        topic_width = w / 18;
        topic_height = w / 7;
        // Read marks live in their own private preferences file, keyed by article id; see
        // isread_changecolor and the end of onClickListener.
        pre_isreadlist = context.getSharedPreferences("pre_isreadlist", Context.MODE_PRIVATE);
    }

    /**
     * Maps a position to a view type from the first article's story_type after removing the header
     * slot; with a header, position 0 is TYPE_0. Besides returning the type it overwrites sType,
     * pic_list, pic_content_num and daibiaopic_num for that row, which initDate relies on. A story
     * type that matches no branch returns 0, the value of TYPE_1.
     */
    @Override
    public int getItemViewType(int position) {
        int style = 0;
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_0;
            } else if (position > 0) {
                position -= 1;
            }
        }
        List<ListBean_New.ArticleBean> lst = list.get(position);
        sType = lst.get(0).story_type;
        // pic_list holds the representative image names, for example a;b;c gives three entries,
        // which selects TYPE_2_3 for photo stories.
        pic_list = convertStrToArray(list.get(position).get(0).list_image);
        // Attachment count falls back to 0 when the row, its first article or the attachment list
        // is null.
        if (list.get(position) != null && list.get(position).get(0) != null && list.get(position).get(0).storyAttachments != null) {
            pic_content_num = list.get(position).get(0).storyAttachments.size();
        } else pic_content_num = 0;
        daibiaopic_num = pic_list.length;
        // Text, topic, link, chart, single-photo (sphoto) and short-video stories all use the
        // up-to-four-column TYPE_1_4 row.
        if (sType.toLowerCase().equals("sphoto") || sType.toLowerCase().equals("text") || sType.toLowerCase().equals("topic") || sType.toLowerCase().equals("link")
                || sType.toLowerCase().equals("chart") || sType.toLowerCase().equals("svideo")) {
            style = TYPE_1_4;
        } else if (sType.toLowerCase().equals("photo") || sType.toLowerCase().equals("hphoto") || sType.toLowerCase().equals("mphoto")) {

            // Picture stories pick a grid by image count: one, two, three, or four and more; with
            // no images style stays 0.
            if (daibiaopic_num == 1) {
                style = TYPE_2_1;
            } else if (daibiaopic_num == 2) {
                style = TYPE_2_2;
            } else if (daibiaopic_num == 3) {
                style = TYPE_2_3;
            } else if (daibiaopic_num >= 4) {
                style = TYPE_2_4;
            }
        } else if (sType.toLowerCase().equals("video")) //视频项
        {
            style = TYPE_5;
        } else if (sType.toLowerCase().equals("audio")) //音频项
        {
            style = TYPE_6;
        } else if (sType.toLowerCase().equals("htopic"))
        {
            style = TYPE_7;
        } else if (sType.toLowerCase().equals("vote")) //投票
        {
            style = TYPE_8;
        } else if (sType.toLowerCase().equals("pk")) //PK擂台
        {
            style = TYPE_9;
        } else if (sType.toLowerCase().equals("live")) //直播
        {
            style = TYPE_10;
        }else if (sType.toLowerCase().equals("homepagevideos")) //小视频
        {
            style = TYPE_11;
        }else if (sType.toLowerCase().equals("homeexpressnews")) //快讯
        {
            style = TYPE_12;
        }else if (sType.toLowerCase().equals("slidetopic")) //滑动专题
        {
            style = TYPE_13;
        }else if (sType.toLowerCase().equals("homepageaudios")) //音频
        {
            style = TYPE_14;
        }
        return style;
    }

    /**
     * A null list counts as empty; a header adds one slot, so a null list with a header still
     * shows one item.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            return list == null ? 0 : list.size();
        } else {
            return list == null ? 1 : 1 + list.size();
        }
    }

    /**
     * Converts the holder's layout position to a data-row index by removing the header slot;
     * RecyclerView's layout position can differ from the adapter position passed to
     * onBindViewHolder while updates are pending.
     */
    public int getRealPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * Payload binds get no partial update: both paths end in a full initDate.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, List<Object> payloads) {
        if (payloads == null || payloads.size() < 1) {
            onBindViewHolder(holder, pos);
        } else {
            initDate(holder, pos);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initDate(holder, position);
    }

    /**
     * Inflates the layout for the view type into the shared view field, wraps it in the matching
     * holder and stores the holder as the view's tag. The header type uses mHeaderView itself
     * instead of inflating a layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_1: {
                view = LayoutInflater.from(context).inflate(R.layout.item_newslist1, parent, false);
                holder = new ViewHolder1(view);
                break;
            }
            case TYPE_1_2: {
                view = LayoutInflater.from(context).inflate(R.layout.item_newslist2, parent, false);
                holder = new ViewHolder1_2(view);
                break;
            }
            case TYPE_1_3:
                view = LayoutInflater.from(context).inflate(R.layout.item_newslist3, parent, false);
                holder = new ViewHolder1_3(view);
            case TYPE_1_4:
                view = LayoutInflater.from(context).inflate(R.layout.item_newslist4, parent, false);
                holder = new ViewHolder1_4(view);
                break;

            case TYPE_2_1: {
                view = LayoutInflater.from(context).inflate(R.layout.piclist_mn_1, parent, false);
                holder = new ViewHolder2_1(view);
                break;
            }
            case TYPE_2_2: {
                view = LayoutInflater.from(context).inflate(R.layout.piclist_mn_2, parent, false);
                holder = new ViewHolder2_2(view);
                break;
            }
            case TYPE_2_3: {
                view = LayoutInflater.from(context).inflate(R.layout.piclist_mn_3, parent, false);
                holder = new ViewHolder2_3(view);
                break;
            }
            case TYPE_2_4: {
                view = LayoutInflater.from(context).inflate(R.layout.piclist_mn_4, parent, false);
                holder = new ViewHolder2_4(view);
                break;
            }
            case TYPE_5: {
                view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
                holder = new RecyclerItemViewHolder(context, view);
                break;
            }
            case TYPE_6: {
                view = LayoutInflater.from(context).inflate(R.layout.item_newslist_audio, parent, false);
                holder = new ViewHolder6(view);
                break;
            }
            case TYPE_0: {
                if (mHeaderView != null) {
                    view = mHeaderView;
                    holder = new ViewHolder0(view);
                }
                break;
            }
            case TYPE_7: {
                view = LayoutInflater.from(context).inflate(R.layout.list_htopic_item_recycle, parent, false);
                holder = new ViewHolder7(view);
                break;
            }
            case TYPE_8: {//投票
                view = LayoutInflater.from(context).inflate(R.layout.item_vote, parent, false);
                holder = new VoteAdapterHolder(view);
                break;
            }
            case TYPE_9: {//PK擂台
                view = LayoutInflater.from(context).inflate(R.layout.item_pk_platform, parent, false);
                holder = new ViewHolder9(view);
                break;
            }
            case TYPE_10: {//直播
                view = LayoutInflater.from(context).inflate(R.layout.item_livelist, parent, false);
                holder = new LiveHolder(view);
                break;
            }
            case TYPE_11: {//小视频
                view = LayoutInflater.from(context).inflate(R.layout.item_small_video_adapter, parent, false);
                holder = new ViewHolder11(view);
                break;
            }
            case TYPE_12: {//快讯
                view = LayoutInflater.from(context).inflate(R.layout.item_express_news, parent, false);
                holder = new ViewHolder12(view);
                break;
            }
            case TYPE_13: {//滑动专题
                view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_topic, parent, false);
                holder = new ViewHolder13(view);
                break;
            }
            case TYPE_14: {//音频
                view = LayoutInflater.from(context).inflate(R.layout.item_audio_2, parent, false);
                holder = new ViewHolder6_2(view);
                break;
            }
        }
        // The holder is also kept as the root view's tag so it can be fetched from the view later.
        view.setTag(holder);
        return holder;
    }

    /**
     * Splits a semicolon-separated image list after removing every space; null or empty input
     * gives an empty array. For example a.jpg; b.jpg; becomes [a.jpg, b.jpg], since String.split
     * drops trailing empty entries.
     */
    public static String[] convertStrToArray(String str) {
        String[] strArray = null;
        if (TextUtils.isEmpty(str) == true) {
            return new String[0];
        }

        str = str.replaceAll(" ", "");
        strArray = str.split(";");
        return strArray;
    }

    /**
     * Colors a title gray (#999999) when its article id is a key in the read-mark preferences and
     * black otherwise; because every bind calls it, a recycled view never keeps the previous row's
     * color.
     */
    public static void isread_changecolor(SharedPreferences pre_isreadlist, TextView title1, String id) {
        if (pre_isreadlist.getAll().containsKey(id) == true) {
            title1.setTextColor(Color.parseColor("#999999"));
        } else
            title1.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Setting a header shifts every data row down by one, which getItemCount, getItemViewType and
     * getRealPosition take into account; notifyItemInserted(0) tells RecyclerView about the new
     * first slot.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Builds a share panel for a video article: a 100 x 100 cropped thumbnail, a title made of the
     * app's prefix string plus shareText, and a UMVideo pointing at the .mp4 of the first
     * attachment. The panel offers four share targets and reports the outcome through
     * shareListener. It needs an Activity context and at least one attachment.
     */
    private void shareFun(ListBean_New.ArticleBean item) {
        sMengWen = context.getString(R.string.mengwen) + "  ";
        String id = item.id;
        String url = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", item.list_image, "100", "100");
        image = new UMImage(context, url);
        String title = sMengWen + shareText;
        // The description is the prefix followed by the app's video text resource, the same for
        // every article.
        String text = sMengWen + context.getResources().getString(R.string.zh_video);

        ShareAction action = new ShareAction((Activity) context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener).withText(text);

        String list_file_sha1_640 =  item.storyAttachments.get(0).list_file_sha1_640;
        String list_file_sha1 = item.storyAttachments.get(0).list_file_sha1;
        String sAudioUrl_64;
        String sAudioUrl;
        // The 640 rendition hash is preferred; a null or empty one falls back to the original
        // hash.
        if (list_file_sha1_640 == null || list_file_sha1_640.equals("")==true) {
            sAudioUrl = String.format("http://media.example/ufile/app/srv/fileext/%1$s.mp4", list_file_sha1);
        } else {
            sAudioUrl_64 = list_file_sha1_640;
            sAudioUrl = String.format("http://media.example/ufile/app/srv/fileext/%1$s.mp4", sAudioUrl_64);
        }

        final UMVideo video = new UMVideo(sAudioUrl);
        video.setTitle(title);//视频的标题
        video.setThumb(image);//视频的缩略图
        video.setDescription(text);//视频的描述
        // The web fallback page is addressed by the article id alone.
        String strurl = String.format("http://web.example/home/VideoPlay/%1$s", id);
        video.setH5Url(strurl);
        action.withMedia(video);
        action.open(WebArticle.NewShareBoardConfig());
    }

    /**
     * Binds one row. It first sets pos from the holder's layout position, then calls
     * getItemViewType with the adapter position, which refreshes sType and the pic_* fields for
     * this row, and finally sizes the views and fills text, images, read color and tap tags for
     * the matching layout. For a 1080-pixel screen at density 3 the locals are itemPicW = 720 - 30
     * = 690, picH = 607, picH2 = 303, viewW_three = 360 and hei = 450.
     */
    public void initDate(RecyclerView.ViewHolder holder, int position) {

        String url = "";
        String story_type = "";
        String story_type2 = "";
        String story_type3 = "";
        String publishtime = "";
        String name = "";

        int itemPicW = (int) (w * 2 / 3 - (10 * AppApplication.density));
        int picH = w * 9 / 16;
        int picH2 = w * 9 / 32;
        int viewW_three = w / 3;

        int hei = w * 5 / 12;
        pos = getRealPosition(holder);
        switch (getItemViewType(position)) {
            // The header view is left as supplied; only the alias is updated.
            case TYPE_0:
                vHolder0 = (ViewHolder0) holder;
                break;

            // Single-article row. rlTitle1 is titleW wide and 18/16 of that high, 334 x 375 at
            // 1080 pixels and density 3; the image frame is two thirds of the screen minus 3
            // density units wide at 16:9, 711 x 399.
            case TYPE_1://1行布局
                vHolder1 = (ViewHolder1) holder;

                ViewGroup.LayoutParams params0 = vHolder1.rlTitle1.getLayoutParams();
                params0.width = titleW;
                params0.height = titleW * 2 *9 / 16;
                vHolder1.rlTitle1.setLayoutParams(params0);

                String imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        list.get(pos).get(0).list_image, 640, 480);
                name = list.get(pos).get(0).main_title;// 标题
                publishtime = list.get(pos).get(0).publish_date;

                isread_changecolor(pre_isreadlist, vHolder1.tvTitle1, list.get(pos).get(0).id);

                vHolder1.tvTitle1.setText(name);

                vHolder1.tvDate1.setText(publishtime);

                ViewGroup.LayoutParams params5 = vHolder1.topic.getLayoutParams();
                params5.width = topic_width;
                params5.height = topic_height;

                vHolder1.topic.setLayoutParams(params5);

                // The topic badge and play icon are set on both branches every bind, so a recycled
                // holder does not keep the previous row's state.
                if (list.get(pos).get(0).story_type.toLowerCase().equals("topic")) {
                    vHolder1.topic.setVisibility(View.VISIBLE);
                } else {
                    vHolder1.topic.setVisibility(View.GONE);
                }

                if (list.get(pos).get(0).story_type.toLowerCase().equals("svideo")) {
                    vHolder1.img_play.setVisibility(View.VISIBLE);
                } else {
                    vHolder1.img_play.setVisibility(View.GONE);
                }
                setTopicBackcolor(vHolder1.topic);

                //外层图象
                ViewGroup.LayoutParams params = vHolder1.rl_img.getLayoutParams();
                params.width = (int) (w * 2 / 3 - (3 * AppApplication.density)) ;
                params.height = params.width * 9 / 16;
                vHolder1.rl_img.setLayoutParams(params);
                MainActivity.displayImageCenter(vHolder1.ivImg1, imageUrl, context, R.drawable.articleico);

                // The whole item is tagged with the plain row index, so onClickListener opens
                // article 0.
                vHolder1.rl_item.setTag(pos + "");
                vHolder1.rl_item.setOnClickListener(onClickListener);
                break;
            // Two-column row for articles 0 and 1. At 1080 pixels and density 3 each column is
            // imgW_two wide (511) and five sixths of the screen tall (900); titles are three
            // quarters of a column (383) by four fifths of titleH (432), and the image frames are
            // 511 x 383.
            case TYPE_1_2: {
                vHolder1_2 = (ViewHolder1_2) holder;
                ViewGroup.LayoutParams params0_title1 = vHolder1_2.rlTitle1.getLayoutParams();
                params0_title1.width = imgW_two;
                params0_title1.height = AppApplication.screenWidth * 5 / 6;
                vHolder1_2.rlTitle1.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_2.rlTitle2.getLayoutParams();
                params0_title1.width = imgW_two;
                params0_title1.height = AppApplication.screenWidth * 5/6;
                vHolder1_2.rlTitle2.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_2.tvTitle1.getLayoutParams();
                params0_title1.width = imgW_two * 3/4;
                params0_title1.height = titleH * 4/5;
                vHolder1_2.tvTitle1.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_2.tvTitle2.getLayoutParams();
                params0_title1.width = imgW_two * 3/4;
                params0_title1.height = titleH * 4/5;
                vHolder1_2.tvTitle2.setLayoutParams(params0_title1);

                //图宽/高
                ViewGroup.LayoutParams params_img = vHolder1_2.rl_img1.getLayoutParams();
                params_img.width = imgW_two;
                params_img.height = params_img.width * 3 / 4;
                // rl_img1 and rl_img2 receive the same LayoutParams object, so any later change to
                // it resizes both frames.
                vHolder1_2.rl_img1.setLayoutParams(params_img);
                vHolder1_2.rl_img2.setLayoutParams(params_img);

                ViewGroup.LayoutParams params5_1 = vHolder1_2.topic1.getLayoutParams();
                params5_1.width = topic_width;
                params5_1.height = topic_height;
                vHolder1_2.topic1.setLayoutParams(params5_1);

                ViewGroup.LayoutParams params5_2 = vHolder1_2.topic2.getLayoutParams();
                params5_2.width = topic_width;
                params5_2.height = topic_height;
                vHolder1_2.topic2.setLayoutParams(params5_2);

                if (list.get(pos).get(0).story_type.toLowerCase().equals("topic")) {
                    vHolder1_2.topic1.setVisibility(View.VISIBLE);
                } else {
                    vHolder1_2.topic1.setVisibility(View.GONE);
                }

                if (list.get(pos).get(0).story_type.toLowerCase().equals("svideo")) {
                    vHolder1_2.img_play1.setVisibility(View.VISIBLE);
                } else {
                    vHolder1_2.img_play1.setVisibility(View.GONE);
                }

                // The play icon and topic badge of column 2 follow article 1's own story type, not
                // the row's.
                if (list.get(pos).get(1).story_type.toLowerCase().equals("svideo")) {
                    vHolder1_2.img_play2.setVisibility(View.VISIBLE);
                } else {
                    vHolder1_2.img_play2.setVisibility(View.GONE);
                }
                setTopicBackcolor(vHolder1_2.topic1);

                setTopicBackcolor(vHolder1_2.topic2);

                if (list.get(pos).get(1).story_type.toLowerCase().equals("topic")) {
                    vHolder1_2.topic2.setVisibility(View.VISIBLE);
                } else {
                    vHolder1_2.topic2.setVisibility(View.GONE);
                }

                //大图片1
                imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        list.get(pos).get(0).list_image, 640, 480);
                name = list.get(pos).get(0).main_title;// 标题
                vHolder1_2.tvTitle1.setText(name);

                //图片2
                name = list.get(pos).get(1).main_title;
                // Each column's title color follows its own article's read mark.
                isread_changecolor(pre_isreadlist, vHolder1_2.tvTitle1, list.get(pos).get(0).id);
                isread_changecolor(pre_isreadlist, vHolder1_2.tvTitle2, list.get(pos).get(1).id);

                vHolder1_2.tv_date1.setText(list.get(pos).get(0).publish_date);
                vHolder1_2.tv_date2.setText(list.get(pos).get(1).publish_date);
                MainActivity.displayImageCenter(vHolder1_2.ivImg1, imageUrl, context, R.drawable.articleico);
                // The second column is filled inside a try; a failure there leaves the first
                // column bound and still sets the tap tags below.
                try {
                    vHolder1_2.tvTitle2.setText(name);
                    imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                            list.get(pos).get(1).list_image, 640, 480);
                    MainActivity.displayImageCenter(vHolder1_2.ivImg2, imageUrl, context, R.drawable.articleico);

                    if (TextUtils.isEmpty(name) == true)
                        vHolder1_2.tvTitle2.setText("");
                } catch (Exception ea) {

                }
                // Column tags N and Nx route taps to articles 0 and 1 of row N.
                vHolder1_2.rlTitle1.setTag(pos + "");

                vHolder1_2.rlTitle2.setTag(pos + "x");

                vHolder1_2.rlTitle1.setOnClickListener(onClickListener);
                vHolder1_2.rlTitle2.setOnClickListener(onClickListener);
            }

            break;
            // Three-column row for articles 0 to 2, each column titleW wide (334 at 1080 pixels,
            // density 3). Titles get two thirds of a column (222) by titleH (540), date bars are
            // imgW_two / 3 wide (170), and the image frames share one 334 x 250 params object,
            // with 320 x 240 thumbnails requested.
            case TYPE_1_3: {
                vHolder1_3 = (ViewHolder1_3) holder;
                ViewGroup.LayoutParams params0_title1 = vHolder1_3.rlTitle1.getLayoutParams();
                params0_title1.width = titleW;
                vHolder1_3.rlTitle1.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_3.rlTitle2.getLayoutParams();
                params0_title1.width = titleW;
                vHolder1_3.rlTitle2.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_3.rlTitle3.getLayoutParams();
                params0_title1.width = titleW;
                vHolder1_3.rlTitle3.setLayoutParams(params0_title1);

                story_type = list.get(pos).get(0).story_type;
                String story_title2 = list.get(pos).get(1).story_type;
                String story_title3 = list.get(pos).get(2).story_type;

                ViewGroup.LayoutParams params5_1 = vHolder1_3.topic1.getLayoutParams();
                params5_1.width = topic_width;
                params5_1.height = topic_height;
                vHolder1_3.topic1.setLayoutParams(params5_1);
                // Badge and play icon follow the same rule as the single-article row, but only for
                // a non-empty story type.
                if (!TextUtils.isEmpty(story_type)) {
                    if (story_type.toLowerCase().equals("topic")) {
                        vHolder1_3.topic1.setVisibility(View.VISIBLE);
                    } else {
                        vHolder1_3.topic1.setVisibility(View.GONE);
                    }
                    if (story_type.toLowerCase().equals("svideo")) {
                        vHolder1_3.img_play1.setVisibility(View.VISIBLE);
                    } else {
                        vHolder1_3.img_play1.setVisibility(View.GONE);
                    }
                }


                ViewGroup.LayoutParams params5_2 = vHolder1_3.topic2.getLayoutParams();
                params5_2.width = topic_width;
                params5_2.height = topic_height;
                vHolder1_3.topic2.setLayoutParams(params5_2);
                if (!TextUtils.isEmpty(story_title2)) {
                    if (story_title2.toLowerCase().equals("topic")) {
                        vHolder1_3.topic2.setVisibility(View.VISIBLE);
                    } else {
                        vHolder1_3.topic2.setVisibility(View.GONE);
                    }
                    if (story_title2.toLowerCase().equals("svideo")) {
                        vHolder1_3.img_play2.setVisibility(View.VISIBLE);
                    } else {
                        vHolder1_3.img_play2.setVisibility(View.GONE);
                    }
                }


                ViewGroup.LayoutParams params5_3 = vHolder1_3.topic3.getLayoutParams();
                params5_3.width = topic_width;
                params5_3.height = topic_height;
                vHolder1_3.topic3.setLayoutParams(params5_2);
                if (!TextUtils.isEmpty(story_title3)) {
                    if (story_title3.toLowerCase().equals("topic")) {
                        vHolder1_3.topic3.setVisibility(View.VISIBLE);
                    } else {
                        vHolder1_3.topic3.setVisibility(View.GONE);
                    }
                    if (story_title3.toLowerCase().equals("svideo")) {
                        vHolder1_3.img_play3.setVisibility(View.VISIBLE);
                    } else {
                        vHolder1_3.img_play3.setVisibility(View.GONE);
                    }
                }
                setTopicBackcolor(vHolder1_3.topic1);
                setTopicBackcolor(vHolder1_3.topic2);
                setTopicBackcolor(vHolder1_3.topic3);

                //大图片1
                imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        list.get(pos).get(0).list_image, 320, 240);
                name = list.get(pos).get(0).main_title;// 标题
                vHolder1_3.tvTitle1.setText(name);

                String main_title2 = list.get(pos).get(1).main_title;
                String main_title3 = list.get(pos).get(2).main_title;

                params0_title1 = vHolder1_3.tvTitle1.getLayoutParams();
                params0_title1.width = titleW * 2/3;
                params0_title1.height = titleH ;
                vHolder1_3.tvTitle1.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_3.tvTitle2.getLayoutParams();
                params0_title1.width = titleW * 2/3;
                params0_title1.height = titleH ;
                vHolder1_3.tvTitle2.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_3.tvTitle3.getLayoutParams();
                params0_title1.width = titleW * 2/3 ;
                params0_title1.height = titleH ;
                vHolder1_3.tvTitle3.setLayoutParams(params0_title1);

                isread_changecolor(pre_isreadlist, vHolder1_3.tvTitle1, list.get(pos).get(0).id);
                isread_changecolor(pre_isreadlist, vHolder1_3.tvTitle2, list.get(pos).get(1).id);
                isread_changecolor(pre_isreadlist, vHolder1_3.tvTitle3, list.get(pos).get(2).id);
                vHolder1_3.tv_date1.setText(list.get(pos).get(0).publish_date);
                vHolder1_3.tv_date2.setText(list.get(pos).get(1).publish_date);
                vHolder1_3.tv_date3.setText(list.get(pos).get(2).publish_date);

                ViewGroup.LayoutParams  params_ll = vHolder1_3.ll_date1.getLayoutParams();
                params_ll.width = imgW_two / 3;
                params_ll.height = titleH ;
                vHolder1_3.ll_date1.setLayoutParams(params_ll);

                params_ll = vHolder1_3.ll_date2.getLayoutParams();
                params_ll.width = imgW_two / 3;
                params_ll.height = titleH ;
                vHolder1_3.ll_date2.setLayoutParams(params_ll);

                params_ll = vHolder1_3.ll_date3.getLayoutParams();
                params_ll.width = imgW_two / 3;
                params_ll.height = titleH ;
                vHolder1_3.ll_date3.setLayoutParams(params_ll);


                //3个图片外框共用同一组尺寸
                ViewGroup.LayoutParams params_img = vHolder1_3.rl_img1.getLayoutParams();
                params_img.width = titleW;
                params_img.height = (titleW * 3 / 4);
                vHolder1_3.rl_img1.setLayoutParams(params_img);
                vHolder1_3.rl_img2.setLayoutParams(params_img);
                vHolder1_3.rl_img3.setLayoutParams(params_img);


                MainActivity.displayImageCenter(vHolder1_3.ivImg1, imageUrl, context, R.drawable.articleico);
                // Columns 2 and 3 are each filled inside their own try, so a failure in one does
                // not stop the other or the tagging below.
                try {
                    vHolder1_3.tvTitle2.setText(main_title2);

                    //小图2
                    imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                            list.get(pos).get(1).list_image, 320, 240);
                    MainActivity.displayImageCenter(vHolder1_3.ivImg2, imageUrl, context, R.drawable.articleico);

                    params_img = vHolder1_3.ivImg2.getLayoutParams();
                    params_img.width = titleW;
                    params_img.height = (titleW * 3 / 4);
                    vHolder1_3.ivImg2.setLayoutParams(params_img);

                    if (TextUtils.isEmpty(main_title2) == true) {
                        vHolder1_3.tvTitle2.setText("");
                    }
                } catch (Exception ea) {
                }

                //小图3
                try {

                    vHolder1_3.tvTitle3.setText(main_title3);
                    imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                            list.get(pos).get(2).list_image, 320, 240);
                    MainActivity.displayImageCenter(vHolder1_3.ivImg3, imageUrl, context, R.drawable.articleico);

                    params_img = vHolder1_3.ivImg3.getLayoutParams();
                    params_img.width = titleW;
                    params_img.height = (titleW * 3 / 4);
                    vHolder1_3.ivImg3.setLayoutParams(params_img);
                } catch (Exception ea) {

                }
                // Tags N, Nx and Ny route taps to articles 0, 1 and 2 of row N.
                vHolder1_3.rlTitle1.setTag(pos + "");
                vHolder1_3.rlTitle2.setTag(pos + "x");
                vHolder1_3.rlTitle3.setTag(pos + "y");
                vHolder1_3.rlTitle1.setOnClickListener(onClickListener);
                vHolder1_3.rlTitle2.setOnClickListener(onClickListener);
                vHolder1_3.rlTitle3.setOnClickListener(onClickListener);
            }

            break;
            // Up-to-four-column row used for text, topic, link, chart, sphoto and short-video
            // stories. Each column is titleW_4 wide (243 at 1080 pixels, density 3), with images
            // 243 x 182 and titles 162 wide by titleH. Columns 2 to 4 are filled only when the row
            // has that many articles.
            case TYPE_1_4:

                vHolder1_4 = (ViewHolder1_4) holder;

                ViewGroup.LayoutParams params0_title1 = vHolder1_4.rlTitle1.getLayoutParams();
                params0_title1.width = titleW_4;
                vHolder1_4.rlTitle1.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_4.rlTitle2.getLayoutParams();
                params0_title1.width = titleW_4;
                vHolder1_4.rlTitle2.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_4.rlTitle3.getLayoutParams();
                params0_title1.width = titleW_4;
                vHolder1_4.rlTitle3.setLayoutParams(params0_title1);

                params0_title1 = vHolder1_4.rlTitle4.getLayoutParams();
                params0_title1.width = titleW_4;
                vHolder1_4.rlTitle4.setLayoutParams(params0_title1);

                // Column 1 is bound only when the row has at least one article; it is tagged with
                // the plain row index.
                if (list.get(pos).size() > 0) {
                    story_type = list.get(pos).get(0).story_type;
                    ViewGroup.LayoutParams layoutParams5_1 = vHolder1_4.topic1.getLayoutParams();
                    layoutParams5_1.width = topic_width;
                    layoutParams5_1.height = topic_height;
                    vHolder1_4.topic1.setLayoutParams(layoutParams5_1);


                    if (!TextUtils.isEmpty(story_type)) {
                        if (story_type.toLowerCase().equals("topic")) {
                            vHolder1_4.topic1.setVisibility(View.VISIBLE);
                        } else {
                            vHolder1_4.topic1.setVisibility(View.GONE);
                        }
                        if (story_type.toLowerCase().equals("svideo")) {
                            vHolder1_4.img_play1.setVisibility(View.VISIBLE);
                        } else {
                            vHolder1_4.img_play1.setVisibility(View.GONE);
                        }
                    }
                    setTopicBackcolor(vHolder1_4.topic1);

                    //图片1
                    imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                            list.get(pos).get(0).list_image, 320, 240);
                    name = list.get(pos).get(0).main_title;// 标题
                    vHolder1_4.tvTitle1.setText(name);

                    params0_title1 = vHolder1_4.tvTitle1.getLayoutParams();
                    params0_title1.width = titleW_4 * 2/3;
                    params0_title1.height = titleH;
                    vHolder1_4.tvTitle1.setLayoutParams(params0_title1);

                    isread_changecolor(pre_isreadlist, vHolder1_4.tvTitle1, list.get(pos).get(0).id);
                    vHolder1_4.tv_date1.setText(list.get(pos).get(0).publish_date);

                    ViewGroup.LayoutParams params_ll = vHolder1_4.ll_date1.getLayoutParams();
                    params_ll.width = imgW_two / 3;
                    params_ll.height = titleH;
                    vHolder1_4.ll_date1.setLayoutParams(params_ll);

                    ViewGroup.LayoutParams params_img = vHolder1_4.rl_img1.getLayoutParams();
                    params_img.width = titleW_4;
                    params_img.height = (titleW_4 * 3 / 4);
                    vHolder1_4.rl_img1.setLayoutParams(params_img);

                    MainActivity.displayImageCenter(vHolder1_4.ivImg1, imageUrl, context, R.drawable.articleico);

                    vHolder1_4.rlTitle1.setTag(pos + "");
                    vHolder1_4.rlTitle1.setOnClickListener(onClickListener);

                }

                // Column 2 is tagged Nx and set VISIBLE here because a recycled holder may have
                // hidden it while showing a shorter row.
                if (list.get(pos).size() > 1) {
                    story_type2 = list.get(pos).get(1).story_type;
                    ViewGroup.LayoutParams layoutParams5_2 = vHolder1_4.topic2.getLayoutParams();
                    layoutParams5_2.width = topic_width;
                    layoutParams5_2.height = topic_height;
                    vHolder1_4.topic2.setLayoutParams(layoutParams5_2);


                    if (!TextUtils.isEmpty(story_type2)) {

                        if (story_type2.toLowerCase().equals("topic")) {
                            vHolder1_4.topic2.setVisibility(View.VISIBLE);
                        } else {
                            vHolder1_4.topic2.setVisibility(View.GONE);
                        }

                        if (story_type2.toLowerCase().equals("svideo")) {
                            vHolder1_4.img_play2.setVisibility(View.VISIBLE);
                        } else {
                            vHolder1_4.img_play2.setVisibility(View.GONE);
                        }
                    }
                    setTopicBackcolor(vHolder1_4.topic2);

                    name = list.get(pos).get(1).main_title;

                    params0_title1 = vHolder1_4.tvTitle2.getLayoutParams();
                    params0_title1.width = titleW_4 * 2/3;
                    params0_title1.height = titleH ;
                    vHolder1_4.tvTitle2.setLayoutParams(params0_title1);

                    isread_changecolor(pre_isreadlist, vHolder1_4.tvTitle2, list.get(pos).get(1).id);
                    vHolder1_4.tv_date2.setText(list.get(pos).get(1).publish_date);

                    ViewGroup.LayoutParams params_ll = vHolder1_4.ll_date2.getLayoutParams();
                    params_ll.width = imgW_two / 3;
                    params_ll.height = titleH;
                    vHolder1_4.ll_date2.setLayoutParams(params_ll);

                    ViewGroup.LayoutParams params_img = vHolder1_4.rl_img2.getLayoutParams();
                    params_img.width = titleW_4;
                    params_img.height = (titleW_4 * 3 / 4);
                    vHolder1_4.rl_img2.setLayoutParams(params_img);

                    try {
                        vHolder1_4.tvTitle2.setText(name);
                        //小图2
                        imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                                list.get(pos).get(1).list_image, 320, 240);
                        MainActivity.displayImageCenter(vHolder1_4.ivImg2, imageUrl, context, R.drawable.articleico);

                        params_img = vHolder1_4.ivImg2.getLayoutParams();
                        params_img.width = titleW_4;
                        params_img.height = (titleW_4 * 3 / 4);
                        vHolder1_4.ivImg2.setLayoutParams(params_img);

                        if (TextUtils.isEmpty(name) == true) {
                            vHolder1_4.tvTitle2.setText("");
                        }
                    } catch (Exception ea) {
                    }

                    vHolder1_4.rlTitle2.setTag(pos + "x");
                    vHolder1_4.rlTitle2.setVisibility(View.VISIBLE);

                    vHolder1_4.rlTitle2.setOnClickListener(onClickListener);
                } else {
                    // INVISIBLE, not GONE, keeps the empty cell's space, so the remaining columns
                    // keep their width and position.
                    vHolder1_4.rlTitle2.setVisibility(View.INVISIBLE);
                }


                // Column 3, tagged Ny, follows the same steps as column 2 for article 2.
                if (list.get(pos).size() > 2) {
                    story_type3 = list.get(pos).get(2).story_type;
                    ViewGroup.LayoutParams layoutParams5_3 = vHolder1_4.topic3.getLayoutParams();
                    layoutParams5_3.width = topic_width;
                    layoutParams5_3.height = topic_height;
                    vHolder1_4.topic3.setLayoutParams(layoutParams5_3);


                    if (!TextUtils.isEmpty(story_type3)) {
                        if (story_type3.toLowerCase().equals("topic")) {
                            vHolder1_4.topic3.setVisibility(View.VISIBLE);
                        } else {
                            vHolder1_4.topic3.setVisibility(View.GONE);
                        }
                        if (story_type3.toLowerCase().equals("svideo")) {
                            vHolder1_4.img_play3.setVisibility(View.VISIBLE);
                        } else {
                            vHolder1_4.img_play3.setVisibility(View.GONE);
                        }
                    }
                    setTopicBackcolor(vHolder1_4.topic3);
                    name = list.get(pos).get(2).main_title;

                    params0_title1 = vHolder1_4.tvTitle3.getLayoutParams();
                    params0_title1.width = titleW_4 * 2/3;
                    params0_title1.height = titleH;
                    vHolder1_4.tvTitle3.setLayoutParams(params0_title1);

                    isread_changecolor(pre_isreadlist, vHolder1_4.tvTitle3, list.get(pos).get(2).id);
                    vHolder1_4.tv_date3.setText(list.get(pos).get(2).publish_date);

                    ViewGroup.LayoutParams params_ll = vHolder1_4.ll_date3.getLayoutParams();
                    params_ll.width = imgW_two / 3;
                    params_ll.height = titleH;
                    vHolder1_4.ll_date3.setLayoutParams(params_ll);

                    ViewGroup.LayoutParams params_img = vHolder1_4.rl_img3.getLayoutParams();
                    params_img.width = titleW_4;
                    params_img.height = (titleW_4 * 3 / 4);
                    vHolder1_4.rl_img3.setLayoutParams(params_img);

                    try {
                        vHolder1_4.tvTitle3.setText(name);
                        //小图3
                        imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                                list.get(pos).get(2).list_image, 320, 240);
                        MainActivity.displayImageCenter(vHolder1_4.ivImg3, imageUrl, context, R.drawable.articleico);

                        params_img = vHolder1_4.ivImg3.getLayoutParams();
                        params_img.width = titleW_4;
                        params_img.height = (titleW_4 * 3 / 4);
                        vHolder1_4.ivImg3.setLayoutParams(params_img);
                    } catch (Exception ea) {
                    }

                    vHolder1_4.rlTitle3.setTag(pos + "y");
                    vHolder1_4.rlTitle3.setVisibility(View.VISIBLE);
                    vHolder1_4.rlTitle3.setOnClickListener(onClickListener);
                } else {
                    vHolder1_4.rlTitle3.setVisibility(View.INVISIBLE);
                }

                // Column 4, tagged Nz, follows the same steps for article 3 and is hidden the same
                // way when the row has three articles or fewer.
                if (list.get(pos).size() > 3) {
                    story_type = list.get(pos).get(3).story_type;
                    ViewGroup.LayoutParams layoutParams5_3 = vHolder1_4.topic4.getLayoutParams();
                    layoutParams5_3.width = topic_width;
                    layoutParams5_3.height = topic_height;
                    vHolder1_4.topic4.setLayoutParams(layoutParams5_3);


                    if (!TextUtils.isEmpty(story_type)) {
                        if (story_type.toLowerCase().equals("topic")) {
                            vHolder1_4.topic4.setVisibility(View.VISIBLE);
                        } else {
                            vHolder1_4.topic4.setVisibility(View.GONE);
                        }
                        if (story_type.toLowerCase().equals("svideo")) {
                            vHolder1_4.img_play4.setVisibility(View.VISIBLE);
                        } else {
                            vHolder1_4.img_play4.setVisibility(View.GONE);
                        }
                    }
                    setTopicBackcolor(vHolder1_4.topic4);
                    name = list.get(pos).get(3).main_title;

                    params0_title1 = vHolder1_4.tvTitle4.getLayoutParams();
                    params0_title1.width = titleW_4 * 2/3;
                    params0_title1.height = titleH;
                    vHolder1_4.tvTitle4.setLayoutParams(params0_title1);

                    isread_changecolor(pre_isreadlist, vHolder1_4.tvTitle4, list.get(pos).get(3).id);
                    vHolder1_4.tv_date4.setText(list.get(pos).get(3).publish_date);

                    ViewGroup.LayoutParams params_ll = vHolder1_4.ll_date4.getLayoutParams();
                    params_ll.width = imgW_two / 3;
                    params_ll.height = titleH;
                    vHolder1_4.ll_date4.setLayoutParams(params_ll);

                    ViewGroup.LayoutParams params_img = vHolder1_4.rl_img4.getLayoutParams();
                    params_img.width = titleW_4;
                    params_img.height = titleW_4 * 3 / 4;
                    vHolder1_4.rl_img4.setLayoutParams(params_img);

                    try {
                        vHolder1_4.tvTitle4.setText(name);
                        //小图4
                        imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                                list.get(pos).get(3).list_image, 320, 240);
                        MainActivity.displayImageCenter(vHolder1_4.ivImg4, imageUrl, context, R.drawable.articleico);

                        params_img = vHolder1_4.ivImg4.getLayoutParams();
                        params_img.width = titleW_4;
                        params_img.height = titleW_4 * 3 / 4;
                        vHolder1_4.ivImg4.setLayoutParams(params_img);
                    } catch (Exception ea) {
                    }

                    vHolder1_4.rlTitle4.setVisibility(View.VISIBLE);
                    vHolder1_4.rlTitle4.setTag(pos + "z");
                    vHolder1_4.rlTitle4.setOnClickListener(onClickListener);
                } else {
                    vHolder1_4.rlTitle4.setVisibility(View.INVISIBLE);
                }

                break;
            // One-picture row: a container viewW_three wide (360) and itemPicW * 3/4 tall (517),
            // with the image 690 x 517 at 1080 pixels and density 3. The picture count shown is
            // the number of attachments, not the number of names in list_image.
            case TYPE_2_1: {//一图布局
                vHolder2_1 = (ViewHolder2_1) holder;

                if (!sColType.toLowerCase().equals("photo")) {
                    RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //设置"留白"
                    reLayoutParams.setMargins(10, 0, 10, 0);
                }
                ViewGroup.LayoutParams SlayoutParams = vHolder2_1.viewGroup.getLayoutParams();
                SlayoutParams.width = viewW_three;
                SlayoutParams.height = itemPicW * 3 / 4;

                vHolder2_1.viewGroup.setLayoutParams(SlayoutParams);

                publishtime = list.get(pos).get(0).publish_date;
                vHolder2_1.publishtime.setText(publishtime);
                imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        list.get(pos).get(0).list_image, 320, 240);

                ImageView ImageView_img1 = vHolder2_1.img_1;

                // Only plain photo stories show the count; hphoto and mphoto rows share these
                // layouts but hide it. sType is the value getItemViewType just stored for this
                // row.
                if (sType.toLowerCase().equals("photo")) {
                    vHolder2_1.pic_number.setText(String.valueOf(pic_content_num));
                    vHolder2_1.ll_pic_num.setVisibility(View.VISIBLE);
                } else {
                    vHolder2_1.ll_pic_num.setVisibility(View.GONE);
                }

                // The title's tag holds the article id; taps are taken by rlPiclist1, which
                // carries the row index instead.
                vHolder2_1.title1.setTag(list.get(pos).get(0).id);
                try {
                    MainActivity.displayImageCenter(ImageView_img1, imageUrl, context, R.drawable.articleico);
                    SlayoutParams = ImageView_img1.getLayoutParams();
                    SlayoutParams.width = itemPicW;
                    SlayoutParams.height = itemPicW * 3 / 4;

                    ImageView_img1.setLayoutParams(SlayoutParams);
                } catch (Exception ea) {
                }

                vHolder2_1.title1.setVisibility(View.VISIBLE);

                vHolder2_1.title1.setText(list.get(pos).get(0).main_title);

                isread_changecolor(pre_isreadlist, vHolder2_1.title1, list.get(pos).get(0).id);
                vHolder2_1.rlPiclist1.setTag(pos + "");

                vHolder2_1.rlPiclist1.setOnClickListener(onClickListener);
            }
            break;
            // Two-picture row built from pic_list[0] and pic_list[1]; getItemViewType picks this
            // type only when pic_list has exactly two entries. At 1080 pixels and density 3 the
            // container is 360 x 776 and each image 690 x 388. An exception in the outer try skips
            // the rest of the binding, but the tap tag below is still set.
            case TYPE_2_2: {//两图布局
                vHolder2_2 = (ViewHolder2_2) holder;

                try {
                    sColType.toLowerCase();
                    if (!sColType.toLowerCase().equals("photo")) {
                        RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //设置"留白"
                        reLayoutParams.setMargins(10, 0, 10, 0);
                    }
                    imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                            , pic_list[0], 320, 240);
                    String imageUrl2 = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                            , pic_list[1], 320, 240);
                    ImageView ImageView_img1 = vHolder2_2.img_1;
                    ImageView ImageView_img2 = vHolder2_2.img_2;
                    ViewGroup.LayoutParams SlayoutParams = vHolder2_2.viewGroup.getLayoutParams();
                    SlayoutParams.width = viewW_three;
                    SlayoutParams.height = itemPicW * 9 / 8;

                    vHolder2_2.viewGroup.setLayoutParams(SlayoutParams);

                    if (sType.toLowerCase().equals("photo")) {
                        vHolder2_2.pic_number.setText(String.valueOf(pic_content_num));
                        vHolder2_2.ll_pic_num.setVisibility(View.VISIBLE);
                    } else {
                        vHolder2_2.ll_pic_num.setVisibility(View.GONE);
                    }

                    name = list.get(pos).get(0).main_title;
                    vHolder2_2.title1.setText(name);

                    isread_changecolor(pre_isreadlist, vHolder2_2.title1, list.get(pos).get(0).id);

                    publishtime = list.get(pos).get(0).publish_date;
                    vHolder2_2.publishtime.setText(publishtime);
                    try {
                        MainActivity.displayImageCenter(ImageView_img1, imageUrl, context, R.drawable.articleico);
                        SlayoutParams = ImageView_img1.getLayoutParams();
                        SlayoutParams.width = itemPicW;
                        SlayoutParams.height = itemPicW * 9 / 16;

                        ImageView_img1.setLayoutParams(SlayoutParams);
                    } catch (Exception ea) {
                    }


                    MainActivity.displayImageCenter(ImageView_img2, imageUrl2, context, R.drawable.articleico);
                    SlayoutParams = ImageView_img2.getLayoutParams();
                    SlayoutParams.width = itemPicW;
                    SlayoutParams.height = itemPicW * 9 / 16;
                    ImageView_img2.setLayoutParams(SlayoutParams);
                } catch (Exception ea) {
                }
                // Tap tag and listener sit outside the try so the row stays clickable even when
                // its images fail.
                vHolder2_2.rlPiclist2.setTag(pos + "");

                vHolder2_2.rlPiclist2.setOnClickListener(onClickListener);
            }
            break;
            // Three-picture row: one wide image (690 x 388) and two small ones (358 x 202) in a
            // 360-wide container whose height adds the two image heights, 388 + 202 = 590; the
            // title box is picH + picH2 - 7 = 903 tall. This type is chosen only when pic_list has
            // exactly three entries.
            case TYPE_2_3: {
                try {
                    vHolder2_3 = (ViewHolder2_3) holder;

                    if (!sColType.toLowerCase().equals("photo")) {
                        RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //设置"留白"
                        reLayoutParams.setMargins(10, 0, 10, 0);
                    }
                    ViewGroup.LayoutParams SlayoutParams = vHolder2_3.viewGroup.getLayoutParams();
                    SlayoutParams.width = viewW_three;
                    SlayoutParams.height = itemPicW * 9 / 16 + viewW_three * 9 / 16;

                    vHolder2_3.viewGroup.setLayoutParams(SlayoutParams);

                    imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                            pic_list[0], 320, 240);

                    String imageUrl2 = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                            pic_list[1], 320, 240);

                    String imageUrl3 = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                            pic_list[2], 320, 240);

                    ImageView ImageView_img1 = vHolder2_3.img_1;
                    ImageView ImageView_img2 = vHolder2_3.img_2;
                    ImageView ImageView_img3 = vHolder2_3.img_3;
                    vHolder2_3.title1.setText(list.get(pos).get(0).main_title);

                    isread_changecolor(pre_isreadlist, vHolder2_3.title1, list.get(pos).get(0).id);
                    vHolder2_3.publishtime.setText(list.get(pos).get(0).publish_date);
                    if (sType.toLowerCase().equals("photo")) {
                        vHolder2_3.pic_number.setText(String.valueOf(pic_content_num));
                        vHolder2_3.ll_pic_num.setVisibility(View.VISIBLE);
                    } else {
                        vHolder2_3.ll_pic_num.setVisibility(View.GONE);
                    }

                    ViewGroup.LayoutParams paramsTitle = vHolder2_3.title1.getLayoutParams();
                    paramsTitle.height = (picH + picH2 - 7);
                    vHolder2_3.title1.setLayoutParams(paramsTitle);
                    try {
                        MainActivity.displayImageCenter(ImageView_img1, imageUrl, context, R.drawable.articleico);
                        SlayoutParams = ImageView_img1.getLayoutParams();
                        SlayoutParams.width = itemPicW;
                        SlayoutParams.height = itemPicW * 9 / 16;

                        ImageView_img1.setLayoutParams(SlayoutParams);
                    } catch (Exception ea) {
                    }

                    try {
                        MainActivity.displayImageCenter(ImageView_img2, imageUrl2, context, R.drawable.articleico);

                        SlayoutParams = ImageView_img2.getLayoutParams();
                        SlayoutParams.width = viewW_three - 2;
                        SlayoutParams.height = viewW_three * 9 / 16;

                        ImageView_img2.setLayoutParams(SlayoutParams);
                    } catch (Exception ea) {
                    }

                    MainActivity.displayImageCenter(ImageView_img3, imageUrl3, context, R.drawable.articleico);
                    SlayoutParams = ImageView_img3.getLayoutParams();
                    SlayoutParams.width = viewW_three - 2;
                    SlayoutParams.height = viewW_three * 9 / 16;

                    ImageView_img3.setLayoutParams(SlayoutParams);
                } catch (Exception ea) {
                }

                vHolder2_3.rlPiclist3.setTag(pos + "");

                vHolder2_3.rlPiclist3.setOnClickListener(onClickListener);
            }
            break;
            // Four-or-more-picture row; only the first four entries of pic_list are used. At
            // itemPicW 690: image 1 is 2 * 690 / 3 - 3 = 457 by 3 * 690 / 8 = 258, images 2 and 3
            // are 230 by 3 * 690 / 16 - 2 = 127, and image 4 is 690 by 388; the container matches
            // the three-picture row at 360 x 590.
            case TYPE_2_4: {
                try {
                    vHolder2_4 = (ViewHolder2_4) holder;
                    if (!sColType.toLowerCase().equals("photo")) {
                        RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //设置"留白"
                        reLayoutParams.setMargins(10, 0, 10, 0);
                    }
                    ViewGroup.LayoutParams SlayoutParams = vHolder2_4.viewGroup.getLayoutParams();
                    SlayoutParams.width = viewW_three;
                    SlayoutParams.height = itemPicW * 9 / 16 + viewW_three * 9 / 16;
                    vHolder2_4.viewGroup.setLayoutParams(SlayoutParams);

                    imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                            , pic_list[0], 320, 240);

                    String imageUrl2 = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                            , pic_list[1], 320, 240);

                    String imageUrl3 = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                            , pic_list[2], 320, 240);

                    String imageUrl4 = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                            , pic_list[3], 320, 240);

                    ImageView ImageView_img1 = vHolder2_4.img_1;
                    ImageView ImageView_img2 = vHolder2_4.img_2;
                    ImageView ImageView_img3 = vHolder2_4.img_3;
                    ImageView ImageView_img4 = vHolder2_4.img_4;
                    vHolder2_4.title1.setText(list.get(pos).get(0).main_title);
                    isread_changecolor(pre_isreadlist, vHolder2_4.title1, list.get(pos).get(0).id);
                    vHolder2_4.publishtime.setText(list.get(pos).get(0).publish_date);
                    if (sType.toLowerCase().equals("photo")) {
                        vHolder2_4.pic_number.setText(String.valueOf(pic_content_num));
                        vHolder2_4.ll_pic_num.setVisibility(View.VISIBLE);
                    } else {
                        vHolder2_4.ll_pic_num.setVisibility(View.GONE);
                    }

                    try {
                        MainActivity.displayImageCenter(ImageView_img1, imageUrl, context, R.drawable.articleico);
                        SlayoutParams = ImageView_img1.getLayoutParams();
                        SlayoutParams.width = 2 * itemPicW / 3 - 3;
                        SlayoutParams.height = 3 * itemPicW / 8;
                        ImageView_img1.setLayoutParams(SlayoutParams);
                    } catch (Exception ea) {
                    }

                    try {
                        MainActivity.displayImageCenter(ImageView_img2, imageUrl2, context, R.drawable.articleico);
                        SlayoutParams = ImageView_img2.getLayoutParams();
                        SlayoutParams.width = itemPicW / 3;
                        SlayoutParams.height = 3 * itemPicW / 16 - 2;
                        ImageView_img2.setLayoutParams(SlayoutParams);
                    } catch (Exception ea) {
                    }

                    try {
                        MainActivity.displayImageCenter(ImageView_img3, imageUrl3, context, R.drawable.articleico);
                        SlayoutParams = ImageView_img3.getLayoutParams();
                        SlayoutParams.width = itemPicW / 3;
                        SlayoutParams.height = 3 * itemPicW / 16 - 2;
                        ImageView_img3.setLayoutParams(SlayoutParams);
                    } catch (Exception ea) {
                    }

                    MainActivity.displayImageCenter(ImageView_img4, imageUrl4, context, R.drawable.articleico);
                    SlayoutParams = ImageView_img4.getLayoutParams();
                    SlayoutParams.width = itemPicW;
                    SlayoutParams.height = itemPicW * 9 / 16;
                    ImageView_img4.setLayoutParams(SlayoutParams);

                } catch (Exception ea) {
                }

                vHolder2_4.rlPiclist4.setTag(pos + "");

                vHolder2_4.rlPiclist4.setOnClickListener(onClickListener);
            }
            break;

            // Video row: RecyclerItemViewHolder binds its own content from the first article and
            // gets a reference back to this adapter.
            case TYPE_5://视频
                vHolder5 = (RecyclerItemViewHolder) holder;
                vHolder5.setRecyclerBaseAdapter(this);
                vHolder5.onBind(pos, list.get(pos).get(0));

                // The preview's tag is an Integer row index, read back with an int cast in the
                // listener below; the title, share and comment tags are Strings instead, parsed
                // with Integer.valueOf by their handlers.
                vHolder5.mPrepareView.setTag(pos);
                // The preview listener is attached only while an item-click callback is registered
                // at bind time.
                if (mOnItemClickListener != null) {
                    vHolder5.mPrepareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = (int) view.getTag();
                            LogUtils.e(pos);

                            mOnItemClickListener.onItemClick(pos);
                        }
                    });
                }

                // Title, share and comment views each carry the row index for onClick_video,
                // onClick_share and onClick_comment.
                vHolder5.title1.setVisibility(View.VISIBLE);

                vHolder5.title1.setTag(pos + "");
                vHolder5.title1.setOnClickListener(onClick_video);
                vHolder5.tv_share.setTag(pos + "");
                vHolder5.tv_share.setOnClickListener(onClick_share);

                vHolder5.tv_comments.setTag(pos + "");
                vHolder5.tv_comments.setOnClickListener(onClick_comment);

                break;

             // Audio block bound from the first article's audioNews list, showing up to two
             // entries; with a null or empty list the holder is left as it was. Images load
             // through Glide at 480 x 360 with 4-pixel rounded corners, the default article icon
             // as placeholder, error and fallback image, no memory cache and full disk caching.
             case TYPE_14 ://音频item 2

                 vHolder6_2 = (ViewHolder6_2) holder;
                 List<ListBean_New.ArticleBean> audios = list.get(pos).get(0).audioNews;
                 if (audios != null && audios.size()>0) {
                     RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4))
                             .error(R.drawable.articleico) // 请求失败时显示的图片
                             .placeholder(R.drawable.articleico) // 占位图
                             .fallback(R.drawable.articleico)
                             .skipMemoryCache(true)
                             .diskCacheStrategy(DiskCacheStrategy.ALL);
                     if (!TextUtils.isEmpty(audios.get(0).list_image)) {
                         imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                                 , audios.get(0).list_image, 480, 360);
                         // The target writes into the holder passed to initDate, not the
                         // vHolder6_2 field, which a later bind may reassign before the image
                         // arrives.
                         Glide.with(context)
                                 .load(imageUrl)
                                 .apply(options)
                                 .into(new SimpleTarget<Drawable>() {
                                     @Override
                                     public void onResourceReady(@NonNull Drawable resource,
                                                                 @Nullable Transition<? super Drawable> transition) {
                                         if (resource != null) {
                                             ((ViewHolder6_2) holder).ivImg.setImageDrawable(resource);
                                             onLoadCleared(resource);
                                         }
                                     }
                                 });
                     }
                     vHolder6_2.tvTitle.setText(audios.get(0).main_title);
                     vHolder6_2.tvTime.setText(audios.get(0).publish_date);

                     // Each card opens WebArticle in audio mode with the entry id as both content
                     // keys; an entry without an id gets no tap handler.
                     if (!TextUtils.isEmpty(audios.get(0).id)) {
                         vHolder6_2.cl1.setOnClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 Intent intent = new Intent(context, WebArticle.class);
                                 intent.putExtra("sContentUrl", audios.get(0).id);
                                 intent.putExtra("sContentUrl2", audios.get(0).id);
                                 intent.putExtra("sFrom", "article");
                                 intent.putExtra("hasVideo", false);
                                 intent.putExtra("icoUrl", audios.get(0).list_image);
                                 intent.putExtra("isAudio", true);
                                 context.startActivity(intent);
                             }
                         });

                     }
                     // cl2 is shown only when a second entry exists and hidden otherwise, so a
                     // recycled holder does not show a stale second card.
                     if (audios.size() > 1) {
                         vHolder6_2.cl2.setVisibility(View.VISIBLE);
                         if (!TextUtils.isEmpty(audios.get(1).list_image)) {
                             imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                                     , audios.get(1).list_image, 480, 360);
                             Glide.with(context)
                                     .load(imageUrl)
                                     .apply(options)
                                     .into(new SimpleTarget<Drawable>() {
                                         @Override
                                         public void onResourceReady(@NonNull Drawable resource,
                                                                     @Nullable Transition<? super Drawable> transition) {
                                             if (resource != null) {
                                                 ((ViewHolder6_2) holder).ivImg2.setImageDrawable(resource);
                                                 onLoadCleared(resource);
                                             }
                                         }
                                     });
                         }
                         vHolder6_2.tvTitle2.setText(audios.get(1).main_title);
                         vHolder6_2.tvTime2.setText(audios.get(1).publish_date);

                         if (!TextUtils.isEmpty(audios.get(1).id)) {
                             vHolder6_2.cl2.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     Intent intent = new Intent(context, WebArticle.class);
                                     intent.putExtra("sContentUrl", audios.get(1).id);
                                     intent.putExtra("sContentUrl2", audios.get(1).id);
                                     intent.putExtra("sFrom", "article");
                                     intent.putExtra("hasVideo", false);
                                     intent.putExtra("icoUrl", audios.get(1).list_image);
                                     intent.putExtra("isAudio", true);
                                     context.startActivity(intent);
                                 }
                             });

                         }

                     } else {
                         vHolder6_2.cl2.setVisibility(View.GONE);
                     }
                 }
                 break;

            // Single audio article: the first name in list_image gives a 480 x 360 thumbnail shown
            // at half the screen width and a 4:3 height, 540 x 405 at 1080 pixels. It needs a
            // non-empty list_image, since index 0 of the split array is read.
            case TYPE_6://音频
                vHolder6 = (ViewHolder6) holder;
                url = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        convertStrToArray(list.get(pos).get(0).list_image)[0], 480, 360);
                MainActivity.displayImageCenter(vHolder6.ivImg, url, context, R.drawable.articleico);

                ViewGroup.LayoutParams layoutParamsx = vHolder6.ivImg.getLayoutParams();
                layoutParamsx.width = w * 1 / 2;
                layoutParamsx.height = w / 2 * 3 / 4;

                vHolder6.ivImg.setLayoutParams(layoutParamsx);

                vHolder6.tvTitle.setText(list.get(pos).get(0).main_title);

                isread_changecolor(pre_isreadlist, vHolder6.tvTitle, list.get(pos).get(0).id);
                vHolder6.tvTime.setText(list.get(pos).get(0).publish_date);

                // The title panel is half the screen minus 5 density units wide, 525 at density 3,
                // and as tall as the image.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        (int) (w / 2 - (5 * AppApplication.density)), (w / 2 * 3 / 4));
                vHolder6.rlTitle2.setLayoutParams(layoutParams);
                vHolder6.rlTitle.setTag(pos + "");

                vHolder6.rlTitle.setOnClickListener(onClickListener);
                break;
            // htopic row: the whole cell is hei tall (450 at 1080 pixels) and shows the topic
            // image with rounded corners through displayImage_Option, using the same Glide options
            // as the audio block.
            case TYPE_7:
                vHolder7 = (ViewHolder7) holder;

                ViewGroup.LayoutParams params3 = vHolder7.adapter_layout.getLayoutParams();
                params3.height = hei;

                vHolder7.adapter_layout.setLayoutParams(params3);
                imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        list.get(pos).get(0).list_image, 480, 360);
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(4))
                        .error(R.drawable.articleico) // 请求失败时显示的图片
                        .placeholder(R.drawable.articleico) // 占位图
                        .fallback(R.drawable.articleico)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                MainActivity.displayImage_Option(vHolder7.img, imageUrl, context,
                        R.drawable.articleico, requestOptions);

                // The title text is filled but hidden, so only the image and the themed badge are
                // visible.
                vHolder7.info_title.setText(list.get(pos).get(0).main_title);
                vHolder7.info_title.setVisibility(View.GONE);

                ViewGroup.LayoutParams layoutParams7 = vHolder7.topic.getLayoutParams();
                layoutParams7.width = topic_width;
                layoutParams7.height = topic_height;

                vHolder7.topic.setLayoutParams(layoutParams7);

                setTopicBackcolor(vHolder7.topic);

                vHolder7.adapter_layout.setTag(pos + "");
                vHolder7.adapter_layout.setOnClickListener(onClickListener);
                break;

            // Vote row: the frame and image are (screen width - 10 density units) / 2 tall, 525 at
            // 1080 pixels and density 3, and the image fills the width. Taps go through
            // onClickListener, whose vote branch opens VoteChoice.
            case TYPE_8: //投票
                voteholder = (VoteAdapterHolder) holder;
                voteholder.tvTitle.setText(list.get(pos).get(0).main_title);
                imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        list.get(pos).get(0).list_image, 420, 180);
                ViewGroup.LayoutParams layoutParams1 = voteholder.rlTitle.getLayoutParams();
                layoutParams1.height = (int) ((AppApplication.screenWidth - 10 * AppApplication.density) * 9.0F / 18.0F);
                voteholder.rlTitle.setLayoutParams(layoutParams1);
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) ((AppApplication.screenWidth - 10 * AppApplication.density) * 9.0F / 18.0F));
                voteholder.ivImg.setLayoutParams(relativeLayoutParams);
                MainActivity.displayImageCenter(voteholder.ivImg, imageUrl, context, R.drawable.articleico);

                // read_count is shown as given, or 0 when missing.
                if (list.get(pos).get(0).read_count != null) {
                    voteholder.info_size.setText(list.get(pos).get(0).read_count);
                } else
                    voteholder.info_size.setText(("0"));
                // The date line joins start and end with a slash, and its icons are tinted to the
                // publish-time color.
                voteholder.tv_date.setText(list.get(pos).get(0).startTimeFormat + " / " + list.get(pos).get(0).endTimeFormat);
                setDrawableColor(context, voteholder.tv_date);
                voteholder.rlTitle.setTag(pos + "");
                voteholder.rlTitle.setOnClickListener(onClickListener);

                break;

            // Small-video strip: a horizontal nested RecyclerView gets a fresh LinearLayoutManager
            // and a new TikTokListAdapter_hor over the first article's news list on every bind.
            case TYPE_11: {//小视频
                viewHolder11 = (ViewHolder11) holder;
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                viewHolder11.rcv.setLayoutManager(layoutManager);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
                divider.setDrawable(context.getResources().getDrawable(R.drawable.item_decoration));
                // The divider is added only when none exists, because the nested list is recycled
                // with the holder and a decoration added on each bind would stack up.
                if (viewHolder11.rcv.getItemDecorationCount() == 0) {
                    viewHolder11.rcv.addItemDecoration(divider);
                }

                TikTokListAdapter_hor adapter = new TikTokListAdapter_hor(list.get(pos).get(0).news);
                viewHolder11.rcv.setAdapter(adapter);

            }
            break;

            // Express-news block: an auto-scrolling banner over expressNews plus up to two image
            // tiles from topicNews that open through openNew. The cell height is (0.81 * screen
            // width - 10 density units) * 5/12 * 2 + 26 density units; at 1080 pixels and density
            // 3 that is (874.8 - 30) * 5/12 * 2 + 78 = 782.
            case TYPE_12: {//快讯
                viewHolder12 = (ViewHolder12) holder;
                ViewGroup.LayoutParams layoutParams12 = viewHolder12.itemView.getLayoutParams();
                int expexpress_height = (int)((AppApplication.screenWidth * 0.810 - 10 * AppApplication.density) * 5./ 12 * 2. + 26*AppApplication.density );
                layoutParams12.height = expexpress_height  ;
                viewHolder12.itemView.setLayoutParams(layoutParams12);

                // Pages change every 3 seconds with a 1-second scroll and a zoom-out transition;
                // the banner click listener does nothing.
                viewHolder12.banner.setAdapter(new TopLineAdapter(list.get(pos).get(0).expressNews)).setOrientation(Banner.HORIZONTAL)
                        .setLoopTime(3000).setScrollTime(1000)
                        .setPageTransformer(new ZoomOutPageTransformer())
                        .setOnBannerListener((data, index) -> {
                        });
                // The theme string from the blankj SPUtils singleton, defaulting to default,
                // switches the flag tint between the red and title-bar colors, matching
                // setTopicBackcolor.
                if (com.blankj.utilcode.util.SPUtils.getInstance().getString("theme", "default").equals("red")) {
                    viewHolder12.iv_flag.setColorFilter(ContextCompat.getColor(context,R.color.pindaodise_red), PorterDuff.Mode.SRC_IN);
                }else {
                    viewHolder12.iv_flag.setColorFilter(ContextCompat.getColor(context,R.color.imgcolor_titlebar), PorterDuff.Mode.SRC_IN);
                }
                initFocus(viewHolder12.banner);

                List<ListBean_New.ArticleBean> kuaixun_list = list.get(pos).get(0).topicNews;
                if (kuaixun_list != null && kuaixun_list.size() > 0) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4))
                            .error(R.drawable.articleico) // 请求失败时显示的图片
                            .placeholder(R.drawable.articleico) // 占位图
                            .fallback(R.drawable.articleico)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Tiles load at 480 x 200 with the same Glide options as the audio block, each
                    // into the holder passed to initDate.
                    if (!TextUtils.isEmpty(kuaixun_list.get(0).list_image)) {
                        imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                                , kuaixun_list.get(0).list_image, 480, 200);
                        Glide.with(context)
                                .load(imageUrl)
                                .apply(options)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource,
                                                                @Nullable Transition<? super Drawable> transition) {
                                        if (resource != null) {
                                            ((ViewHolder12) holder).iv1.setImageDrawable(resource);
                                            onLoadCleared(resource);
                                        }
                                    }
                                });
                    }
                    // A tile without an id gets no badge update and no tap handler; with an id,
                    // its story_type must be non-null, since it is lower-cased directly, and topic
                    // or htopic shows the badge.
                    if (!TextUtils.isEmpty(kuaixun_list.get(0).id)) {
                        story_type = kuaixun_list.get(0).story_type;
                        if (story_type.toLowerCase().equals("topic") || story_type.toLowerCase().equals("htopic")) {
                            viewHolder12.topic1.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder12.topic1.setVisibility(View.GONE);
                        }
                        viewHolder12.iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNew(kuaixun_list.get(0));
                            }
                        });
                    }
                    // The second tile follows the same steps and exists only when topicNews has
                    // two or more entries.
                    if (kuaixun_list.size() > 1) {
                        if (!TextUtils.isEmpty(kuaixun_list.get(1).list_image)) {
                            imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true"
                                    , kuaixun_list.get(1).list_image, 480, 200);
                            Glide.with(context)
                                    .load(imageUrl)
                                    .apply(options)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource,
                                                                    @Nullable Transition<? super Drawable> transition) {
                                            if (resource != null) {
                                                ((ViewHolder12) holder).iv2.setImageDrawable(resource);
                                                onLoadCleared(resource);
                                            }
                                        }
                                    });
                        }
                        if (!TextUtils.isEmpty(kuaixun_list.get(1).id)) {
                            story_type = kuaixun_list.get(1).story_type;
                            if (story_type.toLowerCase().equals("topic") || story_type.toLowerCase().equals("htopic")) {
                                viewHolder12.topic2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder12.topic2.setVisibility(View.GONE);
                            }
                            viewHolder12.iv2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openNew(kuaixun_list.get(1));
                                }
                            });
                        }
                    }

                }

                // Both badges are sized and themed on every bind, even when topicNews is empty.
                ViewGroup.LayoutParams layoutParams131 = viewHolder12.topic1.getLayoutParams();
                layoutParams131.width = topic_width;
                layoutParams131.height = topic_height;

                viewHolder12.topic1.setLayoutParams(layoutParams131);
                setTopicBackcolor(viewHolder12.topic1);

                ViewGroup.LayoutParams layoutParams132 = viewHolder12.topic2.getLayoutParams();
                layoutParams132.width = topic_width;
                layoutParams132.height = topic_height;

                viewHolder12.topic2.setLayoutParams(layoutParams132);
                setTopicBackcolor(viewHolder12.topic2);

            }
                break;

            // PK row: a 3:4 portrait image on the left and two opposing options on the right. At
            // 1080 pixels and density 3, viewLayoutH = 607, the image is 455 x 607, the right part
            // 1050 - 455 = 595 wide, each option box (595 - 198) / 2 = 198 by 607 - 33 = 574, and
            // the option titles 607 - 120 = 487 tall. Everything runs in one try, so an exception
            // stops the rest of the binding silently.
            case TYPE_9://PK擂台
                vHolder9 = (ViewHolder9) holder;
                try {
                    int imgW_vote = (int) (AppApplication.screenWidth - 10 * AppApplication.density);
                    int viewLayoutH = AppApplication.screenWidth * 9 / 16;
                    int viewLayoutRightW = imgW_vote - viewLayoutH * 3 / 4;
                    ViewGroup.LayoutParams layoutParamsvote = vHolder9.ivImg1.getLayoutParams();
                    layoutParamsvote.width = viewLayoutH * 3 / 4;
                    layoutParamsvote.height = viewLayoutH ;

                    vHolder9.ivImg1.setLayoutParams(layoutParamsvote);

                    // The left image is loaded only when list_image is non-empty.
                    String imageUrl1 = list.get(pos).get(0).list_image;
                    if (imageUrl1 != null && !imageUrl1.isEmpty()) {
                        imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                                imageUrl1, 320, 240);
                        MainActivity.displayImageCenter(vHolder9.ivImg1, imageUrl, context, R.drawable.articleico);
                    }

                    RelativeLayout.LayoutParams layoutParamsvote_right = (RelativeLayout.LayoutParams) vHolder9.rl_col.getLayoutParams();

                    layoutParamsvote_right.height = (int)(viewLayoutH-2*AppApplication.density);
                    vHolder9.rl_col.setLayoutParams(layoutParamsvote_right);

                    layoutParamsvote_right = (RelativeLayout.LayoutParams) vHolder9.rl_right.getLayoutParams();
                    layoutParamsvote_right.height = viewLayoutH;
                    vHolder9.rl_right.setLayoutParams(layoutParamsvote_right);

                    vHolder9.tv_colname1.setText(list.get(pos).get(0).main_title);

                    //标题框高度
                    ViewGroup.LayoutParams layoutParamsTitle1 = vHolder9.tvTitle1.getLayoutParams();
                    layoutParamsTitle1.height = (int) (viewLayoutH -40 * AppApplication.density);
                    vHolder9.tvTitle1.setLayoutParams(layoutParamsTitle1);
                    ViewGroup.LayoutParams layoutParamsTitle2 = vHolder9.tvTitle2.getLayoutParams();
                    layoutParamsTitle2.height = (int) (viewLayoutH -40 * AppApplication.density);
                    vHolder9.tvTitle2.setLayoutParams(layoutParamsTitle2);
                    //PKvs框尺寸
                    ViewGroup.LayoutParams layoutParamsRl1 = vHolder9.rlTitle1.getLayoutParams();
                    layoutParamsRl1.width = (int)(viewLayoutRightW - 66 * AppApplication.density)/2  ;
                    layoutParamsRl1.height = (int) (viewLayoutH -11 * AppApplication.density);
                    vHolder9.rlTitle1.setLayoutParams(layoutParamsRl1);

                    ViewGroup.LayoutParams layoutParamsRl2 = vHolder9.rlTitle2.getLayoutParams();
                    layoutParamsRl2.width = (int)(viewLayoutRightW - 66 * AppApplication.density)/2  ;
                    layoutParamsRl2.height =  (int) (viewLayoutH -11 * AppApplication.density);
                    vHolder9.rlTitle2.setLayoutParams(layoutParamsRl2);


                    // A missing voteLists is replaced by an empty list on the article itself, so
                    // later binds see that list; options are bound only when at least two entries
                    // exist.
                    if (list.get(pos).get(0).voteLists == null)
                        list.get(pos).get(0).voteLists = new ArrayList<>();
                    if (list.get(pos).get(0).voteLists.size() > 1) {
                        // Counts, and likewise titles, are set only when both sides have non-empty
                        // values, so one missing side leaves both views as they were.
                        if ((list.get(pos).get(0).voteLists.get(0).vote_count != null) && (list.get(pos).get(0).voteLists.get(1).vote_count != null)
                                && (!list.get(pos).get(0).voteLists.get(0).vote_count.isEmpty()) && (!list.get(pos).get(0).voteLists.get(1).vote_count.isEmpty())) {
                            vHolder9.tv_pk_count1.setText(list.get(pos).get(0).voteLists.get(0).vote_count);
                            vHolder9.tv_pk_count2.setText(list.get(pos).get(0).voteLists.get(1).vote_count);
                        }

                        if ((list.get(pos).get(0).voteLists.get(0).main_title != null) && (list.get(pos).get(0).voteLists.get(1).main_title != null)
                                && (!list.get(pos).get(0).voteLists.get(0).main_title.isEmpty()) && (!list.get(pos).get(0).voteLists.get(1).main_title.isEmpty())) {
                            vHolder9.tvTitle1.setText(list.get(pos).get(0).voteLists.get(0).main_title);
                            vHolder9.tvTitle2.setText(list.get(pos).get(0).voteLists.get(1).main_title);
                        }

                        // Each option's tag packs topic_id, the option id and its vote_bill_id
                        // separated by semicolons; the tap splits it into the three VoteTask
                        // parameters in that order.
                        vHolder9.tvTitle1.setTag(list.get(pos).get(0).topic_id + ";" + list.get(pos).get(0).voteLists.get(0).id + ";" + list.get(pos).get(0).voteLists.get(0).vote_bill_id);
                        vHolder9.tvTitle2.setTag(list.get(pos).get(0).topic_id + ";" + list.get(pos).get(0).voteLists.get(1).id + ";" + list.get(pos).get(0).voteLists.get(1).vote_bill_id);

                        vHolder9.tvTitle1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A user counts as logged in when the stored loginid is non-empty;
                                // others are sent to Login with request code 1001, which needs an
                                // Activity context.
                                if (!SPUtils.getString(context, "loginid", "").equals(""))
                                {
                                    String tag = v.getTag().toString();
                                    // The vote runs off the UI thread; the count view is passed to
                                    // the task together with the split tag.
                                    new VoteTask(vHolder9.tv_pk_count1).execute(tag.split(";"));
                                } else {
                                    ((Activity) context).startActivityForResult(new Intent(context, Login.class), 1001);
                                }
                            }
                        });

                        vHolder9.tvTitle2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!SPUtils.getString(context, "loginid", "").equals(""))
                                {
                                    String tag = v.getTag().toString();
                                    new VoteTask(vHolder9.tv_pk_count2).execute(tag.split(";"));
                                } else {
                                    ((Activity) context).startActivityForResult(new Intent(context, Login.class), 1001);
                                }
                            }
                        });
                    }
                } catch (Exception ea) {
                    ea.toString();
                }

                break;

            // Live row: the cell and its image are 9/21 of the screen width tall, 462 at 1080
            // pixels; taps go through onClickListener, whose live branch picks a web page or
            // LiveActivity.
            case TYPE_10://直播

                vHolder10 = (LiveHolder) holder;
                vHolder10.tvTitle.setText(list.get(pos).get(0).main_title);
                imageUrl = String.format("http://media.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                        list.get(pos).get(0).list_image, 420, 180);
                MainActivity.displayImageCenter(vHolder10.ivImg, imageUrl, context, R.drawable.articleico);

                // The live indicator image is set on every bind, whatever the article.
                vHolder10.zhibozhong.setImageResource(R.drawable.zhibozhong);
                vHolder10.time.setText(list.get(pos).get(0).publish_date);

                vHolder10.llItem.setTag(pos + "");
                vHolder10.llItem.setOnClickListener(onClickListener);
                ViewGroup.LayoutParams layoutParamsLive = vHolder10.llItem.getLayoutParams();
                layoutParamsLive.height = 9 * AppApplication.screenWidth / 21;

                vHolder10.llItem.setLayoutParams(layoutParamsLive);

                ViewGroup.LayoutParams layoutParamsLive2 = vHolder10.ivImg.getLayoutParams();
                layoutParamsLive2.height = 9 * AppApplication.screenWidth / 21;
                vHolder10.ivImg.setLayoutParams(layoutParamsLive2);
                break;

            // Sliding-topic row: a banner over slideTopic with a circle indicator of 6 dp dots
            // spaced 8 dp apart, pages changing every 3 seconds with 100 ms scrolls, and a click
            // listener that does nothing.
            case TYPE_13: {//滚动专题
                viewHolder13 = (ViewHolder13) holder;
                viewHolder13.banner.setAdapter(new ViewpagerTopicAdapter(list.get(pos).get(0).slideTopic))
                        .setOrientation(Banner.HORIZONTAL).setLoopTime(3000)
                        .setScrollTime(100)
                        .setIntercept(false)
                        .setIndicator(new CircleIndicator(context))
                        .setIndicatorNormalWidth((int) BannerUtils.dp2px(6))
                        .setIndicatorSpace( (int) BannerUtils.dp2px(8))
                        .setOnBannerListener((data, index) -> {
                        });
                initFocus(viewHolder13.banner);
                ViewGroup.LayoutParams layoutParams131 = viewHolder13.topic1.getLayoutParams();
                layoutParams131.width = topic_width;
                layoutParams131.height = topic_height;

                viewHolder13.topic1.setLayoutParams(layoutParams131);
                setTopicBackcolor(viewHolder13.topic1);
            }
            break;

        }

    }

    /**
     * Makes the banner focusable, also in touch mode, and asks for focus; on a touch device
     * requestFocus only succeeds for a view that is focusable in touch mode.
     */
    private void initFocus(Banner banner) {
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
    }

    public void setAudioPlayClick(onAudioPlayClick audioplayclick) {
        this.audioplayclick = audioplayclick;
    }

    /**
     * pkClick is called by VoteTask after every non-empty reply, success or failure, so it has to
     * be registered before a PK vote is cast.
     */
    public void setPkClick(onPKClick pkClick) {
        this.pkClick = pkClick;
    }

    /**
     * Only rows bound after this call get the video preview handler; rows already bound keep none
     * until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Themes a topic badge: red background when the stored theme is red, blue otherwise, with
     * white text in both cases.
     */
    public void setTopicBackcolor(TextView textView) {

        if (com.blankj.utilcode.util.SPUtils.getInstance().getString("theme", "default").equals("red")) {

            textView.setBackground(context.getResources().getDrawable(R.drawable.linearlayout_red2));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.linearlayout_blue));
        }

        textView.setTextColor(context.getResources().getColor(R.color.umeng_white));
    }

    /**
     * Tints each non-null compound drawable of the TextView (left, top, right and bottom) with the
     * publish-time color using SRC_IN, which keeps each icon's shape and replaces its color. The
     * context parameter, not the field, is used for the color lookup.
     */
    public void setDrawableColor(Context context, TextView tv) {
        Drawable[] drawables = tv.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i].setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.publishtimecolor), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Opens the screen for one article, as onClickListener does, for beans such as the
     * express-news tiles. Differences: sContentUrl is the bare id with no date, live stories
     * always open LiveActivity, there is no separate link branch, so links open as articles, and
     * nothing is marked read. Activities start from the Context of the holder field, the last
     * holder created by onCreateViewHolder.
     */
    public void openNew(ListBean_New.ArticleBean item) {
        if(!TextUtils.isEmpty(item.id)) {
            Intent intent = new Intent();
            String id1 = item.id;
            String imageUrl2 = item.list_image;
            String type = item.story_type;
            // Same dispatch order as onClickListener, on the lower-cased story_type; a null
            // story_type is not expected here.
            if (type.toLowerCase().equals("topic") || type.toLowerCase().equals("htopic")) {
                Intent i = new Intent(this.holder.itemView.getContext(), TopicDetail.class);
                i.putExtra("ID", id1);
                this.holder.itemView.getContext().startActivity(i);
            } else if (type.toLowerCase().equals("chart")) {
                intent.putExtra("sContentUrl", id1);
                intent.putExtra("sContentUrl2", id1);
                intent.putExtra("sFrom", "chart");
                intent.putExtra("hasVideo", false);
                intent.putExtra("icoUrl", imageUrl2);
                intent.putExtra("isAudio", false);
                intent.setClass(this.holder.itemView.getContext(), WebArticle.class);
                this.holder.itemView.getContext().startActivity(intent);
            } else if (type.toLowerCase().equals("svideo")) {
                // Prefers the 640 rendition hash and falls back to the original when it is empty,
                // then builds the .mp4 path; the article must have at least one attachment.
                String list_file_sha1_640 =  item.storyAttachments.get(0).list_file_sha1_640;
                String list_file_sha1 = item.storyAttachments.get(0).list_file_sha1;
                String sAudioUrl;

                if (TextUtils.isEmpty(list_file_sha1_640)) {
                    list_file_sha1_640 = list_file_sha1;
                }

                sAudioUrl = String.format("http://media.example/ufile/app/srv/fileext/%1$s.mp4",
                        list_file_sha1_640);

                intent = new Intent(new Intent(this.holder.itemView.getContext(), VideoFullScreenActivity.class));
                intent.putExtra("video_url", sAudioUrl);

                this.holder.itemView.getContext().startActivity(intent);

            } else if (type.toLowerCase().equals("vote")) {
                //调查
                intent = new Intent(this.holder.itemView.getContext(), VoteChoice.class);
                intent.putExtra("sID", item.topic_id);
                intent.putExtra("sStartTime", item.startTimeFormat);
                intent.putExtra("sEndTime", item.endTimeFormat);
                this.holder.itemView.getContext().startActivity(intent);

            } else if (type.toLowerCase().equals("live")) {
                //直播
                intent = new Intent(this.holder.itemView.getContext(), LiveActivity.class);
                intent.putExtra("livevideobean", item.id);
                this.holder.itemView.getContext().startActivity(intent);
            } else {

                int pic_type = 1; // 0.图集 1.文章

                if (type.toLowerCase().equals("photo")) {
                   pic_type = 0;
                }

                // Galleries open PicActivity at picIndex 1; everything else opens WebArticle in
                // article mode, with isAudio true only for audio stories.
                if (pic_type == 0) {
                    Intent picIntent = new Intent();
                    picIntent.putExtra("Id", item.id);
                    picIntent.putExtra("picIndex", 1);
                    picIntent.setClass(this.holder.itemView.getContext(), PicActivity.class);
                    this.holder.itemView.getContext().startActivity(picIntent);
                } else {
                    intent.putExtra("sContentUrl", id1);
                    intent.putExtra("sContentUrl2", id1);
                    intent.putExtra("sFrom", "article");
                    intent.putExtra("hasVideo", false);
                    intent.putExtra("icoUrl", imageUrl2);

                    if (type.toLowerCase().equals("audio")) {
                        intent.putExtra("isAudio", true);
                        String sAudioUrl = String.format("http://media.example/ufile/down/%1$s", item.storyAttachments.get(0).list_file_sha1);
                    } else {
                        intent.putExtra("isAudio", false);
                    }
                    intent.setClass(holder.itemView.getContext(), WebArticle.class);

                    this.holder.itemView.getContext().startActivity(intent);
                }

            }

        }
    }

    /**
     * Listener type registered through setAudioPlayClick, taking a row position.
     */
    public interface onAudioPlayClick {
        void onAudioPlayclick(int pos);
    }

    /**
     * Notified by VoteTask once the server has answered a PK vote with a non-empty reply, whatever
     * the outcome.
     */
    public interface onPKClick {
        void onPkClick();
    }

    /**
     * Sends one PK vote off the UI thread. execute takes three strings, topic id, option id and
     * vote bill id, which are put with the stored loginid into the vote request; the reply body
     * comes back as a string, empty when no stream could be opened, and onPostExecute turns it
     * into a toast on the UI thread.
     */
    class VoteTask extends AsyncTask<String, Void, String> {
        TextView tvCounts;

        public VoteTask(TextView tvCounts) {
            this.tvCounts = tvCounts;
        }

        @Override
        protected String doInBackground(String... params) {
            String sUrl = "http://api.example/hgmncms/v4/vote/doVote?userId=%1$s&voteId=%2$s&voteListId=%3$s&voteBillId=%4$s";
            String url = String.format(sUrl,
                    SPUtils.getString(context, "loginid", ""),
                    params[0],
                    params[1],
                    params[2]);

            // A null stream yields an empty result, which onPostExecute reports with the
            // network-failure text.
            InputStream stream = new GetInputStreamfromInternet().getStream(context, url);
            String strResult = "";
            if (stream != null) {
                strResult = new InputStream2String().input2string(stream);
            }
            return strResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!TextUtils.isEmpty(result)) {
                // The reply is parsed as JSON with isSuccess and message; success shows the app's
                // vote-success text, failure shows the server's message, and both then call
                // pkClick so the caller can refresh.
                JSONObject dtjson = JSONObject.parseObject(result);
                boolean isSuccess = dtjson.getBoolean("isSuccess");
                String Message = dtjson.getString("message");
                if (isSuccess) {
                    VerticalToast.makeText(context,
                            context.getResources().getString(R.string.votesucess), Toast.LENGTH_SHORT).show();
                } else {
                    VerticalToast.makeText(context, Message, Toast.LENGTH_SHORT).show();
                }
                pkClick.onPkClick();
            } else {
                VerticalToast.makeText(context,
                        context.getResources().getString(R.string.pic_false_wlan), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Last media or link address resolved by a tap; being static, it is shared by every adapter
     * instance and readable from other classes without one.
     */
    public static String sAudioUrl = "";
    public onAudioPlayClick audioplayclick;
    public onPKClick pkClick;
    /**
     * Keys are article ids; isread_changecolor only tests whether a key is present.
     */
    SharedPreferences pre_isreadlist;     // 已读记录


    /**
     * Share outcome listener handed to ShareAction in shareFun: success, error and cancel each
     * show a short toast, and the start event is ignored.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            VerticalToast.makeText(NewsList_Recycle_Adapter.this.context,
                    context.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            VerticalToast.makeText(NewsList_Recycle_Adapter.this.context,
                    context.getString(R.string.share_false), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            VerticalToast.makeText(NewsList_Recycle_Adapter.this.context,
                    context.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

}
