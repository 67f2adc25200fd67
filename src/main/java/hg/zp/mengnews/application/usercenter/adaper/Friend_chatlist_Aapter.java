/*
 * Feeds a RecyclerView of friend chat entries built from Message_Bean items. onCreateViewHolder
 * inflates item_friend_message and wraps it in ViewHolder_FreindsList. onBindViewHolder fills in
 * the avatar, name, comment and formatted time, then sets a tap handler that opens
 * Friendinfo_Activity for that friend. The freindsholder field holds only the holder most recently
 * created or bound.
 */
package hg.zp.mengnews.application.usercenter.adaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.activity.Friendinfo_Activity;
import hg.zp.mengnews.application.usercenter.bean.Friend_Message_Beans;
import hg.zp.mengnews.application.usercenter.holder.ViewHolder_FreindsList;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Friend_chatlist_Aapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Friend_Message_Beans.Message_Bean> list;
    private Context context;
    ViewHolder_FreindsList freindsholder;

    public Friend_chatlist_Aapter(Context context, List<Friend_Message_Beans.Message_Bean> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inate = LayoutInflater.from(context).inflate(R.layout.item_friend_message, viewGroup, false);

        // The new holder is stored as the view's tag and in the field before it is returned.
        inate.setTag(freindsholder = new ViewHolder_FreindsList(inate));
        return freindsholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        freindsholder = (ViewHolder_FreindsList) viewHolder;
        String list_image = list.get(i).list_image;
        RequestOptions options = new RequestOptions()
                .error(R.drawable.user_default_head_image)
                .placeholder(R.drawable.user_default_head_image)//预加载图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The avatar crop is 30 dp in pixels, e.g. density 3.0 gives 90 by 90. A null or empty
        // image name sets the default head image directly, so Glide is not called.
        if (list_image != null && !list_image.equals("")) {
            int psize = (int) (30 * AppApplication.density);
            String url = String.format("http://img.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                    list_image, psize, psize);
            Glide.with(context).load(url).apply(options).into(freindsholder.head_image);

        } else {
            freindsholder.head_image.setImageResource(R.drawable.user_default_head_image);
        }

        freindsholder.tv_username.setText(list.get(i).friendname);

        freindsholder.tv_content.setText(list.get(i).comment);

        freindsholder.tv_time.setText(list.get(i).create_time_format);
        // The lambda captures i at bind time. The extras carry the raw image name rather than the
        // resized URL, along with the friend's name and id.
        freindsholder.itemView.setOnClickListener(view -> {

            Intent intent = new Intent(context, Friendinfo_Activity.class);
            intent.putExtra("name", list.get(i).friendname);
            intent.putExtra("headimgurl", list.get(i).list_image);
            intent.putExtra("id", list.get(i).friendid);
            context.startActivity(intent);

        });
    }
}
