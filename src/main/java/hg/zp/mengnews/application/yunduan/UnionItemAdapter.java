/*
 * Fills one page's grid cells with a department name, a round avatar and a subscribe icon.
 * Subscriptions are kept in the "pre_subscription_gov" SharedPreferences file, with the department
 * id as key and name_mn as value. The icon reflects whether the key is present, and tapping it
 * toggles that key. Tapping the cell opens one of three screens, chosen by the department's
 * interfaceCategory. Cell and icon sizes come from AppApplication screen metrics, not from the
 * layout.
 */
package hg.zp.mengnews.application.yunduan;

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

import com.bumptech.glide.Glide;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.activity.Activity_Department;
import hg.zp.mengnews.application.news.bean.ListBean_New;
import hg.zp.mengnews.application.qixian.QiXianActivity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.base.AppApplication;
import hg.zp.mengnews.utils.GlideUtils;

import java.util.List;
import java.util.Map;

public class UnionItemAdapter extends RecyclerView.Adapter {
    /**
     * Overwritten by every create and bind, so it holds the most recently created or bound holder,
     * not a particular one.
     */
    YunDduanItemHolder meiItemHolder;
    List<ListBean_New.DeptBean> list;
    /**
     * Taken from the bound item view on each bind.
     */
    Context context;
    /**
     * Subscribed department ids are the keys in this file, and only their presence is checked.
     */
    SharedPreferences pre_subscription_gov;
    Map<String, String> map;

    public UnionItemAdapter(List<ListBean_New.DeptBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_yunduan, viewGroup, false);

        meiItemHolder = new YunDduanItemHolder(view);
        return meiItemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        meiItemHolder = (YunDduanItemHolder) viewHolder;
        meiItemHolder.name.setText(list.get(i).name_mn);
        context = meiItemHolder.itemView.getContext();
        ViewGroup.LayoutParams layoutParams = meiItemHolder.itemView.getLayoutParams();
        // Three rows fill the screen height minus the status bar and 110 density-scaled units. For
        // example, (1920 − 60 − 110 × 3) / 3 gives 510 px per row.
        layoutParams.height = (int) (AppApplication.screenHeight - AppApplication.statusBarHeight - (110 * AppApplication.density)) / 3;
        meiItemHolder.itemView.setLayoutParams(layoutParams);

        // The icon is a sixth of the screen width, padded by a sixth of that on each side. A 1080
        // px width gives Size 180 and padding 30.
        int Size = AppApplication.screenWidth / 6;
        ViewGroup.LayoutParams layoutParams1 = meiItemHolder.head_image.getLayoutParams();

        layoutParams1.height = Size;
        meiItemHolder.head_image.setLayoutParams(layoutParams1);

        meiItemHolder.head_image.setPadding(Size / 6, Size / 6, Size / 6, Size / 6);
        String head_image = list.get(i).head_image;
        // An image load starts only when head_image is non-null and non-empty.
        if (head_image != null && !head_image.isEmpty()) {
            // Asks the image service for a 160 × 160 crop of the stored image name.
            String url = String.format("http://images.news.example/ufile/imgsrv/resize/%1$s?m=crop&w=%2$s&h=%3$s&statuscode=true", head_image, 160, 160);
            GlideUtils.displayImageCircle(meiItemHolder.head_image, url, context, R.drawable.dept_union);
        }

        pre_subscription_gov = context.getSharedPreferences("pre_subscription_gov", context.MODE_PRIVATE);
        map = (Map<String, String>) pre_subscription_gov.getAll();

        final String deptId = list.get(i).id;

        // A subscribed department shows hadsubscribe, and any other shows imgview_dingyue.
        if (map.containsKey(deptId)) {
            Glide.with(context).load(R.drawable.hadsubscribe).apply(AppApplication.options_common).into(meiItemHolder.dingyue);
        } else {
            Glide.with(context).load(R.drawable.imgview_dingyue).apply(AppApplication.options_common).into(meiItemHolder.dingyue);
        }

        // The bound position is stored on the icon so the click can refresh this row.
        meiItemHolder.dingyue.setTag(i);
        meiItemHolder.dingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Preferences are read again at click time, because the snapshot taken at bind may
                // be out of date.
                map = (Map<String, String>) pre_subscription_gov.getAll();

                if (map.containsKey(deptId)) {
                    // commit writes synchronously, so the rebind triggered below already sees the
                    // new state.
                    pre_subscription_gov.edit().remove(deptId).commit();

                    Glide.with(context).load(R.drawable.imgview_dingyue).apply(AppApplication.options_common).into((ImageView) view);
                } else {
                    // Stores the department name as the value under the id key.
                    pre_subscription_gov.edit().putString(deptId, list.get(i).name_mn).commit();

                    Glide.with(context).load(R.drawable.delsubscribe).apply(AppApplication.options_common).into((ImageView) view);
                }
                // Rebinding the row reloads the icon from preferences. After subscribing, the
                // delsubscribe image is therefore replaced by hadsubscribe.
                notifyItemChanged((int) view.getTag());
            }
        });
        meiItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 0 opens the department page and needs a non-empty id. 1 opens QiXianActivity and
                // 2 opens LoadingUrl2, both needing a non-empty interfaceUrl. Any other value does
                // nothing.
                int interfaceCategory = list.get(i).interfaceCategory;
                switch (interfaceCategory) {
                    case 0:
                        //部门
                        if (!TextUtils.isEmpty(deptId)) {
                            Intent intent = new Intent(meiItemHolder.itemView.getContext(), Activity_Department.class);
                            // categoryId and order_count are sent as empty strings.
                            intent.putExtra("categoryId", "");
                            intent.putExtra("deptId", list.get(i).id);
                            intent.putExtra("name_mn", list.get(i).name_mn);
                            intent.putExtra("name", list.get(i).name);
                            intent.putExtra("order_count", "");
                            intent.putExtra("head_image", list.get(i).head_image);
                            intent.putExtra("sfromActivity", "union");

                            context.startActivity(intent);
                        }
                        break;
                    case 1:
                        //旗县
                        String interfaceUrl = list.get(i).interfaceUrl;
                        if (!TextUtils.isEmpty(interfaceUrl)) {
                            Intent intent = new Intent(meiItemHolder.itemView.getContext(), QiXianActivity.class);
                            intent.putExtra("url", interfaceUrl);
                            context.startActivity(intent);
                        }
                        break;
                    case 2:
                        String interfaceUrl2 = list.get(i).interfaceUrl;
                        if (!TextUtils.isEmpty(interfaceUrl2)) {
                            Intent intent = new Intent(context, LoadingUrl2.class);
                            intent.putExtra("link_url", interfaceUrl2);

                            context.startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the name text, avatar and subscribe icon views of one grid cell.
     */
    class YunDduanItemHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView head_image;
        ImageView dingyue;

        public YunDduanItemHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            head_image = itemView.findViewById(R.id.iv);
            dingyue = itemView.findViewById(R.id.iv_dingyue);
        }
    }
}
