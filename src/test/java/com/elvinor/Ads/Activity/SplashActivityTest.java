/*
 * Drives SplashActivity through fresh AppDriver launches, each with its own flags, and checks what
 * the splash hands over to: the terms screen when get_started is 0, GetStartedActivity when it is
 * 1. Between launch and hand-over the splash may show an app-open ad, ask for an update, ask to go
 * online or ask to turn off a VPN. Each test steps the clock with run, reads dialogs and toasts
 * through Robolectric's shadows and external intents through app.external. It then checks that the
 * hand-over still happens once the blocker is cleared.
 */
package com.elvinor.Ads.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.AppDriver;
import com.elvinor.ShadowVpn;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void startLoadsRemoteAndAdConfigThenOpensTermsOrGetStarted() throws Exception {
        AppDriver app = new AppDriver().flag("get_started", 0);
        app.launch();
        app.runUntil(TermsOfUseActivity.class);
        // Loading the remote config set AdManager's base url from the backend.url system property
        // and pointed the agora url at the backend.
        assertEquals(System.getProperty("backend.url") + "ads?package=", AdManager.baseUrl);
        assertTrue(AppConstants.agoraUrl.endsWith("/agora"));
        // MyApplication initialises the three ad SDKs.
        assertTrue(MobileAds.initialized && AudienceNetworkAds.initialized && AppLovinSdk.initialized);

        // A fresh driver flips get_started, and the same splash now hands over to
        // GetStartedActivity.
        app = new AppDriver().flag("get_started", 1);
        app.launch();
        app.runUntil(GetStartedActivity.class);
    }

    /** g and gs ads are shown and dismissed, q is the in-app dialog, 0 shows none; each then counts down to the next screen. */
    @Test
    public void appOpenAdOfEachCodeThenCountdown() throws Exception {
        // Each code gets a fresh driver and launch; only q needs steps before the hand-over.
        for (String code : new String[]{"g", "gs", "0", "q"}) {
            AppDriver app = new AppDriver().flag("get_started", 0).flag("is_show_appOpen_on_start", 1).flag("app_open", code)
                    .flag("qureka_Predchamp_link", "https://offers.example/splash");
            app.launch();
            if (code.equals("q")) {
                app.run(1000);
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                // Clicking the ad's body opens the qureka_Predchamp_link as an external intent.
                dialog.findViewById(R.id.LL_AppOpen).performClick();
                app.run(50);
                assertEquals("https://offers.example/splash", app.external.get(0).getDataString());
                // Seven more seconds with the dialog open still leave the splash in front: the
                // dialog holds the hand-over until it is closed.
                app.run(7000);
                assertTrue(app.front() instanceof SplashActivity);
                dialog.findViewById(R.id.LL_AppOpenClose).performClick();
                assertFalse(dialog.isShowing());
            }
            app.runUntil(TermsOfUseActivity.class);
        }
    }

    /**
     * 1: Play Core's check fails without a store and the app goes on; 2: a newer app_version_code (of two or three
     * parts) asks for the update, as does the update flow's result.
     */
    @Test
    public void updateCheck() throws Exception {
        AppDriver app = new AppDriver().flag("get_started", 0).flag("is_update", 1);
        app.launch();
        app.runUntil(TermsOfUseActivity.class);

        for (String latest : new String[]{"2.0", "1.0.1"}) {
            app = new AppDriver().flag("get_started", 0).flag("is_update", 2).flag("app_version_code", latest);
            app.launch();
            // After 7 s the splash is still in front with a toast asking for the update, for both
            // the two-part and the three-part version.
            app.run(7000);
            assertTrue(app.front() instanceof SplashActivity);
            assertEquals("Update Required", ShadowToast.getTextOfLatestToast());
            ((SplashActivity) app.front()).onActivityResult(7001, Activity.RESULT_OK, null);
            // Feeding 7001 back as the update flow's result shows a second toast and the update
            // dialog.
            assertEquals("Update Reqired", ShadowToast.getTextOfLatestToast());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Update opens the app's own store page, aimed at the store package.
            dialog.findViewById(R.id.TV_Update).performClick();
            app.run(50);
            assertEquals("com.android.vending", app.external.get(0).getPackage());
            assertTrue(app.external.get(0).getDataString().endsWith("?id=com.dhyan.globalvideocall.livevidecall"));
            // Cancel lets the splash go on to the terms screen.
            dialog.findViewById(R.id.TV_Cancel).performClick();
            app.runUntil(TermsOfUseActivity.class);
        }
    }

    @Test
    public void offlineRetryGoesOnOnceOnline() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app sees itself offline; the original network is kept to be
        // restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppDriver app = new AppDriver().flag("get_started", 0);
        app.launch();
        app.run(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Got it while still offline only shows the toast and keeps the dialog.
        dialog.findViewById(R.id.TV_GotIt).performClick();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is back, the same button closes the dialog and the splash goes on.
        dialog.findViewById(R.id.TV_GotIt).performClick();
        assertFalse(dialog.isShowing());
        app.runUntil(TermsOfUseActivity.class);
    }

    @Test
    @Config(shadows = ShadowVpn.class, instrumentedPackages = "app.ads")
    public void vpnDialogUntilTheVpnIsOff() throws Exception {
        // ShadowVpn, applied to the app.ads classes through the Config above, reports a VPN while
        // up is true.
        ShadowVpn.up = true;
        AppDriver app = new AppDriver().flag("get_started", 0);
        app.launch();
        app.run(7000);
        assertTrue(app.front() instanceof SplashActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Disconnect with the VPN still up opens the system VPN settings and keeps the dialog.
        dialog.findViewById(R.id.TV_Disconnect).performClick();
        app.run(50);
        assertEquals("android.net.vpn.SETTINGS", app.external.get(0).getAction());
        assertTrue(dialog.isShowing());

        ShadowVpn.up = false;
        // With the VPN reported off, Disconnect closes the dialog and the hand-over goes ahead.
        dialog.findViewById(R.id.TV_Disconnect).performClick();
        assertFalse(dialog.isShowing());
        app.runUntil(TermsOfUseActivity.class);
    }
}
