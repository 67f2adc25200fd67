package hg.zp.mengnews.application.usercenter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

/**
 * 好友列表和聊天列表共用的行：头像、昵称，聊天行另有内容和时间。
 */
public class ViewHolder_FreindsList extends RecyclerView.ViewHolder {
    public ImageView head_image;
    public TextView tv_username;
    public TextView tv_content;
    public TextView tv_time;

    public ViewHolder_FreindsList(View itemView) {
        super(itemView);
        head_image = itemView.findViewById(R.id.head_image);
        tv_username = itemView.findViewById(R.id.tv_username);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_time = itemView.findViewById(R.id.tv_time);
    }
}
