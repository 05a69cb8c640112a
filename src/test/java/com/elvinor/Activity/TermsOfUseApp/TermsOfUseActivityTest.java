/*
 * Checks where accepting the terms leads and what blocks it. accept builds a fresh AppDriver with
 * the given is_skip_screen, stores IS_SKIP once the terms screen is up, taps Accept and returns
 * the class of the activity in front 500 ms later. The second test unchecks each box alone, then
 * follows the two links in the agreement text.
 */
package com.elvinor.Activity.TermsOfUseApp;

import static com.elvinor.Activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.EnterNameActivity;
import com.elvinor.Activity.MainActivity;
import com.elvinor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TermsOfUseActivityTest {
    /** Starts the app with this is_skip_screen and IS_SKIP, accepts the terms and returns the screen that opens. */
    private static Class<?> accept(Object skipScreen, boolean isSkip) throws Exception {
        AppDriver app = new AppDriver().flag("is_skip_screen", skipScreen);
        app.launch();
        TermsOfUseActivity terms = app.runUntil(TermsOfUseActivity.class);
        // IS_SKIP is written after the terms screen exists and before Accept, so the tap sees this
        // value.
        BaseActivity.preferenceHelper.sharedPreferences.edit().putBoolean("IS_SKIP", isSkip).apply();
        tap(terms, "Accept");
        app.run(500);
        assertTrue(terms.isFinishing());
        return app.front().getClass();
    }

    @Test
    public void acceptOpensEnterNameOrMainByEntryFlowAndIsSkip() throws Exception {
        // In these four cases, is_skip_screen 0 leads to the name screen even with IS_SKIP true, 1
        // follows IS_SKIP, and 2 goes to MainActivity even with IS_SKIP false.
        assertEquals(EnterNameActivity.class, accept(0, true));
        assertEquals(EnterNameActivity.class, accept(1, false));
        assertEquals(MainActivity.class, accept(1, true));
        assertEquals(MainActivity.class, accept(2, false));
    }

    @Test
    public void uncheckedBoxShowsToastAndLinksOpenPrivacyAndTerms() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        TermsOfUseActivity terms = app.runUntil(TermsOfUseActivity.class);
        for (int box : new int[] {R.id.CB_Terms, R.id.CB_Age}) {
            // The first tap unchecks the box and the second checks it again, so each pass tests a
            // single unchecked box.
            tap(terms, box);
            tap(terms, "Accept");
            app.run(300);
            assertEquals("You need to agree terms & conditions.", ShadowToast.getTextOfLatestToast());
            assertEquals(terms, app.front());
            tap(terms, box);
        }

        TextView agree = terms.findViewById(R.id.TV_AggreeText);
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class);
        // The first span opens the privacy policy and the second opens the terms and conditions.
        assertEquals(2, links.length);
        links[0].onClick(agree);
        app.runUntil(PrivacyPolicyActivity.class).onBackPressed();
        app.runUntil(TermsOfUseActivity.class);
        links[1].onClick(agree);
        app.runUntil(TermConditionActivity.class);
    }
}
