/*
 * Holds the views of one row in the new-friends list (avatar, user name, add button, two result
 * labels and the agree area) and fixes the row width to two ninths of the screen width.
 */
package hg.zp.mengnews.application.usercenter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.AppApplication;

public class AddFriends_message_holder extends RecyclerView.ViewHolder {
    public ImageView head_image;
    public TextView tv_username;
    public TextView tv_add;
    public TextView tv_yes_add;
    public TextView tv_yes_no;
    public RelativeLayout rl_agree;
    public AddFriends_message_holder(View itemView) {
        super(itemView);
        //新的朋友列表布局
        head_image=itemView.findViewById(R.id.head_image);
        tv_username=itemView.findViewById(R.id.tv_username);
        tv_add=itemView.findViewById(R.id.tv_add);
        //处理后的结果
        tv_yes_add=itemView.findViewById(R.id.tv_yes_add);
        tv_yes_no=itemView.findViewById(R.id.tv_yes_no);
        //点击后的不同同意
        rl_agree=itemView.findViewById(R.id.rl_agree);

        // The item view must already carry layout params, because they are changed in place rather
        // than created. Multiplying before dividing keeps more precision: on a 1080-pixel screen
        // the width is 1080*2/9 = 240 pixels.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width= AppApplication.screenWidth*2/9;
        itemView.setLayoutParams(layoutParams);

    }
}
