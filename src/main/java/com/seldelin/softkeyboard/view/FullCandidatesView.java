/*
 * Shows a scrolling list of every candidate for the current input. The constructor inflates the
 * layout and builds a fixed pool of 120 item views once. showCandidates then fills them in order,
 * colours each by candidate type and hides the rest. A tap on an item goes through
 * CandidateClickListener, which selects by the item's tag index. The back button and delayed item
 * taps go to the one outside listener.
 */
package com.seldelin.softkeyboard.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldelin.ime.Candidate;
import com.seldelin.softkeyboard.R;
import com.seldelin.softkeyboard.SoftKeyboard;

import java.util.ArrayList;
import java.util.List;

public final class FullCandidatesView extends RelativeLayout {
    // 返回键及候选点击的外部监听器
    View.OnClickListener candidateClickListener;
    // 软键盘
    SoftKeyboard keyboard;
    // 候选水平列表
    private LinearLayout candidateList;
    // 输入文本框
    private TextView inputText;
    // 候选字体高度
    private int candidateHeight;
    // 候选字体垂直偏移
    private int candidatePaddingTop;
    // 候选字体内边距
    private int candidatePadding;
    // 普通颜色
    private int normalColor;
    // 音码颜色
    private int yinmaColor;
    // 未登录颜色
    private int oovColor;
    // 字体
    private Typeface typeface;

    public FullCandidatesView(Context context, SoftKeyboard softKeyboard) {
        super(context);
        new ArrayList<>();
        this.keyboard = softKeyboard;
        this.initViews();
    }

    // 初始化视图
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this view, which the
        // findViewById calls below depend on.
        inflater.inflate(R.layout.more_candidates_layout, this);

        candidateList = (LinearLayout) findViewById(R.id.more_candidates_listView);
        inputText = (TextView) findViewById(R.id.more_candidates_input_tv);

        // The font comes from the app's assets and is shared by all item views.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "ime/fonts/MQG_mirror.ttf");
        candidateHeight = getContext().getResources().getDimensionPixelSize(R.dimen.more_candidate_font_height);
        candidatePaddingTop = getContext().getResources().getDimensionPixelSize(R.dimen.more_candidate_paddingtop);
        candidatePadding = getContext().getResources().getDimensionPixelSize(R.dimen.more_candidate_padding);

        Resources resources = getResources();
        normalColor = resources.getColor(R.color.candidate_normal);
        yinmaColor = resources.getColor(R.color.candidate_yinma);
        oovColor = resources.getColor(R.color.candidate_oov);

        Button backButton = (Button) findViewById(R.id.more_candidates_back);
        backButton.setOnClickListener(new MoreCandidatesBackListener(this));
        // Item views are made once and reused; this count is the most candidates that can ever be
        // shown.
        for (int i = 0; i < 120; ++i) {
            TextView textView = new VerticalTextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            // Every item after the first gets a -1 px left margin, so it overlaps its left
            // neighbour by one pixel.
            if (i > 0) {
                layoutParams.setMargins(-1, 0, 0, 0);
            }
            textView.setLayoutParams(layoutParams);
            textView.setClickable(true);
            textView.setTypeface(typeface);
            textView.setPadding(candidatePadding, candidatePaddingTop, candidatePadding, candidatePadding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, candidateHeight);
            textView.setTextColor(normalColor);
            // The tag is the item's position, which CandidateClickListener passes to
            // selectCandidate; showCandidates rewrites it with the same value.
            textView.setTag(Integer.valueOf(i));
            textView.setBackgroundResource(R.drawable.candidate_text_item_bg);
            textView.setOnClickListener(new CandidateClickListener(this));
            candidateList.addView(textView);
        }
    }

    // 设置点击监听器
    public final void setCandidateClickListener(View.OnClickListener onClickListener) {
        // A null argument is ignored, so once set the listener cannot be cleared through this
        // method.
        if (onClickListener != null) {
            candidateClickListener = onClickListener;
        }
    }

    // 展示候选词
    public final void showCandidates(List candidates, String input) {
        // candidates must hold Candidate objects; entries past the 120 item views are not shown.
        inputText.setText(input);
        // index walks candidates and item views together; the loop ends at the shorter of the two.
        int index = 0;
        // 处理候选词
        while (index < candidates.size() && index < candidateList.getChildCount()) {
            int color;
            Candidate candidate = (Candidate) candidates.get(index);
            TextView textView = (TextView) candidateList.getChildAt(index);
            textView.setTag(Integer.valueOf(index));
            textView.setText(candidate.getText());

            // 设置文字颜色
            color = candidate.getType() == Candidate.CandidateType.ISYINMA ? yinmaColor
                    : candidate.getType() == Candidate.CandidateType.OOV_EXACT || candidate.getType() == Candidate.CandidateType.OOV_EXTENSION ? oovColor : normalColor;
            // ISYINMA candidates get yinmaColor, OOV_EXACT and OOV_EXTENSION get oovColor, and any
            // other type gets normalColor.
            textView.setTextColor(color);
            // A view hidden by an earlier, longer list must be made visible again here.
            textView.setVisibility(VISIBLE);
            index++;
        }
        // Example: 3 candidates leave views 0 to 2 visible and set 3 to 119 to GONE, so those take
        // no room. The enclosing HorizontalScrollView is then moved back to its left end.
        while (index < candidateList.getChildCount()) {
            candidateList.getChildAt(index).setVisibility(View.GONE);
            index++;
        }
        ((HorizontalScrollView) candidateList.getParent()).scrollTo(0, 0);
    }
}
