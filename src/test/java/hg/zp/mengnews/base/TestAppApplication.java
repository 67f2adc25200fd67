package hg.zp.mengnews.base;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The app as Robolectric starts it (tests and the start command; it takes "Test" + the manifest's application class):
 * AppApplication, after the manifest's content providers are created, as a device creates them before the
 * application's onCreate. Robolectric 4.18.1 creates a manifest provider only when its authority is first asked for.
 */
public class TestAppApplication extends AppApplication {
    @Override
    public void onCreate() {
        try {
            for (ProviderInfo p : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers)
                getContentResolver().acquireContentProviderClient(p.authority).close();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
