/*
 * Robolectric tests that drive the app through AppDriver and set remote flags for each case. Each
 * test starts the screens that call AdManager from the terms screen, then checks the dialogs shown
 * and the intents sent to other apps. Two helpers find the dialog holding a given view and the
 * last outgoing intent that is not a permission request.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.GirlsDetailActivity;
import com.elvinor.Activity.MainActivity;
import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rate, popup, share and store jobs of AdManager, from the screens that call them (started with their callers' Intents). */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Store listing prefix; the tests add a package name, e.g. the app's own, to get the expected
     * link.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    static AppDriver launch(String key, Object value) throws Exception {
        // get_started 0 and ads_priority "0" go into every launch, and each test adds one flag of
        // its own.
        AppDriver app = new AppDriver().flag("get_started", 0).flag("ads_priority", "0").flag(key, value);
        app.launch();
        // The tests start their screens from the terms screen, so launch waits until it is in
        // front.
        app.runUntil(TermsOfUseActivity.class);
        return app;
    }

    /** The intent for another app that the last step sent, after the screens' own permission requests. */
    static Intent lastExternal(AppDriver app) throws Exception {
        // The driver runs first so intents sent shortly after the last click are recorded.
        app.run(50);
        Intent last = null;
        for (Intent intent : app.external) {
            // Permission requests leave last unchanged, so the result is the latest other intent,
            // or null if none.
            last = intent.getAction().endsWith("REQUEST_PERMISSIONS") ? last : intent;
        }
        // Clearing means the next call sees only intents sent after this one.
        app.external.clear();
        return last;
    }

    /** The dialog showing with the given view in it. */
    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The list can hold dialogs shown earlier, so isShowing is checked too; null means no
            // showing dialog has the id.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void rateDialogUntilRated() throws Exception {
        AppDriver app = launch("show_rate", "1");
        Activity terms = app.front();
        app.start(new Intent(terms, GirlsDetailActivity.class));
        app.run(1000);
        // Tapping no only closes the dialog; nothing is saved, so the second visit shows it again.
        dialogWith(R.id.TV_no).findViewById(R.id.TV_no).performClick();
        assertSame(null, dialogWith(R.id.TV_no));

        app.start(new Intent(terms, GirlsDetailActivity.class));
        app.run(1000);
        dialogWith(R.id.LL_Main).findViewById(R.id.LL_Main).performClick();
        assertEquals(STORE + terms.getPackageName(), lastExternal(app).getDataString());
        // RatedKey true is what keeps the third visit free of the dialog.
        assertTrue(new AppPreferences(terms).getBoolean("RatedKey", false));

        app.start(new Intent(terms, GirlsDetailActivity.class));
        app.run(1000);
        assertSame(null, dialogWith(R.id.LL_Main));
    }

    @Test
    public void popupDialogOnMain() throws Exception {
        AppDriver app = launch("ads_popup_priority", "1");
        Activity terms = app.front();
        app.start(new Intent(terms, MainActivity.class));
        app.run(500);
        Dialog dialog = dialogWith(R.id.close_dialog);
        dialog.findViewById(R.id.close_dialog).performClick();
        assertFalse(dialog.isShowing());

        app.start(new Intent(terms, MainActivity.class));
        app.run(500);
        Dialog next = dialogWith(R.id.close_dialog);
        // Each visit builds a new dialog rather than reshowing the closed one.
        assertNotSame(dialog, next);
        String name = ((TextView) next.findViewById(R.id.app_name)).getText().toString();
        // The popup may show either app, so the expected store package follows the displayed name.
        assertTrue(name, name.equals("Popup One") || name.equals("Popup Two"));
        next.findViewById(R.id.LL_Main).performClick();
        assertEquals(STORE + (name.equals("Popup One") ? "com.example.popupone" : "com.example.popuptwo"), lastExternal(app).getDataString());
        // Tapping the panel both opens the store and dismisses the popup.
        assertFalse(next.isShowing());
    }

    @Test
    public void shareAndStoreListingFromMain() throws Exception {
        // With popups off, no dialog covers MainActivity's share and rate buttons.
        AppDriver app = launch("ads_popup_priority", "0");
        MainActivity main = app.start(new Intent(app.front(), MainActivity.class));
        main.findViewById(R.id.LL_Share).performClick();
        // Share sends a chooser whose EXTRA_INTENT carries the actual ACTION_SEND intent.
        Intent share = lastExternal(app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + main.getPackageName()));
        assertEquals("Live Video Call", share.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.LL_Rate).performClick();
        Intent store = lastExternal(app);
        assertEquals(STORE + main.getPackageName(), store.getDataString());
        // The store intent names the Play Store package, so only that app handles the link.
        assertEquals("com.android.vending", store.getPackage());
    }
}
