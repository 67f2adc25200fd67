/*
 * Runs as a started service that calls startForeground in onCreate with the notification and id
 * held in its public fields. onBind returns null, so clients cannot bind to it.
 */
package hg.zp.mengnews.base.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 前台Service
 */
public class NotificationService extends Service {

    public Notification notification;

    public int notificationId;

    public NotificationService() {
    }

    public NotificationService(Notification notification, int notificationId) {
        this.notification = notification;
        this.notificationId = notificationId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses whatever the fields hold when onCreate runs. The no-argument constructor leaves
        // them at 0 and null.
        startForeground(notificationId,notification);
    }
}
