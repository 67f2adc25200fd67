/*
 * Caches the child views of a row for a post with four pictures, the largest of the picture-list
 * holders here. It shares the title, count, time, topic and section header ids with ViewHolder2_1
 * to ViewHolder2_3 and adds img4 and rl_piclist4. The lookups happen once, when RecyclerView
 * creates the holder.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder2_4 extends RecyclerView.ViewHolder {

    public ImageView img_1,img_2,img_3,img_4;//图片

    public TextView title1,pic_number;//帖子标题,图片数量

    public LinearLayout rlPiclist4;//图片布局

    public RelativeLayout viewGroup;//整个帖子

    public LinearLayout ll_pic_num;//图片数量父类

    public TextView publishtime,topic;//发布时间，发布位置

    public RelativeLayout rlCol;//整个版块
    public TextView tv_colname1;//第一个版块的名字
    public TextView tv_colMore1;//更多按钮


    public ViewHolder2_4(View itemView) {
        super(itemView);

        // Four image lookups mean the layout must declare img1 through img4; an ImageView cast
        // fails at creation if any of these ids names another widget type.
        img_1 = (ImageView) itemView.findViewById(R.id.img1);
        img_2 = (ImageView) itemView.findViewById(R.id.img2);
        img_3 = (ImageView) itemView.findViewById(R.id.img3);
        img_4= (ImageView) itemView.findViewById(R.id.img4);
        title1 = (TextView) itemView.findViewById(R.id.titleImg);
        pic_number= (TextView) itemView.findViewById(R.id.tv_number);
        rlPiclist4 = (LinearLayout) itemView.findViewById(R.id.rl_piclist4);//图片

        viewGroup = (RelativeLayout) itemView.findViewById(R.id.viewGroup);//整个帖子

        // ll_pic_num is the parent of the count text pic_number, so hiding it hides the count as
        // well.
        ll_pic_num = (LinearLayout) itemView.findViewById(R.id.ll_pic_num);//图片带数字

        publishtime = (TextView) itemView.findViewById(R.id.publishtime);//时间
        topic = (TextView) itemView.findViewById(R.id.topic);//帖子位置

        //版块
        rlCol = (RelativeLayout)itemView.findViewById(R.id.rl_col);
        tv_colname1 = (TextView)itemView.findViewById(R.id.tv_colname1);
        tv_colMore1 = (TextView)itemView.findViewById(R.id.tv_colMore1);

    }
}
