/*
 * Caches the child views of an audio row, with a play button, icon, title, time and topic spread
 * across a left and a right area, plus a play bar and a section header. The constructor looks them
 * up once so binding code can reach them through the public fields.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder6 extends RecyclerView.ViewHolder {

    public TextView tvTitle,tvTime,topic;

    public ImageView ivImg,img_audioplay;//主图

    public RelativeLayout rlTitle,rlTitle2,rl_play;//rlTitle是左边布局，rlTitle2是右边布局，rl_play是播放条

    public RelativeLayout rlCol;//整个版块
    public TextView tv_colname1;//第一个版块的名字
    public TextView tv_colMore1;//更多按钮

    //音频
    public TextView tvSize;//音频大小
    public TextView tvPraise;//点赞数
    public TextView tvReadCount;//阅读数

    public ViewHolder6(View itemView) {
        super(itemView);
        //音频加左右图片布局
        img_audioplay = (ImageView)itemView.findViewById(R.id.img_audioplay) ;//播放按钮
        ivImg = (ImageView) itemView.findViewById(R.id.iv_audioicon);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        rlTitle = (RelativeLayout) itemView.findViewById(R.id.rl_title);//左边
        rlTitle2 = (RelativeLayout) itemView.findViewById(R.id.rl_title2);//右边

        topic = (TextView) itemView.findViewById(R.id.topic);//所属的版块

        //版块
        rlCol = (RelativeLayout)itemView.findViewById(R.id.rl_col);
        tv_colname1 = (TextView)itemView.findViewById(R.id.tv_colname1);
        tv_colMore1 = (TextView)itemView.findViewById(R.id.tv_colMore1);

        // rl_play is looked up apart from rlTitle and rlTitle2, so the play bar is its own view
        // within the row.
        rl_play = (RelativeLayout)itemView.findViewById(R.id.rl_play);//播放条

    }
}
