/*
 * Caches the views of a row with a channel area on the left and two titled entries with
 * participant counts on the right, plus one image. Each entry pairs rlTitleN, tvTitleN and
 * tv_pk_countN by its suffix.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder9 extends RecyclerView.ViewHolder {

    public ImageView ivImg1;//图片

    public RelativeLayout rlTitle1, rlTitle2;
    /**
     * rl_col and tv_colname1 use the same ids as the section header in the other holders, but here
     * the field is named rl_col instead of rlCol.
     */
    public RelativeLayout rl_col, rl_right;//rl_col是左边频道布局

    public TextView tvTitle1, tvTitle2, tv_pk_count1, tv_pk_count2,tv_colname1;

    public ViewHolder9(View itemView) {
        super(itemView);

        ivImg1 = (ImageView) itemView.findViewById(R.id.img1);

        rl_col = (RelativeLayout) itemView.findViewById(R.id.rl_col);//频道
        tv_colname1 = (TextView) itemView.findViewById(R.id.tv_colname1);//频道名称
        rl_right = (RelativeLayout) itemView.findViewById(R.id.rl_right);//右边内容

        tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title1);//题目1
        tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);//题目2

        tv_pk_count1 = (TextView) itemView.findViewById(R.id.tv_pk_count1);//参与人数1
        tv_pk_count2 = (TextView) itemView.findViewById(R.id.tv_pk_count2);//参与人数2

        rlTitle1 = (RelativeLayout) itemView.findViewById(R.id.rl_title1);//整个问题1
        rlTitle2 = (RelativeLayout) itemView.findViewById(R.id.rl_title2);

    }
}
