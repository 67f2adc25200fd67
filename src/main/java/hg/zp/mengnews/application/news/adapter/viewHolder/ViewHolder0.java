/*
 * Caches the views of a header row: a pager with an index and a title, and a strip of four images
 * with a more button. Besides the lookups, the constructor sizes the strip and its images from
 * AppApplication.screenWidth, so while that value is still 0 every size computed here is 0.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.custom.CusChildViewPager;
import hg.zp.mengnews.base.AppApplication;

public class ViewHolder0 extends RecyclerView.ViewHolder {
    public TextView tv_index,titleImg;
    public ImageView img1,img2,img3,img4;
    public CusChildViewPager viewpager;
    public RelativeLayout rl_viewGroup,rl_headviewpager,ll_more;
    public LinearLayout ll_titleImg,ll_imedia;

    public ViewHolder0(View itemView) {
        super(itemView);
        titleImg =  itemView.findViewById(R.id.titleImg);
        viewpager =  itemView.findViewById(R.id.viewpager_newslist);
        tv_index =  itemView.findViewById(R.id.tv_index);
        rl_viewGroup =  itemView.findViewById(R.id.rl_viewGroup);
        ll_titleImg =  itemView.findViewById(R.id.ll_titleImg);
        rl_headviewpager =  itemView.findViewById(R.id.rl_headviewpager);

        ll_imedia =  itemView.findViewById(R.id.ll_imedia);
        img1 =  itemView.findViewById(R.id.img_1);
        img2 =  itemView.findViewById(R.id.img_2);
        img3 =  itemView.findViewById(R.id.img_3);
        img4 =  itemView.findViewById(R.id.img_4);

        ll_more = itemView.findViewById(R.id.ll_more);

        // The cast needs ll_imedia's parent to be a RelativeLayout, or it throws
        // ClassCastException; with a screenWidth of 1080 the strip is 1080*2/9 = 240 pixels tall.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_imedia.getLayoutParams();
        layoutParams.height = AppApplication.screenWidth*2/9;
        ll_imedia.setLayoutParams(layoutParams);

        // Integer division truncates: 1080/7 gives 154 for both sides. One params object is shared
        // by all four images, so changing it later resizes every one of them.
        LinearLayout.LayoutParams layoutParamsMore = new LinearLayout.LayoutParams(AppApplication.screenWidth/7, AppApplication.screenWidth/7);
        img1.setLayoutParams(layoutParamsMore);
        img2.setLayoutParams(layoutParamsMore);
        img3.setLayoutParams(layoutParamsMore);
        img4.setLayoutParams(layoutParamsMore);
    }
}
