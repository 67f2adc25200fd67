/*
 * Same tab setup as MyTabLayout, but it uses the item_channel_qixian layout and no colors, either
 * theme-based or fixed. Only the selected state and text size change: 18 sp for the selected tab
 * and 16 sp for the others. Tabs must already be added, since both setters fetch them by index and
 * skip missing ones. setTabView replaces every tab's custom view before filling in names.
 */
package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import hg.zp.mengnews.R;
import hg.zp.mengnews.greendaomodel.bean.ChannelNew;

import java.util.List;

public class MyTabLayout_qixian extends TabLayout {

    public MyTabLayout_qixian(Context context) {
        super(context);
    }

    public MyTabLayout_qixian(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout_qixian(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(int dividerPadding) {
        //设置Tab与Tab间分割线
        LinearLayout linearLayout = (LinearLayout) getChildAt(0);

        // Dividers go only between tabs in the strip at child 0, inset by dividerPadding at both
        // ends.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        linearLayout.setDividerPadding(dividerPadding);

        Drawable verticalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);

        linearLayout.setDividerDrawable(verticalDrawable);
    }

    public void setMW(List<ChannelNew> list, int omit, int dividerPadding) {
        initView(dividerPadding);
        for (int i = 0; i < list.size(); i++) {
            // The tab at index omit keeps its current view; an out-of-range omit skips none.
            if (i != omit) {
                TabLayout.Tab tab =
                        this.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.item_channel_qixian);
                    holder = new ViewHolder(tab.getCustomView());
                    holder.tvTabName.setText(list.get(i).getName());
                }
            }
        }
    }

    public class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View headerView) {
            // The item_channel_qixian layout needs a TextView with id android.R.id.text1 for the
            // name to be set.
            tvTabName = headerView.findViewById(android.R.id.text1);
        }
    }

    private ViewHolder holder;

    public void setTabView(List<ChannelNew> list, int dividerPadding) {
        initView(dividerPadding);

        holder = null;
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = this.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_channel_qixian);
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setText(list.get(i).getName());
                // Tab 0 starts in the selected style because the listener added below fires only
                // on later changes.
                if (i == 0) {
                    holder.tvTabName.setSelected(true);
                    holder.tvTabName.setTextSize(18);
                }
            }
        }
        // Each call to setTabView registers another listener alongside any earlier ones.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.item_channel_qixian);
                    }
                    holder = new ViewHolder(tab.getCustomView());
                    holder.tvTabName.setSelected(true);
                    holder.tvTabName.setTextSize(18);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.item_channel_qixian);
                    }
                    holder = new ViewHolder(tab.getCustomView());
                    holder.tvTabName.setSelected(false);
                    holder.tvTabName.setTextSize(16);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
