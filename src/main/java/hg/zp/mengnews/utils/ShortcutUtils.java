package hg.zp.mengnews.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

/**
 * Pinned launcher shortcuts (API 26 and up).
 */
@TargetApi(Build.VERSION_CODES.O)
public class ShortcutUtils {

    public static Icon generateIcon(Bitmap bitmap) {
        return Icon.createWithBitmap(bitmap);
    }

    /** Asks the launcher to pin a shortcut with this id, label and icon that starts intent. */
    public static boolean installShortCut(Context context, String id, String name, Icon icon, Intent intent) {
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            return false;
        }
        ShortcutInfo info = new ShortcutInfo.Builder(context, id)
                .setShortLabel(name)
                .setIcon(icon)
                .setIntent(intent)
                .build();
        return manager.requestPinShortcut(info, null);
    }
}
