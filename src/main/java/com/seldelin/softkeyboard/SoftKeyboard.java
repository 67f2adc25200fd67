package com.seldelin.softkeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.SystemClock;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import com.seldelin.ime.Candidate;
import com.seldelin.ime.CandidateComparator;
import com.seldelin.ime.SeldelinIME;
import com.seldelin.softkeyboard.embedded.SoftKeyboardFactory;
import com.seldelin.softkeyboard.activities.SettingActivity;
import com.seldelin.softkeyboard.view.KeyboardView;
import com.seldelin.softkeyboard.view.candidate.CandidatesBar;
import com.seldelin.utility.SettingsStore;
import com.seldelin.utility.UpdateManager;
import com.seldelin.utility.bos.StreamUploader;
import com.seldelin.utility.bos.UsrStreamUploader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SoftKeyboard extends InputMethodService implements
        KeyboardView.KeyboardViewCallback {
    /**
     * This key swaps only between the Mongolian symbols layout and no keyboard. It assigns
     * currentKeyboard directly, so language is not recalculated.
     */
    private static int toggleKeyCode = -26;

    private Context context;
    private LayoutInflater inflater;
    private LinearLayout inputViewRoot;

    /** mode (Symbols,Scripts) */
    private ScriptMode mode;
    /** language (English, Mongolian) */
    private InputLanguage language;

    private KeyboardView keyboardView;

    private CandidatesBar candidateView;

    private EnterKeyKeyboard mongolianQwerty;

    private EnterKeyKeyboard mongolianUpper;

    private EnterKeyKeyboard mongolianSymbols;

    private EnterKeyKeyboard englishSymbols;

    private EnterKeyKeyboard englishQwerty;

    private EnterKeyKeyboard englishUpper;

    /** This is the current keyboard being used */
    private EnterKeyKeyboard currentKeyboard;

    private boolean composingEnabled;

    private boolean candidatesEnabled;

    private String wordSeparators;

    private InputConnection inputConnection;

    /**
     * Mirrors the editor's composing region. It is empty whenever no word is being composed.
     */
    private StringBuilder composingText = new StringBuilder();

    private int maxWidth;

    private long metaState;

    /**
     * Set by markReload and cleared after the engine is rebuilt in onStartInput.
     */
    private Boolean needsReload = false;

    private SettingsStore.Region2 scriptVersion;

    private SeldelinIME imeEngine;

    private int fuzzyFlag;

    /**
     * Keyboard instance mapped to its key action map, and shared with KeyboardView.
     */
    private HashMap keyStyles = new HashMap();

    private SettingsStore settings;

    public enum ScriptMode {
        Symbols, Scripts
    }

    public enum InputLanguage {
        Mongolian, English
    }

    public SoftKeyboard() {
        String[] encodings = new String[] { "Unicode", "MenkCode" };
    }

    private void updateShiftState(EditorInfo attr) {
        if (language == InputLanguage.Mongolian) {
            return;
        }

        // Shift is set only when the view shows the Mongolian letter layout. The caps mode is read
        // only when the editor has a non-null input type.
        if (attr != null && keyboardView != null
                && keyboardView.getKeyboard() == mongolianQwerty) {
            EditorInfo ei = getCurrentInputEditorInfo();
            int caps = 0;
            if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                caps = getCurrentInputConnection().getCursorCapsMode(
                        attr.inputType);
            }
            keyboardView.setShifted(caps != 0);
        }
    }

    private void commitComposing(InputConnection ic) {
        if (composingText.length() > 0) {
            ic.commitText(composingText, composingText.length());
            composingText.setLength(0);
            updateCandidates();
        }
    }

    private void setCurrentKeyboard(EnterKeyKeyboard keyboard) {
        // null counts as Mongolian, together with the three Mongolian layouts. Every other
        // keyboard makes the language English.
        language = (keyboard != mongolianQwerty && keyboard != mongolianUpper
                && keyboard != null && keyboard != mongolianSymbols) ? InputLanguage.English
                : InputLanguage.Mongolian;

        currentKeyboard = keyboard;
    }

    private void sendKeyPress(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    private void commitCode(int code) {
        switch (code) {
        case 10: // enter
            sendKeyPress(KeyEvent.KEYCODE_ENTER);
            break;
        default:
            if (code >= '0' && code <= '9') {
                // Digits go out as key events, not text. For example, '7' (55) gives KEYCODE_0 +
                // 7, which is KEYCODE_7.
                sendKeyPress(KeyEvent.KEYCODE_0 + (code - '0'));
            } else {
                getCurrentInputConnection().commitText(String.valueOf((char) code), 1);
            }
            break;
        }
    }

    private void handleCharacter(int primaryCode) {
        if (isInputViewShown()) {
            // Only the English letter layout is shifted in software. The upper layouts already
            // carry capital codes.
            if (keyboardView.isShifted()
                    && currentKeyboard == englishQwerty) {
                primaryCode = Character.toUpperCase(primaryCode);
            }
        }

        // Text is composed only for letters, '/', and ';' that continues an existing word, and
        // only while composing is enabled.
        if ((Character.isLetter(primaryCode) && composingEnabled)
                || (primaryCode == ';' && composingEnabled && composingText
                .length() > 0)
                || (primaryCode == '/' && composingEnabled)) {
            // The append is refused once the buffer is already over 30 characters, so it holds at
            // most 31.
            if (composingText.length()>30) { // cap the composing length
                return;
            }

            composingText.append((char) primaryCode);
            getCurrentInputConnection().setComposingText(composingText, 1);
            updateShiftState(getCurrentInputEditorInfo());
            updateCandidates();

            keyboardView.invalidateAllKeys();
        } else {
            // Codes below 0xff are committed as the character itself. Larger codes go through the
            // engine's conversion first.
            if (primaryCode < 0xff) {
                getCurrentInputConnection().commitText(
                        String.valueOf((char) primaryCode), 1);
            } else {
                getCurrentInputConnection().commitText(
                        imeEngine.convertChar(primaryCode), 1);
            }
        }
    }

    private boolean isWordSeparator(int code) {
        return wordSeparators.contains(String.valueOf((char) code));
    }

    private void initEngine() {
        CandidateComparator cc = new CandidateComparator();
        this.scriptVersion = settings.getRegion();
        fuzzyFlag = settings.getCorrectType();
        int matchColor = context.getResources().getColor(R.color.danger);
        imeEngine = new SeldelinIME(context, scriptVersion == SettingsStore.Region2.GB,
            fuzzyFlag, cc,matchColor);
    }

    /**
     * An empty composing buffer clears the list. Anything that wants to keep predictions visible
     * must not call this.
     */
    private void updateCandidates() {
        if (candidatesEnabled) {
            if (composingText.length() > 0) {
                candidates = imeEngine.getCandidates(composingText.toString());
                refreshCandidates();
            } else {
                candidates.clear();
                refreshCandidates();
            }
        }
    }

    /**
     * Passes true to the bar, while refreshCandidates passes false. Only the prediction path after
     * a commit and the Enter path use this one.
     */
    private void showCandidates() {
        if (candidatesEnabled) {
            List<Candidate> lc = candidates;
            if (candidateView != null) {
                candidateView.setCandidates(lc, composingText.toString(), true);
            }
        }
    }

    private void refreshCandidates() {
        if (candidateView != null) {
            candidateView.setCandidates(candidates, composingText.toString(),
                    false);
        }
    }

    /**
     * A buffer of 1 character is committed as an empty string, which removes the composing region.
     * With nothing composing, a first press only clears visible predictions, and a second press
     * sends DEL.
     */
    private void handleDelete() {
        final int length = composingText.length();

        if (length > 1) {
            composingText.delete(length - 1, length);
            getCurrentInputConnection().setComposingText(composingText, 1);
            updateCandidates();
        } else if (length > 0) {
            composingText.setLength(0);
            getCurrentInputConnection().commitText("", 0);
            updateCandidates();
        } else {
            if (candidates.size() > 0) {
                this.candidates.clear();
                refreshCandidates();
            } else {
                sendKeyPress(KeyEvent.KEYCODE_DEL);
            }
        }
        updateShiftState(getCurrentInputEditorInfo());
    }

    private void handleClose() {
        commitComposing(getCurrentInputConnection());

        requestHideSelf(0);
        this.keyboardView.closing();
    }

    public final int getFuzzyFlag() {
        return fuzzyFlag;
    }

    /**
     * Persists through a fresh SettingsStore and then reapplies it to the engine at once.
     */
    public final void setFuzzyFlag(int fuzzyFlag) {
        this.fuzzyFlag = fuzzyFlag;
        new com.seldelin.utility.SettingsStore(this.getApplicationContext())
                .setCorrectType(fuzzyFlag);
        this.reloadSettings();
    }

    @Override
    public final void onKey(int i, int[] keyCodes) {
        // In the letter layout of Mongolian, '/' goes into the composing buffer instead of being
        // committed.
        if (i == '/' && mode == ScriptMode.Scripts
                && language == InputLanguage.Mongolian) {
            handleCharacter(i);
            return;
        }

        // A separator ends composing, except ';' while composing (it joins the word) and '/'
        // (handled below). With composing text, only the top candidate is committed, not the
        // separator. With no composing text but visible predictions, the predictions are cleared
        // and the separator is committed. Otherwise onPress has already sent it.
        if (isWordSeparator(i) && (i != ';' || composingText.length() <= 0)
                && i != '/') {
            if(composingText.length()>0){
                selectCandidate(0);
            } else if (candidates != null && candidates.size() > 0) {
                this.clearCandidates();
                commitCode(i);
            }
            updateShiftState(getCurrentInputEditorInfo());
            return;
        } else if (i == '/') {
            commitCode(i);
            return;
        }

        switch (i) {
            case -5: // delete
                handleDelete();
                break;
            // Composing text is committed raw on Enter, not as a candidate. Visible predictions
            // are cleared before the Enter key is sent.
            case 10: // enter
                if (composingText.length() > 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.commitText(composingText.toString(), composingText.length());
                        composingText.setLength(0);
                        updateCandidates();
                    }
                } else if (candidates.size() > 0) {
                    this.candidates.clear();
                    showCandidates();
                    commitCode(i);
                } else{
                    commitCode(i);
                }
                break;
            // Composing follows the language: on for Mongolian, off for English.
            case -8: // toggle language
                if (language == InputLanguage.English) {
                    language = InputLanguage.Mongolian;
                    composingEnabled = true;
                    setCurrentKeyboard(mongolianQwerty);
                } else {
                    composingEnabled = false;
                    language = InputLanguage.English;
                    setCurrentKeyboard(englishQwerty);
                }

                if (keyboardView != null) {
                    keyboardView.setKeyboard(currentKeyboard);
                }
                // Retriggers style rendering
                if (keyboardView != null) {
                    keyboardView.invalidateAllKeys();
                }
                break;
            // Shift moves between the lower and upper layouts of the current language. From a
            // symbols layout, it goes back to the lower layout.
            case -1: // shift
                if (keyboardView != null) {
                    if (language == InputLanguage.Mongolian) {
                        if (currentKeyboard != mongolianQwerty) {
                            setCurrentKeyboard(mongolianQwerty);
                        } else {
                            setCurrentKeyboard(mongolianUpper);
                        }
                    } else {
                        if (currentKeyboard != englishQwerty) {
                            setCurrentKeyboard(englishQwerty);
                        } else {
                            setCurrentKeyboard(englishUpper);
                        }
                    }

                    keyboardView.setKeyboard(currentKeyboard);
                }
                break;
            case -3: // close
                handleClose();
                break;
            // mode names the layout just shown: Scripts leads to the symbols layout and mode
            // becomes Symbols, and the reverse for Symbols.
            case -2: // mode change
                if (keyboardView != null) {
                    if (language == InputLanguage.Mongolian) {
                        setCurrentKeyboard(mode == ScriptMode.Scripts ? mongolianSymbols
                                : mongolianQwerty);
                    } else {
                        setCurrentKeyboard(mode == ScriptMode.Scripts ? englishSymbols
                                : englishQwerty);
                    }

                    currentKeyboard.setShifted(false);
                    keyboardView.setKeyboard(currentKeyboard);

                    if (mode != ScriptMode.Scripts) {
                        mode = ScriptMode.Scripts;
                    } else {
                        mode = ScriptMode.Symbols;
                    }
                } else {
                    handleCharacter(i);
                }
                break;
            case -100: // settings
                Intent intent = new Intent(this.getApplicationContext(), SettingActivity.class);
                // SINGLE_TOP reuses the settings screen if it is already on top instead of
                // stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            default:
                // From any other keyboard, this key leaves currentKeyboard unchanged and just
                // shows it again.
                if (i == toggleKeyCode) {
                    if (currentKeyboard == mongolianSymbols) {
                        currentKeyboard = null;
                    } else if (currentKeyboard == null) {
                        currentKeyboard = mongolianSymbols;
                    }
                    keyboardView.setKeyboard(currentKeyboard);
                } else if (i != -20) {
                    handleCharacter(i);
                }
                break;

        }
    }

    /**
     * Persists the region and reapplies it to the engine at once.
     */
    public final void setScriptVersion(SettingsStore.Region2 version) {
        scriptVersion = version;
        new com.seldelin.utility.SettingsStore(this.getApplicationContext())
                .setRegion(version);
        reloadSettings();
    }

    public final void setPrediction(Boolean flag) {
        settings.setUseVerticalCandidateView(flag);
    }

    @Override
    public final void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }

        // The batch groups the composing commit and the new text, so the editor sees one change.
        ic.beginBatchEdit();

        if (composingText.length() > 0) {
            commitComposing(ic);
        }

        // A cursor position of 0 leaves the cursor at the start of the inserted text.
        ic.commitText(text, 0);
        ic.endBatchEdit();
        updateShiftState(getCurrentInputEditorInfo());
    }

    public final void commitPhrase(String phrase) {
        final String converted = imeEngine.mapSymbol(phrase);
        getCurrentInputConnection().commitText(converted, 1);
    }

    public final SettingsStore.Region2 getScriptVersion() {
        return this.scriptVersion;
    }

    /**
     * Holds either the candidates for the composing text or the predictions shown after a commit.
     */
    private List<Candidate> candidates = new ArrayList<Candidate>();

    public final void selectCandidate(int index){
        String selectedText=null;
        String shapedText=null;
        String outputText=null;
        String modifiedField = null;
        List<Candidate> completes=null;
        Candidate candidate=null;
        if(candidatesEnabled){
            if(candidates!=null &&index>=0&&index<candidates.size()){
                candidate = candidates.get(index);
                // Candidate text must be non-empty, because its first character is read below.
                selectedText = candidate.getText();

                modifiedField=composingText.toString();

                // The rank passed to the engine is 1-based, so the top candidate is recorded as 1.
                imeEngine.addWord(selectedText,modifiedField,index+1);

                // Both branches compute the shaped text, since the joiner check below needs it.
                // Only the fuzzy-equal setting decides whether the shaped or the raw text is
                // output.
                if (imeEngine.isFuzzyEqual()) {
                    shapedText = imeEngine.importIOS(selectedText);
                    outputText = shapedText;
                } else {
                    outputText = selectedText;
                    shapedText = imeEngine.importIOS(selectedText);
                }

                if(candidate.getType()==Candidate.CandidateType.ISYINMA){
                    imeEngine.saveOOV(candidate.getSource());
                }

                // TIN candidates get no follow-up predictions. A parse failure leaves the
                // completions null, which falls through to clearing the list.
                if (candidate.getType() != Candidate.CandidateType.TIN){
                    final String pred = imeEngine.Predict(selectedText, 20);
                    // no prediction when the shaped text starts or ends with a zero-width joiner
                    if (!shapedText.startsWith("\u200d")
                            &&!shapedText.endsWith("\u200d")) {
                        try {
                            completes = Candidate.parseCandidates(pred);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                InputConnection ic = getCurrentInputConnection();
                if(ic!=null){
                    char ch = outputText.charAt(0);
                    // Text that already starts with one of these separator characters is committed
                    // as is. Otherwise a space is put in front unless the character before the
                    // composing region is a space.
                    if ('\u202f' == ch || '\ue263' == ch || ' ' == ch) {
                        ic.commitText(outputText, 1);
                    } else {
                        // The composing text is still in the field at this point, so reading its
                        // length plus one reaches one character before it.
                        final CharSequence before = ic
                                .getTextBeforeCursor(composingText.length()+1, 1);

                        if (before == null || before.charAt(0) != ' ') {
                            ic.commitText(" " + outputText, 1);
                        } else {
                            ic.commitText(outputText, 1);
                        }
                    }
                }

                composingText.setLength(0);

                // Predictions are shown through showCandidates. Calling updateCandidates would
                // wipe them, because the composing buffer is empty by now.
                if (completes!=null && completes.size() > 0) {
                    this.candidates.clear();
                    this.candidates.addAll(completes);
                    this.showCandidates();
                } else{
                    this.candidates.clear();
                    this.updateCandidates();
                }

                updateShiftState(getCurrentInputEditorInfo());
                return;
            }
        }

        // If candidates are off or the index is out of range, the raw composing text is committed
        // instead.
        if(composingText.length()>0){
            commitComposing(getCurrentInputConnection());
            return;
        }
    }

    public final void markReload() {
        needsReload = true;
    }

    @Override
    public final void onPress(int primaryCode) {
        // Separators are committed here, on press, when there is no composing text and no
        // candidate list. onKey then commits nothing for them, so each separator is written
        // exactly once.
        if (isWordSeparator(primaryCode) && composingText.length() == 0
                && candidates.size() == 0) {
            commitCode(primaryCode);
        }
    }

    /**
     * Needs imeEngine, so initEngine must already have run. The region is read back from settings,
     * not taken from the field.
     */
    public final void reloadSettings() {
        if (settings == null) {
            settings = new com.seldelin.utility.SettingsStore(
                    this.getApplicationContext());
        }
        this.scriptVersion = settings.getRegion();
        imeEngine.setFuzzyEqual(scriptVersion == SettingsStore.Region2.GB);
        int correctType = settings.getCorrectType();
        imeEngine.setFuzzyEqualFlag(correctType);

        if (candidateView != null) {
            candidateView.updateCodeTypeIcon(scriptVersion == SettingsStore.Region2.GB);
        }
    }

    @Override
    public final void onRelease(int primaryCode) {
    }

    public final void resetCandidateView() {
        this.candidateView.dismissAll();
    }

    public final void sendKeyCode(int i) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so the editor pairs them as a single press. The flags
        // mark them as coming from a soft keyboard and keep touch mode.
        ic.sendKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, i, 0, 1,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD
                | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        ic.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), now,
                KeyEvent.ACTION_UP, i, 0, 1, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    public final void clearCandidates() {
        candidates.clear();
        updateCandidates();
    }

    public final Boolean getPredictionFlag() {
        return settings.getUseVerticalCandidateView();
    }

    public final void clearComposing() {
        composingText.setLength(0);
        clearCandidates();
        getCurrentInputConnection().setComposingText("", 1);
    }

    /**
     * Returns the injected context rather than the service's own, so every SettingsStore and
     * resource lookup here follows whatever setContext supplied.
     */
    @Override
    public Context getApplicationContext() {
        return this.context;
    }

    /**
     * Returns only the connection given to setInputConnection, not the framework's. It stays null
     * until that is called, and most handlers dereference it without a check.
     */
    @Override
    public InputConnection getCurrentInputConnection() {
        return this.inputConnection;
    }

    public View getInutView() {
        return keyboardView;
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return this.inflater;
    }

    public final StringBuilder getComposingText() {
        return composingText;
    }

    /**
     * Hiding is handed to SoftKeyboardFactory and super is never called, so the framework's own
     * hide steps do not run here.
     */
    @Override
    public void hideWindow() {
        SoftKeyboardFactory.onHideWindow(this);
    }

    @Override
    public final void onCandidateSelected() {
        if (candidatesEnabled) {
            selectCandidate(0);
        }
    }

    @Override
    public final void onDelete() {
        handleDelete();
    }

    @Override
    public final void onClose() {
        handleClose();
    }

    public final void selectAll() {
        final InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.performContextMenuAction(android.R.id.selectAll);
        }
    }

    public final void cutText() {
        final InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.performContextMenuAction(android.R.id.cut);
        }
    }

    public final void copyText() {
        final InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.performContextMenuAction(android.R.id.copy);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reloadSettings();

        if (candidateView != null) {
            candidateView.dismissCandidates();
        }
    }

    @Override
    public void onCreate() {
        wordSeparators = context.getResources().getString(
                R.string.word_separators);

        this.language = InputLanguage.Mongolian;
        this.mode = ScriptMode.Scripts;

        settings = new SettingsStore(context);

        initEngine();

        settings.getPreferences().registerOnSharedPreferenceChangeListener(
                new PreferenceListener(this));
    }

    /**
     * Puts the bar at index 0 of the inflated input layout, so onCreateInputView must already have
     * run. Returning null leaves the framework's separate candidates area empty.
     */
    @Override
    public View onCreateCandidatesView() {
        candidateView = new CandidatesBar(context, this);
        inputViewRoot.addView(candidateView, 0);

        candidateView.updateCodeTypeIcon(scriptVersion == SettingsStore.Region2.GB);

        return null;
    }

    @Override
    public View onCreateInputView() {
        inputViewRoot = (LinearLayout) getLayoutInflater().inflate(
                R.layout.input, null);
        keyboardView = (KeyboardView) inputViewRoot
                .findViewById(R.id.keyboard);
        keyboardView.setOnKeyboardActionListener(this);

        keyboardView.setCustomKeyStylesHashMap(keyStyles);

        return inputViewRoot;
    }

    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {

    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();

        composingText.setLength(0);
        updateCandidates();
        setCandidatesViewShown(false);

        if (candidateView != null) {
            candidateView.dismissAll();
        }

        // Each new input starts from the Mongolian letter layout.
        setCurrentKeyboard(mongolianQwerty);

        if (keyboardView != null) {
            keyboardView.closing();
        }
    }

    /**
     * The keyboards are built on the first call. Later calls rebuild them only when the maximum
     * width has changed.
     */
    @Override
    public void onInitializeInterface() {
        int diffWidth;

        if (mongolianQwerty != null) {
            diffWidth = this.getMaxWidth();

            if (diffWidth == maxWidth) {
                return;
            } else {
                maxWidth = diffWidth;
            }
        }

        mongolianQwerty = new EnterKeyKeyboard(context, R.xml.mongolian_qwerty);
        mongolianUpper = new EnterKeyKeyboard(context, R.xml.mongolian_qwerty_upper);
        mongolianSymbols = new EnterKeyKeyboard(context, R.xml.mongolian_symbols);
        englishSymbols = new EnterKeyKeyboard(context, R.xml.english_symbols);
        englishQwerty = new EnterKeyKeyboard(context, R.xml.english_qwerty);
        englishUpper = new EnterKeyKeyboard(context, R.xml.english_qwerty_upper);

        // Action mapping
        KeyboardView.KeyActionHandler singleActionHandler = new KeyboardView.KeyActionHandler(
            KeyboardView.KeyActionHandler.FIRST_ACTION, true);
        KeyboardView.KeyActionHandler dualActionHandler = new KeyboardView.KeyActionHandler(
            KeyboardView.KeyActionHandler.SECOND_ACTION, true);

        // Register Key Maps
        keyStyles.put(mongolianQwerty, new AllKeysSingleActionMap(this,
                singleActionHandler));
        keyStyles.put(mongolianUpper, new SplitActionKeyMap(this,
                dualActionHandler, singleActionHandler));
        keyStyles.put(englishQwerty, new AllKeysSingleActionMapAlt(this,
                singleActionHandler));
        keyStyles.put(englishUpper, new SplitActionKeyMapAlt(this,
                dualActionHandler, singleActionHandler));

        keyStyles.put(mongolianSymbols, new CoreKeysActionMap(this,
                singleActionHandler));
        keyStyles.put(englishSymbols, new CoreKeysActionMapAlt(this,
                singleActionHandler));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open candidate list, then lets the keyboard view consume it, and
        // only after that goes to the framework.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0 && keyboardView != null) {
                if(candidateView.dismissCandidates()){
                    return true;
                }
                if(keyboardView.handleBack()){
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DEL
                || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Returning false passes Enter to the editor, not to super.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return false;
            } else if (composingText.length() > 0) {
                // Hardware delete edits the composing buffer while there is one, and otherwise
                // goes to the editor as usual.
                this.onKey(-5, null);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
            // A held space is left to super.
            if (event.getRepeatCount() > 0) {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_SPACE
                    && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0
                    && getCurrentInputConnection() != null) {
                return true;
            }
            // Meta state is kept across keys, so a shift or alt press changes the next character.
            // It is cleared after each key that is used.
            if (composingEnabled == true) {
                metaState = MetaKeyKeyListener.handleKeyDown(metaState,
                        keyCode, event);
                boolean handled = false;

                int c = event.getUnicodeChar(MetaKeyKeyListener
                        .getMetaState(metaState));
                metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
                InputConnection ic = getCurrentInputConnection();
                if (c != 0 && ic != null) {
                    if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
                    }

                    // A dead accent left at the end of the buffer combines with this key. The
                    // accent is removed and the composed character is sent instead.
                    if (composingText.length() > 0) {
                        char accent = composingText
                                .charAt(composingText.length() - 1);
                        int composed = KeyEvent.getDeadChar(accent, c);

                        if (composed != 0) {
                            c = composed;
                            composingText.setLength(composingText.length() - 1);
                        }
                    }

                    onKey(c, null);
                    handled = true;
                }

                if (handled) {
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Meta state is tracked only while composing, matching onKeyDown.
        if (composingEnabled == true) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode,
                    event);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);

        SettingsStore settings = new SettingsStore(this.getApplicationContext());
        Date lastCheckUpdateDate = settings.getLastCheckUpdateDate();
        long lastCheckMS = lastCheckUpdateDate.getTime();
        long currMS = System.currentTimeMillis();
        long dateDiff = currMS - lastCheckMS;
        // Integer division means at least two whole days must pass. For example, 47 hours gives 1
        // and skips the check, while 48 hours gives 2 and runs it.
        long days = dateDiff / 86400000L;

        //判断自动升级
        if(days>1){
            UpdateManager updateMan = new UpdateManager(this,this.getApplicationContext());
            updateMan.checkForUpdates();
            settings.setLastCheckUpdateDate(currMS);
        }

        // weekly upload
        Date lastUploadDate = settings.getLastUploadDate();
        long lastUploadMS = lastUploadDate.getTime();
        dateDiff = currMS - lastUploadMS;
        // 604800000 ms is 7 days. With days > 1, the upload runs only once at least 14 days have
        // passed.
        days = dateDiff / 604800000L;
        if (days>1) {
            StreamUploader usr = new StreamUploader(this.getApplicationContext());
            usr.upload();
            UsrStreamUploader oov = new UsrStreamUploader(this.getApplicationContext());
            oov.upload();

            settings.setLastUploadDate(currMS);
        }

        composingText.setLength(0);
        updateCandidates();

        // Meta state survives a restart of the same input and is cleared only on a new one.
        if (!restarting) {
            metaState = 0;
        }

        // Defaults before the input type is examined. The later checks can only switch composing
        // or candidates off.
        composingEnabled = false;
        candidatesEnabled = true;

        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                setCurrentKeyboard(englishSymbols);
                break;
            // Text fields start in Mongolian with composing on. Each following check overrides it,
            // and the auto-complete flag also turns off candidates.
            case InputType.TYPE_CLASS_TEXT:
                setCurrentKeyboard(mongolianQwerty);

                composingEnabled = true;

                switch (attribute.inputType
                        & InputType.TYPE_MASK_VARIATION) {
                    case InputType.TYPE_TEXT_VARIATION_PASSWORD:
                    case InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
                        composingEnabled = false;
                        setCurrentKeyboard(englishQwerty);
                        language = InputLanguage.English;
                        break;
                }

                switch (attribute.inputType
                        & InputType.TYPE_MASK_VARIATION) {
                    case InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
                    case InputType.TYPE_TEXT_VARIATION_URI:
                    case InputType.TYPE_TEXT_VARIATION_FILTER:
                        Log.e("#EType",
                                "TYPE_TEXT_VARIATION_EMAIL_ADDRESS TYPE_TEXT_VARIATION_URI TYPE_TEXT_VARIATION_FILTER");
                        composingEnabled = false;
                        setCurrentKeyboard(englishQwerty);
                        break;
                }

                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    Log.e("#EType", "TYPE_TEXT_FLAG_AUTO_COMPLETE");
                    composingEnabled = false;
                    candidatesEnabled = false;
                    setCurrentKeyboard(englishQwerty);
                }

                updateShiftState(attribute);
                break;

            // Other input classes show the Mongolian keyboard but leave composing disabled.
            default:
                setCurrentKeyboard(mongolianQwerty);
                updateShiftState(attribute);
                break;
        }

        context.getResources();
        int imeOptions = attribute.imeOptions;
        // currentKeyboard must be non-null here, so every branch above has to set a keyboard.
        currentKeyboard.resetEnterKey();

        // markReload only sets a flag. The engine is rebuilt here, at the next input start, not
        // immediately.
        if (needsReload) {
            initEngine();
            needsReload = false;
        }
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Relies on onStartInput having chosen currentKeyboard. closing resets any open key state.
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.closing();
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd, int candidatesStart,
                                  int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart,
                newSelEnd, candidatesStart, candidatesEnd);

        // If the cursor leaves the end of the composing region, the buffer is dropped and the
        // editor keeps the composed text as it was typed.
        if (composingText.length() > 0
                && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            composingText.setLength(0);
            updateCandidates();
            InputConnection ic = getCurrentInputConnection();

            if (ic != null) {
                ic.finishComposingText();
            }
        }
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        setCandidatesViewShown(true);

        // Settings are reread each time the window appears, so changes made while it was hidden
        // take effect.
        reloadSettings();

        if (candidateView != null) {
            candidateView.dismissAll();
        }
    }

    public final void pasteText() {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.performContextMenuAction(android.R.id.paste);
        }
    }

    // Context
    public void setContext(Context context) {
        this.context = context;

        String str = context.getPackageName();
        if(!str.equalsIgnoreCase("com.example.hostapp"))
        {
            // The host package name must equal this literal, ignoring case, or a
            // NoClassDefFoundError is thrown. The context is stored before the check, and onCreate
            // needs it, so this must run before onCreate.
            throw new NoClassDefFoundError();
        }
    }

    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }

    public void setLayoutInflator(LayoutInflater inflator) {
        this.inflater = inflator;
    }

}
