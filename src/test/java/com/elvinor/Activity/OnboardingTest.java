/*
 * Runs the onboarding chain twice, from accepting the terms through name, age and country to
 * MainActivity. The first run uses is_show_extra_screen 1; it checks that an empty name is refused
 * with a toast and that the choices are saved in SharedPreferences. The second run uses a fresh
 * AppDriver with is_show_extra_screen 0, finds those choices prefilled, and checks that the age
 * screen is finishing once MainActivity is up.
 */
package com.elvinor.Activity;

import static com.elvinor.Activity.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.view.View;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Test
    public void nameGenderAgeCountryAndAgeRangeLeadToMain() throws Exception {
        AppDriver app = new AppDriver().flag("is_skip_screen", 0).flag("is_show_extra_screen", 1);
        app.launch();
        tap(app.runUntil(TermsOfUseActivity.class), "Accept");
        EnterNameActivity name = app.runUntil(EnterNameActivity.class);
        tap(name, R.id.IV_Next);
        assertEquals("Please Enter Your Name First....!!!", ShadowToast.getTextOfLatestToast());
        // After the refused tap and 300 ms, the name screen is still in front.
        app.run(300);
        assertEquals(name, app.front());
        name.nameEdit.setText("Ann");
        tap(name, R.id.FemaleSelect);
        tap(name, R.id.IV_Next);

        SelectYourAgeActivity age = app.runUntil(SelectYourAgeActivity.class);
        age.numberPicker.setValue(30);
        tap(age, R.id.IV_Next);
        SelectYourCountryActivity country = app.runUntil(SelectYourCountryActivity.class);
        country.countryPicker.setValue(3);
        tap(country, R.id.IV_Next);
        // The age range screen comes up only in this run, where is_show_extra_screen is 1, and is
        // passed by tapping its "Next" text.
        tap(app.runUntil(SelectYourAgeRangeActivity.class), "Next");
        app.runUntil(MainActivity.class);

        SharedPreferences prefs = BaseActivity.preferenceHelper.sharedPreferences;
        assertEquals("Ann", prefs.getString("ENTER_NAME", ""));
        assertEquals("Female", prefs.getString("SELECTED_GENDER", ""));
        assertEquals("30", prefs.getString("SELECTED_AGE", ""));
        // The country is saved as the picker index, so index 3 is stored as the string "3".
        assertEquals("3", prefs.getString("SELECTED_COUNTRY", ""));

        // Without the extra screen the age goes straight to the home screen; saved values come back.
        app = new AppDriver().flag("is_skip_screen", 0).flag("is_show_extra_screen", 0);
        app.launch();
        tap(app.runUntil(TermsOfUseActivity.class), "Accept");
        name = app.runUntil(EnterNameActivity.class);
        assertEquals("Ann", name.nameEdit.getText().toString());
        assertEquals(View.VISIBLE, name.femaleLayout.getVisibility());
        tap(name, R.id.IV_Next);
        age = app.runUntil(SelectYourAgeActivity.class);
        assertEquals(30, age.numberPicker.getValue());
        tap(age, R.id.IV_Next);
        app.runUntil(MainActivity.class);
        assertEquals(true, age.isFinishing());
    }
}
