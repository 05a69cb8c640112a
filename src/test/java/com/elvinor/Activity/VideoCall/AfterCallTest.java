/*
 * Places two dummy calls from the home screen with call_end_ads_priority and is_rate_us_screen
 * both set to 2. After each disconnect it counts whether the ad progress dialog is showing, and
 * whether RateUsActivity is in front 500 ms later. Each count must come to exactly one.
 */
package com.elvinor.Activity.VideoCall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.MainActivity;
import com.elvinor.Activity.RateUsActivity;
import com.elvinor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdManager;

/** The end of every call: an interstitial every call_end_ads_priority-th time, then RateUs every is_rate_us_screen-th time, else back. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallTest {
    @Test
    public void everySecondCallEndShowsTheInterstitialAndEverySecondOneRateUs() throws Exception {
        AppDriver app = CallFlow.home(new AppDriver().flag("call_type", "4").flag("call_start_ads_priority", 0)
                .flag("call_end_ads_priority", 2).flag("is_rate_us_screen", 2));
        int ads = 0, rates = 0;
        for (int i = 0; i < 2; i++) {
            CallFlow.call(app, DummyCallingActivity.class).disconnectButton.performClick();
            // A progress dialog showing right after the disconnect is counted as the interstitial.
            if (AdManager.progressDialog != null && AdManager.progressDialog.isShowing()) {
                ads++;
            }
            Activity next = app.run(500);
            if (next instanceof RateUsActivity) {
                rates++;
                next.findViewById(R.id.IV_Back).performClick();
            }
            app.runUntil(MainActivity.class);
        }
        assertEquals(1, ads);
        assertEquals(1, rates);
    }
}
