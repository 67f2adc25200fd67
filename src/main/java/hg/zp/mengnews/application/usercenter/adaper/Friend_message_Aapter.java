/*
 * Lists friend requests from Message_Bean items in a RecyclerView, using item_addfriend_message
 * and AddFriends_message_holder. Each bind loads a 50 dp avatar and the name, then styles the
 * action area by the request's status string. Status "0" shows a green agree button and a refuse
 * view, both wired to the OnClick callback. Status "1" and "2" show grey agreed or refused text
 * with both listeners removed. The callback, set through setOnClick, receives true or false with
 * the friend's id; the adapter itself never changes a status.
 */
package hg.zp.mengnews.application.usercenter.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.bean.Friend_Message_Beans;
import hg.zp.mengnews.application.usercenter.holder.AddFriends_message_holder;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class Friend_message_Aapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Friend_Message_Beans.Message_Bean> list;
    private Context context;
    AddFriends_message_holder message_holder;

    public Friend_message_Aapter(Context context, List<Friend_Message_Beans.Message_Bean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inate = LayoutInflater.from(context).inflate(R.layout.item_addfriend_message, viewGroup, false);
        inate.setTag(message_holder = new AddFriends_message_holder(inate));
        return message_holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        message_holder = (AddFriends_message_holder) viewHolder;
        String list_image = list.get(position).list_image;
        RequestOptions options = new RequestOptions()
                .error(R.drawable.user_default_head_image)
                .placeholder(R.drawable.user_default_head_image)//预加载图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (list_image != null && !list_image.equals("")) {
            // This is 50 dp in pixels, e.g. density 3.0 requests a 150 by 150 crop.
            int psize = (int) (50 * AppApplication.density);
            String url = String.format("http://img.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                    list_image, psize, psize);
            Glide.with(context).load(url).apply(options).into(message_holder.head_image);

        } else {
            message_holder.head_image.setImageResource(R.drawable.user_default_head_image);
        }

        message_holder.tv_username.setText(list.get(position).friendname);

        String status = list.get(position).status;
        // While pending, both actions are live. uid is checked at click time, so a null or empty
        // friendid never reaches the callback.
        if (status != null && status.equals("0")) {
            message_holder.rl_agree.setBackgroundColor(context.getResources().getColor(R.color.green));
            message_holder.tv_yes_add.setTextColor(context.getResources().getColor(R.color.white));
            message_holder.tv_yes_add.setText(context.getResources().getString(R.string.agree));
            message_holder.tv_yes_no.setVisibility(View.VISIBLE);

            message_holder.rl_agree.setOnClickListener(new View.OnClickListener() {
                // This uid is read once, when the listener is created during the bind. The refuse
                // lambda below reads friendid only when clicked.
                String uid = list.get(position).friendid;


                @Override
                public void onClick(View view) {
                    if (onclick != null && uid != null && !uid.isEmpty()) {
                        onclick.onclick(true, uid);
                    }
                }
            });
            message_holder.tv_yes_no.setOnClickListener(view -> {
                String uid = list.get(position).friendid;
                if (onclick != null && uid != null && !uid.isEmpty()) {
                    onclick.onclick(false, uid);
                }
            });
        } else if (status != null && status.equals("1")) {
            // Both listeners are cleared because holders are reused; otherwise a recycled row
            // could still fire the callback set by an earlier "0" bind.
            message_holder.rl_agree.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            message_holder.tv_yes_add.setText(context.getResources().getString(R.string.agreed));
            message_holder.tv_yes_add.setTextColor(context.getResources().getColor(R.color.grayTextColor));
            message_holder.tv_yes_no.setVisibility(View.GONE);
            message_holder.rl_agree.setOnClickListener(null);
            message_holder.tv_yes_no.setOnClickListener(null);

        } else if (status != null && status.equals("2")) {
            message_holder.tv_yes_no.setVisibility(View.GONE);
            message_holder.rl_agree.setOnClickListener(null);
            message_holder.tv_yes_no.setOnClickListener(null);
            message_holder.rl_agree.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            message_holder.tv_yes_add.setTextColor(context.getResources().getColor(R.color.grayTextColor));
            message_holder.tv_yes_add.setText(context.getResources().getString(R.string.refused));

        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * isAgree is true when the agree area is clicked and false for the refuse view; uid is the
     * friend's id.
     */
    public interface OnClick {
        void onclick(boolean isAgree, String uid);

    }

    /**
     * Null until setOnClick is called; clicks are ignored while it is null.
     */
    OnClick onclick;

    public void setOnClick(OnClick onclick) {
        this.onclick = onclick;
    }

}
