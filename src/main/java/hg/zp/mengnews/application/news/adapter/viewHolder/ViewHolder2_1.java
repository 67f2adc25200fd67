/*
 * Caches the child views of a row for a post with one picture: the image, title, picture-count
 * badge, publish time, topic and the section header. The lookups happen once in the constructor,
 * and binding code then writes through the public fields.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder2_1 extends RecyclerView.ViewHolder {

    public ImageView img_1;//图片

    public TextView title1,pic_number;//帖子标题,图片数量

    public LinearLayout rlPiclist1;//图片布局

    public RelativeLayout viewGroup;//整个帖子

    public LinearLayout ll_pic_num;//图片数量父类

    public TextView publishtime,topic;//发布时间，发布位置

    public RelativeLayout rlCol;//整个版块
    public TextView tv_colname1;//第一个版块的名字
    public TextView tv_colMore1;//更多按钮

    public ViewHolder2_1(View itemView) {
        super(itemView);

        img_1 = (ImageView) itemView.findViewById(R.id.img1);
        // Title and count use the ids titleImg and tv_number, which ViewHolder2_2 to ViewHolder2_4
        // also look up, so their layouts share these ids.
        title1 = (TextView) itemView.findViewById(R.id.titleImg);
        pic_number= (TextView) itemView.findViewById(R.id.tv_number);
        // Only rl_piclist1 is looked up here; each of the other picture holders reads its own
        // rl_piclistN.
        rlPiclist1 = (LinearLayout) itemView.findViewById(R.id.rl_piclist1);//图片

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
