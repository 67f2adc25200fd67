/*
 * Broadcast receiver that only writes an info log line for each broadcast it receives.
 */
package hg.zp.mengnews.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("receiver","onReceive: ");

    }

}
