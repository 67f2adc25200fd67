/*
 * Caches the views of a row with two entries, each with a title, image, date area, participant
 * count and topic, under a section header that has a name but no more button. Fields pair up by
 * the suffix 1 or 2, and all lookups happen once in the constructor.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder9_1 extends RecyclerView.ViewHolder {

    public TextView tvTitle1, tvTitle2,tv_pk_count1, tv_pk_count2;

    public ImageView ivImg1, ivImg2;//主图

    /**
     * rlTitle1 and rlTitle2 each wrap a whole entry, so they cover that entry's title, image and
     * date.
     */
    public RelativeLayout rlTitle1, rlTitle2;

    public RelativeLayout ll_date1, ll_date2;//时间

    public TextView topic1, topic2;//栏目（帖子属于哪个版块）

    //版块
    public RelativeLayout rlCol;//整个版块
    public TextView tv_colname1;//第一个版块的名字

    public ViewHolder9_1(View itemView) {
        super(itemView);

        tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title1);//题目
        tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);

        rlTitle1 = (RelativeLayout) itemView.findViewById(R.id.rl_title1);//整个问题
        rlTitle2 = (RelativeLayout) itemView.findViewById(R.id.rl_title2);

        ivImg1 = (ImageView) itemView.findViewById(R.id.img1);
        ivImg2 = (ImageView) itemView.findViewById(R.id.img2);

        //时间
        ll_date1 = (RelativeLayout) itemView.findViewById(R.id.ll_date1);
        ll_date2 = (RelativeLayout) itemView.findViewById(R.id.ll_date2);

        //参与人数
        tv_pk_count1 = (TextView) itemView.findViewById(R.id.tv_pk_count1);
        tv_pk_count2 = (TextView) itemView.findViewById(R.id.tv_pk_count2);

        //版块名称（帖子属于哪个版块）
        topic1 = (TextView) itemView.findViewById(R.id.topic1);
        topic2 = (TextView) itemView.findViewById(R.id.topic2);

        //版块
        rlCol = (RelativeLayout)itemView.findViewById(R.id.rl_col);
        tv_colname1 = (TextView)itemView.findViewById(R.id.tv_colname1);


    }
}
