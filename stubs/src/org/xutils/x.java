// Stand-in for xUtils3's org.xutils.x (xUtils3 is not served): the entry point the app calls,
// x.Ext.init(Application) and x.http().
package org.xutils;

import android.app.Application;

public final class x {

    private static final HttpManager HTTP = new HttpManager();
    private static Application app;

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
