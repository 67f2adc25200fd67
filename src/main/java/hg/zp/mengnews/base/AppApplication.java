package hg.zp.mengnews.base;

import android.app.Application;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import hg.zp.mengnews.R;
import hg.zp.mengnews.greendaomodel.biz.ChannelBiz;

import org.xutils.x;

/**
 * The app: sets up xUtils (HttpRequest), the screen metrics and Glide options every screen reads,
 * the channel store (ChannelBiz.channel) and the location service the splash uses.
 */
public class AppApplication extends Application {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int statusBarHeight;
    /** Pictures of lists and articles: placeholder and error colour while loading. */
    public static RequestOptions options;
    /** Pictures without a placeholder (icons, ads). */
    public static RequestOptions options_common;
    /** The one MediaPlayer of the app (MediaHelp). */
    public static MediaPlayer mPlayer;
    public static String deviceId = "";
    /** Set when the start config came back unreadable (e.g. a carrier's portal page instead of JSON). */
    private static boolean cmcc;

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;

        options = new RequestOptions().placeholder(R.color.color_background_body).error(R.color.color_background_body)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options_common = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        ChannelBiz.channel = new ChannelBiz(this);
        locationService = new LocationService(getApplicationContext());
    }

    public static void setCMCC(boolean isCMCC) {
        cmcc = isCMCC;
    }
}
