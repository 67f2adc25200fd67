/*
 * Binds report notes to a RecyclerView grid of cards, each showing a cover image, title, author,
 * date and a video tag, and opens the note in WebArticle when tapped. onCreateViewHolder inflates
 * the same layout for every view type. onBindViewHolder fills that layout from the note at the
 * given position and sizes the image and title from the screen metrics held in AppApplication.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.viewHolder.BaoliaoBean;
import hg.zp.mengnews.application.news.adapter.viewHolder.ViewHolder_BaoLiao;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Adapter_Baoliao extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<BaoliaoBean.NotesBean> list ;
    Context mContext;
    /**
     * Reassigned by every create and bind call, so it only refers to the most recently handled
     * holder; the bind code reads from it right after setting it.
     */
    ViewHolder_BaoLiao vHolder;
    /**
     * Overwritten on each bind, so outside onBindViewHolder it reflects whichever row was bound
     * last.
     */
    boolean isVideo = false;
    public Adapter_Baoliao(Context mContext, List<BaoliaoBean.NotesBean> list){
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_baoliao_pic , parent, false);
        vHolder = new ViewHolder_BaoLiao(itemView);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderM, int position) {
        vHolder = (ViewHolder_BaoLiao)holderM;
        vHolder.name.setText(list.get(position).getMain_title());
        String iconUrl = "";
        // Only the first attached file supplies the cover: its hash goes into a 320 by 240
        // crop-resize request. With no files the URL stays empty.
        if(list.get(position).getINoteLists() != null && list.get(position).getINoteLists().size() > 0) {
            iconUrl = String.format("http://ufile.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                    ((BaoliaoBean.NotesBean.INoteListsBean) list.get(position).getINoteLists().get(0)).getList_file_sha1(),
                    320, 240);
        }

        if(!TextUtils.isEmpty(iconUrl)) {
            Glide.with(mContext).load(iconUrl).apply(AppApplication.options).into(vHolder.image);
        }else {
            // Loading an empty string still runs a request on the image with the shared options,
            // so a recycled holder does not keep the previous row's picture.
            Glide.with(mContext).load("").apply(AppApplication.options).into(vHolder.image);
        }



        // Three columns share the screen width after 9 dp of gaps. On a 1080 px screen at density
        // 3 this gives (1080 - 27) / 3 = 351 px wide and 3 * 351 / 4 = 263 px high, a 4:3 box.
        int sqareWidth = (int)(AppApplication.screenWidth - 9 * AppApplication.density)/3;
        ViewGroup.LayoutParams layoutParams = vHolder.image.getLayoutParams();
        layoutParams.width = sqareWidth;
        layoutParams.height = 3 * sqareWidth / 4;
        vHolder.image.setLayoutParams(layoutParams);

        layoutParams = vHolder.name.getLayoutParams();
        // The title block is fixed to a quarter of the screen height, whatever the length of the
        // text.
        layoutParams.height = AppApplication.screenHeight / 4;
        vHolder.name.setLayoutParams(layoutParams);
        vHolder.tv_author.setText(list.get(position).getUser_name());
        vHolder.publishdate.setText(list.get(position).getCreate_time_forment());

        String type  = list.get(position).getStory_type();
        // Matches the story type without regard to case; a null type counts as not video and hides
        // the tag.
        if(type != null && type.toLowerCase().equals("video")){
            isVideo = true;
            vHolder.tag_video.setVisibility(View.VISIBLE);
        }else{
            isVideo = false;
            vHolder.tag_video.setVisibility(View.GONE);
        }

        // 记录本条目的类型，避免点击时取到最后绑定条目的值
        final boolean itemIsVideo = isVideo;
        vHolder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WebArticle.class);
            // The note id is sent under both content keys, and the listener reads the position
            // captured at bind time.
            String url = list.get(position).getId();
            intent.putExtra("sContentUrl", url);
            intent.putExtra("sContentUrl2", url);
            intent.putExtra("sFrom" , "baoliao");
            intent.putExtra("hasVideo",itemIsVideo);
            intent.putExtra("icoUrl", "");
            intent.putExtra("sfromActivity", "baoliaoActivity");
            intent.putExtra("isAudio", false);
            mContext.startActivity(intent);

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
