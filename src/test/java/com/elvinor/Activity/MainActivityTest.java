/*
 * Drives MainActivity through AppDriver, which sets remote flags and tracks the screen in front.
 * The tests also write JSON into AppDriver.DATA and read the request log of AppDriver.server. They
 * check which home tiles show under the dating and advice flags, and where the settings, share,
 * rate, privacy, dating, match-calling, advice and live-call tiles lead. They also check how back
 * chooses between the exit screen and an exit dialog. The last test covers start-up, where a VPN
 * warning must be cleared before the four configs load into AppConstants and AdManager behind a
 * progress dialog.
 */
package com.elvinor.Activity;

import static com.elvinor.Activity.Screens.dialog;
import static com.elvinor.Activity.Screens.external;
import static com.elvinor.Activity.Screens.open;
import static com.elvinor.Activity.Screens.tap;
import static com.elvinor.Activity.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.MatchCalling.SelectMatchGenderActivity;
import com.elvinor.Activity.TermsOfUseApp.PrivacyPolicyActivity;
import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.Ads.Activity.ExitActivity;
import com.elvinor.AppDriver;
import com.elvinor.ShadowVpn;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.AdManager;
import app.constants.AppConstants;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tilesFollowDatingAndAdviceFlags() throws Exception {
        // The live video call tile has no flag of its own: it shows and hides together with the
        // dating tile.
        MainActivity main = open(new AppDriver().flag("is_show_dating_call_option", 1).flag("is_show_advice_call_option", 0), MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.LL_DatingCall).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.LL_LiveVideoCall).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.LL_Advice).getVisibility());

        main = open(new AppDriver().flag("is_show_dating_call_option", 0).flag("is_show_advice_call_option", 1), MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.LL_DatingCall).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.LL_LiveVideoCall).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.LL_Advice).getVisibility());
    }

    @Test
    public void settingsShareRateAndPrivacy() throws Exception {
        AppDriver app = new AppDriver();
        MainActivity main = open(app, MainActivity.class);
        tap(main, R.id.LL_Settings);
        app.runUntil(SettingActivity.class).onBackPressed();
        app.runUntil(MainActivity.class);

        tap(main, R.id.LL_Share);
        app.run(100);
        // The share tile leaves the app wrapped, as a chooser does, so the ACTION_SEND intent is
        // read from the EXTRA_INTENT extra of the last outside intent.
        Intent share = external(app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text links to the store listing built from this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));

        tap(main, R.id.LL_Rate);
        app.run(100);
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), external(app).getDataString());

        tap(main, R.id.LL_Privacy);
        app.runUntil(PrivacyPolicyActivity.class);
    }

    @Test
    public void datingRandomChatMatchCallingAndAdviceTiles() throws Exception {
        // With is_video_call_direct set to 1, the live video call tile asks first in a dialog.
        // With 0, further down, the same tile opens SelectRoomActivity straight away.
        AppDriver app = new AppDriver().flag("is_video_call_direct", 1);
        MainActivity main = open(app, MainActivity.class);
        tap(main, R.id.LL_DatingCall);
        app.runUntil(DatingWithGirlActivity.class).onBackPressed();
        app.runUntil(MainActivity.class);
        // Match calling is found by its visible text, not by a view id.
        tap(main, "Match calling");
        app.runUntil(SelectMatchGenderActivity.class).onBackPressed();
        app.runUntil(MainActivity.class);
        tap(main, R.id.LL_Advice);
        app.runUntil(CallAdviceMainActivity.class).onBackPressed();
        app.runUntil(MainActivity.class);
        tap(main, R.id.LL_LiveVideoCall);
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.btnAccept));
        // Cancel closes the dialog and leaves MainActivity in front.
        tapDialog(R.id.btnCancel);
        assertFalse(dialog().isShowing());

        app = new AppDriver().flag("is_video_call_direct", 0);
        main = open(app, MainActivity.class);
        tap(main, R.id.LL_LiveVideoCall);
        app.runUntil(SelectRoomActivity.class);
    }

    @Test
    public void backOpensExitScreenOrExitDialog() throws Exception {
        AppDriver app = new AppDriver();
        MainActivity main = open(app, MainActivity.class);
        main.onBackPressed();
        // With the default ads data, back opens ExitActivity.
        app.runUntil(ExitActivity.class);

        app = new AppDriver();
        // ads.json is rewritten with an empty Trending_Apps list before the screen opens, which
        // makes back show an exit dialog in place instead of opening ExitActivity.
        File ads = new File(AppDriver.DATA, "ads.json");
        JSONObject config = new JSONObject(new String(Files.readAllBytes(ads.toPath())));
        Files.write(ads.toPath(), config.put("Trending_Apps", new JSONArray()).toString().getBytes());
        main = open(app, MainActivity.class);
        main.onBackPressed();
        assertTrue(dialog().isShowing());
        // Exit in that dialog finishes MainActivity.
        tapDialog(R.id.TV_Exit);
        assertTrue(main.isFinishing());
    }

    /**
     * Collects the names of all requests the backend server has received so far, so the test can
     * tell which configs were fetched.
     */
    private static List<String> requests() {
        List<String> names = new ArrayList<>();
        for (BackendServer.Request request : AppDriver.server.requests) {
            names.add(request.name());
        }
        return names;
    }

    /**
     * ShadowVpn lets the test switch the VPN state through its up field. Instrumenting app.ads
     * makes Robolectric apply the shadows to that package as well.
     */
    @Test
    @Config(shadows = ShadowVpn.class, instrumentedPackages = "app.ads")
    public void vpnCheckThenTheFourConfigsWithProgressDialog() throws Exception {
        AppDriver app = new AppDriver();
        // Each config file gets distinct values, so the assertions below can tell which file
        // filled which field.
        Files.write(new File(AppDriver.DATA, "app_config.json").toPath(),
                "{\"appId\":\"app-7\",\"appCertificate\":\"cert-7\",\"channelName\":\"room-7\"}".getBytes());
        Files.write(new File(AppDriver.DATA, "general_config.json").toPath(),
                "{\"randomUsers\":[{\"userId\":\"u1\"},{\"userId\":\"u2\"}]}".getBytes());
        Files.write(new File(AppDriver.DATA, "more_apps.json").toPath(), "{\"moreAppsFlag\":1}".getBytes());
        Files.write(new File(AppDriver.DATA, "ad_config.json").toPath(), "{\"deviceHashA\":\"max-7\"}".getBytes());
        app.launch();
        TermsOfUseActivity terms = app.runUntil(TermsOfUseActivity.class);
        // With the VPN up before MainActivity starts, the screen stops at the VPN dialog instead
        // of loading configs.
        ShadowVpn.up = true;
        try {
            MainActivity main = app.start(new Intent(terms, MainActivity.class));
            assertTrue(dialog().isShowing());
            // Tapping Disconnect while the VPN is still up opens the system VPN settings and
            // fetches no config.
            tapDialog(R.id.TV_Disconnect);
            app.run(100);
            assertNotNull(external(app, "android.net.vpn.SETTINGS"));
            assertFalse(requests().contains("app_config"));

            // Once the VPN is down, the same button moves on to loading, and the progress dialog
            // stays up until the requests finish.
            ShadowVpn.up = false;
            tapDialog(R.id.TV_Disconnect);
            assertTrue(main.progressDialog.isShowing());
            app.run(1000);
            // containsAll ignores order and repeats, so this only proves that each of the four
            // configs was requested at least once.
            assertTrue(requests().containsAll(List.of("app_config", "ad_config", "general_config", "more_apps")));
            assertFalse(main.progressDialog.isShowing());
            // Each value traces back to a file written above. For example, u2 is the second entry
            // of randomUsers, and deviceHashA becomes the AppLovin interstitial unit id.
            assertEquals("app-7", AppConstants.appId);
            assertEquals("cert-7", AppConstants.appCertificate);
            assertEquals("room-7", AppConstants.channelName);
            assertEquals("u2", AppConstants.randomUsers.get(1).userId);
            assertEquals(Integer.valueOf(1), AdManager.config.moreAppsFlag);
            assertEquals("max-7", AdManager.appLovinInterstitialAdUnitId);
            tap(main, R.id.LL_Settings);
            // moreAppsFlag 1 from more_apps.json hides the More apps row on the settings screen.
            assertEquals(View.GONE, app.runUntil(SettingActivity.class).findViewById(R.id.LL_MoreApp).getVisibility());
        } finally {
            // ShadowVpn.up is a class field, so it is reset here even when an assertion fails,
            // which keeps later tests off the VPN path.
            ShadowVpn.up = false;
        }
    }

}
