/*
 * Builds the keyboard settings strip from a layout and links each option row to its checkbox.
 * Tapping a row container calls performClick on its checkbox, and the checkbox listeners then
 * report through the listener fields set by the setters. The Unicode and menkcode boxes are kept
 * opposite each other. The four correction boxes are bit flags collected in flags, and each box's
 * tag holds its bit. The setters change boxes directly, which also runs their checked listeners
 * whenever a state actually changes.
 */
package com.seldelin.softkeyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.seldelin.softkeyboard.R;

public final class SettingsView extends HorizontalScrollView {
    // 二进制选项
    int flags;
    // 编码勾选框改变时回调
    OnUnicodeChangeListener orientationListener;
    // 二进制选项改变监听器
    OnFlagsChangeListener flagsListener;
    // 竖排候选
    CheckBox verticalCheck;
    // 横排候选
    CheckBox horizontalCheck;
    // 旧编码
    CheckBox menkcodeCheck;
    // unicode编码
    CheckBox unicodeCheck;
    OnUnicodeChangeListener unicodeListener;
    // 竖排选项容器
    private ViewGroup verticalWrapper;
    // 横排选项容器
    private ViewGroup horizontalWrapper;
    // Unicode编码选项容器
    private ViewGroup unicodeWrapper;
    // 蒙文字体编码
    private ViewGroup menkcodeWrapper;
    // 候选方向文本
    private TextView horizontalText;
    // 候选方向文本
    private TextView verticalText;
    // 候选方向文本
    private TextView orientationText;
    // unicode编码文本
    private TextView unicodeText;
    // 旧编码文本
    private TextView menkcodeText;
    // 码表名称文本
    private TextView ctCodeNameText;
    // OOV按钮文本
    private TextView oovButtonText;
    // 关于按钮文本
    private TextView aboutButtonText;
    // 每行依次为布局ID、CheckBox ID、TextView ID和掩码位
    private int[][] flagRows = {{R.id.vg_correct_cv, R.id.cb_correct_cv, R.id.tv_correct_cv, 1},
            {R.id.vg_correct_ou, R.id.cb_correct_ou, R.id.tv_correct_ou, 2},
            {R.id.vg_correct_td, R.id.cb_correct_td, R.id.tv_correct_td, 4},
            {R.id.vg_correct_hg, R.id.cb_correct_hg, R.id.tv_correct_hg, 8}};
    // 开关改变监听器
    private CompoundButton.OnCheckedChangeListener flagCheckedListener = new FlagCheckedListener(this);

    /**
     * Listeners are attached only after initViews has looked up every view they touch.
     */
    public SettingsView(Context context) {
        super(context);
        this.initViews();
        // Row containers only forward taps to their checkbox; the real work for each pair happens
        // in the checked listeners wired below.
        this.unicodeWrapper.setOnClickListener(new UnicodeCheckClickListener(this));
        this.menkcodeWrapper.setOnClickListener(new MenkcodeCheckClickListener(this));
        this.unicodeCheck.setOnCheckedChangeListener(new UnicodeCheckedListener(this));
        this.menkcodeCheck.setOnCheckedChangeListener(new MenkcodeCheckedListener(this));
        this.horizontalWrapper.setOnClickListener(new HorizontalCheckClickListener(this));
        this.verticalWrapper.setOnClickListener(new ButtonClickRelay(this));
        this.horizontalCheck.setOnCheckedChangeListener(new DualToggleListener(this));
        this.verticalCheck.setOnCheckedChangeListener(new SecondaryToggleListener(this));
        this.aboutButtonText.setOnClickListener(new AboutClickListener(this));
        this.oovButtonText.setOnClickListener(new ManageOovClickListener(this));
    }

    // 初始化界面元素
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.settingview, this);

        // One font from the app's assets is applied to every label set up here.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "ime/fonts/MQG8103.ttf");

        ctCodeNameText = (TextView) findViewById(R.id.ct_code_name);
        unicodeText = (TextView) findViewById(R.id.tv_code_unicode);
        menkcodeText = (TextView) findViewById(R.id.tv_code_old);

        orientationText = (TextView) findViewById(R.id.co_candidate_oriention);
        verticalText = (TextView) findViewById(R.id.tv_co_vertical);
        horizontalText = (TextView) findViewById(R.id.tv_co_horizontal);

        ctCodeNameText.setTypeface(typeface);
        unicodeText.setTypeface(typeface);
        menkcodeText.setTypeface(typeface);
        orientationText.setTypeface(typeface);
        verticalText.setTypeface(typeface);
        horizontalText.setTypeface(typeface);

        ctCodeNameText.setTextColor(Color.BLACK);
        unicodeText.setTextColor(Color.BLACK);
        menkcodeText.setTextColor(Color.BLACK);
        orientationText.setTextColor(Color.BLACK);
        verticalText.setTextColor(Color.BLACK);
        horizontalText.setTextColor(Color.BLACK);

        unicodeWrapper = (ViewGroup) findViewById(R.id.vg_unicode);
        menkcodeWrapper = (ViewGroup) findViewById(R.id.vg_menkcode);
        unicodeCheck = (CheckBox) findViewById(R.id.cb_code_unicode);
        menkcodeCheck = (CheckBox) findViewById(R.id.cb_code_old);

        verticalWrapper = (ViewGroup) findViewById(R.id.co_vertical_wrapper);
        horizontalWrapper = (ViewGroup) findViewById(R.id.co_horizontal_wrapper);
        horizontalCheck = (CheckBox) findViewById(R.id.cb_co_horizontal);
        verticalCheck = (CheckBox) findViewById(R.id.cb_co_vertical);

        TextView correctTitle = (TextView) findViewById(R.id.correct_name);
        correctTitle.setTextColor(Color.BLACK);
        correctTitle.setTypeface(typeface);

        // 初始化勾选按钮列表，设置监听器和掩码
        int index = 0;
        while (true) {
            if (index >= flagRows.length) {
                break;
            }
            // 设置按钮点击监听
            ((ViewGroup) findViewById(flagRows[index][0])).setOnClickListener(new RowClickListener(this));
            // 文字
            TextView text = (TextView) findViewById(flagRows[index][2]);
            text.setTextColor(Color.BLACK);
            text.setTypeface(typeface);
            // 勾选按钮
            CheckBox flag = (CheckBox) findViewById(flagRows[index][1]);
            flag.setOnCheckedChangeListener(flagCheckedListener);
            // FlagCheckedListener sets or clears this tag in flags. It must equal the bit setFlags
            // gives the row, which is 1 shifted left by the row index.
            flag.setTag(Integer.valueOf(flagRows[index][3]));

            ++index;
        }

        aboutButtonText = (TextView) findViewById(R.id.tv_about_btn);
        oovButtonText = (TextView) findViewById(R.id.tv_oov_btn);
    }

    // 设置二进制输入参数
    public final void setFlags(int flags) {
        // mask doubles per row (1, 2, 4, 8), so row i reads bit i. For example, setFlags(5) checks
        // the first and third boxes and unchecks the others.
        int mask = 1;
        // 按掩码设置各勾选框状态
        for (int i = 0; i < flagRows.length; i++) {
            CheckBox flag = (CheckBox) findViewById(flagRows[i][1]);
            // 判断掩码
            flag.setChecked((flags & mask) != 0);
            mask <<= 1;
        }
        // Stored last, so flags equals the argument whether or not a flags listener built it up.
        this.flags = flags;
    }

    // 设置监听器
    public final void setUnicodeListener(OnUnicodeChangeListener listener) {
        unicodeListener = listener;
    }

    // 设置二进制选项监听器
    public final void setFlagsListener(OnFlagsChangeListener listener) {
        this.flagsListener = listener;
    }

    // 设置Unicode选中状态
    public final void setUnicodeChecked(Boolean checked) {
        // checked is unboxed and must not be null. Setting unicodeCheck already flips
        // menkcodeCheck through UnicodeCheckedListener, so the next call finds it in that state.
        unicodeCheck.setChecked(checked);
        menkcodeCheck.setChecked(!checked);
    }

    // 设置监听器
    public final void setOrientationListener(OnUnicodeChangeListener listener) {
        // This listener is the one the Unicode and menkcode checked listeners call with the new
        // Unicode state.
        orientationListener = listener;
    }

    // 设置竖排
    public final void setVertical(Boolean vertical) {
        // vertical is unboxed and must not be null.
        horizontalCheck.setChecked(!vertical);
        verticalCheck.setChecked(vertical);
    }

    // 选项改变事件监听器
    public interface OnUnicodeChangeListener {
        // 选项改变事件
        void onUnicodeChanged(Boolean unicode);
    }

    /**
     * Receives the whole mask after each single box change, not just the changed bit.
     */
    public interface OnFlagsChangeListener {
        // 二进制选项改变事件
        void onFlagsChanged(int flags);
    }
}
