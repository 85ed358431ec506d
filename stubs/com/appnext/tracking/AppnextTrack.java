/*
 * Stand-in for Appnext's tracking library, which no registry serves: it only logs the application
 * it tracks.
 */
package com.appnext.tracking;

import android.content.Context;
import android.util.Log;

public class AppnextTrack {

    /** Logs the application whose install is tracked. */
    public static void track(Context context) {
        Log.i("AppnextTrack", "track " + context.getPackageName());
    }
}
