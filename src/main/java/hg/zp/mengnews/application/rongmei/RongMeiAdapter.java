/*
 * Shows each group as a row with its mnName in a title strip beside a horizontal nested list of
 * that group's links, which RongMeiItemAdapter fills. The constructor keeps the caller's list
 * reference, so the fragment's in-place changes followed by notifyDataSetChanged are what refresh
 * the rows. Every bind re-reads the "theme" preference and reloads the font. It also sizes the row
 * from AppApplication.screenWidth.
 */
package hg.zp.mengnews.application.rongmei;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import hg.zp.mengnews.R;
import hg.zp.mengnews.base.AppApplication;

import java.util.ArrayList;
import java.util.List;

public class RongMeiAdapter extends RecyclerView.Adapter{
    /**
     * The constructor replaces this empty list with the caller's reference, which may be null;
     * getItemCount treats null as zero rows.
     */
    List<RongMeiBean> data = new ArrayList<>();
    public RongMeiAdapter(List<RongMeiBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rong_me_itemi, parent, false);
        // The holder field is overwritten on every create and bind, so it only means "the holder
        // in use" within a single call.
        rongMeiHolder = new RongMeiHolder(view);
        return rongMeiHolder;
    }
    RongMeiHolder rongMeiHolder;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        rongMeiHolder = (RongMeiHolder) holder;
        rongMeiHolder.title.setText(data.get(position).getMnName());
        // Only the stored value "red" selects the red title color; any other value, including the
        // "default" returned when the key is missing, selects textcolor_titlebar.
        if (SPUtils.getInstance().getString("theme", "default").equals("red")) {
            rongMeiHolder.title.setTextColor(rongMeiHolder.itemView.getContext().getResources().getColor(R.color.pindaodise_red));
        } else {
            rongMeiHolder.title.setTextColor(rongMeiHolder.itemView.getContext().getResources().getColor(R.color.textcolor_titlebar));
        }
        // The font file is loaded from assets on every bind rather than once per adapter.
        Typeface typeface = Typeface.createFromAsset(rongMeiHolder.itemView.getContext().getAssets(), "fonts/HGMWXH_NMBS_MI.ttf");
        if (typeface != null) {
            rongMeiHolder.title.setTypeface(typeface);
        }
        // A recycled holder gets a fresh child adapter and layout manager on each bind, replacing
        // those of the group it showed before.
        RongMeiItemAdapter meiItemAdapter = new RongMeiItemAdapter(data.get(position).getLinkLists());
        rongMeiHolder.rcv.setAdapter(meiItemAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rongMeiHolder.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rongMeiHolder.rcv.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rongMeiHolder.itemView.getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(rongMeiHolder.itemView.getContext().getResources().getDrawable(R.drawable.item_decoration));
        // Without this check, every rebind of a recycled holder would stack one more divider on
        // the same nested list.
        if (rongMeiHolder.rcv.getItemDecorationCount() == 0) {
            rongMeiHolder.rcv.addItemDecoration(dividerItemDecoration);
        }
        ViewGroup.LayoutParams layoutParams = rongMeiHolder.itemView.getLayoutParams();
        // The row height is half the screen width, for example 540 px on a 1080 px screen,
        // matching the item height set by RongMeiItemAdapter.
        layoutParams.height = AppApplication.screenWidth / 2;
        rongMeiHolder.itemView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams_item = rongMeiHolder.rl_title.getLayoutParams();
        layoutParams_item.height = AppApplication.screenWidth / 2;
        // The title strip takes a quarter of the row height, for example 540 / 4 = 135 px wide.
        layoutParams_item.width = layoutParams_item.height / 4;
        rongMeiHolder.rl_title.setLayoutParams(layoutParams_item);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return data == null ? 0 : data.size();
    }

    class  RongMeiHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public RecyclerView rcv;
        public RelativeLayout rl_title;

        public RongMeiHolder(View view) {
            super(view);
            title = view.findViewById(R.id.name);
            rcv = (RecyclerView) itemView.findViewById(R.id.rcv_rongmei_item);
            rl_title = (RelativeLayout)itemView.findViewById(R.id.rl_title);
        }
    }
}
