/*
 * Builds an ongoing friend-request notification whose tap sends a broadcast that this object
 * receives itself. On that broadcast it collapses the status bar and opens MainActivity with the
 * extra flag set to home. instance registers the receiver on the application context on its first
 * call and reuses that registration on later calls. Collapsing goes through reflection on the
 * statusbar system service, choosing the method name by API level.
 */
package hg.zp.mengnews.base.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.MainActivity;

import java.lang.reflect.Method;

public class AddFriendNotification extends Notification {

    /**
     * The same action string is used by the PendingIntent and the IntentFilter, and the receiver
     * only starts MainActivity for this action.
     */
    public static final String ONCLICK = "action.view";

    private Context registeredContext;

    /**
     * 生成通知栏
     * @param context context
     * @return notification
     */
    public Notification instance(Context context,String name){

        IntentFilter filter_click = new IntentFilter();
        filter_click.addAction(ONCLICK);
        // Taps reach receiver_onclick only while this registration is held. It is registered once,
        // on the application context.
        if (registeredContext == null) {
            registeredContext = context.getApplicationContext();
            registeredContext.registerReceiver(receiver_onclick, filter_click);
        }

        Intent onclick = new Intent(ONCLICK);
        // Request code 1 with FLAG_UPDATE_CURRENT makes every notification built here share one
        // PendingIntent, which is updated on each call.
        PendingIntent click_intent = PendingIntent.getBroadcast(context, 1, onclick,
                PendingIntent.FLAG_UPDATE_CURRENT);

        //创建消息
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // setOngoing keeps the notification from being swiped away, so it stays until it is
        // cancelled in code.
        builder.setSmallIcon(R.drawable.ic_launcher) //设置图标
                .setContentTitle("呼陆客新闻客户端")  //设置标题
                .setContentText(name+"请求加您为好友！") //消息内容
                .setOngoing(true)
                .setTicker("通知来了") //设置顶部消息
                .setPriority(Notification.PRIORITY_MAX) //设置优先级
                .setWhen(System.currentTimeMillis()) //设置时间
                .setContentIntent(click_intent);
        return builder.build();
    }

    private BroadcastReceiver receiver_onclick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //按广播的action定向跳转
            String flag = intent.getAction();
            // The status bar is collapsed before the activity starts, so the opened screen is not
            // hidden behind the expanded panel.
            collapseStatusBar(context);
            Intent intent1 = new Intent(context,MainActivity.class);
            // NEW_TASK is needed because the receiver's context is not an Activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (ONCLICK.equals(flag)){
                intent1.putExtra("flag","home");
                context.startActivity(intent1);
            }
        }
    };

    /**
     * 收起通知栏
     * @param context
     */
    public void collapseStatusBar( Context context) {
        try {
            Object statusBarManager =  context.getSystemService("statusbar");
            Method collapse;
            // API 16 and below name the method collapse, and later versions name it
            // collapsePanels. A missing method or a denied call only prints a stack trace.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

}
