/*
 * Robolectric tests that start the application from the manifest, fire install-referrer
 * broadcasts, then read ReferralReceiver's two sampling flags: an appnext source should enable the
 * Appnext flag, other referrers only the ayeT one, and an empty referrer neither.
 */
package com.zentazo.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Sends the referrer 200 times, so that a sampler passing 16 in 100 all but surely hits. */
    private void sendReferrer(String referrer) {
        // At 16 in 100, the chance that all 200 sends miss is 0.84^200, about 7e-16.
        for (int i = 0; i < 200; i++) {
            Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
            app.sendBroadcast(intent.putExtra("referrer", referrer));
        }
        // Broadcasts are queued on the main looper, so it must be idled before asserting, or the
        // receivers would not yet have run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsFromManifest() {
        // Holds only if the manifest names App as the application class, since Robolectric builds
        // the application from it.
        assertTrue(app instanceof App);
    }

    @Test
    public void anyReferrerIsSampledForAyetOnly() {
        sendReferrer("utm_source=google&utm_campaign=x");
        assertTrue(ReferralReceiver.shouldReportAyet(app));
        assertFalse(ReferralReceiver.shouldReportAppnext(app));
    }

    @Test
    public void appnextReferrerIsSampledForAppnext() {
        sendReferrer("utm_source=appnext&utm_content=x");
        assertTrue(ReferralReceiver.shouldReportAppnext(app));
    }

    @Test
    public void emptyReferrerReportsNothing() {
        sendReferrer("");
        assertFalse(ReferralReceiver.shouldReportAyet(app));
        assertFalse(ReferralReceiver.shouldReportAppnext(app));
    }
}
