/*
 * Binds banner slides that each show an article title, and sends a tap on the title to the screen
 * matching the article's story_type. onBindView colors the title from the "theme" preference and
 * installs a click listener only when the article has a non-empty id. The listener compares
 * story_type in lower case: topic and htopic open TopicDetail, chart opens WebArticle in chart
 * mode, svideo opens a full-screen player with a built mp4 URL, vote opens VoteChoice, live opens
 * LiveActivity, photo opens PicActivity, and any other type opens WebArticle as an article.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.live.activity.LiveActivity;
import hg.zp.mengnews.application.news.activity.PicActivity;
import hg.zp.mengnews.application.news.activity.TopicDetail;
import hg.zp.mengnews.application.news.activity.VideoFullScreenActivity;
import hg.zp.mengnews.application.news.activity.VoteChoice;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.bean.ListBean_New;

import java.util.List;

//轮播图适配器
public class TopLineAdapter extends BannerAdapter<ListBean_New.ArticleBean, TopLineAdapter.TopLineHolder> {

    /**
     * The data list goes to the banner library's base adapter, which drives onCreateHolder and
     * onBindView.
     */
    public TopLineAdapter( List<ListBean_New.ArticleBean> data) {
        super(data);
    }


    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {

        TopLineHolder vh = new TopLineHolder(BannerUtils.getView(parent, R.layout.banner_express_new_item));

        return vh;
    }

    @Override
    public void onBindView(TopLineHolder holder, final ListBean_New.ArticleBean data, int position, int size) {

        holder.title.setText(data.main_title);

        //设置样式
        String theme= SPUtils.getInstance().getString("theme","default");
        // The preference is read on every bind, so a theme change applies to slides bound
        // afterwards; any value but "red", including the "default" fallback, uses the title bar
        // color.
        if(theme.equals("red")){
            holder.title.setTextColor((holder.itemView.getContext().getResources().getColor(R.color.pindaodise_red)));
        }else {
            holder.title.setTextColor((holder.itemView.getContext().getResources().getColor(R.color.textcolor_titlebar)));
        }

        // A slide without an id gets no listener, and the else branch clears one left on a reused
        // holder by an earlier slide.
        if (!TextUtils.isEmpty(data.id)){

            //设置头条区域标题的点击监听事件
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    String iD = "";
                    String imageURL = "";
                    String storyType = data.story_type;
                    // All values come from data when the tap happens, not when the slide is bound.
                    iD = data.id;

                    imageURL = data.list_image;
                    String videoURL = "";
                    String videoServerId = "";
                    // For short videos the first attachment supplies the file id:
                    // list_file_sha1_640 when it is non-empty, otherwise list_file_sha1, and that
                    // id becomes the mp4 file name; this needs at least one entry in
                    // storyAttachments.
                    if (storyType.toLowerCase().equals("svideo")) {
                        if (data.storyAttachments.get(0).list_file_sha1_640 != null
                                && !TextUtils.isEmpty(data.storyAttachments.get(0).list_file_sha1_640))
                            videoServerId = data.storyAttachments.get(0).list_file_sha1_640;
                        else videoServerId = data.storyAttachments.get(0).list_file_sha1;
                        videoURL = String.format("http://files.example/ufile/app/srv/fileext/%1$s.mp4", videoServerId);
                    }

                    // Topics use their own Intent; the shared intent built above is used only by
                    // the chart and article branches.
                    if(storyType.toLowerCase().equals("topic")||storyType.toLowerCase().equals("htopic")){
                        Intent intent2 = new Intent(holder.itemView.getContext(), TopicDetail.class);
                        intent2.putExtra("ID", iD);
                        holder.itemView.getContext().startActivity(intent2);
                    }else {
                        if (storyType.toLowerCase().equals("chart")) {

                            // Both content extras carry the article id, not a URL.
                            intent.putExtra("sContentUrl", iD);
                            intent.putExtra("sContentUrl2", iD);
                            intent.putExtra("sFrom", "chart");
                            intent.putExtra("hasVideo", false);
                            intent.putExtra("icoUrl", imageURL);
                            intent.putExtra("isAudio", false);
                            intent.setClass(holder.itemView.getContext(), WebArticle.class);
                            holder.itemView.getContext().startActivity(intent);
                        } else if (storyType.toLowerCase().equals("svideo")) {

                            // The outer Intent copies the inner one, so the result simply targets
                            // VideoFullScreenActivity with video_url added.
                            Intent intentVideo = new Intent(new Intent(holder.itemView.getContext(), VideoFullScreenActivity.class));
                            intentVideo.putExtra("video_url", videoURL);
                            holder.itemView.getContext().startActivity(intentVideo);

                        } else if (storyType.toLowerCase().equals("vote")) {

                            Intent intentVideo = new Intent(holder.itemView.getContext(), VoteChoice.class);
                            // Votes pass topic_id rather than the article id, together with the
                            // formatted start and end times.
                            String id=data.topic_id;
                            String startTime=data.startTimeFormat;
                            String endTime=data.endTimeFormat;
                            intentVideo.putExtra("sID", id);
                            intentVideo.putExtra("sStartTime", startTime);
                            intentVideo.putExtra("sEndTime", endTime);

                            holder.itemView.getContext().startActivity(intentVideo);

                        } else if (storyType.toLowerCase().equals("live")) {

                            Intent intentVideo = new Intent(holder.itemView.getContext(), LiveActivity.class);

                            // Live items pass the article id under the "livevideobean" key.
                            intentVideo.putExtra("livevideobean", iD);
                            holder.itemView.getContext().startActivity(intentVideo);

                        } else {
                            // 只有单图类型进入图片浏览，其余类型按文章打开
                            boolean isPic = false;
                            // Only "photo" sets isPic to true; "sphoto", "video", "hphoto",
                            // "mphoto" and any type not listed all leave it false and fall to the
                            // article branch.
                            if(storyType.toLowerCase().equals("sphoto")) { isPic = false;}
                            else  if(storyType.toLowerCase().equals("photo")) { isPic = true;}
                            else if(storyType.toLowerCase().toLowerCase().equals("video")) { isPic = false;}
                            else if(storyType.toLowerCase().equals("hphoto")) { isPic = false;}
                            else if(storyType.toLowerCase().equals("mphoto")) { isPic = false;}

                                if (isPic) {
                                    Intent intentVideo = new Intent();
                                    intentVideo.putExtra("Id", data.id);
                                    // The picture viewer is always opened with picIndex 1.
                                    intentVideo.putExtra("picIndex", 1);
                                    intentVideo.setClass(holder.itemView.getContext(), PicActivity.class);
                                    holder.itemView.getContext().startActivity(intentVideo);
                                } else {

                                    intent.putExtra("sContentUrl", iD);
                                    intent.putExtra("sContentUrl2", iD);
                                    intent.putExtra("sFrom", "article");
                                    intent.putExtra("hasVideo", false);
                                    intent.putExtra("icoUrl", imageURL);
                                    // Audio items still open WebArticle, only with isAudio set to
                                    // true.
                                    if (storyType.toLowerCase().equals("audio")) {
                                        intent.putExtra("isAudio", true);
                                        String audioURL = String.format("http://files.example/ufile/down/%1$s", data.storyAttachments.get(0).list_file_sha1);
                                    } else
                                        intent.putExtra("isAudio", false);
                                    intent.setClass(holder.itemView.getContext(), WebArticle.class);
                                    holder.itemView.getContext().startActivity(intent);
                                }
                            }
                        }
                }

            });
        } else {
            holder.title.setOnClickListener(null);
        }
    }

    /**
     * Holds only the title TextView, looked up once per created holder.
     */
    class TopLineHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TopLineHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_news_title);
        }
    }
}
