package com.seldelin.softkeyboard.embedded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldelin.ime.Candidate;
import com.seldelin.softkeyboard.R;
import com.seldelin.softkeyboard.SoftKeyboard;
import com.seldelin.softkeyboard.view.KeyboardView;
import com.seldelin.softkeyboard.view.candidate.CandidatesBar;
import com.seldelin.softkeyboard.view.candidate.HorizontalCandidateView;
import com.seldelin.utility.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The embedded keyboard's jobs. Its licence check refuses this app's package, so each job runs on
 * a keyboard created behind the check: the same steps as CreateKeyboard, the refusal caught, with
 * the context setContext stored before throwing.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardFactoryTest {
    private Activity activity;
    private EditText edit;
    private LinearLayout placeHolder;
    private SoftKeyboard keyboard;

    @Before
    public void createBehindTheCheck() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        edit = new EditText(activity);
        root.addView(new EditText(activity));
        root.addView(edit);
        placeHolder = new LinearLayout(activity);
        root.addView(placeHolder);
        activity.setContentView(root);

        keyboard = new SoftKeyboard();
        keyboard.setLayoutInflator(LayoutInflater.from(activity));
        try {
            keyboard.setContext(activity);
            fail("the licence check let " + activity.getPackageName() + " through");
        } catch (NoClassDefFoundError refused) {
            // the context is kept
        }
        keyboard.onCreate();
        keyboard.onCreateInputView();
        keyboard.onCreateCandidatesView();
        keyboard.onInitializeInterface();
        SoftKeyboardFactory.mSoftKeyboard = keyboard;
    }

    @Test
    public void createKeyboardIsRefusedByTheLicenceCheck() {
        try {
            SoftKeyboardFactory.CreateKeyboard(RuntimeEnvironment.getApplication());
            fail("created for " + RuntimeEnvironment.getApplication().getPackageName());
        } catch (NoClassDefFoundError refused) {
            assertSame(keyboard, SoftKeyboardFactory.mSoftKeyboard);
        }
    }

    @Test
    public void bindShowAndHideOnEditText() {
        SoftKeyboardFactory.BindOnEditText(edit, activity.getWindow(), placeHolder);
        edit.requestFocus();
        idle();
        assertSame(keyboard.getInutView().getParent(), placeHolder.getChildAt(0));

        ((View) edit.getParent()).findFocus().clearFocus();
        ((ViewGroup) edit.getParent()).getChildAt(0).requestFocus();
        idle();
        assertEquals(0, placeHolder.getChildCount());
    }

    @Test
    public void showAndHideOnWebView() {
        WebView web = new WebView(activity);
        SoftKeyboardFactory.BindOnWebView(web, activity.getWindow(), placeHolder);
        SoftKeyboardFactory.ShowOnWebViewInput(web);
        idle();
        assertEquals(1, placeHolder.getChildCount());
        tap(-8);
        tap('k');
        assertEquals("javascript:commitText('k' )", shadowOf(web).getLastLoadedUrl());
        assertTrue(SoftKeyboardFactory.onHideWindow());
        assertEquals(0, placeHolder.getChildCount());
    }

    @Test
    public void typeMongolianPickACandidateThenEnglish() {
        show();
        for (char c : "mongol".toCharArray()) tap(c);
        assertEquals("mongol", keyboard.getComposingText().toString());

        keyboard.getInutView().getRootView().findViewById(R.id.more_canditade_btn).performClick();
        View full = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView first = (TextView) ((ViewGroup) full.findViewById(R.id.more_candidates_listView)).getChildAt(0);
        String word = first.getText().toString();
        assertTrue(word, word.startsWith("\u182e"));
        first.performClick();
        idle();
        assertEquals(" " + word, edit.getText().toString());
        assertEquals(0, keyboard.getComposingText().length());

        tap(-8);
        tap('a');
        assertEquals(" " + word + "a", edit.getText().toString());
    }

    @Test
    public void specialKeysSwitchLayouts() {
        show();
        tap(-1);
        assertTrue(hasKey('A'));
        tap(-1);
        tap(-2);
        assertTrue(hasKey(0x1803));
        tap(-2);
        tap(-8);
        tap(-2);
        assertTrue(hasKey('#'));
        tap('#');
        tap(-5);
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void symbolPanelTypesASymbol() {
        show();
        bar(R.id.ic_symbuls).performClick();
        GridView grid = (GridView) panel().findViewById(R.id.symbols_gridview);
        grid.performItemClick(null, 0, 0);
        assertEquals("\u1811", edit.getText().toString());
    }

    @Test
    public void editPanelDeletes() {
        show();
        tap(-8);
        tap('a');
        tap('b');
        bar(R.id.ic_controls).performClick();
        panel().findViewById(R.id.ic_delete).performClick();
        assertEquals("a", edit.getText().toString());
    }

    @Test
    public void editPanelSelectsAllCutsAndPastes() {
        show();
        tap(-8);
        tap('a');
        tap('b');
        bar(R.id.ic_controls).performClick();
        View controls = panel();
        controls.findViewById(R.id.ic_select_all).performClick();
        controls.findViewById(R.id.ic_cut).performClick();
        assertEquals("", edit.getText().toString());
        controls.findViewById(R.id.ic_paste).performClick();
        assertEquals("ab", edit.getText().toString());
    }

    @Test
    public void settingsPanelSwitchesCodeFuzzyPairAndDirection() {
        show();
        bar(R.id.settingButton).performClick();
        View settings = panel();
        settings.findViewById(R.id.vg_menkcode).performClick();
        settings.findViewById(R.id.vg_correct_cv).performClick();
        settings.findViewById(R.id.co_horizontal_wrapper).performClick();

        SettingsStore store = new SettingsStore(activity);
        assertEquals(SettingsStore.Region2.Seldelin, store.getRegion());
        assertEquals(SettingsStore.Region2.Seldelin, keyboard.getScriptVersion());
        assertEquals(0xe, store.getCorrectType());
        assertFalse(store.getUseVerticalCandidateView());
    }

    @Test
    public void horizontalCandidatesTakeMoreThan120Words() {
        show();
        bar(R.id.settingButton).performClick();
        panel().findViewById(R.id.co_horizontal_wrapper).performClick();
        List<Candidate> words = new ArrayList<>();
        for (int i = 0; i < 130; i++) words.add(new Candidate("a", "\u1820" + i, 0, Candidate.CandidateType.DICT_EXTENSION));
        View bar = bar(R.id.settingButton);
        while (!(bar instanceof CandidatesBar)) bar = (View) bar.getParent();
        ((CandidatesBar) bar).setCandidates(words, "a", false);
        idle();
        assertTrue(horizontalCandidates(bar).computeHorizontalScrollRange() > 130);
    }

    private void show() {
        SoftKeyboardFactory.BindOnEditText(edit, activity.getWindow(), placeHolder);
        edit.requestFocus();
        idle();
    }

    private static HorizontalCandidateView horizontalCandidates(View view) {
        if (view instanceof HorizontalCandidateView) return (HorizontalCandidateView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            HorizontalCandidateView found = horizontalCandidates(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private View bar(int id) {
        return ((View) keyboard.getInutView().getParent()).findViewById(id);
    }

    /** The panel shown over the keys (the symbols, edit or settings panel). */
    private View panel() {
        ViewGroup frame = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) return frame.getChildAt(i);
        }
        throw new AssertionError("no panel shown");
    }

    private boolean hasKey(int code) {
        for (Keyboard.Key key : ((KeyboardView) keyboard.getInutView()).getKeyboard().getKeys()) {
            if (key.codes[0] == code) return true;
        }
        return false;
    }

    /** Touches the key with that code, as a finger would. */
    private void tap(int code) {
        KeyboardView view = (KeyboardView) keyboard.getInutView();
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
                long t = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        throw new AssertionError("no key " + code + " on this layout");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
