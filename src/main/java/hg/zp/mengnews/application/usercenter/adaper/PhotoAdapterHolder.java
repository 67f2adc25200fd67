/*
 * ViewHolder for the item_img layout that looks up the iv_img ImageView once, so each bind in
 * PhotoDetailAdapter reuses the stored reference.
 */
package hg.zp.mengnews.application.usercenter.adaper;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;

public class PhotoAdapterHolder extends RecyclerView.ViewHolder {
     public ImageView ivImg;
    public PhotoAdapterHolder(@NonNull View itemView) {
        super(itemView);
        ivImg = itemView.findViewById(R.id.iv_img);
    }


}
