package hg.zp.mengnews.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Colours the status bar. A plain screen gets the window's status bar colour; a DrawerLayout
 * screen gets a transparent status bar and a coloured view of the status bar's height at the top of
 * its content, so the drawer slides under the bar.
 */
public class StatusBarUtil {
    private static final String FAKE_STATUS_BAR = "statusbarutil_fake_status_bar_view";

    /** Status bar in color, darkened by statusBarAlpha (0 = as given, 255 = black). */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
        hideFakeStatusBarView(activity);
    }

    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int statusBarAlpha) {
        if (drawerLayout == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ViewGroup content = (ViewGroup) drawerLayout.getChildAt(0);
        View fake = content.findViewWithTag(FAKE_STATUS_BAR);
        if (fake == null) {
            fake = new View(activity);
            fake.setTag(FAKE_STATUS_BAR);
            content.addView(fake, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            // Outside a LinearLayout the fake bar overlaps; the first real child moves down instead.
            if (!(content instanceof LinearLayout) && content.getChildCount() > 1) {
                content.getChildAt(1).setPadding(0, getStatusBarHeight(activity), 0, 0);
            }
        }
        fake.setVisibility(View.VISIBLE);
        fake.setBackgroundColor(calculateStatusColor(color, statusBarAlpha));
        drawerLayout.setFitsSystemWindows(false);
        content.setFitsSystemWindows(false);
        content.setClipToPadding(true);
        if (drawerLayout.getChildCount() > 1) {
            drawerLayout.getChildAt(1).setFitsSystemWindows(false);
        }
    }

    /** Hides the coloured view setColorForDrawerLayout put under the status bar. */
    public static void hideFakeStatusBarView(Activity activity) {
        View fake = activity.getWindow().getDecorView().findViewWithTag(FAKE_STATUS_BAR);
        if (fake != null) {
            fake.setVisibility(View.GONE);
        }
    }

    static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
