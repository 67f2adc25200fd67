package com.seldelin.utility.symbols;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Grid cells of the symbols panel: each SymbolItem's glyph (or icon) in the Mongolian font.
 */
public final class SymbolAdapter extends BaseAdapter {
    private final Context context;
    private final List items;
    private final Typeface typeface;

    public SymbolAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "ime/fonts/MQG8103.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
            cell.setTypeface(typeface);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density)));
        }
        SymbolItem item = (SymbolItem) items.get(position);
        cell.setText(item.icon == null ? item.glyph : null);
        cell.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
        return cell;
    }
}
