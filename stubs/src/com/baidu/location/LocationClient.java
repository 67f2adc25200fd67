// Stand-in for Baidu location's com.baidu.location.LocationClient (not served; the real one is
// native). Each start() reports one network location to the registered listeners, on the main
// thread, whose city code is the system property stub.location.citycode (default "321", Hohhot).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    /** Options don't change the stand-in's answer. */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        main.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation,
                    System.getProperty("stub.location.citycode", "321"));
            for (BDAbstractLocationListener l : listeners) {
                l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
