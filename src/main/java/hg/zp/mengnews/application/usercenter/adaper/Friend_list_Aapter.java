/*
 * Feeds a RecyclerView of friend avatars built from Message_Bean items, inflating item_friend_list
 * into ViewHolder_FreindsList. Each bind loads a 50 dp avatar crop, sets the name and sizes the
 * item to two ninths of the screen width. A tap opens Friendinfo_Activity with the friend's name,
 * image name and id. A long press shows a DeletePopupWindows for that friend's id, anchored on the
 * item.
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
import hg.zp.mengnews.application.album.custom.DeletePopupWindows;
import hg.zp.mengnews.application.usercenter.activity.Friendinfo_Activity;
import hg.zp.mengnews.application.usercenter.bean.Friend_Message_Beans;
import hg.zp.mengnews.application.usercenter.holder.ViewHolder_FreindsList;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Friend_list_Aapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Friend_Message_Beans.Message_Bean> list;
    private Context context;
    ViewHolder_FreindsList freindsholder;

    public Friend_list_Aapter(Context context, List<Friend_Message_Beans.Message_Bean> list) {
        this.list = list;
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inate = LayoutInflater.from(context).inflate(R.layout.item_friend_list, viewGroup, false);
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
        if (list_image != null && !list_image.equals("")) {
            // This is 50 dp in pixels, e.g. density 2.0 requests a 100 by 100 crop.
            int psize = (int) (50 * AppApplication.density);
            String url = String.format("http://img.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                    list_image, psize, psize);
            Glide.with(context).load(url).apply(options).into(freindsholder.head_image);

        } else {
            freindsholder.head_image.setImageResource(R.drawable.user_default_head_image);
        }
        // The item width is reapplied on every bind, e.g. 2 * 1080 / 9 = 240 px on a 1080 px
        // screen.
        ViewGroup.LayoutParams params = freindsholder.itemView.getLayoutParams();
        params.width = 2 * AppApplication.screenWidth / 9;
        freindsholder.itemView.setLayoutParams(params);

        freindsholder.tv_username.setText(list.get(i).friendname);

        // The handler uses the position i captured when the row was bound.
        freindsholder.itemView.setOnClickListener(view -> {

            Intent intent = new Intent(context, Friendinfo_Activity.class);
            intent.putExtra("name", list.get(i).friendname);
            intent.putExtra("headimgurl", list.get(i).list_image);
            intent.putExtra("id", list.get(i).friendid);
            context.startActivity(intent);

        });

        // Returning true consumes the long press, so the tap listener does not also fire. The
        // popup receives the friend id for the position captured at bind time.
        freindsholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                (new DeletePopupWindows(context, false, list.get(i).friendid)).show(viewHolder.itemView);
                return true;
            }
        });

    }
}
