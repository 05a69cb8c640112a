package com.elvinor.Ads.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.Ads.Activity.ExitActivity;
import com.elvinor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    static AppDriver launch(String code, int appOpenBackCount) throws Exception {
        // The back-ad count starts at 1 in a fresh process; earlier tests in this JVM moved it.
        FullscreenAdLauncher.backPressCount = 1;
        AppDriver app = new AppDriver().flag("get_started", 0).flag("is_show_appOpen_on_start", 0).flag("app_open", code)
                .flag("isShowIntrestitialOnBack", 1).flag("isShowAppOpenOnBack", appOpenBackCount).flag("ads_sequence", "g")
                .flag("qureka_Predchamp_link", "https://offers.example/app-open");
        app.launch();
        app.runUntil(TermsOfUseActivity.class);
        return app;
    }

    /** Closes the in-app app-open ad if it is up; tells whether it was. */
    static boolean closeInAppAd(AppDriver app) throws Exception {
        app.run(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean shown = dialog != null && dialog.isShowing() && dialog.findViewById(R.id.LL_AppOpenClose) != null;
        if (shown) {
            dialog.findViewById(R.id.LL_AppOpenClose).performClick();
        }
        app.run(500);
        return shown;
    }

    /**
     * Every isShowAppOpenOnBack-th due back ad is the app-open ad (g: the network's, q: the in-app one): back on the
     * terms screen shows an interstitial on the way to the exit screen, the exit screen's cancel the app-open ad.
     */
    @Test
    public void appOpenAdOnBack() throws Exception {
        for (String code : new String[]{"g", "q"}) {
            AppDriver app = launch(code, 2);
            Dialog progress = AdManager.progressDialog;
            app.front().onBackPressed();
            assertFalse(closeInAppAd(app));
            assertTrue(progress != AdManager.progressDialog);
            app.runUntil(ExitActivity.class);

            progress = AdManager.progressDialog;
            app.front().findViewById(R.id.TV_Cancel).performClick();
            assertEquals(code.equals("q"), closeInAppAd(app));
            assertSame(progress, AdManager.progressDialog);
            app.runUntil(TermsOfUseActivity.class);
            assertEquals(1, app.stack.size());
        }
    }

    /**
     * When the app comes back to the foreground the app-open ad shows on the current screen, which stays: the exit
     * screen the earlier back hand-over opened is not opened again.
     */
    @Test
    public void appOpenAdOnStart() throws Exception {
        AppDriver app = launch("q", 1);
        app.front().onBackPressed();
        assertTrue(closeInAppAd(app));
        Activity exit = app.runUntil(ExitActivity.class);

        // Home, then back to the app: the process lifecycle the host leaves undriven.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        try {
            app.run(500);
            ShadowDialog.getLatestDialog().findViewById(R.id.LL_AppOpen).performClick();
            app.run(50);
            assertEquals("https://offers.example/app-open", app.external.get(0).getDataString());
            assertTrue(closeInAppAd(app));
            assertSame(exit, app.front());
            assertEquals(2, app.stack.size());
        } finally {
            // Left started, it would start the next test's AppOpenManager as soon as its app is created.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /** The screen is turned while its in-app app-open ad holds the navigation; back in the foreground, "0" shows no ad. */
    @Test
    public void noAdOnStartAfterTheScreenWasRecreated() throws Exception {
        AppDriver app = launch("q,0", 1);
        AdManager.appOpenIndex = 0;
        app.front().onBackPressed();
        app.run(500);
        app.stack.get(0).recreate();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        try {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            app.run(500);
            assertTrue(closeInAppAd(app));
            assertTrue(app.front() instanceof TermsOfUseActivity);
        } finally {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
}
