/*
 * Holds direct references to the child views of one list row that shows four posts, each with a
 * title, an image with its play-button overlay, a date area and a topic label, plus a section
 * header with a name and a more button. The constructor runs each findViewById lookup once, so
 * code that binds data through the public fields reuses these references whenever RecyclerView
 * recycles the row. The row layout must declare each id with the cast widget type or construction
 * fails, and an id the layout lacks leaves its field null.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder1_4 extends RecyclerView.ViewHolder {

    /**
     * The numeric suffix 1 to 4 pairs fields across groups: tvTitle2, ivImg2, topic2, rlTitle2,
     * ll_date2, tv_date2, rl_img2 and img_play2 all belong to the second post.
     */
    public TextView tvTitle1,tvTitle2,tvTitle3,tvTitle4;

    public ImageView ivImg1,ivImg2,ivImg3,ivImg4;//显示照片的

    public TextView topic1,topic2,topic3,topic4;//栏目（帖子属于哪个版块）

    public RelativeLayout rlCol;//整个版块
    public TextView tv_colname1;//第一个版块的名字
    public TextView tv_colMore1;//更多按钮

    public RelativeLayout rlTitle1,rlTitle2,rlTitle3,rlTitle4;//整条帖子

    //时间布局
    public RelativeLayout ll_date1,ll_date2,ll_date3,ll_date4;
    //时间
    public TextView tv_date1,tv_date2,tv_date3,tv_date4;

    //图片父类，播放按钮
    public RelativeLayout rl_img1,rl_img2,rl_img3,rl_img4;
    public ImageView img_play1,img_play2,img_play3,img_play4;


    public ViewHolder1_4(View itemView) {
        super(itemView);

        // Each cast assumes the layout declares that id with that widget type; a mismatch throws
        // ClassCastException when the holder is created, not later when data is bound.
        tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title1);
        tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);
        tvTitle3 = (TextView) itemView.findViewById(R.id.tv_title3);
        tvTitle4 = (TextView) itemView.findViewById(R.id.tv_title4);

        rlTitle1 = (RelativeLayout) itemView.findViewById(R.id.rl_title1);
        rlTitle2 = (RelativeLayout) itemView.findViewById(R.id.rl_title2);
        rlTitle3 = (RelativeLayout) itemView.findViewById(R.id.rl_title3);
        rlTitle4 = (RelativeLayout) itemView.findViewById(R.id.rl_title4);

        ivImg1 = (ImageView) itemView.findViewById(R.id.img1);
        ivImg2 = (ImageView) itemView.findViewById(R.id.img2);
        ivImg3 = (ImageView) itemView.findViewById(R.id.img3);
        ivImg4 = (ImageView) itemView.findViewById(R.id.img4);

        //时间布局
        ll_date1 = (RelativeLayout) itemView.findViewById(R.id.ll_date1);
        ll_date2 = (RelativeLayout) itemView.findViewById(R.id.ll_date2);
        ll_date3 = (RelativeLayout) itemView.findViewById(R.id.ll_date3);
        ll_date4 = (RelativeLayout) itemView.findViewById(R.id.ll_date4);

        //时间
        tv_date1 = (TextView) itemView.findViewById(R.id.tv_date1);
        tv_date2 = (TextView) itemView.findViewById(R.id.tv_date2);
        tv_date3 = (TextView) itemView.findViewById(R.id.tv_date3);
        tv_date4 = (TextView) itemView.findViewById(R.id.tv_date4);

        //版块名称
        topic1 = (TextView)itemView.findViewById(R.id.topic1);
        topic2 = (TextView)itemView.findViewById(R.id.topic2);
        topic3 = (TextView)itemView.findViewById(R.id.topic3);
        topic4 = (TextView)itemView.findViewById(R.id.topic4);

        //图片父类，播放按钮
        rl_img1 = (RelativeLayout) itemView.findViewById(R.id.rl_img1);
        img_play1 = (ImageView) itemView.findViewById(R.id.img_play1);
        rl_img2 = (RelativeLayout) itemView.findViewById(R.id.rl_img2);
        img_play2 = (ImageView) itemView.findViewById(R.id.img_play2);
        rl_img3 = (RelativeLayout) itemView.findViewById(R.id.rl_img3);
        img_play3 = (ImageView) itemView.findViewById(R.id.img_play3);
        rl_img4 = (RelativeLayout) itemView.findViewById(R.id.rl_img4);
        img_play4 = (ImageView) itemView.findViewById(R.id.img_play4);

        //版块
        rlCol = (RelativeLayout)itemView.findViewById(R.id.rl_col);
        tv_colname1 = (TextView)itemView.findViewById(R.id.tv_colname1);
        tv_colMore1 = (TextView)itemView.findViewById(R.id.tv_colMore1);
    }
}
