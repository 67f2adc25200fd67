package hg.zp.mengnews.application.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

/**
 * 相册卡片（item_photos）：封面、标题、标签、时间，以及选择框 tb。
 */
public class ShowPhotosHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle, tv_tag, tv_time;
    public View tb;
    public RelativeLayout rlTitle;
    public ImageView ivImg;

    public ShowPhotosHolder(View itemView) {
        super(itemView);
        rlTitle = itemView.findViewById(R.id.rl_title);
        ivImg = itemView.findViewById(R.id.iv_img);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tv_tag = itemView.findViewById(R.id.tv_tag);
        tv_time = itemView.findViewById(R.id.tv_time);
        tb = itemView.findViewById(R.id.tb);
    }
}
