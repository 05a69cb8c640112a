package app.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.EnterNameActivity;
import com.elvinor.Activity.RateUsActivity;
import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.Activity.VideoCall.DummyCallingActivity;
import com.elvinor.Ads.Activity.ExitActivity;
import com.elvinor.Ads.Activity.GetStartedActivity;
import com.elvinor.AppDriver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdManager;

/**
 * Every due navigation shows the next network of ads_sequence, on the preloaded (is_preload_Interstitial "1",
 * PreloadedInterstitialAds) and the load-on-demand path (InterstitialAds), then opens the screen the caller asked for. Every
 * network's fail code is q, so a network ad that does not show turns into a second in-app (q) ad.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenAdLauncherTest {
    static final String ALL = "g,gs,f,fs,a,u,q";

    /** Starts the app with the given flags (key, value, ...) on the given path and runs it to its first screen. */
    static AppDriver launch(String path, Class<? extends Activity> first, Object... flags) throws Exception {
        AppDriver app = new AppDriver().flag("get_started", first == GetStartedActivity.class ? 1 : 0).flag("is_skip_screen", 0)
                .flag("is_preload_Interstitial", path).flag("ads_sequence", ALL).flag("is_interstitial_fail", "g:q,gs:q,f:q,fs:q,a:q,u:q");
        for (int i = 0; i < flags.length; i += 2) {
            app.flag((String) flags[i], flags[i + 1]);
        }
        app.launch();
        app.runUntil(first);
        return app;
    }

    interface Step {
        void run() throws Exception;
    }

    /** One navigation: "-" when it went on without an ad, "ad" after a network ad, "q" after the in-app ad (closed). */
    static String turn(AppDriver app, Step action, Class<? extends Activity> next) throws Exception {
        Dialog progress = AdManager.progressDialog;
        action.run();
        app.run(2000);
        String shown = progress == AdManager.progressDialog ? "-" : "ad";
        Dialog last = ShadowDialog.getLatestDialog();
        if (last != null && last.isShowing() && last.findViewById(R.id.IV_Close) != null) {
            last.findViewById(R.id.IV_Close).performClick();
            shown = "q";
        }
        app.runUntil(next);
        assertFalse(AdManager.progressDialog != null && AdManager.progressDialog.isShowing());
        return shown;
    }

    /** The seven networks once each: six network ads and one in-app ad. */
    static void assertAllShown(List<String> shown) {
        assertEquals(shown.toString(), 6, Collections.frequency(shown, "ad"));
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "q"));
    }

    @Test
    public void showFullscreenOnGetStartedNext() throws Exception {
        AppDriver app = launch("1", GetStartedActivity.class, "ads_priority", "2");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            GetStartedActivity screen = i == 0 ? (GetStartedActivity) app.front() : app.start(new Intent(app.front(), GetStartedActivity.class));
            shown.add(turn(app, () -> screen.nextButton.performClick(), TermsOfUseActivity.class));
        }
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "-"));

        for (String path : new String[]{"1", "0"}) {
            app = launch(path, GetStartedActivity.class, "ads_priority", "1");
            shown.clear();
            for (int i = 0; i < 7; i++) {
                GetStartedActivity screen = i == 0 ? (GetStartedActivity) app.front() : app.start(new Intent(app.front(), GetStartedActivity.class));
                shown.add(turn(app, () -> screen.nextButton.performClick(), TermsOfUseActivity.class));
            }
            assertAllShown(shown);
        }
    }

    /** Back on the terms screen opens the exit screen, whose cancel goes back: both through the back ad. */
    @Test
    public void showFullscreenOnBackBetweenTermsAndExit() throws Exception {
        for (String path : new String[]{"1", "0"}) {
            AppDriver app = launch(path, TermsOfUseActivity.class, "isShowIntrestitialOnBack", 1, "isShowAppOpenOnBack", 0);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Activity screen = app.front();
                shown.add(i % 2 == 0 ? turn(app, screen::onBackPressed, ExitActivity.class)
                        : turn(app, () -> screen.findViewById(R.id.TV_Cancel).performClick(), TermsOfUseActivity.class));
            }
            assertAllShown(shown);
        }
    }

    @Test
    public void showFullscreenAtPositionOnTermsAccept() throws Exception {
        for (String path : new String[]{"1", "0"}) {
            AppDriver app = launch(path, TermsOfUseActivity.class, "show_extra_interstitial_priority", 1);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                TermsOfUseActivity screen = i == 0 ? (TermsOfUseActivity) app.front() : app.start(new Intent(app.front(), TermsOfUseActivity.class));
                shown.add(turn(app, () -> screen.onAcceptClick(null), EnterNameActivity.class));
            }
            assertAllShown(shown);
        }
    }

    /** A dummy call (as BaseActivity starts it) ends on back; the call-end ad leads to the rate screen. */
    @Test
    public void showFullscreenAtIntervalOnCallEnd() throws Exception {
        for (String path : new String[]{"1", "0"}) {
            AppDriver app = launch(path, TermsOfUseActivity.class, "call_end_ads_priority", "1", "is_rate_us_screen", 1);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Intent call = new Intent(app.front(), DummyCallingActivity.class).putExtra("Random", System.getProperty("backend.url") + "call.wav");
                DummyCallingActivity screen = app.start(call);
                shown.add(turn(app, screen::onBackPressed, RateUsActivity.class));
            }
            assertAllShown(shown);
        }
    }

    /** gs3 has no ad unit id: its load fails, is_interstitial_fail gives gs4 (no id either), _recheck gives q, which shows; its panel opens the web page. */
    @Test
    public void fallbackChainAfterFailedLoads() throws Exception {
        for (String path : new String[]{"1", "0"}) {
            AppDriver app = new AppDriver().flag("get_started", 1).flag("is_preload_Interstitial", path).flag("ads_priority", "1")
                    .flag("ads_sequence", "gs3").flag("is_interstitial_fail", "gs3:gs4").flag("is_interstitial_fail_recheck", "gs4:q")
                    .flag("qureka_Predchamp_link", "https://offers.example/interstitial");
            app.launch();
            GetStartedActivity screen = app.runUntil(GetStartedActivity.class);
            assertEquals("q", turn(app, () -> {
                screen.nextButton.performClick();
                app.run(2000);
                ShadowDialog.getLatestDialog().findViewById(R.id.LL_Qureka).performClick();
            }, TermsOfUseActivity.class));
            assertEquals("https://offers.example/interstitial", app.external.get(0).getDataString());
        }
    }

    /**
     * The AppLovin step as gs5's fallback: preloaded, the splash's failed gs5 load leaves an AppLovin ad that the
     * next turn shows; on demand, a device gone offline during the gs5 load goes on without an ad.
     */
    @Test
    public void appLovinFallbackOfAFailedLoad() throws Exception {
        Object[] flags = {"ads_priority", "1", "ads_sequence", "gs5", "is_interstitial_fail", "gs5:a", "is_interstitial_fail_recheck", "a:q"};
        AppDriver app = launch("1", GetStartedActivity.class, flags);
        GetStartedActivity preloaded = (GetStartedActivity) app.front();
        assertEquals("ad", turn(app, () -> preloaded.nextButton.performClick(), TermsOfUseActivity.class));

        app = launch("0", GetStartedActivity.class, flags);
        GetStartedActivity onDemand = (GetStartedActivity) app.front();
        ConnectivityManager connectivity = onDemand.getSystemService(ConnectivityManager.class);
        assertEquals("ad", turn(app, () -> {
            onDemand.nextButton.performClick();
            shadowOf(connectivity).setActiveNetworkInfo(null);
        }, TermsOfUseActivity.class));
    }
}
