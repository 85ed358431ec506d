/*
 * Stand-in for ayeT-Studios' tracking library, which no registry serves: it only logs what it is
 * handed, so that a run shows the referrer got through.
 */
package act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("TrackingReceiver", "referrer " + intent.getStringExtra("referrer"));
    }

    /** Logs the application that starts tracking. */
    public static void init(Context context) {
        Log.i("TrackingReceiver", "init " + context.getPackageName());
    }
}
