/*
 * Builds the keyboard's top bar, which switches between a row of controls and a strip of
 * candidates, and hosts the popups that float over the input view. Candidates arrive through
 * setCandidates and go to whichever candidate view inlineMode selects. setCandidates also sets a
 * CandidateState, which setState turns into the visibility of buttons, containers and the inline
 * popup. The symbols, edit-control and settings panels are built lazily into one shared frame
 * inside wrapperPopup. showInPanel shows one panel at a time and records it in currentView, whose
 * tag is the IconCheckButton to uncheck when another panel replaces it. Small listener classes in
 * this package call back into the bar's package-private members.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldelin.softkeyboard.R;
import com.seldelin.softkeyboard.SoftKeyboard;
import com.seldelin.softkeyboard.view.EditControlView;
import com.seldelin.softkeyboard.view.FullCandidatesView;
import com.seldelin.softkeyboard.view.IconCheckButton;
import com.seldelin.softkeyboard.view.IconView;
import com.seldelin.softkeyboard.view.SettingsView;
import com.seldelin.softkeyboard.view.SymbolsView;
import com.seldelin.utility.SettingsStore;

import java.util.List;

public final class CandidatesBar extends RelativeLayout {
    private Button moreButton;
    private TextView srmText, srmView;
    private Button hideKeyboardButton;
    private Button deleteButton;

    private ViewGroup controlsContainer;
    private ViewGroup candidatesContainer;
    private ViewGroup keyboardControlsContainer;

    private IconView codeTypeIcon;
    /**
     * Points at either normalCandidates or verticalCandidates, as ensureCandidateViews picks from
     * inlineMode; setCandidates feeds only this one.
     */
    private CandidateViewBase activeCandidates;
    /**
     * Inline view, placed in a horizontal scroll view inside verticalPopup rather than in the bar
     * itself.
     */
    private CandidateViewBase verticalCandidates;
    /**
     * View placed in candidatesContainer; it is the active one when inlineMode is false.
     */
    private CandidateViewBase normalCandidates;
    private IconCheckButton controlsButton;
    private IconCheckButton settingsButton;
    private IconCheckButton symbolsButton;

    private LinearLayout controlsLayout;
    /**
     * Package-private so KeyActionHandler can read and reset its select state; it stays null until
     * showKeyboardPanel first runs.
     */
    EditControlView keyboardPanel;
    /**
     * Last list passed to setCandidates; showFullCandidates opens its popup only when this holds
     * at least one item.
     */
    private List candidateList;
    /**
     * Hosts wrapperFrame; all three tool panels share this popup, so at most one of them is
     * visible at a time.
     */
    private PopupWindow wrapperPopup;
    private PopupWindow verticalPopup;
    private FrameLayout wrapperFrame;
    private PopupWindow candidatePopup;
    /**
     * Pixel size of the vertical_candidate_bar_height dimension, used both as verticalPopup's
     * height and as its upward offset.
     */
    private int verticalBarHeight;
    // Used by PopupHandler; never created in this class.
    PopupWindow centerPopup;

    private FullCandidatesView candidatesView;
    /**
     * Panel most recently shown in wrapperFrame; its tag must be the IconCheckButton that opened
     * it. Dismissing the panels does not clear it.
     */
    private View currentView;
    SoftKeyboard keyboard;
    private SettingsView settingsView;
    private SymbolsView symbolsView;
    /**
     * Read by MoreCandidatesView to decide whether a lost overflow should move the bar back to
     * candidates.
     */
    CandidateState state = CandidateState.normal;
    /**
     * Set by setCandidates; while it is true, MoreCandidatesView never enters candidatesHasMore.
     */
    boolean candidatesFromAssets;

    /**
     * True shows candidates in verticalPopup and false shows them in the bar's own container. It
     * is unboxed in several branches, so it must not be null.
     */
    Boolean inlineMode=true;
    private SettingsView.OnUnicodeChangeListener languageListener = new LanguageSwitchListener(this);
    private SettingsView.OnFlagsChangeListener keyCodeListener = new KeyCodeListener(this);
    private SettingsView.OnUnicodeChangeListener flagListener = new FlagChangeListener(this);

    public CandidatesBar(Context context, SoftKeyboard keyboard) {
        super(context);
        new PopupHandler(this);
        this.keyboard = keyboard;
        // Read before ensureCandidateViews, which picks the active candidate view from it.
        inlineMode=keyboard.getPredictionFlag();
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.candidates_bar_view_layout, this);

        moreButton = (Button)this.findViewById(R.id.more_canditade_btn);
        moreButton.setOnClickListener(new MoreClickListener(this));

        srmText = (TextView)this.findViewById(R.id.srm_textview);
        srmText.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"ime/fonts/Roboto-Regular.ttf"));
        srmText.setVisibility(View.GONE);

        hideKeyboardButton = (Button)this.findViewById(R.id.hide_keyboard_btn);
        hideKeyboardButton.setOnClickListener(new HideKeyboardListener(this));

        deleteButton = (Button)this.findViewById(R.id.delete_canditade_btn);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        controlsContainer = (ViewGroup)this.findViewById(R.id.controls_linearlayout);
        keyboardControlsContainer = (ViewGroup)this.findViewById(R.id.kb_controls_linearlayout);
        candidatesContainer = (ViewGroup)this.findViewById(R.id.candidates_inner_container);

        Button softKeyboardButton = (Button)this.findViewById(R.id.ic_softkeyboard);
        softKeyboardButton.setOnClickListener(new SoftKeyboardToggleListener(this));

        codeTypeIcon = (IconView)findViewById(R.id.iv_code_type);

        symbolsButton = (IconCheckButton)findViewById(R.id.ic_symbuls);
        symbolsButton.setOnClickListener(new SymbolsClickListener(this));

        controlsButton = (IconCheckButton)findViewById(R.id.ic_controls);
        controlsButton.setOnClickListener(new ControlsToggleListener(this));

        // Must come after candidatesContainer is found, since the normal candidate view is added
        // to it.
        ensureCandidateViews();

        controlsLayout = (LinearLayout)findViewById(R.id.controls_linearlayout);
        controlsLayout.findViewById(R.id.wechat_helper_btn);

        settingsButton = (IconCheckButton)controlsLayout.findViewById(R.id.settingButton);
        settingsButton.setOnClickListener(new SettingsToggleListener(this));

        // Runs only after every view it toggles has been looked up; earlier, those fields would
        // still be null.
        setState(CandidateState.normal);

        // Inflated without a parent: the frame lives only inside wrapperPopup, and panels are
        // added to it on first use.
        this.wrapperFrame = (FrameLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tool_view_wrapper, null);
        View ip = keyboard.getInutView();
        // The input view's measured size may still be zero here, so showInPanel sets the width and
        // height again before each show.
        this.wrapperPopup = new PopupWindow(this.wrapperFrame, ip.getMeasuredWidth(), ip.getMeasuredHeight());
        this.wrapperFrame.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.wrapperPopup.setWidth(ip.getMeasuredWidth());
        this.wrapperPopup.setHeight(ip.getMeasuredHeight());
    }

    /**
     * Hides every other child of wrapperFrame and makes the given view VISIBLE. The view must
     * carry its IconCheckButton as its tag, as the show*Panel methods arrange.
     */
    private void showInPanel(View view) {
        int count = this.wrapperFrame.getChildCount();
        for (int i = 0; i < count; i++) {
            if (this.wrapperFrame.getChildAt(i) != view) {
                this.wrapperFrame.getChildAt(i).setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        // A closed popup is resized to the input view and shown at the bottom (80 is
        // Gravity.BOTTOM). An open popup only swaps content and unchecks the previous panel's
        // button, e.g. opening symbols while settings shows unchecks the settings button.
        if (this.wrapperPopup.isShowing() == false) {
            View ip = this.keyboard.getInutView();
            this.wrapperPopup.setWidth(ip.getMeasuredWidth());
            this.wrapperPopup.setHeight(ip.getMeasuredHeight());
            this.wrapperPopup.showAtLocation(this, 80, 0, 0);
        } else if (this.currentView != null) {
            ((IconCheckButton) this.currentView.getTag()).setChecked(Boolean.valueOf(false));
        }
        // Assigned after the unchecking above, which must still see the old panel.
        this.currentView = view;
    }

    /**
     * Hides every panel and closes wrapperPopup; passing true also unchecks the current panel's
     * button. The toggle listeners pass false, while SoftKeyboardToggleListener and dismissAll
     * pass true. Because currentView is kept and the popup is then closed, a later showInPanel
     * does not uncheck that button.
     */
    final void dismissPanels(Boolean setChecked) {
        int count = this.wrapperFrame.getChildCount();
        for (int i = 0; i < count; i++) {
            this.wrapperFrame.getChildAt(i).setVisibility(View.GONE);
        }
        if (!(this.currentView == null || !setChecked)) {
            ((IconCheckButton) this.currentView.getTag()).setChecked(Boolean.valueOf(false));
        }
        this.wrapperPopup.dismiss();
    }

    /**
     * Builds each candidate view at most once, so calling it again, as FlagChangeListener does,
     * only sets activeCandidates again: the vertical view when inlineMode is true, the normal one
     * otherwise.
     */
    final void ensureCandidateViews() {
        if (this.normalCandidates == null) {
            this.normalCandidates = new MoreCandidatesView(this, this.mContext);
            LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.normalCandidates.setLayoutParams(layoutParams);
            this.candidatesContainer.addView(this.normalCandidates);
        }
        if (this.verticalCandidates == null) {
            RelativeLayout layout = (RelativeLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vertical_candidate_wrapper, null);
            srmView = (TextView) layout.findViewById(R.id.vcw_srm);
            HorizontalScrollView hv = (HorizontalScrollView) layout.findViewById(R.id.vcw_scrollview);
            this.verticalCandidates = new CandidateListView(this, this.mContext);
            // Converts 3dp to pixels, rounding to the nearest value: density 2.0 gives 6.5 and so
            // 6 px, and density 1.5 gives 5 px.
            int padding = (int) ((this.mContext.getResources().getDisplayMetrics().density * 3.0f) + 0.5f);
            this.verticalCandidates.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            this.verticalCandidates.setLayoutParams(params);
            hv.addView(this.verticalCandidates);
            Button clearButton = (Button) layout.findViewById(R.id.vcw_clear_comp_btn);
            clearButton.setOnClickListener(new ClearCompositionListener(this));
            this.verticalBarHeight = this.getResources().getDimensionPixelSize(R.dimen.vertical_candidate_bar_height);
            // A width of 200 is only a starting value; showVerticalPopup replaces it with the
            // input view's width.
            this.verticalPopup = new PopupWindow(layout, 200, this.verticalBarHeight);
        }
        this.activeCandidates = !this.inlineMode ? this.normalCandidates : this.verticalCandidates;
    }

    /**
     * Does nothing if the popup is already open. The negative y offset lifts the popup by its own
     * height, so its bottom edge meets the bar's bottom edge instead of hanging below the bar.
     */
    private void showVerticalPopup() {
        if (!this.verticalPopup.isShowing()) {
            View ip = this.keyboard.getInutView();
            this.verticalPopup.setWidth(ip.getMeasuredWidth());
            this.verticalPopup.showAsDropDown(this, 0, -this.verticalBarHeight);
        }
    }

    /**
     * Checks for null and for an open popup, so repeated calls from setState in inline mode are
     * harmless.
     */
    private void hideVerticalPopup() {
        if (this.verticalPopup != null && this.verticalPopup.isShowing()) {
            this.verticalPopup.dismiss();
        }
    }

    /**
     * Opens a popup listing every candidate over both the input view and the bar; its height is
     * their sum, e.g. 600 + 48 = 648 px. The popup and its view are built on the first call and
     * resized on every call. Nothing is shown when candidateList is null or empty.
     */
    final void showFullCandidates() {
        View ip = this.keyboard.getInutView();
        StringBuilder composingText = this.keyboard.getComposingText();
        LayoutParams layoutParams;
        if (this.candidatePopup == null) {
            this.candidatesView = new FullCandidatesView(getContext(), this.keyboard);
            this.candidatePopup = new PopupWindow(this.candidatesView, ip.getMeasuredWidth(), ip.getMeasuredHeight() + this.getMeasuredHeight());
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            this.candidatesView.setLayoutParams(layoutParams);
            // This listener closes the popup again through dismissCandidates.
            this.candidatesView.setCandidateClickListener(new DismissPopupListener(this));
        }
        this.candidatePopup.setWidth(ip.getMeasuredWidth());
        this.candidatePopup.setHeight(ip.getMeasuredHeight() + this.getMeasuredHeight());
        if (this.candidateList != null && this.candidateList.size() > 0) {
            this.candidatesView.showCandidates(this.candidateList, composingText.toString());
            this.candidatePopup.showAtLocation(this, 80, 0, 0);
        }
    }

    /**
     * In normal, the hide-keyboard button and both control rows are shown; candidates,
     * candidatesHasMore and candidatesFromAss hide them. In inline mode, normal and
     * candidatesHasMore hide verticalPopup, while candidates and candidatesFromAss show it.
     * Otherwise all four states make candidatesContainer visible. moreCamdidates only records the
     * state.
     */
    final void setState(CandidateState state) {
        this.state = state;
        if (state == CandidateState.normal) {
            this.moreButton.setVisibility(View.GONE);
            this.hideKeyboardButton.setVisibility(View.VISIBLE);
            this.controlsContainer.setVisibility(View.VISIBLE);
            this.keyboardControlsContainer.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.GONE);
            if (this.inlineMode) {
                hideVerticalPopup();
            } else {
                this.candidatesContainer.setVisibility(View.VISIBLE);
            }
            this.srmText.setVisibility(View.GONE);
            findViewById(R.id.view1).setVisibility(View.VISIBLE);
        } else if (state == CandidateState.candidatesHasMore) {
            this.moreButton.setVisibility(View.VISIBLE);
            this.hideKeyboardButton.setVisibility(View.GONE);
            this.keyboardControlsContainer.setVisibility(View.GONE);
            this.controlsContainer.setVisibility(View.GONE);
            if (this.inlineMode) {
                hideVerticalPopup();
            } else {
                this.candidatesContainer.setVisibility(View.VISIBLE);
            }
            this.deleteButton.setVisibility(View.GONE);
            this.srmText.setVisibility(View.VISIBLE);
        } else if (state == CandidateState.candidates) {
            this.moreButton.setVisibility(View.GONE);
            this.hideKeyboardButton.setVisibility(View.GONE);
            this.controlsContainer.setVisibility(View.GONE);
            this.keyboardControlsContainer.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            if (this.inlineMode) {
                showVerticalPopup();
            } else {
                this.candidatesContainer.setVisibility(View.VISIBLE);
            }
            this.srmText.setVisibility(View.VISIBLE);
            findViewById(R.id.view1).setVisibility(View.INVISIBLE);
        } else if (state == CandidateState.candidatesFromAss) {
            this.moreButton.setVisibility(View.GONE);
            this.hideKeyboardButton.setVisibility(View.GONE);
            this.controlsContainer.setVisibility(View.GONE);
            this.keyboardControlsContainer.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            if (this.inlineMode) {
                showVerticalPopup();
            } else {
                this.candidatesContainer.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.view1).setVisibility(View.INVISIBLE);
            this.srmText.setVisibility(View.GONE);
        } else if (state == CandidateState.moreCamdidates) {
        }
    }

    /**
     * Picks one of two icon-font glyphs from gbCode; nothing happens when the layout has no icon
     * view.
     */
    public final void updateCodeTypeIcon(Boolean gbCode) {
        if (this.codeTypeIcon != null) {
            String icon = gbCode ? "\ue616" : "\ue617";
            this.codeTypeIcon.setText(icon);
        }
    }

    /**
     * Shows srm in both the bar's and the inline popup's text views and hands the items to the
     * active view. The state then follows: an empty list gives normal, otherwise candidates, or
     * candidatesFromAss when candidatesFromAssets is true. For example, three items with the flag
     * false give candidates. items must not be null.
     */
    public final void setCandidates(List items, String srm, boolean candidatesFromAssets) {
        this.candidateList = items;
        this.candidatesFromAssets = candidatesFromAssets;
        this.srmText.setText(srm);
        this.srmView.setText(srm);
        Boolean hasCandidates = Boolean.valueOf(items.size() > 0);
        this.activeCandidates.setCandidates(items, srm, candidatesFromAssets);
        CandidateState state = CandidateState.normal;
        if (hasCandidates.booleanValue()) {
            state = CandidateState.candidates;
        }
        if (hasCandidates.booleanValue() && candidatesFromAssets) {
            state = CandidateState.candidatesFromAss;
        }
        setState(state);
    }

    /**
     * Returns true only when the full-candidates popup was open and has now been closed; the tool
     * panels are left alone.
     */
    public final Boolean dismissCandidates() {
        Boolean dismissed = Boolean.valueOf(false);
        if (this.candidatePopup != null && this.candidatePopup.isShowing()) {
            this.candidatePopup.dismiss();
            dismissed = Boolean.valueOf(true);
        }
        return dismissed;
    }

    /**
     * On first use the view is tagged with the symbols button, so showInPanel and dismissPanels
     * can uncheck it, and is added INVISIBLE to the shared frame. Symbols chosen in it go to
     * TextCommitListener.
     */
    final void showSymbolsPanel() {
        if (this.symbolsView == null) {
            this.keyboard.getInutView();
            this.symbolsView = new SymbolsView(getContext(), this.keyboard);
            this.symbolsView.setTag(this.symbolsButton);
            this.symbolsView.setSymbolListener(new TextCommitListener(this));
            this.symbolsView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.wrapperFrame.addView(this.symbolsView);
            this.symbolsView.setVisibility(View.INVISIBLE);
        }
        showInPanel(this.symbolsView);
    }

    /**
     * Same lazy setup as the symbols panel, tagged with the controls button; select mode is reset
     * every time the panel opens, not only the first time.
     */
    final void showKeyboardPanel() {
        if (this.keyboardPanel == null) {
            EditControlView kv = new EditControlView(getContext());
            this.keyboardPanel = kv;
            kv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.keyboardPanel.setTag(this.controlsButton);
            this.keyboardPanel.setActionListener(new KeyActionHandler(this));
            this.wrapperFrame.addView(this.keyboardPanel);
            this.keyboardPanel.setVisibility(View.INVISIBLE);
        }
        this.keyboardPanel.resetSelect();
        showInPanel(this.keyboardPanel);
    }

    /**
     * Initial values are read once, when the view is built: unicode is checked when the script
     * version is GB, flags come from the fuzzy flag, and vertical comes from inlineMode.
     * LanguageSwitchListener becomes the orientation listener, KeyCodeListener the flags listener,
     * and FlagChangeListener the unicode listener.
     */
    final void showSettingsPanel() {
        if (this.settingsView == null) {
            this.keyboard.getInutView();
            this.settingsView = new SettingsView(getContext());
            SettingsView settingsView = this.settingsView;
            Boolean valueOf = Boolean.valueOf(this.keyboard.getScriptVersion() == SettingsStore.Region2.GB);
            settingsView.setUnicodeChecked(valueOf);
            this.settingsView.setFlags(this.keyboard.getFuzzyFlag());
            this.settingsView.setVertical(this.inlineMode);
            this.settingsView.setOrientationListener(this.languageListener);
            this.settingsView.setFlagsListener(this.keyCodeListener);
            this.settingsView.setUnicodeListener(this.flagListener);
            this.settingsView.setFadingEdgeLength(0);
            this.settingsView.setTag(this.settingsButton);
            this.settingsView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.wrapperFrame.addView(this.settingsView);
            this.settingsView.setVisibility(View.INVISIBLE);
        }
        showInPanel(this.settingsView);
    }

    /**
     * Closes the full-candidates popup and every panel, unchecking the current panel's button.
     */
    public final void dismissAll() {
        dismissCandidates();
        dismissPanels(Boolean.valueOf(true));
    }

    /**
     * candidatesHasMore is entered only from MoreCandidatesView; moreCamdidates changes nothing in
     * setState.
     */
    public enum CandidateState {
        normal,
        candidates,
        candidatesHasMore,
        candidatesFromAss,
        moreCamdidates
    }
}
