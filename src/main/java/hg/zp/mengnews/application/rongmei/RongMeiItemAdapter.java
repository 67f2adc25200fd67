/*
 * Fills one group's horizontal strip. Each cell shows the entry's mnName and an icon, and its size
 * comes from AppApplication.screenWidth. The icon URL is built from the entry's listImage file
 * name, and the dept_union drawable is shown when that name is missing. Tapping a cell opens
 * LoadingUrl2 with linkUrl when one is present, or else Activity_Department with the entry's id,
 * names and image name.
 */
package hg.zp.mengnews.application.rongmei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.activity.Activity_Department;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;
import java.util.Map;

public class RongMeiItemAdapter extends RecyclerView.Adapter {
    /**
     * This is a group's linkLists as given by RongMeiAdapter, and may be null.
     */
    List<RongMeiBean.LinkListsBean> list;
    public RongMeiItemAdapter(List<RongMeiBean.LinkListsBean> list){this.list=list;}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rong_me, parent, false);
        // Reassigned on every create and bind, like the holder field in RongMeiAdapter.
        meiItemHolder = new RongMeiItemHolder(view);
        return meiItemHolder;
    }

    Map<String, String> map;
    SharedPreferences pre_subscription_gov;

    RongMeiItemHolder meiItemHolder;
    Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        meiItemHolder = (RongMeiItemHolder) holder;
        meiItemHolder.name.setText(list.get(position).getMnName());
        context = meiItemHolder.itemView.getContext();
        ViewGroup.LayoutParams layoutParams = meiItemHolder.itemView.getLayoutParams();
        // On a 1080 px screen each cell is 360 × 540 px, so three cells fill the width and the
        // height matches the parent row.
        layoutParams.width = AppApplication.screenWidth / 3;
        layoutParams.height = AppApplication.screenWidth / 2;
        meiItemHolder.itemView.setLayoutParams(layoutParams);
        // With a 1080 px screen this gives a 216 px tall image and 36 px padding on every side;
        // only the height is set, so the width comes from the layout.
        int mianimage_width = AppApplication.screenWidth / 5;
        ViewGroup.LayoutParams layoutParams_image = meiItemHolder.head_image.getLayoutParams();
        layoutParams_image.height = mianimage_width;
        meiItemHolder.head_image.setLayoutParams(layoutParams_image);
        meiItemHolder.head_image.setPadding(mianimage_width / 6, mianimage_width / 6, mianimage_width / 6, mianimage_width / 6);
        String url = list.get(position).getListImage();
        // The image is loaded only when a file name is present. Otherwise no load is started for
        // this bind and the default icon is shown.
        if (url != null && !url.isEmpty()) {
            // The file name replaces the %1$s placeholder in the download path.
            url = String.format("http://files.news.example/ufile/down/%1$s",
                    list.get(position).getListImage());
            MainActivity.displayImageCenter(meiItemHolder.head_image, url, context, R.drawable.dept_union);
        } else {
            // Setting the default explicitly stops a recycled holder from keeping the previous
            // entry's image.
            meiItemHolder.head_image.setImageResource(R.drawable.dept_union);
        }
        meiItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read from the list when the tap happens, not when the cell is bound.
                String linkurl = list.get(position).getLinkUrl();
                // TextUtils.isEmpty treats both null and "" as having no link.
                if (TextUtils.isEmpty(linkurl)) {
                    Intent intent = new Intent(meiItemHolder.itemView.getContext(), Activity_Department.class);
                    // categoryId and order_count are sent as empty strings, and sfromActivity is
                    // fixed to "union".
                    intent.putExtra("categoryId", "");
                    intent.putExtra("deptId", "" + list.get(position).getId());
                    intent.putExtra("name_mn", list.get(position).getMnName());
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("order_count", "");
                    intent.putExtra("head_image", list.get(position).getListImage());
                    intent.putExtra("sfromActivity", "union");
                    ((Activity) meiItemHolder.itemView.getContext()).startActivity(intent);
                } else {
                    Intent intent = new Intent(meiItemHolder.itemView.getContext(), LoadingUrl2.class);
                    intent.putExtra("link_url",
                            linkurl
                    );
                    // Started from the item view's context with no Activity cast, unlike the
                    // department branch.
                    meiItemHolder.itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A group whose linkLists is null shows an empty strip.
        return list == null ? 0 : list.size();
    }

    class RongMeiItemHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView head_image, dingyue;

        public RongMeiItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            head_image = itemView.findViewById(R.id.imgview);
            dingyue = itemView.findViewById(R.id.img_dingyue);
        }
    }
}
