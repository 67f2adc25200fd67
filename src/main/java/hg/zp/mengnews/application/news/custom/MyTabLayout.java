/*
 * Extends the material TabLayout to give each tab a custom view from item_channel, fill it with
 * channel names, and restyle tab text on selection. Tabs must already exist before setMW or
 * setTabView runs, because both only fetch tabs by index, and indexes with no tab are skipped.
 * setTabView also adds a listener that enlarges the selected tab and colors it from the saved
 * theme, and shrinks and grays the tab being left. The holder field is reassigned for every tab,
 * so it only ever refers to the last one handled.
 */
package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;

import hg.zp.mengnews.R;
import hg.zp.mengnews.greendaomodel.bean.ChannelNew;

import java.util.List;

public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //点击标签颜色
    private void initView(int dividerPadding) {
        //设置Tab与Tab间分割线
        LinearLayout linearLayout = (LinearLayout) getChildAt(0);

        // Child 0 is cast to LinearLayout as the strip holding the tab views. Dividers go only
        // between tabs, inset by dividerPadding at both ends.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        linearLayout.setDividerPadding(dividerPadding);

        Drawable verticalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);

        linearLayout.setDividerDrawable(verticalDrawable);

        // Reads the "theme" preference with "default" as fallback; only "red" picks the red color,
        // and any other value gets the standard one.
        if (SPUtils.getInstance().getString("theme", "default").equals("red")) {
            setSelectedTabIndicatorColor(getResources().getColor(R.color.pindaodise_red));
        } else {
            setSelectedTabIndicatorColor(getResources().getColor(R.color.pindaodise));
        }
    }

    public void setMW(List<ChannelNew> list, int omit, int dividerPadding) {
        initView(dividerPadding);
        for (int i = 0; i < list.size(); i++) {
            // The tab at index omit keeps whatever view it has. A negative or out-of-range omit
            // means no tab is skipped.
            if (i != omit) {
                TabLayout.Tab tab =
                        this.getTabAt(i);
                if (tab != null) {
                    // This replaces any custom view the tab already had.
                    tab.setCustomView(R.layout.item_channel);
                    holder = new ViewHolder(tab.getCustomView());
                    holder.tvTabName.setText(list.get(i).getName());
                }
            }
        }
    }

    public class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View headerView) {
            // The inflated item layout must contain a TextView with id android.R.id.text1;
            // otherwise tvTabName is null and setText throws.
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
                // A tab the listener already gave the layout keeps it (a second one shows its name twice).
                if (tab.getCustomView() == null) tab.setCustomView(R.layout.item_channel);
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setText(list.get(i).getName());
                // Tab 0 is styled as selected here because the listener added below only reacts to
                // later selection changes.
                if (i == 0) {
                    holder.tvTabName.setSelected(true);
                    holder.tvTabName.setTextSize(18);
                    if (SPUtils.getInstance().getString("theme", "default").equals("red")) {
                        holder.tvTabName.setTextColor(getResources().getColor(R.color.pindaodise_red));
                    } else {
                        holder.tvTabName.setTextColor(getResources().getColor(R.color.pindaodise));
                    }
                }
            }
        }
        // Every call adds one more listener. Each callback inflates a custom view if the tab has
        // none, so the text1 lookup always has a view to search. Sizes are in sp, following
        // TextView.setTextSize(float).
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.item_channel);
                    }
                    holder = new ViewHolder(tab.getCustomView());
                    holder.tvTabName.setSelected(true);
                    holder.tvTabName.setTextSize(18);
                    if (SPUtils.getInstance().getString("theme", "default").equals("red")) {
                        holder.tvTabName.setTextColor(getResources().getColor(R.color.pindaodise_red));
                    } else {
                        holder.tvTabName.setTextColor(getResources().getColor(R.color.pindaodise));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(R.layout.item_channel);
                    }
                    holder = new ViewHolder(tab.getCustomView());
                    holder.tvTabName.setSelected(false);
                    holder.tvTabName.setTextSize(16);
                    // Unselected tabs always get titlegrayColor, whatever the theme.
                    holder.tvTabName.setTextColor(getResources().getColor(R.color.titlegrayColor));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
