package hg.zp.mengnews.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast shown in the middle of the screen (自定义正中间提示工具).
 */
public class VerticalToast {
    private final Toast toast;

    private VerticalToast(Toast toast) {
        this.toast = toast;
    }

    public static VerticalToast makeText(Context context, CharSequence text, int duration) {
        Toast t = Toast.makeText(context, text, duration);
        t.setGravity(Gravity.CENTER, 0, 0);
        return new VerticalToast(t);
    }

    public void show() {
        toast.show();
    }
}
