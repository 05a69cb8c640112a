/*
 * Drives GetStartedActivity and ExitActivity, the screens the splash leads to when get_started is
 * 1. The trending apps come from the ads config in AppDriver.DATA. A row's click sends an external
 * intent that Screens.external reads back, and Next opens the terms screen. Back opens the exit
 * screen with the trending list, or an exit dialog with Rate, Cancel and Exit when the list is
 * empty.
 */
package com.elvinor.Ads.Activity;

import static com.elvinor.Activity.Screens.dialog;
import static com.elvinor.Activity.Screens.external;
import static com.elvinor.Activity.Screens.tap;
import static com.elvinor.Activity.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.AppDriver;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A fixed screen size gives the RecyclerView room to lay out both rows as children, which
 * getChildAt relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GetStartedActivityTest {
    /**
     * Reads the app name from the i-th laid-out child, which is a child index and not an adapter
     * position.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.TV_AppName)).getText().toString();
    }

    @Test
    public void trendingListOpensStoreAndNextOpensTerms() throws Exception {
        AppDriver app = new AppDriver().flag("get_started", 1);
        app.launch();
        GetStartedActivity start = app.runUntil(GetStartedActivity.class);
        app.run(200);
        RecyclerView list = start.findViewById(R.id.RV_TrendingApps);
        // The ads config's trending list has two apps, both laid out.
        assertEquals(2, list.getChildCount());
        assertEquals("Trending One", row(list, 0));
        assertEquals("Trending Two", row(list, 1));
        // A row's click opens its app's store page over https.
        list.getChildAt(1).performClick();
        app.run(100);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.trendingtwo",
                external(app).getDataString());

        // Next opens the terms screen and finishes the get-started screen.
        tap(start, R.id.TV_Next);
        app.runUntil(TermsOfUseActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void backOpensExitScreenWithListRateCancelAndExit() throws Exception {
        AppDriver app = new AppDriver().flag("get_started", 1);
        app.launch();
        GetStartedActivity start = app.runUntil(GetStartedActivity.class);
        // Back does not leave the app here; it opens the exit screen.
        start.onBackPressed();
        ExitActivity exit = app.runUntil(ExitActivity.class);
        app.run(200);
        RecyclerView list = exit.findViewById(R.id.RV_TrendingApps);
        assertEquals(2, list.getChildCount());
        assertEquals("Trending One", row(list, 0));
        list.getChildAt(0).performClick();
        app.run(100);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.trendingone", external(app).getDataString());
        tap(exit, R.id.TV_Rate);
        app.run(100);
        // Rate on the exit screen uses the market scheme with the app's own package.
        assertEquals("market://details?id=" + exit.getPackageName(), external(app).getDataString());

        tap(exit, R.id.TV_Cancel);
        // Cancel returns to the same GetStartedActivity instance.
        assertEquals(start, app.runUntil(GetStartedActivity.class));
        start.onBackPressed();
        exit = app.runUntil(ExitActivity.class);
        tap(exit, R.id.TV_Exit);
        // Exit finishes the exit screen.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void backWithoutTrendingAppsShowsExitDialog() throws Exception {
        AppDriver app = new AppDriver().flag("get_started", 1);
        File ads = new File(AppDriver.DATA, "ads.json");
        JSONObject config = new JSONObject(new String(Files.readAllBytes(ads.toPath())));
        // Rewrites the ads config with an empty Trending_Apps before launch, so the splash loads
        // no trending apps.
        Files.write(ads.toPath(), config.put("Trending_Apps", new JSONArray()).toString().getBytes());
        app.launch();
        GetStartedActivity start = app.runUntil(GetStartedActivity.class);
        start.onBackPressed();
        // With nothing to list, back shows a dialog instead of the exit screen.
        assertTrue(dialog().isShowing());
        tapDialog(R.id.TV_Cancel);
        assertFalse(dialog().isShowing());

        start.onBackPressed();
        tapDialog(R.id.TV_Rate);
        app.run(100);
        // The dialog's Rate opens the app's page over https, aimed at the store package.
        assertEquals("https://play.google.com/store/apps/details?id=" + start.getPackageName(), external(app).getDataString());
        assertEquals("com.android.vending", external(app).getPackage());

        start.onBackPressed();
        tapDialog(R.id.TV_Exit);
        // Exit in the dialog finishes the get-started screen itself.
        assertTrue(start.isFinishing());
    }
}
