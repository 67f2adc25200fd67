/*
 * Caches the child views of a row for a post with two pictures, following ViewHolder2_1 with a
 * second image and the picture container rl_piclist2. All lookups run in the constructor, so a
 * recycled row skips findViewById when it is bound again.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder2_2 extends RecyclerView.ViewHolder {

    public ImageView img_1,img_2;//图片

    public TextView title1,pic_number;//帖子标题,图片数量

    public LinearLayout rlPiclist2;//图片布局

    public RelativeLayout viewGroup;//整个帖子

    public LinearLayout ll_pic_num;//图片数量父类

    public TextView publishtime;//发布时间
    /**
     * Unlike the other fields this one has package access, so only classes in this package can
     * read it directly.
     */
    TextView topic;//帖子位置

    //版块
    public RelativeLayout rlCol;//整个版块
    public TextView tv_colname1;//第一个版块的名字
    public TextView tv_colMore1;//更多按钮


    public ViewHolder2_2(View itemView) {
        super(itemView);

        // img1 and img2 are fixed ids, so the layout must provide both; a missing one leaves its
        // field null.
        img_1 = (ImageView) itemView.findViewById(R.id.img1);
        img_2 = (ImageView) itemView.findViewById(R.id.img2);
        title1 = (TextView) itemView.findViewById(R.id.titleImg);
        pic_number= (TextView) itemView.findViewById(R.id.tv_number);
        rlPiclist2 = (LinearLayout) itemView.findViewById(R.id.rl_piclist2);//图片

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
