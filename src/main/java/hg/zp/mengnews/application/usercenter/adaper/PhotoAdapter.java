/*
 * Binds a list of PhotoBean entries into ShowPhotosHolder cards for a RecyclerView. Each card
 * loads a 320 by 240 cropped thumbnail with Glide and shows the title, tag and formatted time,
 * with the tb view hidden. Tapping the title area opens FriendPhotoDetail with that entry's photo
 * list. Card and image sizes are recomputed on every bind from the screen width, height and
 * density held on AppApplication, so those values must be set before the first bind.
 */
package hg.zp.mengnews.application.usercenter.adaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.album.adapter.ShowPhotosHolder;
import hg.zp.mengnews.application.usercenter.activity.FriendPhotoDetail;
import hg.zp.mengnews.application.usercenter.bean.PhotoBean;
import hg.zp.mengnews.base.AppApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<ShowPhotosHolder> {
    List<PhotoBean> list = new ArrayList<>();
    Context mContext;


    /**
     * Keeps the caller's list itself rather than a copy, so beans must not be null, or
     * getItemCount throws.
     */
    public PhotoAdapter(Context context, List<PhotoBean> beans) {
        this.mContext = context;
        this.list = beans;
    }

    /**
     * Only swaps the list reference; nothing here tells the RecyclerView to redraw.
     */
    public void setData(List<PhotoBean> beans) {
        this.list = beans;
    }

    @NonNull
    @Override
    public ShowPhotosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photos,
                null);
        ShowPhotosHolder holder = new ShowPhotosHolder(view);
        return holder;
    }

    public void onBindViewHolder(@NonNull ShowPhotosHolder holder, final int position) {
        // The entry's list image id is placed into a resize URL that requests a 320 by 240 crop.
        String imageUrl = String.format("http://img.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true",
                list.get(position).getList_image(),
                320,
                240);
        Glide.with(mContext)
                .load(imageUrl)
                .into((holder).ivImg);
        holder.tvTitle.setText(list.get(position).getMain_title());
        holder.tv_tag.setText(list.get(position).getTag());
        holder.tv_time.setText(list.get(position).getCreate_time_format());
        holder.tb.setVisibility(View.GONE);
        // The listener captures the position given at bind time and reads that entry again when
        // tapped.
        holder.rlTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FriendPhotoDetail.class);
                Bundle bundle = new Bundle();
                // getIPhotos() is cast to Serializable, so the list it returns must be a
                // serializable type such as ArrayList, or the cast throws ClassCastException; it
                // travels under the key serinfo.
                bundle.putSerializable("serinfo", (Serializable) list.get(position).getIPhotos());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // Example with screenWidth 1080 and density 3: width = 1080 - 39*3*2 = 846, and the card
        // is 846/2 - 12 = 411 pixels wide and screenHeight*3/8 tall.
        int width = (int) (AppApplication.screenWidth - 39 * AppApplication.density * 2);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (int) ((width * 1 / 2) - (4 * AppApplication.density)),
                (AppApplication.screenHeight * 3 / 8));
        holder.rlTitle.setLayoutParams(layoutParams);

        // The cast holds only while ivImg sits directly inside a RelativeLayout in item_photos.
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) holder.ivImg.getLayoutParams();
        // With width 846 and density 3, (846 - 12)/2 gives 417, and the height then becomes
        // 417*3/4 = 312 after integer truncation, a 4:3 box.
        ivParams.width = ((int) (width - (4 * AppApplication.density))) / 2;
        ivParams.height = ivParams.width * 3 / 4;
        holder.ivImg.setLayoutParams(ivParams);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
