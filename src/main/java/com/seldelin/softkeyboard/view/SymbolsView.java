/*
 * Shows a fixed grid of symbols and a delete button. The constructor fills the symbols list in
 * code and gives it to a SymbolAdapter. SymbolItemClickListener resolves a cell tap through its
 * position in that list and sends the text to the listener set by setSymbolListener. The delete
 * button sends a delete key straight to the soft keyboard.
 */
package com.seldelin.softkeyboard.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.seldelin.softkeyboard.R;
import com.seldelin.softkeyboard.SoftKeyboard;
import com.seldelin.utility.symbols.SymbolAdapter;
import com.seldelin.utility.symbols.SymbolItem;

import java.util.ArrayList;
import java.util.List;

public final class SymbolsView extends RelativeLayout {
    // 符号列表
    List symbols;
    // 符号监听器
    OnSymbolSelectedListener symbolListener;
    // 软键盘
    SoftKeyboard keyboard;
    // 网格视图
    private GridView gridView;
    // 删除按钮
    private Button deleteButton;

    public SymbolsView(Context context, SoftKeyboard softKeyboard) {
        super(context);
        this.keyboard = softKeyboard;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.more_symbols_layout, this);

        gridView = (GridView) findViewById(R.id.symbols_gridview);
        // This class fills the list only here, before the adapter is built, so the grid and the
        // click listener see one fixed order.
        symbols = new ArrayList();

        // 每项为要输入的字符及其在字体中的显示字形
        symbols.add(new SymbolItem(6161, "\ue245", null));
        symbols.add(new SymbolItem(6162, "\ue246", null));
        symbols.add(new SymbolItem(6163, "\ue247", null));
        symbols.add(new SymbolItem(6164, "\ue248", null));
        symbols.add(new SymbolItem(6165, "\ue249", null));
        symbols.add(new SymbolItem(6166, "\ue24a", null));
        symbols.add(new SymbolItem(6167, "\ue24b", null));
        symbols.add(new SymbolItem(6168, "\ue24c", null));
        symbols.add(new SymbolItem(6169, "\ue24d", null));
        symbols.add(new SymbolItem(6160, "\ue244", null));
        symbols.add(new SymbolItem(6155, "\ue750", null));
        symbols.add(new SymbolItem(6156, "\ue751", null));
        symbols.add(new SymbolItem(6157, "\ue752", null));
        symbols.add(new SymbolItem(6158, "\ue753", null));
        symbols.add(new SymbolItem(8204, "\ue754", null));
        symbols.add(new SymbolItem(8205, "\ue755", null));
        symbols.add(new SymbolItem(8207, "\ue756", null));
        symbols.add(new SymbolItem(65044, "\ue757", null));
        symbols.add(new SymbolItem(8251, "\u203b", null));
        symbols.add(new SymbolItem(6154, "\u180a", null));
        // From here the first argument is a String, and some of these are two chars long.
        symbols.add(new SymbolItem("\u1805", "\ue239", null));
        symbols.add(new SymbolItem("\u1800", "\ue234", null));
        symbols.add(new SymbolItem("\u1800\u180b", "\ue23f", null));
        symbols.add(new SymbolItem("\u1800\u180c", "\ue240", null));
        symbols.add(new SymbolItem("\u1800\u180d", "\ue241", null));
        symbols.add(new SymbolItem("\u1800\u200d", "\ue242", null));

        // The adapter and the click listener share this list, so an item's index is both its grid
        // cell and what that cell sends when tapped.
        gridView.setAdapter(new SymbolAdapter(getContext(), symbols));
        gridView.setOnItemClickListener(new SymbolItemClickListener(this));

        deleteButton = (Button) findViewById(R.id.ic_moresym_delete);
        // Delete bypasses symbolListener and goes straight to the soft keyboard, so it works even
        // with no listener set.
        deleteButton.setOnClickListener(new SymbolDeleteListener(this));
    }

    // 设置符号监听器
    public final void setSymbolListener(OnSymbolSelectedListener listener) {
        // Passing null makes symbol taps do nothing; delete still works.
        this.symbolListener = listener;
    }

    public interface OnSymbolSelectedListener {
        // 选择符号
        void onSymbolSelected(String symbol);
    }
}
