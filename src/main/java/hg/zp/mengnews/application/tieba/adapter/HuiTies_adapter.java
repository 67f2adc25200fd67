/*
 * Binds reply records of type List_TieBa.TieBa to rows showing the reply text, the parent post's
 * title, the bar name and a formatted date. Both of a row's layouts get a height of three fifths
 * of the screen width, recomputed on every bind from AppApplication.screenWidth. Tapping the bar
 * name opens BarDetailAcitivity with that record's postbar_id as the bar_id extra.
 */
package hg.zp.mengnews.application.tieba.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.tieba.activity.BarDetailAcitivity;
import hg.zp.mengnews.application.tieba.bean.List_TieBa;
import hg.zp.mengnews.base.AppApplication;

import java.util.List;

public class HuiTies_adapter extends BaseAdapter {

    Context context;
    ViewHolder holder;
    private List<List_TieBa.TieBa> list;
    int w = 2000;
    int picwidth = 60;
    public HuiTies_adapter(Context context, List<List_TieBa.TieBa> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is returned as the id, so it does not follow an item if the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_huitie, null);
            holder = new ViewHolder();
            holder.hui_content = (TextView) view.findViewById(R.id.hui_content);
            holder.tv_tie_title = (TextView) view.findViewById(R.id.tv_tie_title);
            holder.tv_source = (TextView) view.findViewById(R.id.tv_source);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.rl = (LinearLayout) view.findViewById(R.id.ll_title);
            holder.rl_huitie = (LinearLayout) view.findViewById(R.id.ll_user);
            view.setTag(holder);
        } else {
            // A recycled row keeps its ViewHolder in the tag, so the findViewById lookups run only
            // once per inflated row.
            holder = (ViewHolder) view.getTag();
        }

        holder.hui_content.setText(list.get(position).main_content);

        w = AppApplication.screenWidth;
        picwidth =w/12;

        ViewGroup.LayoutParams rl_layoutParams = holder.rl_huitie.getLayoutParams();
        // Multiplying before dividing keeps precision under integer division: a 1079-pixel screen
        // gives 3237 / 5 = 647, whereas dividing first would give 215 * 3 = 645.
        rl_layoutParams.height =AppApplication.screenWidth*3/5;
        holder.rl_huitie.setLayoutParams(rl_layoutParams);

        holder.tv_tie_title.setText(list.get(position).parent_name);
        holder.tv_source.setText(list.get(position).postBarName);
        holder.tv_date.setText(list.get(position).create_time_format);

        ViewGroup.LayoutParams params = holder.rl.getLayoutParams();
        params.height =AppApplication.screenWidth*3/5;
        holder.rl.setLayoutParams(params);

        holder.tv_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final position is captured, so the record is read from the list at tap time,
                // using whatever element sits at that index then.
                Intent intent = new Intent(context,BarDetailAcitivity.class);
                intent.putExtra("bar_id",list.get(position).postbar_id);
                context.startActivity(intent);
            }
        });
        return view;
    }


    class ViewHolder {
        TextView hui_content;
        LinearLayout rl;
        LinearLayout rl_huitie;
        TextView tv_tie_title;
        TextView tv_source;
        TextView tv_date;
    }
}
