package hg.zp.mengnews.application.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.album.bean.PhotosBean;
import hg.zp.mengnews.application.album.bean.UploadPhotosBean;
import hg.zp.mengnews.base.AppApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The photos of an album in a grid (item_photos cells); in delete mode each cell shows a check box, and
 * getTags gives the checked photos.
 */
public class PhotosDetailAdapter extends RecyclerView.Adapter<ShowPhotosHolder> {
    Context mContext;
    List<PhotosBean.imgsbean> list;
    int spanSize = 4;
    public boolean isDelete = false;
    final Set<String> checked = new HashSet<String>();

    public PhotosDetailAdapter(Context context, List<PhotosBean.imgsbean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /** Turns delete mode on or off. */
    public void seCheck() {
        setCheckboxShow(!isDelete);
    }

    public void setCheckboxShow(boolean show) {
        isDelete = show;
        checked.clear();
        notifyDataSetChanged();
    }

    /** Checks every photo. */
    public void setCheckboxTrue() {
        for (PhotosBean.imgsbean p : list) {
            checked.add(p.id);
        }
        notifyDataSetChanged();
    }

    /** The checked photos as delete items, or null when none is checked. */
    public List<UploadPhotosBean.imgsha1bean> getTags() {
        List<UploadPhotosBean.imgsha1bean> tags = new ArrayList<UploadPhotosBean.imgsha1bean>();
        for (PhotosBean.imgsbean p : list) {
            if (checked.contains(p.id)) {
                UploadPhotosBean.imgsha1bean t = new UploadPhotosBean.imgsha1bean();
                t.id = p.id;
                t.listImage = p.list_image;
                tags.add(t);
            }
        }
        return tags.isEmpty() ? null : tags;
    }

    @NonNull
    @Override
    public ShowPhotosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShowPhotosHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShowPhotosHolder holder, int position) {
        final PhotosBean.imgsbean p = list.get(position);
        int side = AppApplication.screenWidth / spanSize;
        holder.ivImg.getLayoutParams().width = side;
        holder.ivImg.getLayoutParams().height = side;
        Glide.with(mContext).load(String.format("http://img.newsapp.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%2$s&statuscode=true", p.list_image, side)).into(holder.ivImg);
        holder.tvTitle.setText(p.main_title);
        holder.tv_tag.setText(p.tag);
        holder.tv_time.setText(p.create_time);
        final CheckBox box = (CheckBox) holder.tb;
        box.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        box.setOnCheckedChangeListener(null);
        box.setChecked(checked.contains(p.id));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (box.isChecked()) checked.add(p.id); else checked.remove(p.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
