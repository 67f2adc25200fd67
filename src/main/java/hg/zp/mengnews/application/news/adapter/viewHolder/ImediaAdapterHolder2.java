/*
 * Holds one image view for a RecyclerView row, looked up once in the constructor so binding code
 * can reuse it without repeated findViewById calls.
 */
package hg.zp.mengnews.application.news.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class ImediaAdapterHolder2 extends RecyclerView.ViewHolder{
    public ImageView ivImg;
    public ImediaAdapterHolder2(View itemView) {
        super(itemView);
        initView(itemView);
    }
    void initView(View itemView){
        ivImg = itemView.findViewById(R.id.iv_img);
    }
}
