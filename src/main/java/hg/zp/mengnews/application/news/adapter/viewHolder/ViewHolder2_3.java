/*
 * Caches the child views of a row for a post with three pictures: the images, title, picture-count
 * badge, time, topic and section header. Apart from img3 and rl_piclist3, every id matches
 * ViewHolder2_2, so binding code can treat the shared fields the same way.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder2_3 extends RecyclerView.ViewHolder {

    public ImageView img_1,img_2,img_3;//图片

    public TextView title1,pic_number;//帖子标题,图片数量

    public LinearLayout rlPiclist3;//图片布局

    public RelativeLayout viewGroup;//整个帖子

    public LinearLayout ll_pic_num;//图片数量父类

    public TextView publishtime,topic;//发布时间，发布位置

    public RelativeLayout rlCol;//整个版块
    public TextView tv_colname1;//第一个版块的名字
    public TextView tv_colMore1;//更多按钮


    public ViewHolder2_3(View itemView) {
        super(itemView);

        // Field img_N takes the id imgN, keeping the same suffix for each of the three pictures.
        img_1 = (ImageView) itemView.findViewById(R.id.img1);
        img_2 = (ImageView) itemView.findViewById(R.id.img2);
        img_3 = (ImageView) itemView.findViewById(R.id.img3);
        title1 = (TextView) itemView.findViewById(R.id.titleImg);
        pic_number= (TextView) itemView.findViewById(R.id.tv_number);
        // rl_piclist3 is the container for this three-picture variant and takes the place of
        // rl_piclist2 in the two-picture holder.
        rlPiclist3 = (LinearLayout) itemView.findViewById(R.id.rl_piclist3);//图片

        viewGroup = (RelativeLayout) itemView.findViewById(R.id.viewGroup);//整个帖子

        ll_pic_num = (LinearLayout) itemView.findViewById(R.id.ll_pic_num);//图片带数字

        publishtime = (TextView) itemView.findViewById(R.id.publishtime);//时间
        topic = (TextView) itemView.findViewById(R.id.topic);//帖子位置

        //版块
        rlCol = (RelativeLayout)itemView.findViewById(R.id.rl_col);
        tv_colname1 = (TextView)itemView.findViewById(R.id.tv_colname1);
        tv_colMore1 = (TextView)itemView.findViewById(R.id.tv_colMore1);

    }
}
