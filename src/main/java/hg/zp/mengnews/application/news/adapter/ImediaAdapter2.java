/*
 * Shows media entries as a RecyclerView list of full-width banner images and opens the tapped
 * entry in WebArticle. onCreateViewHolder inflates the item layout. onBindViewHolder builds a
 * download URL from the entry's list_image, sets the image height to a quarter of the screen width
 * and attaches the click handler. The item count follows the list passed to the constructor, which
 * replaces the empty default list.
 */
package hg.zp.mengnews.application.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.media.UMImage;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.WebArticle;
import hg.zp.mengnews.application.news.adapter.viewHolder.ImediaAdapterHolder2;
import hg.zp.mengnews.application.news.bean.ImediaBean;
import hg.zp.mengnews.base.AppApplication;

import java.util.ArrayList;
import java.util.List;

public class ImediaAdapter2 extends RecyclerView.Adapter<ImediaAdapterHolder2>{
    List<ImediaBean> list = new ArrayList<>();
    public Context mContext;
    TextView tVtitle;
    UMImage image = null;
    String shareText = "";
    String sMengWen = "";

    public ImediaAdapter2(Context mContext, List<ImediaBean> list) {
        this.mContext = mContext;
        this.list = list;
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ImediaAdapterHolder2 holder, int position) {
        // The raw image key is appended to the download path with no resize parameters.
        final String iconUrl = String.format("http://ufile.news.example/ufile/down/%1$s" , list.get(position).getList_image());

        // The height is a quarter of the screen width, so a 1080 px wide screen gives 270 px; the
        // width fills the parent.
        LinearLayout.LayoutParams liniarLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AppApplication.screenWidth/4 );
        holder.ivImg.setLayoutParams(liniarLayoutParams);

        Glide.with(mContext).load(iconUrl)
                .apply(AppApplication.options).into(holder.ivImg);

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebArticle.class);
                // The entry id goes under both content keys, and icoUrl receives the unformatted
                // image key rather than the URL built for display.
                String url = list.get(position).getId();
                intent.putExtra("sContentUrl", list.get(position).getId());
                intent.putExtra("sContentUrl2",list.get(position).getId());
                intent.putExtra("sFrom" , "imedia");
                intent.putExtra("hasVideo",false);
                intent.putExtra("icoUrl", list.get(position).getList_image());
                intent.putExtra("isAudio", false);

                intent.setClass(mContext, WebArticle.class);
                mContext.startActivity(intent);
            }

        });
    }

    @Override
    public ImediaAdapterHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_imedia , parent, false);
        return new ImediaAdapterHolder2(itemView);
    }
    private int spanSize ;

}
