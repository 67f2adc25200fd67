/*
 * Looks up once, from the root of each inflated item_live_pic_text row, the text, avatar,
 * thumbnail, container and play-badge views that the live adapters fill in during binding, so
 * binding avoids repeated findViewById calls.
 */
package hg.zp.mengnews.application.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ViewHolder_pic_text extends RecyclerView.ViewHolder {
    public RelativeLayout rl_left;
    public TextView title;
    public TextView user_name;
    public TextView time;
    public LinearLayout ll_pic;
    public ImageView user_img;
    public ImageView img1;
    public ImageView img2;
    public ImageView img3;
    /**
     * The ll_img fields are RelativeLayouts; Live_pic_text_Aapter attaches the thumbnail click
     * listener and tag to them rather than to the images.
     */
    public RelativeLayout ll_img1;
    public RelativeLayout ll_img2;
    public RelativeLayout ll_img3;
    public ImageView iv_play;
    public ViewHolder_pic_text(View v ){
        super(v);
        rl_left = v.findViewById(R.id.rl_left);
        title = v.findViewById(R.id.title);
        user_name=v.findViewById(R.id.user_name);
        time = v.findViewById(R.id.time);
        ll_pic = v.findViewById(R.id.ll_pic);
        user_img = v.findViewById(R.id.user_img);
        img1 = v.findViewById(R.id.img1);
        img2 = v.findViewById(R.id.img2);
        img3 = v.findViewById(R.id.img3);
        iv_play = v.findViewById(R.id.iv_play);
        ll_img1 = v.findViewById(R.id.ll_img1);
        ll_img2 = v.findViewById(R.id.ll_img2);
        ll_img3 = v.findViewById(R.id.ll_img3);
    }
}
