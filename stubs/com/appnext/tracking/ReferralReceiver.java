/*
 * Stand-in for Appnext's tracking library, which no registry serves: it only logs the referrer it
 * is handed.
 */
package com.appnext.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferralReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AppnextReferral", "referrer " + intent.getStringExtra("referrer"));
    }
}
