/*
 * Shows the photos of one entry as square thumbnails in a RecyclerView. The list starts empty, so
 * the view shows nothing until setData supplies a list. Each bind loads the cropped image with
 * Glide, sizes it to a quarter of the screen width, and opens ImageZoom on tap with that same URL.
 */
package hg.zp.mengnews.application.usercenter.adaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.ImageZoom;
import hg.zp.mengnews.application.usercenter.bean.PhotoBean;
import hg.zp.mengnews.base.AppApplication;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PhotoBean.IPhotosBean> list = new ArrayList<>();
    Context mContext;


    public PhotoDetailAdapter( Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list reference only; a null list would make getItemCount throw.
     */
    public void setData(List<PhotoBean.IPhotosBean> beans) {
        this.list = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_img,
                null);
        PhotoAdapterHolder holder = new PhotoAdapterHolder(view);
        return holder;
    }

    /**
     * The cast to PhotoAdapterHolder holds because onCreateViewHolder creates only that holder
     * type.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hold, final int position) {
        // Declared final so the click listener can pass to ImageZoom the exact URL shown in the
        // thumbnail, the same 320 by 240 crop.
        final String imageUrl = String.format("http://img.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                list.get(position).getList_image(),
                320,
                240);
        Glide.with(mContext)
                .load(imageUrl)
                .into(((PhotoAdapterHolder) hold).ivImg);
        ImageView ivImg = ((PhotoAdapterHolder) hold).ivImg;
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        // Square side is screenWidth/4 in integer pixels, for example 1080 gives 270 by 270.
        layoutParams.height = AppApplication.screenWidth / 4 ;
        layoutParams.width = AppApplication.screenWidth / 4 ;
        ivImg.setLayoutParams(layoutParams);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageZoom.class);
                intent.putExtra("ImageUrl",imageUrl);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
