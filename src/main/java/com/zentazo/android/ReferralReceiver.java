package com.zentazo.android;

import act.TrackingReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.appnext.tracking.AppnextTrack;

import java.util.Random;

/**
 * Samples install referrer broadcasts and forwards some of them to the two tracking libraries.
 */
public class ReferralReceiver extends BroadcastReceiver {

    public static final String KEY_UTM_SOURCE = "utm_source";
    public static final String KEY_UTM_CONTENT = "utm_content";
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign";

    /**
     * Percent threshold compared with nextInt(100), so 15 passes values 0 to 15: 16 in 100.
     */
    private static final int APPNEXT_REPORTING = 15;
    private static int AYETSTUDIO_REPORTING = 15;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any failure is logged and dropped so a bad referrer does not escape onReceive.
        try {
            String referrer = intent.getStringExtra("referrer");
            if (referrer != null && !referrer.equals("")) {
                String[] subReferrer = referrer.split("&");
                String utmSource = getData(KEY_UTM_SOURCE, subReferrer);
                String utmContent = getData(KEY_UTM_CONTENT, subReferrer);
                String utmCampaign = getData(KEY_UTM_CAMPAIGN, subReferrer);

                // Sampled for every non-empty referrer, whatever its source.
                reportAyetStudio(context, intent);

                if (utmSource != null && utmSource.equals("appnext")) {
                    reportAppnext(context, intent);
                }
            }
        } catch (Exception e) {
            Log.e("GUF", "err", e);
        }
    }

    private void reportAyetStudio(Context context, Intent intent) {
        int random = new Random().nextInt(100);
        if (random <= AYETSTUDIO_REPORTING) {
            TrackingReceiver trackingReceiver = new TrackingReceiver();
            trackingReceiver.onReceive(context, intent);
            TrackingReceiver.init(context.getApplicationContext());

            // The flag is set only on a sampled hit and never cleared here.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("reportAyet", true).apply();
        }
    }

    private void reportAppnext(Context context, Intent intent) {
        int random = new Random().nextInt(100);
        if (random <= APPNEXT_REPORTING) {
            com.appnext.tracking.ReferralReceiver referralReceiver = new com.appnext.tracking.ReferralReceiver();
            referralReceiver.onReceive(context, intent);
            AppnextTrack.track(context.getApplicationContext());

            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("reportAppnext", true).apply();
        }
    }

    public static boolean shouldReportAppnext(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("reportAppnext", false);
    }

    public static boolean shouldReportAyet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("reportAyet", false);
    }

    /**
     * Returns the value of the first pair containing key anywhere, or "" when none matches; never
     * null.
     */
    private String getData(String key, String[] pairs) {

        for (String pair : pairs) {
            if (pair.contains(key)) {
                // a pair without a value yields an empty string
                String[] parts = pair.split("=", 2);
                // Limit 2 keeps any later '=' in the value, so "a=b=c" yields "b=c".
                return parts.length > 1 ? parts[1] : "";
            }
        }

        return "";
    }
}
