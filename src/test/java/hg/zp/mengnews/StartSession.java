package hg.zp.mengnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The device's part of the start command (see {@link Start}): starts the stub server, then the activity named by the system property
 * start.activity (default: the launcher; its extras follow, one a line), on a phone-sized screen, follows the activities
 * it starts and finishes, prints what it asks of other apps and the screen, and reads commands from standard input:
 * screen, tap, longtap, swipe, type, back, start, pick, grant, js, wait, shot, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = StartSession.DeviceBack.class)
public class StartSession {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private String lastToast;
    private Activity askedBy;
    private ShadowActivity.IntentForResult asked;
    private final Map<WebView, Object> loaded = new WeakHashMap<>();
    private int broadcastsSeen, pinsSeen;

    @Test
    public void run() throws Exception {
        StubServer.ensureStarted();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowView.setUseRealViewAnimations(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        String[] start = System.getProperty("start.activity", "").split("\n");
        if (start[0].isEmpty()) {
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        } else {
            launch(intent(start), -1);
        }
        println(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "quit": return;
                    case "screen": break;
                    case "tap": tap(line.substring(4).trim()); break;
                    case "longtap": tap(find(line.substring(8).trim()), true); break;
                    case "swipe": swipe(find(w[1]), w[2]); break;
                    case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "back": back(); break;
                    case "start": launch(intent(line.substring(5).trim().split("\\s+")), -1); break;
                    case "pick": pick(line.substring(4).trim()); break;
                    case "grant": grant(); break;
                    case "js": js(w); break;
                    case "wait": waitIdle(3000); break;
                    case "shot": shot(w[1]); break;
                    default: println("unknown command: " + w[0]); continue;
                }
                settle();
            } catch (Throwable t) {
                println("ERROR: " + where(t));
                settle();
            }
            println(screen());
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** An explicit intent for the class named first, with the extras key=value (key:int=, key:bool=) after it, as am start takes them. */
    private static Intent intent(String[] w) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, w[0].startsWith(".") ? app.getPackageName() + w[0] : w[0]);
        for (int i = 1; i < w.length; i++) {
            String key = w[i].substring(0, w[i].indexOf('=')), value = w[i].substring(w[i].indexOf('=') + 1);
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    private void launch(Intent intent, int requestCode) {
        if (top() != null) stack.peek().pause().stop();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            requestCodes.push(requestCode);
            c.setup();
            println("-> started " + cls.getName());
        } catch (Throwable t) {
            println("-> start stopped: " + where(t));
            t.printStackTrace();
        }
    }

    /**
     * Lets the main looper run and half a second of frames pass (drawn, so animations such as the drawer's move), then
     * follows started and finished activities, as the device does.
     */
    private void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            homeScreen();
            if (top() != null && !top().isFinishing()) {
                View root = top().getWindow().getDecorView();
                Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
                for (int frame = 0; frame < 30; frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                    ReflectionHelpers.callInstanceMethod(Shadow.extract(root), "setDrawingTime", ReflectionHelpers.ClassParameter.from(long.class, SystemClock.uptimeMillis()));
                    root.draw(canvas);
                }
                for (View v : views(root)) if (v instanceof WebView) pageFinished((WebView) v);
            }
            Activity a = top();
            if (a == null) return;
            ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                launch(next.intent, next.requestCode);
                continue;
            }
            if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                Intent i = Intent.ACTION_CHOOSER.equals(next.intent.getAction()) ? next.intent.getParcelableExtra(Intent.EXTRA_INTENT) : next.intent;
                println("-> asks another app: " + i.getAction() + " " + Objects.toString(i.getData() != null ? i.getData() : i.getType(), "")
                        + (i.hasExtra(Intent.EXTRA_SUBJECT) ? " subject: " + i.getStringExtra(Intent.EXTRA_SUBJECT) : "")
                        + (i.hasExtra(Intent.EXTRA_TEXT) ? " text: " + i.getStringExtra(Intent.EXTRA_TEXT).replace("\n", "\\n") : ""));
                if (next.requestCode >= 0) {
                    askedBy = a;
                    asked = next;
                }
            }
            if (next != null) continue;
            if (a.isFinishing()) {
                ShadowActivity sa = shadowOf(a);
                int rc = requestCodes.pop();
                stack.pop().pause().stop().destroy();
                println("<- finished " + a.getClass().getName());
                Activity prev = top();
                if (prev == null) return;
                if (rc >= 0) shadowOf(prev).receiveResult(a.getIntent(), sa.getResultCode(), sa.getResultIntent());
                stack.peek().restart().resume();
                continue;
            }
            return;
        }
    }

    /** Prints what the home screen was asked: a pinned shortcut, or the launcher's broadcast that adds one. */
    private void homeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (; broadcastsSeen < sent.size(); broadcastsSeen++)
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.get(broadcastsSeen).getAction()))
                println("-> asks the home screen: add shortcut " + sent.get(broadcastsSeen).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        for (; pinsSeen < pinned.size(); pinsSeen++) println("-> asks the home screen: pin shortcut " + pinned.get(pinsSeen).getShortLabel());
    }

    /** A WebView's new page has loaded: its client hears so, as on the device. */
    private void pageFinished(WebView web) {
        ShadowWebView w = (ShadowWebView) shadowOf(web);
        Object page = w.getLastLoadDataWithBaseURL() != null ? w.getLastLoadDataWithBaseURL() : w.getLastLoadedUrl();
        if (page != null && loaded.put(web, page) != page && w.getWebViewClient() != null) w.getWebViewClient().onPageFinished(web, web.getUrl());
    }

    private void waitIdle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(100);
        }
    }

    /** Answers the last request for a result as the system picker or camera would: the file, written to the camera's EXTRA_OUTPUT. */
    private void pick(String file) throws Exception {
        if (asked == null) { println("no app was asked for a result"); return; }
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) Files.copy(new File(file).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(askedBy).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file).getAbsoluteFile())));
        asked = null;
    }

    /** The back key, down and up through the activity; unhandled, it goes back as the device does. */
    private void back() {
        Activity a = top();
        if (!(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) | a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))))
            a.onBackPressed();
    }

    /**
     * A finger drawn across most of the view in that direction (up, down, left, right) and held still before it lifts: a drag,
     * not a fling, so a list moves by about its height and stops there.
     */
    private static void swipe(View v, String direction) {
        float dx = direction.equals("left") ? -0.8f : direction.equals("right") ? 0.8f : 0, dy = direction.equals("up") ? -0.8f : direction.equals("down") ? 0.8f : 0;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 35; i++) {
            float f = Math.min(i, 32) / 32f - 0.5f;
            finger(v, down, i == 0 ? MotionEvent.ACTION_DOWN : i == 35 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 0.5f + dx * f, 0.5f + dy * f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 32 ? 16 : 50));
        }
    }

    /** A finger's tap (down, up) at that point of the view, in fractions of its width and height. */
    private static void touch(View v, float x, float y) {
        long down = SystemClock.uptimeMillis();
        finger(v, down, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        finger(v, down, MotionEvent.ACTION_UP, x, y);
    }

    /** One touch event at that point of the view (fractions of its size), through its window. */
    private static void finger(View v, long down, int action, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.getWidth() * x, at[1] + v.getHeight() * y, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    private void grant() {
        Activity a = top();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null) { println("no permission was asked for"); return; }
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        int[] granted = new int[r.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
    }

    private void js(String[] w) throws Exception {
        String[] rest = w.length > 2 ? w[2].split("\\s+") : new String[0];
        String method = rest.length > 0 ? rest[0] : "";
        Object[] args = Arrays.copyOfRange(rest, Math.min(1, rest.length), rest.length);
        for (View v : views(top().getWindow().getDecorView())) {
            if (!(v instanceof WebView)) continue;
            Object o = ((ShadowWebView) shadowOf((WebView) v)).getJavascriptInterface(w[1]);
            if (o == null) continue;
            for (Method m : o.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    Object r = m.invoke(o, args);
                    println("js -> " + r);
                    return;
                }
            }
        }
        println("no such script interface or method");
    }

    /** The activity, then the open dialog and popup over it, each at its window's place (its gravity and x, y). */
    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        root.draw(canvas);
        for (View w : overlays()) {
            if (w == null || !(w.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            Rect at = new Rect();
            Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, b.getWidth(), b.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        println("saved " + file);
    }

    /** The window roots of the open dialog and popup (null where none) of the top activity: one a stopped activity left open stays hidden. */
    private View[] overlays() {
        Dialog d = ShadowDialog.getLatestDialog();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return new View[] {d != null && d.isShowing() && ownedByTop(d.getContext()) ? d.getWindow().getDecorView() : null,
                p != null && p.isShowing() && ownedByTop(p.getContentView().getContext()) ? p.getContentView().getRootView() : null};
    }

    private boolean ownedByTop(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || c == top();
    }

    private View find(String key) {
        List<View> roots = new ArrayList<>();
        for (View w : overlays()) if (w != null) roots.add(w);
        roots.add(top().getWindow().getDecorView());
        for (View root : roots)
            for (View v : views(root))
                if (v.isShown() && onScreen(v) && (key.equals(idName(v)) || (v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText())))))
                    return v;
        throw new IllegalArgumentException("no view " + key);
    }

    /** tap <id-name or text>, or tap <id-name> <x> <y>: a finger's tap at that point of the view. */
    private void tap(String arg) {
        String[] w = arg.split("\\s+");
        if (w.length == 3 && w[1].matches("[0-9.]+") && w[2].matches("[0-9.]+")) touch(find(w[0]), Float.parseFloat(w[1]), Float.parseFloat(w[2]));
        else tap(find(arg), false);
    }

    /**
     * A tap on a label lands, as a finger's does, on the nearest clickable view that holds it, and does nothing there where that
     * view is disabled; or it selects the row of a list that holds it; a view that neither holds gets a finger's tap at its middle
     * (a video player's controller reads touches).
     */
    private static void tap(View v, boolean longTap) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable() || p.isLongClickable()) {
                if (p.isEnabled() && longTap) p.performLongClick();
                else if (p.isEnabled()) p.performClick();
                return;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int row = list.getPositionForView(p);
                if (!longTap) list.performItemClick(p, row, list.getItemIdAtPosition(row));
                else if (list.getOnItemLongClickListener() != null) list.getOnItemLongClickListener().onItemLongClick(list, p, row, list.getItemIdAtPosition(row));
                return;
            }
        }
        if (!longTap) touch(v, 0.5f, 0.5f);
    }

    /** Robolectric measures a WebView but never lays it out (0×0): it counts as on screen when shown inside a view on screen. */
    private static boolean onScreen(View v) {
        if (v.getGlobalVisibleRect(new Rect())) return true;
        return v instanceof WebView && v.isShown() && v.getParent() instanceof View && onScreen((View) v.getParent());
    }

    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    private String screen() {
        StringBuilder s = new StringBuilder();
        Activity a = top();
        if (a == null) return "(no activity)";
        s.append("== ").append(a.getClass().getName()).append(a.isFinishing() ? " (finishing)" : "").append('\n');
        dump(a.getWindow().getDecorView(), s, "");
        View[] over = overlays();
        if (over[0] != null) dump(over[0], s.append("== dialog\n"), "");
        if (over[1] != null) dump(over[1], s.append("== popup\n"), "");
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) s.append("== toast: ").append(toast).append('\n');
        lastToast = toast;
        return s.toString();
    }

    private static void dump(View v, StringBuilder s, String indent) {
        if (v.getVisibility() != View.VISIBLE || !onScreen(v)) return;
        String id = idName(v);
        String text = "";
        if (v instanceof TextView) text = String.valueOf(((TextView) v).getText());
        if (v instanceof WebView) {
            ShadowWebView w = (ShadowWebView) shadowOf((WebView) v);
            ShadowWebView.LoadDataWithBaseURL data = w.getLastLoadDataWithBaseURL();
            text = Objects.toString(data != null ? data.data : w.getLastLoadedUrl(), "");
            if (w.getLastEvaluatedJavascript() != null) text += "\n(its script) " + Uri.decode(w.getLastEvaluatedJavascript());
        }
        if (!id.isEmpty() || !text.isEmpty() || v instanceof CompoundButton) {
            s.append(indent).append(id.isEmpty() ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (!text.isEmpty()) s.append(" \"").append(text.replace("\n", "\\n")).append('"');
            if (v instanceof CompoundButton) s.append(((CompoundButton) v).isChecked() ? " [checked]" : " [ ]");
            if (v instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) v).isRefreshing() || v instanceof PullToRefreshBase && ((PullToRefreshBase<?>) v).isRefreshing())
                s.append(" [refreshing]");
            s.append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), s, indent + "  ");
    }

    /** The error with the app's own frames it went through, and its causes. */
    private static String where(Throwable t) {
        StringBuilder s = new StringBuilder();
        for (Throwable c = t; c != null; c = c.getCause()) {
            s.append(c == t ? "" : "\n   caused by: ").append(c);
            for (StackTraceElement e : c.getStackTrace())
                if (e.getClassName().startsWith("hg.") || e.getClassName().startsWith("com.seldelin")) s.append("\n     at ").append(e);
        }
        return s.toString();
    }

    private static void println(String s) {
        System.out.println(s);
        System.out.flush();
    }

    /** On the device Activity.onBackPressed ends in the activity's own finish(); Robolectric's only marks it finished. */
    @Implements(Activity.class)
    public static class DeviceBack extends ShadowActivity {
        @Implementation
        protected void onBackPressed() {
            realActivity.finish();
        }
    }
}
