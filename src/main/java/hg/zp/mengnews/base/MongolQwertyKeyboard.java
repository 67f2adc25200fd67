/*
 * Implements a Mongolian on-screen keyboard as a PopupWindow that writes into one EditText. The
 * constructor inflates the layout, tags each key view with its letter or function name and sends
 * every tap to onClick. onClick either switches the layout type, with ChangKeyboard relabelling
 * and showing or hiding the shared key TextView arrays, or it edits text. In the two Mongolian
 * letter modes, taps collect Latin letters in inputcontent, and queryMongol turns them into a
 * regular expression. It searches one of the 27 index texts in indexs for byte offsets, decodes
 * candidate words from mongols_byte and lists them in ll_ime for selection. Other modes map a key
 * straight to a label from MongolResource and insert it at the cursor.
 */
package hg.zp.mengnews.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.utils.MongolResource;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself as the click listener of every key view and of the hide button, so onClick is
 * the single entry point for taps.
 */
public class MongolQwertyKeyboard extends PopupWindow implements View.OnClickListener {

    Context ctx;
    /**
     * The TYPE_ values are final instance fields initialised with constants, which makes them
     * constant expressions usable as case labels in ChangKeyboard, getArray and onClick.
     */
    public final int TYPE_MONG = 0;
    public final int TYPE_MONG_SHIFT = 1;
    public final int TYPE_EN_L = 2;//英文小写
    public final int TYPE_EN_A = 3;//英文大写
    public final int TYPE_MONG_NUM = 4;//蒙古文符号123键盘
    public final int TYPE_MONG_NUM_SHIFT = 5;//蒙古文符号123键盘
    public final int TYPE_EN_NUM = 6;//英文符号123键盘
    public final int TYPE_EN_NUM_SHIFT = 7;//英文符号123键盘
    public final int TYPE_CONTROL = 8;
    /**
     * Current layout; onClick reads it to decide how a key is handled and passes it to
     * ChangKeyboard after every function key.
     */
    public int type = TYPE_MONG;
    RelativeLayout iv_gone;
    /**
     * Target field for all inserts and deletes, fixed at construction.
     */
    EditText input;
    /**
     * Holds one clickable row per candidate; every commit clears it and queryMongol rebuilds it.
     */
    LinearLayout ll_ime;
    HorizontalScrollView hsv;
    TextView tvMkeyInput, tvMkeyInputMongol;
    ImageView ivEkeyShift;

    /**
     * Shows the Latin letters composed so far; it is cleared together with inputcontent on each
     * commit.
     */
    TextView pinyin;
    /**
     * Latin letters typed since the last commit in a Mongolian mode; queryMongol needs it
     * non-empty, and every commit path resets it to empty.
     */
    String inputcontent = "";
    /**
     * One index text per first letter, 27 slots, with slot 26 used for '/' and ';'. queryMongol
     * searches these with the compiled pattern, and onClick ignores every key while slot 0 is
     * empty.
     */
    String[] indexs = new String[27];
    /**
     * Offset strings captured by the last query, parallel to yins until the candidates are
     * decoded.
     */
    List<String> strs = new ArrayList();
    Pattern pattern;

    /**
     * Romanized readings shown beside each candidate; after queryMongol it lines up index for
     * index with mongols_q, and the fallback entry has an empty reading.
     */
    List<String> yins = new ArrayList();
    List<String> yins_q = new ArrayList();
    /**
     * Candidate words in display order; after a query the last entry is the letter-by-letter
     * fallback, and the space key commits entry 0.
     */
    List<String> mongols_q = new ArrayList();
    /**
     * Dictionary bytes that index offsets point into; each word is UTF-8 text ended by CR LF
     * (bytes 13 and 10).
     */
    byte[] mongols_byte = null;
    byte[] mongols_byte_q = null;



    /**
     * 将\\uxxxx等转义序列解码为字符
     */
    public static String unicodeToUtf8(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        // Walks the string once; x is advanced inside the body, so an escape consumes its
        // backslash, its letter and, for u, four hex digits. Example: the input backslash-u0041
        // followed by b yields "Ab". A trailing backslash or a cut-short escape reads past the
        // end, and charAt throws StringIndexOutOfBoundsException.
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the running value left four bits; for
                                // digits 0, 0, 4, A the value goes 0, 0, 4, 74, giving char 74
                                // ('J').
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // Any non-hex character among the four digits aborts the whole
                                // decode.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are translated; any other escaped character, a backslash
                    // included, is kept without its leading backslash.
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    /**
     * 读取assert文件
     *
     * @param strAssertFileName ：assert目录下的文件名称
     */
    public static String readAssertResource(Context ctx, String strAssertFileName) {
        StringBuilder strBuilder = new StringBuilder();
        AssetManager assetManager = ctx.getAssets();
        BufferedReader reader = null;
        try {
            // Lines are decoded with the platform default charset, which on Android is UTF-8.
            InputStream in = assetManager.open(strAssertFileName);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Each line is re-terminated with a lone '\r' whatever its original ending, so the
                // result is a chain of '\r'-separated entries; queryMongol's pattern needs this
                // separator on both sides of an entry.
                strBuilder.append(line + "\r");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return strBuilder.toString();
    }

    /**
     * Relabels the key grid for a layout type: each case sets the visibility of the shared
     * TextView arrays and then writes that layout's labels into the visible array. initTextViews
     * must have run first. Every view of tv_M123 and tv_Control also belongs to tv_M or tv_ZH, so
     * those two arrays are never hidden directly; hiding tv_M and tv_ZH hides them. Because arrays
     * share views, the order of the visibility calls decides what stays shown.
     */
    public void ChangKeyboard(int type) {
        switch (type) {
            case TYPE_MONG:
                setTv_GoneOrVisable(tv_M, View.VISIBLE);
                setTv_GoneOrVisable(tv_ZH, View.GONE);
                setTv_GoneOrVisable(tv_Mlong, View.VISIBLE);
                setTv_GoneOrVisable(tv_M4, View.VISIBLE);
                // Mongolian mode takes the main labels from mongwords_lower and the tv_Mlong
                // labels from enwords_lower; the shifted case below uses mongwords_A and enwords.
                setValueTV(tv_M, MongolResource.mongwords_lower);
                setValueTV(tv_Mlong, MongolResource.enwords_lower);
                break;
            case TYPE_MONG_SHIFT:
                setTv_GoneOrVisable(tv_M, View.VISIBLE);
                setTv_GoneOrVisable(tv_ZH, View.GONE);
                setTv_GoneOrVisable(tv_Mlong, View.VISIBLE);
                setTv_GoneOrVisable(tv_M4, View.VISIBLE);
                setValueTV(tv_M, MongolResource.mongwords_A);
                setValueTV(tv_Mlong, MongolResource.enwords);
                break;
            case TYPE_EN_L:
                setTv_GoneOrVisable(tv_M, View.GONE);
                setTv_GoneOrVisable(tv_ZH, View.VISIBLE);
                setTv_GoneOrVisable(tv_Mlong, View.GONE);
                setTv_GoneOrVisable(tv_M4, View.GONE);
                setValueTV(tv_ZH, MongolResource.enwords_lower);
                break;
            case TYPE_EN_A:
                setTv_GoneOrVisable(tv_M, View.GONE);
                setTv_GoneOrVisable(tv_ZH, View.VISIBLE);
                setTv_GoneOrVisable(tv_Mlong, View.GONE);
                setTv_GoneOrVisable(tv_M4, View.GONE);
                setValueTV(tv_ZH, MongolResource.enwords);
                break;
            case TYPE_MONG_NUM:
                setTv_GoneOrVisable(tv_M, View.GONE);
                setTv_GoneOrVisable(tv_ZH, View.GONE);
                // tv_M123 is made visible after tv_M and tv_ZH are hidden because it reuses views
                // from both (ng, C, V and B from tv_M, the rest from tv_ZH); the reverse order
                // would hide them again.
                setTv_GoneOrVisable(tv_M123, View.VISIBLE);
                setTv_GoneOrVisable(tv_Mlong, View.GONE);
                setTv_GoneOrVisable(tv_M4, View.GONE);
                setValueTV(tv_M123, MongolResource.mongol_123);
                break;
            case TYPE_MONG_NUM_SHIFT:
                // The shifted Mongolian symbol layout reuses the tv_M views rather than tv_M123.
                setTv_GoneOrVisable(tv_M, View.VISIBLE);
                setTv_GoneOrVisable(tv_ZH, View.GONE);
                setTv_GoneOrVisable(tv_Mlong, View.GONE);
                setTv_GoneOrVisable(tv_M4, View.GONE);
                setValueTV(tv_M, MongolResource.mongol_123_shift);
                break;
            case TYPE_EN_NUM:
                setTv_GoneOrVisable(tv_M, View.GONE);
                setTv_GoneOrVisable(tv_ZH, View.VISIBLE);
                setTv_GoneOrVisable(tv_Mlong, View.GONE);
                setTv_GoneOrVisable(tv_M4, View.GONE);
                setValueTV(tv_ZH, MongolResource.en_123);
                break;
            case TYPE_EN_NUM_SHIFT:
                setTv_GoneOrVisable(tv_M, View.GONE);
                setTv_GoneOrVisable(tv_ZH, View.VISIBLE);
                setTv_GoneOrVisable(tv_Mlong, View.GONE);
                setTv_GoneOrVisable(tv_M4, View.GONE);
                setValueTV(tv_ZH, MongolResource.en_123_shift);
                break;
            case TYPE_CONTROL: //特殊字符键盘
                setTv_GoneOrVisable(tv_M, View.GONE);
                setTv_GoneOrVisable(tv_ZH, View.GONE);
                setTv_GoneOrVisable(tv_Mlong, View.GONE);
                setTv_GoneOrVisable(tv_M4, View.GONE);
                // tv_Control is the first seven views of tv_ZH, so it is shown after tv_ZH is
                // hidden; the other twenty tv_ZH keys stay hidden.
                setTv_GoneOrVisable(tv_Control, View.VISIBLE);
                setValueTV(tv_Control, MongolResource.control);
                break;
        }

    }

    /**
     * 读取assert文件成byte
     *
     * @param strAssertFileName ：assert目录下的文件名称
     */
    public static byte[] readAssertToByte(Context ctx, String strAssertFileName) {
        AssetManager assetManager = ctx.getAssets();
        InputStream in = null;
        try {
            in = assetManager.open(strAssertFileName);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1, so the whole file ends up in
            // memory at once.
            byte[] buffer = new byte[4096];
            int len;
            while (true) {
                len = in.read(buffer);
                if (-1 == len)
                    break;
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only when opening or reading failed; callers get null rather than a partial
        // array.
        return null;
    }
    /**
     * 读取assert文件成数组
     *
     * @param strAssertFileName ：assert目录下的文件名称
     */
    public static List<String> readAssertToAarry(Context ctx, String strAssertFileName) {
        List<String> arr = new ArrayList<String>();
        AssetManager assetManager = ctx.getAssets();
        BufferedReader reader = null;
        try {
            InputStream in = assetManager.open(strAssertFileName);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            // readLine strips line terminators, so each entry is one bare line; on an IOException
            // the lines read so far are returned.
            while ((line = reader.readLine()) != null) {
                arr.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return arr;
    }
    /**
     * Rebuilds the candidate bar for the current inputcontent, which must be non-empty because
     * charAt(0) is read unconditionally. It turns the typed letters into a regular expression and
     * finds matching entries in the index text chosen by the first letter. It resolves each
     * entry's offset to a word in mongols_byte and adds one clickable row per candidate to ll_ime,
     * ending with a fallback spelled key by key.
     */
    public void queryMongol() {

        ll_ime.removeAllViews();
        // The first letter is taken lowercased and literally; the loop below copies later letters
        // in their original case.
        String p = inputcontent.toLowerCase();
        p = String.valueOf(p.charAt(0));

        Log.e("mong", "msg1: " + System.currentTimeMillis());
        // A '#' placeholder goes before every later character outside "aeiouvc", so vowels stay
        // adjacent and a consonant may be preceded by extra sounds. Example: "bag" becomes "ba#g".
        for (int i = 1; i < inputcontent.length(); i++) {
            if (!"aeiouvc".contains(String.valueOf(inputcontent.toLowerCase().charAt(i)))) {
                p += "#";
            }
            p += inputcontent.charAt(i);
        }
        Log.e("mong", "msg2: " + System.currentTimeMillis());
        // The ai, ci, ei and vi pairs accept an optional y between the letters. Each '#' then
        // expands to up to two of [aeioucv] followed by up to two other characters. The pair
        // replacements run before the expansion so they cannot rewrite the character classes.
        // Example: "ba#g" becomes "ba[aeioucv]{0,2}[^aeioucv]{0,2}g".
        String pp = p.replace("ai", "ay?i").replace("ci", "cy?i").replace("ei", "ey?i").replace("vi", "vy?i").replace("#", "[aeioucv]{0,2}[^aeioucv]{0,2}");
        // The reading may carry up to three extra characters and must end at '\r'. The full
        // pattern is '\r', the digit offset as group 1, then the reading as group 2. For "bag",
        // the text '\r' 123 baga '\r' yields offset 123 and reading baga.
        pp = "(" + pp + ".{0,3})\r";
        p = "\r(\\d+)" + pp;
        pattern = Pattern.compile(p);
        int n = 0;
        // '/' and ';' use slot 26; other first letters use their position in index_lower_filename,
        // and the loop does not stop, so the last equal entry wins. A letter not listed leaves n
        // at 0.
        if (String.valueOf(inputcontent.toLowerCase().charAt(0)).equals("/") || String.valueOf(inputcontent.toLowerCase().charAt(0)).equals(";")) {
            n = 26;
        } else {
            for (int i = 0; i < MongolResource.index_lower_filename.length; i++) {
                if (MongolResource.index_lower_filename[i].equals(String.valueOf(inputcontent.toLowerCase().charAt(0))))
                    n = i;
            }
        }
        Log.e("mong", "msg3: " + System.currentTimeMillis());
        // Group 1 is the byte offset into mongols_byte and group 2 the romanized reading; the
        // fresh lists replace the previous query's results.
        Matcher math = pattern.matcher(indexs[n]);
        yins = new ArrayList();
        strs = new ArrayList();
        mongols_q = new ArrayList();
        Log.e("mong", "msg3: " + System.currentTimeMillis());
        while (math.find()) {
            // At most 63 matches are kept, in index-text order; the loop stops at the 64th.
            if (strs.size() < 63) {
                strs.add(math.group(1).toString());
                yins.add(math.group(2).toString());
            } else {
                break;
            }

        }

        Log.e("mong", "msg4: " + System.currentTimeMillis());
        List<String> me = new ArrayList();
        for (int i = 0; i < strs.size(); i++) {
            String fromIndex = strs.get(i).trim();
            // An offset with more digits than an int holds makes parseInt throw, which ends the
            // whole query.
            int index = Integer.parseInt(fromIndex);
            byte[] mongols_byte_copy = mongols_byte;
            // 从索引位置读到下一个\r\n为止
            for (int j = index; j < mongols_byte_copy.length; j++) {
                // Scans forward from the offset for the first byte followed by CR LF; bytes index
                // through j form the word. Example: offset 10 with CR at 14 and LF at 15 stops at
                // j = 13 and decodes 4 bytes. If no CR LF follows, the entry adds nothing.
                if (j < mongols_byte_copy.length - 2 && mongols_byte_copy[j + 1] == 13 && mongols_byte_copy[j + 2] == 10) {
                    String mongol = null;
                    try {
                        // UTF-8 is a charset every Java platform must support, so the encoding
                        // exception does not occur for this name.
                        mongol = (new String(mongols_byte_copy, index, j - index + 1, "UTF-8"));
                        // Reading and word are joined with a space so they can be split apart
                        // below; only entries that decoded are kept, which keeps readings and
                        // words paired.
                        me.add(yins.get(i) + " " + mongol);
                        break;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        Log.e("mong", "msg5: " + System.currentTimeMillis());
        // yins is rebuilt from me so it lines up with mongols_q even when some offsets yielded no
        // word; split(" ") keeps only the text before the next space as the word.
        yins = new ArrayList();
        for (String s : me) {
            String[] one = s.split(" ");
            mongols_q.add(one[1]);
            yins.add(one[0]);
        }

        Log.e("mong", "msg6: " + System.currentTimeMillis());

        // Candidate words are drawn with the font from the assets folder; readings keep the
        // default typeface.
        Typeface fontFace = Typeface.createFromAsset(ctx.getAssets(), "fonts/HGMWXB_NMBS.ttf");
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
        String first = "";
        String originalKey = inputcontent;
        // The fallback maps each typed letter through getWordBy to its mongwords_lower label and
        // concatenates them, so "bag" gives the labels of b, a and g in sequence. It is appended
        // last with an empty reading.
        for (int i = 0; i < originalKey.length(); i++) {
            String key = String.valueOf(originalKey.toLowerCase().charAt(i));
            first += getWordBy(key, MongolResource.mongwords_lower);
        }
        Log.e("mong", "msg7: " + System.currentTimeMillis());
        mongols_q.add(first);
        yins.add("");
        for (int i = 0; i < mongols_q.size(); i++) {
            LinearLayout ll = new LinearLayout(ctx);
            ll.setLayoutParams(param);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            TextView tv_mongol = new TextView(ctx);
            tv_mongol.setTypeface(fontFace);
            tv_mongol.setLayoutParams(param);
            tv_mongol.setPadding(7, 7, 7, 7);
            tv_mongol.setTextSize(25);
            tv_mongol.setGravity(Gravity.CENTER_VERTICAL);
            String temp = !TextUtils.isEmpty(mongols_q.get(i)) ? mongols_q.get(i).toString() : "";

            tv_mongol.setText(temp);

            TextView tv_yin = new TextView(ctx);
            tv_yin.setLayoutParams(param);
            tv_yin.setPadding(5, 5, 5, 5);
            tv_yin.setTextSize(12);
            tv_yin.setGravity(Gravity.CENTER_VERTICAL);
            // The last row is the fallback, a red word with no reading; the other rows show the
            // reading in parentheses with the untyped letters coloured by highLightText.
            if (i == mongols_q.size() - 1) {
                tv_mongol.setTextColor(ctx.getResources().getColor(R.color.red));
                tv_yin.setText("");
            } else {
                tv_yin.setTextColor(ctx.getResources().getColor(R.color.black));
                if (inputcontent != null) {
                    // highLightText returns null when the typed letters are not all found in order
                    // within the reading.
                    SpannableStringBuilder stringBuilder = highLightText("( " + yins.get(i) + " )", inputcontent);
                    tv_yin.setText(stringBuilder);
                }
            }
            ll.addView(tv_mongol);
            ll.addView(tv_yin);

            ll_ime.addView(ll);
            // Tapping a row commits the text of its first child plus a trailing space, then clears
            // the composition, the list and the bar. The row's own TextView is read back, so the
            // listener needs no captured index.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    TextView tv_mongol = (TextView) linearLayout.getChildAt(0);
                    String word = tv_mongol.getText().toString();
                    InsetWord(input, word, true);
                    pinyin.setText("");
                    mongols_q = new ArrayList();
                    inputcontent = "";
                    ll_ime.removeAllViews();
                }
            });
        }

        Log.e("mong", "msg8: " + System.currentTimeMillis());

    }

    @Override
    public void onClick(View view) {

        // Every key, the hide button included, is ignored while the first index slot is empty.
        if(indexs[0].equals("")){
            return;
        }
        if (view.getId() == R.id.iv_gone) {
            dismiss();
            return;

        }
        Log.e("mong", "msg9: " + System.currentTimeMillis());
        // The tag is the key identity set in initTextViews or the constructor: single characters
        // are letters, ';' or '/', and longer tags are function keys.
        String key = (String) view.getTag();

        // Every function key ends with ChangKeyboard(type), so labels are redrawn even when the
        // type did not change.
        if (key.length() > 1) {

            if (key.equals("backspace")) {


                // With at most one composed letter, the composition and candidates are cleared; a
                // delete goes to the field only when nothing was composed. Otherwise only the last
                // composed letter is removed and the candidates are re-queried.
                if (inputcontent.length() <= 1) {
                    if (inputcontent.isEmpty()) {
                        DeleteWord(input);
                    }
                    mongols_q = new ArrayList();
                    pinyin.setText("");
                    inputcontent = "";
                    ll_ime.removeAllViews();
                } else {
                    // Removing one letter leaves at least one, so queryMongol's non-empty
                    // precondition holds.
                    inputcontent = inputcontent.substring(0, inputcontent.length() - 1);
                    pinyin.setText(inputcontent);
                    queryMongol();
                }
            } else if (key.equals("enter")) {
                // With nothing composed, enter inserts a line break; otherwise the raw Latin
                // composition is inserted as typed, with no space and no conversion.
                if (inputcontent.equals("")) {
                    InsetWord(input, inputcontent + "\r\n", false);
                } else {
                    InsetWord(input, inputcontent, false);
                }
                pinyin.setText("");

                inputcontent = "";
                mongols_q = new ArrayList();
                ll_ime.removeAllViews();

            } else if (key.equals("space")) {

                // After any query mongols_q holds at least the fallback, so space commits the
                // first dictionary match, or the fallback when none matched. With no composition
                // it inserts a single space.
                if (mongols_q != null && mongols_q.size() > 0) {
                    String word = "";
                    word = (!TextUtils.isEmpty(mongols_q.get(0)) ? mongols_q.get(0).toString() : "");
                    InsetWord(input, word, true);
                    pinyin.setText("");

                    inputcontent = "";
                    mongols_q = new ArrayList();
                    ll_ime.removeAllViews();
                } else {
                    InsetWord(input, "", true);
                }

            } else if (key.equals("shift")) {
                // Shift toggles between paired layouts and swaps the shift icon; TYPE_CONTROL has
                // no pair and is left unchanged.
                if (type == TYPE_MONG) {//蒙古小写改变成大写
                    type = TYPE_MONG_SHIFT;
                    ivEkeyShift.setBackgroundResource(R.drawable.sym_keyboard_shift_locked);
                } else if (type == TYPE_MONG_SHIFT) {//蒙古大写改变成小写
                    type = TYPE_MONG;
                    ivEkeyShift.setBackgroundResource(R.drawable.sym_keyboard_shift);
                } else if (type == TYPE_EN_L) { //英文小写改变成大写
                    type = TYPE_EN_A;
                    ivEkeyShift.setBackgroundResource(R.drawable.sym_keyboard_shift_locked);
                } else if (type == TYPE_EN_A) { //英文大写改变成小写
                    type = TYPE_EN_L;
                    ivEkeyShift.setBackgroundResource(R.drawable.sym_keyboard_shift);
                } else if (type == TYPE_MONG_NUM) {//蒙古符号123改变成#+=
                    type = TYPE_MONG_NUM_SHIFT;
                    ivEkeyShift.setBackgroundResource(R.drawable.sym_keyboard_shift_locked);

                } else if (type == TYPE_MONG_NUM_SHIFT) {//蒙古#+=符号改变成123
                    type = TYPE_MONG_NUM;
                    ivEkeyShift.setBackgroundResource(R.drawable.sym_keyboard_shift);
                } else if (type == TYPE_EN_NUM) {//英文123改变成#+=
                    type = TYPE_EN_NUM_SHIFT;
                    ivEkeyShift.setBackgroundResource(R.drawable.sym_keyboard_shift_locked);
                } else if (type == TYPE_EN_NUM_SHIFT) {//英文#+=改变成123
                    type = TYPE_EN_NUM;
                    ivEkeyShift.setBackgroundResource(R.drawable.sym_keyboard_shift);
                }

            } else if (key.equals("123")) {

                // 123 always lands on the unshifted symbol layout of the current language; from
                // TYPE_CONTROL no branch matches and the type stays.
                if (type == TYPE_MONG) {
                    type = TYPE_MONG_NUM;

                } else if (type == TYPE_MONG_SHIFT) {
                    type = TYPE_MONG_NUM;

                } else if (type == TYPE_EN_L) {
                    type = TYPE_EN_NUM;

                } else if (type == TYPE_EN_A) {
                    type = TYPE_EN_NUM;
                } else if (type == TYPE_MONG_NUM) {
                    type = TYPE_MONG_NUM;
                } else if (type == TYPE_MONG_NUM_SHIFT) {
                    type = TYPE_MONG_NUM;
                } else if (type == TYPE_EN_NUM) {
                    type = TYPE_EN_NUM;
                } else if (type == TYPE_EN_NUM_SHIFT) {//英文#+=改变成123
                    type = TYPE_EN_NUM;
                }

            } else if (key.equals("abc")) {

                // abc moves any Mongolian-family layout to lowercase English, and every other
                // type, TYPE_CONTROL included, back to TYPE_MONG; the two input-mode labels are
                // swapped to match.
                if (type == TYPE_MONG | type == TYPE_MONG_SHIFT | type == TYPE_MONG_NUM | type == TYPE_MONG_NUM_SHIFT) {
                    type = TYPE_EN_L;
                    tvMkeyInput.setVisibility(View.GONE);
                    tvMkeyInputMongol.setVisibility(View.VISIBLE);
                } else {
                    type = TYPE_MONG;
                    tvMkeyInput.setVisibility(View.VISIBLE);
                    tvMkeyInputMongol.setVisibility(View.GONE);
                }

            }
            ChangKeyboard(type);

        } else {

            // Tags are lowercase, so shifted Mongolian composes the same letters as unshifted and
            // shift changes only the labels. The composition grows by one letter and the
            // candidates are queried again.
            if (type == TYPE_MONG || type == TYPE_MONG_SHIFT) {
                pinyin.setText("");
                ll_ime.removeAllViews();
                inputcontent += key;
                pinyin.setText(inputcontent);
                queryMongol();

            } else if (type == TYPE_CONTROL) {//处理特殊字符键盘
                // 各键插入对应的蒙古文控制字符序列
                if (key.equals("q"))
                    key = "\u180a\u180a\u180a\u1820";
                else if (key.equals("w"))
                    key = "\u180a\u180a\u180a\u1821";
                else if (key.equals("e"))
                    key = "\u180a\u180a\u180a\u1822";
                else if (key.equals("r"))
                    key = "\u180e";
                else if (key.equals("t"))
                    key = "\u200c";
                else if (key.equals("y"))
                    key = "\u180a\u180a\u180a\u1823";
                else if (key.equals("u"))
                    key = "\u180a\u1824\u180a";
                // Keys without a control mapping insert their raw tag; control text goes in
                // without a trailing space.
                InsetWord(input, key, false);
            } else {
                // '/' is inserted literally in every remaining layout.
                if (key.equals("/")) {

                    InsetWord(input, "/", false);

                } else {
                    // The key's position in enwords_lower picks the label of the current layout's
                    // array, which is inserted directly; inputcontent ends empty, so no
                    // composition carries over.
                    key = getWordBy(key, getArray(type));
                    inputcontent = key;
                    InsetWord(input, key, false);
                    inputcontent = "";
                }

            }

        }
    }

    /**
     * Finds the key's index in enwords_lower and returns arr at that index, so every label array
     * must share enwords_lower's key order. The scan does not stop, so the last equal entry wins,
     * and a key not in enwords_lower returns arr[0].
     */
    public String getWordBy(String key, String[] arr) {
        int id = 0;
        for (int i = 0; i < MongolResource.enwords_lower.length; i++) {
            if (MongolResource.enwords_lower[i] == key || key.equals(MongolResource.enwords_lower[i])) {
                id = i;
            }
        }

        return arr[id];

    }

    /**
     * TYPE_CONTROL or any other value returns a new array of 27 nulls.
     */
    public String[] getArray(int id) {
        String[] array = new String[27];
        switch (id) {
            case TYPE_MONG:
                array = MongolResource.mongwords_lower;

                break;
            case TYPE_MONG_SHIFT:
                array = MongolResource.mongwords_A;

                break;
            case TYPE_EN_L:
                array = MongolResource.enwords_lower;

                break;
            case TYPE_EN_A:
                array = MongolResource.enwords;

                break;
            case TYPE_MONG_NUM:
                array = MongolResource.mongol_123;

                break;
            case TYPE_MONG_NUM_SHIFT:
                array = MongolResource.mongol_123_shift;

                break;
            case TYPE_EN_NUM:
                array = MongolResource.en_123;

                break;
            case TYPE_EN_NUM_SHIFT:
                array = MongolResource.en_123_shift;

                break;
        }

        return array;

    }

    /**
     * Lowercases both strings and walks the reading, consuming one typed letter each time it
     * matches the next character. Positions that do not match, spaces included, are collected for
     * blue; parentheses are skipped but still counted. The returned text is the lowercased
     * reading. Example: reading "( baga )" with input "bg" colours positions 1, 3, 5 and 6.
     */
    public static SpannableStringBuilder highLightText(String originalText, String inputText) {
        originalText = originalText.toLowerCase();
        inputText = inputText.toLowerCase();
        List<Integer> blankIndex = new ArrayList();
        int index = 0;
        for (int i = 0; i < originalText.length(); i++) {
            String cc = String.valueOf(originalText.charAt(i));
            if (cc.equals("(") || cc.equals(")")) {
                index++;
                continue;
            }
            if (inputText.toLowerCase().startsWith(cc)) {
                inputText = inputText.substring(1, inputText.length());

            } else {
                blankIndex.add(index);
            }
            index++;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(originalText);
        // Leftover typed letters mean the input is not an ordered subsequence of the reading, and
        // the caller gets null.
        if (inputText != null && !inputText.isEmpty()) {
            return null;
        }

        for (Integer integer : blankIndex) {
            stringBuilder.setSpan(new ForegroundColorSpan(Color.BLUE), integer, integer + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * enter  tag="enter"
     * back  tag="backspace"
     * 斜杠 tag="/"
     * shift tag="shift"
     * 空格 tag="space"
     * abc tag="abc"
     * 123 tag="123"
     */
    void initTextViews(View v) {

        // Each letter key carries its lowercase letter as tag and shares this instance as click
        // listener; the ng key is tagged ';', which queryMongol sends to index slot 26.
        RelativeLayout keyQ = (RelativeLayout) v.findViewById(R.id.key_q);
        keyQ.setTag("q");
        keyQ.setOnClickListener(this);
        RelativeLayout keyW = (RelativeLayout) v.findViewById(R.id.key_w);
        keyW.setTag("w");
        keyW.setOnClickListener(this);
        RelativeLayout keyE = (RelativeLayout) v.findViewById(R.id.key_e);
        keyE.setTag("e");
        keyE.setOnClickListener(this);
        RelativeLayout keyR = (RelativeLayout) v.findViewById(R.id.key_r);
        keyR.setTag("r");
        keyR.setOnClickListener(this);
        RelativeLayout keyT = (RelativeLayout) v.findViewById(R.id.key_t);
        keyT.setTag("t");
        keyT.setOnClickListener(this);
        RelativeLayout keyY = (RelativeLayout) v.findViewById(R.id.key_y);
        keyY.setTag("y");
        keyY.setOnClickListener(this);
        RelativeLayout keyU = (RelativeLayout) v.findViewById(R.id.key_u);
        keyU.setTag("u");
        keyU.setOnClickListener(this);
        RelativeLayout keyI = (RelativeLayout) v.findViewById(R.id.key_i);
        keyI.setTag("i");
        keyI.setOnClickListener(this);
        RelativeLayout keyO = (RelativeLayout) v.findViewById(R.id.key_o);
        keyO.setTag("o");
        keyO.setOnClickListener(this);
        RelativeLayout keyP = (RelativeLayout) v.findViewById(R.id.key_p);
        keyP.setTag("p");
        keyP.setOnClickListener(this);

        RelativeLayout keyA = (RelativeLayout) v.findViewById(R.id.key_a);
        keyA.setTag("a");
        keyA.setOnClickListener(this);
        RelativeLayout keyS = (RelativeLayout) v.findViewById(R.id.key_s);
        keyS.setTag("s");
        keyS.setOnClickListener(this);
        RelativeLayout keyD = (RelativeLayout) v.findViewById(R.id.key_d);
        keyD.setTag("d");
        keyD.setOnClickListener(this);
        RelativeLayout keyF = (RelativeLayout) v.findViewById(R.id.key_f);
        keyF.setTag("f");
        keyF.setOnClickListener(this);
        RelativeLayout keyG = (RelativeLayout) v.findViewById(R.id.key_g);
        keyG.setTag("g");
        keyG.setOnClickListener(this);
        RelativeLayout keyH = (RelativeLayout) v.findViewById(R.id.key_h);
        keyH.setTag("h");
        keyH.setOnClickListener(this);
        RelativeLayout keyJ = (RelativeLayout) v.findViewById(R.id.key_j);
        keyJ.setTag("j");
        keyJ.setOnClickListener(this);
        RelativeLayout keyK = (RelativeLayout) v.findViewById(R.id.key_k);
        keyK.setTag("k");
        keyK.setOnClickListener(this);
        RelativeLayout keyL = (RelativeLayout) v.findViewById(R.id.key_l);
        keyL.setTag("l");
        keyL.setOnClickListener(this);
        RelativeLayout keyNg = (RelativeLayout) v.findViewById(R.id.key_ng);
        keyNg.setTag(";");
        keyNg.setOnClickListener(this);

        RelativeLayout keyZ = (RelativeLayout) v.findViewById(R.id.key_z);
        keyZ.setTag("z");
        keyZ.setOnClickListener(this);
        RelativeLayout keyX = (RelativeLayout) v.findViewById(R.id.key_x);
        keyX.setTag("x");
        keyX.setOnClickListener(this);
        RelativeLayout keyC = (RelativeLayout) v.findViewById(R.id.key_c);
        keyC.setTag("c");
        keyC.setOnClickListener(this);
        RelativeLayout keyV = (RelativeLayout) v.findViewById(R.id.key_v);
        keyV.setTag("v");
        keyV.setOnClickListener(this);
        RelativeLayout keyB = (RelativeLayout) v.findViewById(R.id.key_b);
        keyB.setTag("b");
        keyB.setOnClickListener(this);
        RelativeLayout keyN = (RelativeLayout) v.findViewById(R.id.key_n);
        keyN.setTag("n");
        keyN.setOnClickListener(this);
        RelativeLayout keyM = (RelativeLayout) v.findViewById(R.id.key_m);
        keyM.setTag("m");
        keyM.setOnClickListener(this);

        // Each key has label TextViews in three sets (tvMkey, tvZhKey and the long variants);
        // ChangKeyboard chooses which set is visible and what it shows.
        tvMkeyQ = (TextView) v.findViewById(R.id.tvMkeyQ);
        tvMkeyW = (TextView) v.findViewById(R.id.tvMkeyW);
        tvMkeyE = (TextView) v.findViewById(R.id.tvMkeyE);
        tvMkeyR = (TextView) v.findViewById(R.id.tvMkeyR);
        tvMkeyT = (TextView) v.findViewById(R.id.tvMkeyT);
        tvMkeyY = (TextView) v.findViewById(R.id.tvMkeyY);
        tvMkeyU = (TextView) v.findViewById(R.id.tvMkeyU);
        tvMkeyI = (TextView) v.findViewById(R.id.tvMkeyI);
        tvMkeyO = (TextView) v.findViewById(R.id.tvMkeyO);
        tvMkeyP = (TextView) v.findViewById(R.id.tvMkeyP);

        tvMkeyA = (TextView) v.findViewById(R.id.tvMkeyA);
        tvMkeyS = (TextView) v.findViewById(R.id.tvMkeyS);
        tvMkeyD = (TextView) v.findViewById(R.id.tvMkeyD);
        tvMkeyF = (TextView) v.findViewById(R.id.tvMkeyF);
        tvMkeyG = (TextView) v.findViewById(R.id.tvMkeyG);
        tvMkeyH = (TextView) v.findViewById(R.id.tvMkeyH);
        tvMkeyJ = (TextView) v.findViewById(R.id.tvMkeyJ);
        tvMkeyK = (TextView) v.findViewById(R.id.tvMkeyK);
        tvMkeyL = (TextView) v.findViewById(R.id.tvMkeyL);
        tvMkeyNg = (TextView) v.findViewById(R.id.tvMkeyNg);

        tvMkeyZ = (TextView) v.findViewById(R.id.tvMkeyZ);
        tvMkeyX = (TextView) v.findViewById(R.id.tvMkeyX);
        tvMkeyC = (TextView) v.findViewById(R.id.tvMkeyC);
        tvMkeyV = (TextView) v.findViewById(R.id.tvMkeyV);
        tvMkeyB = (TextView) v.findViewById(R.id.tvMkeyB);
        tvMkeyN = (TextView) v.findViewById(R.id.tvMkeyN);
        tvMkeyM = (TextView) v.findViewById(R.id.tvMkeyM);

        tvZhKeyQ = (TextView) v.findViewById(R.id.tvZhKeyQ);
        tvZhKeyW = (TextView) v.findViewById(R.id.tvZhKeyW);
        tvZhKeyE = (TextView) v.findViewById(R.id.tvZhKeyE);
        tvZhKeyR = (TextView) v.findViewById(R.id.tvZhKeyR);
        tvZhKeyT = (TextView) v.findViewById(R.id.tvZhKeyT);
        tvZhKeyY = (TextView) v.findViewById(R.id.tvZhKeyY);
        tvZhKeyU = (TextView) v.findViewById(R.id.tvZhKeyU);
        tvZhKeyI = (TextView) v.findViewById(R.id.tvZhKeyI);
        tvZhKeyO = (TextView) v.findViewById(R.id.tvZhKeyO);
        tvZhKeyP = (TextView) v.findViewById(R.id.tvZhKeyP);

        tvZhKeyA = (TextView) v.findViewById(R.id.tvZhKeyA);
        tvZhKeyS = (TextView) v.findViewById(R.id.tvZhKeyS);
        tvZhKeyD = (TextView) v.findViewById(R.id.tvZhKeyD);
        tvZhKeyF = (TextView) v.findViewById(R.id.tvZhKeyF);
        tvZhKeyG = (TextView) v.findViewById(R.id.tvZhKeyG);
        tvZhKeyH = (TextView) v.findViewById(R.id.tvZhKeyH);
        tvZhKeyJ = (TextView) v.findViewById(R.id.tvZhKeyJ);
        tvZhKeyK = (TextView) v.findViewById(R.id.tvZhKeyK);
        tvZhKeyL = (TextView) v.findViewById(R.id.tvZhKeyL);
        tvZhKeyNg = (TextView) v.findViewById(R.id.tvZhKeyNg);

        tvZhKeyZ = (TextView) v.findViewById(R.id.tvZhKeyZ);
        tvZhKeyX = (TextView) v.findViewById(R.id.tvZhKeyX);
        tvZhKeyC = (TextView) v.findViewById(R.id.tvZhKeyC);
        tvZhKeyV = (TextView) v.findViewById(R.id.tvZhKeyV);
        tvZhKeyB = (TextView) v.findViewById(R.id.tvZhKeyB);
        tvZhKeyN = (TextView) v.findViewById(R.id.tvZhKeyN);
        tvZhKeyM = (TextView) v.findViewById(R.id.tvZhKeyM);

        tvMkeyQlong = (TextView) v.findViewById(R.id.tvMkeyQlong);
        tvMkeyWlong = (TextView) v.findViewById(R.id.tvMkeyWlong);
        tvMkeyElong = (TextView) v.findViewById(R.id.tvMkeyElong);
        tvMkeyRlong = (TextView) v.findViewById(R.id.tvMkeyRlong);
        tvMkeyTlong = (TextView) v.findViewById(R.id.tvMkeyTlong);
        tvMkeyYlong = (TextView) v.findViewById(R.id.tvMkeyYlong);
        tvMkeyUlong = (TextView) v.findViewById(R.id.tvMkeyUlong);
        tvMkeyIlong = (TextView) v.findViewById(R.id.tvMkeyIlong);
        tvMkeyOlong = (TextView) v.findViewById(R.id.tvMkeyOlong);
        tvMkeyPlong = (TextView) v.findViewById(R.id.tvMkeyPlong);

        tvMkeyAlong = (TextView) v.findViewById(R.id.tvMkeyAlong);
        tvMkeySlong = (TextView) v.findViewById(R.id.tvMkeySlong);
        tvMkeyDlong = (TextView) v.findViewById(R.id.tvMkeyDlong);
        tvMkeyFlong = (TextView) v.findViewById(R.id.tvMkeyFlong);
        tvMkeyGlong = (TextView) v.findViewById(R.id.tvMkeyGlong);
        tvMkeyHlong = (TextView) v.findViewById(R.id.tvMkeyHlong);
        tvMkeyJlong = (TextView) v.findViewById(R.id.tvMkeyJlong);
        tvMkeyKlong = (TextView) v.findViewById(R.id.tvMkeyKlong);
        tvMkeyLlong = (TextView) v.findViewById(R.id.tvMkeyLlong);
        tvMkeyNglong = (TextView) v.findViewById(R.id.tvMkeySemicolnlong);

        tvMkeyZlong = (TextView) v.findViewById(R.id.tvMkeyZlong);
        tvMkeyXlong = (TextView) v.findViewById(R.id.tvMkeyXlong);
        tvMkeyClong = (TextView) v.findViewById(R.id.tvMkeyClong);
        tvMkeyVlong = (TextView) v.findViewById(R.id.tvMkeyVlong);
        tvMkeyBlong = (TextView) v.findViewById(R.id.tvMkeyBlong);
        tvMkeyNlong = (TextView) v.findViewById(R.id.tvMkeyNlong);
        tvMkeyMlong = (TextView) v.findViewById(R.id.tvMkeyMlong);


        tv_mong4 = (TextView) v.findViewById(R.id.tv_mong4);
        tv_mong5 = (TextView) v.findViewById(R.id.tv_mong5);
        tv_mong6 = (TextView) v.findViewById(R.id.tv_mong6);
        tv_mong7 = (TextView) v.findViewById(R.id.tv_mong7);
        // Every 27-element array lists keys in one order: Q to P at 0-9, A to L at 10-18, ng at
        // 19, Z to M at 20-26. setValueTV writes label s[i] into view i, so MongolResource arrays
        // must follow this order.
        tv_M = new TextView[]{
                tvMkeyQ, tvMkeyW, tvMkeyE, tvMkeyR, tvMkeyT, tvMkeyY
                , tvMkeyU, tvMkeyI, tvMkeyO, tvMkeyP, tvMkeyA, tvMkeyS
                , tvMkeyD, tvMkeyF, tvMkeyG, tvMkeyH, tvMkeyJ, tvMkeyK
                , tvMkeyL, tvMkeyNg, tvMkeyZ, tvMkeyX, tvMkeyC, tvMkeyV
                , tvMkeyB, tvMkeyN, tvMkeyM};

        tv_ZH = new TextView[]{
                tvZhKeyQ, tvZhKeyW, tvZhKeyE, tvZhKeyR, tvZhKeyT, tvZhKeyY
                , tvZhKeyU, tvZhKeyI, tvZhKeyO, tvZhKeyP, tvZhKeyA, tvZhKeyS
                , tvZhKeyD, tvZhKeyF, tvZhKeyG, tvZhKeyH, tvZhKeyJ, tvZhKeyK
                , tvZhKeyL, tvZhKeyNg, tvZhKeyZ, tvZhKeyX, tvZhKeyC, tvZhKeyV
                , tvZhKeyB, tvZhKeyN, tvZhKeyM};

        tv_Mlong = new TextView[]{
                tvMkeyQlong, tvMkeyWlong, tvMkeyElong, tvMkeyRlong
                , tvMkeyTlong, tvMkeyYlong, tvMkeyUlong, tvMkeyIlong
                , tvMkeyOlong, tvMkeyPlong, tvMkeyAlong, tvMkeySlong
                , tvMkeyDlong, tvMkeyFlong, tvMkeyGlong, tvMkeyHlong
                , tvMkeyJlong, tvMkeyKlong, tvMkeyLlong, tvMkeyNglong
                , tvMkeyZlong, tvMkeyXlong, tvMkeyClong, tvMkeyVlong
                , tvMkeyBlong, tvMkeyNlong, tvMkeyMlong};

        // Positions 19, 22, 23 and 24 (ng, C, V, B) come from the tvMkey set, the rest from
        // tvZhKey.
        tv_M123 = new TextView[]{
                tvZhKeyQ, tvZhKeyW, tvZhKeyE, tvZhKeyR, tvZhKeyT, tvZhKeyY//蒙古123
                , tvZhKeyU, tvZhKeyI, tvZhKeyO, tvZhKeyP, tvZhKeyA, tvZhKeyS
                , tvZhKeyD, tvZhKeyF, tvZhKeyG, tvZhKeyH, tvZhKeyJ, tvZhKeyK
                , tvZhKeyL, tvMkeyNg, tvZhKeyZ, tvZhKeyX, tvMkeyC, tvMkeyV
                , tvMkeyB, tvZhKeyN, tvZhKeyM};

        // ChangKeyboard only shows or hides tv_M4; no labels are written to it.
        tv_M4 = new TextView[]{
                tv_mong4, tv_mong5, tv_mong6, tv_mong7};
        // Covers the first seven keys, Q to U, so MongolResource.control needs at least seven
        // labels.
        tv_Control = new TextView[]{
                tvZhKeyQ, tvZhKeyW, tvZhKeyE, tvZhKeyR, tvZhKeyT, tvZhKeyY
                , tvZhKeyU};
    }

    /**
     * View arrays filled by initTextViews; null until it runs.
     */
    TextView tv_ZH[], tv_M[], tv_Mlong[], tv_M123[], tv_M4[], tv_Control[];

    TextView tv_mong4;
    TextView tv_mong5;
    TextView tv_mong6;
    TextView tv_mong7;
    TextView tvMkeyQ;
    TextView tvMkeyW;
    TextView tvMkeyE;
    TextView tvMkeyR;
    TextView tvMkeyT;
    TextView tvMkeyY;
    TextView tvMkeyU;
    TextView tvMkeyI;
    TextView tvMkeyO;
    TextView tvMkeyP;

    TextView tvMkeyA;
    TextView tvMkeyS;
    TextView tvMkeyD;
    TextView tvMkeyF;
    TextView tvMkeyG;
    TextView tvMkeyH;
    TextView tvMkeyJ;
    TextView tvMkeyK;
    TextView tvMkeyL;
    TextView tvMkeyNg;
    TextView tvMkeyZ;
    TextView tvMkeyX;
    TextView tvMkeyC;
    TextView tvMkeyV;
    TextView tvMkeyB;
    TextView tvMkeyN;
    TextView tvMkeyM;
    TextView tvZhKeyQ;
    TextView tvZhKeyW;
    TextView tvZhKeyE;
    TextView tvZhKeyR;
    TextView tvZhKeyT;
    TextView tvZhKeyY;
    TextView tvZhKeyU;
    TextView tvZhKeyI;
    TextView tvZhKeyO;
    TextView tvZhKeyP;
    TextView tvZhKeyA;
    TextView tvZhKeyS;
    TextView tvZhKeyD;
    TextView tvZhKeyF;
    TextView tvZhKeyG;
    TextView tvZhKeyH;
    TextView tvZhKeyJ;
    TextView tvZhKeyK;
    TextView tvZhKeyL;
    TextView tvZhKeyNg;
    TextView tvZhKeyZ;
    TextView tvZhKeyX;
    TextView tvZhKeyC;
    TextView tvZhKeyV;
    TextView tvZhKeyB;
    TextView tvZhKeyN;
    TextView tvZhKeyM;
    TextView tvMkeyQlong;
    TextView tvMkeyWlong;
    TextView tvMkeyElong;
    TextView tvMkeyRlong;
    TextView tvMkeyTlong;
    TextView tvMkeyYlong;
    TextView tvMkeyUlong;
    TextView tvMkeyIlong;
    TextView tvMkeyOlong;
    TextView tvMkeyPlong;

    TextView tvMkeyAlong;
    TextView tvMkeySlong;
    TextView tvMkeyDlong;
    TextView tvMkeyFlong;
    TextView tvMkeyGlong;
    TextView tvMkeyHlong;
    TextView tvMkeyJlong;
    TextView tvMkeyKlong;
    TextView tvMkeyLlong;
    TextView tvMkeyNglong;
    TextView tvMkeyZlong;
    TextView tvMkeyXlong;
    TextView tvMkeyClong;
    TextView tvMkeyVlong;
    TextView tvMkeyBlong;
    TextView tvMkeyNlong;
    TextView tvMkeyMlong;


    /**
     * Builds the popup around the given EditText. initTextViews must run before
     * ChangKeyboard(TYPE_MONG) because the label arrays are built there.
     */
    public MongolQwertyKeyboard(Context context, EditText e) {
        this.ctx = context;
        this.input = e;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View m_view = inflater.inflate(R.layout.mongol_qwerty_keyboard, null);
        pinyin = (TextView) m_view.findViewById(R.id.pinyin);

        ll_ime = (LinearLayout) m_view.findViewById(R.id.ll_ime);

        iv_gone = (RelativeLayout) m_view.findViewById(R.id.iv_gone);
        // The hide button shares onClick, which dismisses the popup for R.id.iv_gone.
        iv_gone.setOnClickListener(this);
        initTextViews(m_view);
        tvMkeyInput = (TextView) m_view.findViewById(R.id.tvMkeyInput);
        tvMkeyInputMongol = (TextView) m_view.findViewById(R.id.tvMkeyInputMongol);
        ivEkeyShift = (ImageView) m_view.findViewById(R.id.ivEkeyShift);

        RelativeLayout keyShift = (RelativeLayout) m_view.findViewById(R.id.ekey_shift);
        keyShift.setTag("shift");
        keyShift.setOnClickListener(this);
        RelativeLayout keyDelete = (RelativeLayout) m_view.findViewById(R.id.key_backspace);
        keyDelete.setTag("backspace");
        keyDelete.setOnClickListener(this);
        RelativeLayout keyABC = (RelativeLayout) m_view.findViewById(R.id.key_abc);
        keyABC.setTag("abc");
        keyABC.setOnClickListener(this);
        RelativeLayout key123 = (RelativeLayout) m_view.findViewById(R.id.key_123);
        key123.setTag("123");
        key123.setOnClickListener(this);
        RelativeLayout keyPoint = (RelativeLayout) m_view.findViewById(R.id.key_sprit);
        keyPoint.setTag("/");
        keyPoint.setOnClickListener(this);
        // A long press on '/' switches to the control-character layout. Returning false leaves the
        // event unconsumed, so the normal click can still follow and insert '/' under
        // TYPE_CONTROL.
        keyPoint.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                type = TYPE_CONTROL;
                ChangKeyboard(type);
                return false;
            }
        });

        RelativeLayout keySpace = (RelativeLayout) m_view.findViewById(R.id.key_space);
        keySpace.setTag("space");
        keySpace.setOnClickListener(this);
        RelativeLayout keyEnter = (RelativeLayout) m_view.findViewById(R.id.key_return);
        keyEnter.setTag("enter");
        keyEnter.setOnClickListener(this);

        ChangKeyboard(TYPE_MONG);//切换初始化蒙古键盘
        setContentView(m_view);
        // Full screen width and 275 multiplied by AppApplication.density, for example 825 px at
        // density 3.0.
        setWidth(AppApplication.screenWidth);
        setHeight((int) (275 * AppApplication.density));
        // Not focusable, so focus stays with the EditText while the popup is open.
        setFocusable(false);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Applies one visibility value to every view in the array; the parameter named type is a View
     * visibility constant, not a layout type.
     */
    public void setTv_GoneOrVisable(TextView[] tvs, int type) {
        for (TextView textView : tvs) {
            textView.setVisibility(type);
        }
    }

    /**
     * Writes s[i] into tvs[i]; s needs at least as many entries as tvs, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public void setValueTV(TextView[] tvs, String s[]) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setText(s[i]);
        }
    }

    /**
     * 向输入框发送删除键事件，删除光标前的字符
     */
    public static void DeleteWord(EditText editText) {

        // Only a key-down event for KEYCODE_DEL is sent. FLAG_SOFT_KEYBOARD marks it as coming
        // from an on-screen keyboard, and FLAG_KEEP_TOUCH_MODE keeps the view in touch mode.
        KeyEvent keyEventDown = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(keyEventDown);

    }

    /**
     * 1.获取当前 光标的位置
     * 2.光标处回填字符串
     *
     * @param editText
     * @param temp
     */
    public static void InsetWord(EditText editText, String temp, boolean isspace) {
        // Text is inserted at the selection start without replacing a selected range; with isspace
        // a single space follows, which separates committed candidates.
        int startfrom = editText.getSelectionStart();
        Editable editable = editText.getText();
        if (isspace) {
            editable.insert(startfrom, temp + " ");
        } else {
            editable.insert(startfrom, temp);
        }

    }

    /**
     * 使用反射关闭EditText获取焦点时弹出系统软键盘
     *
     * @param editText
     */
    public void setEditTextNoKeyboard(EditText editText) {
        Method method;
        try {
            // setShowSoftInputOnFocus is looked up by name at runtime; any failure is only printed
            // and leaves the field's normal soft-input behaviour.
            method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gate for show; it starts false, so show does nothing until it is set.
     */
    boolean canshow = false;

    public void show(View v) {
        if (canshow) {
            // Anchors at the bottom of the window that v belongs to, with no offset.
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }


}
