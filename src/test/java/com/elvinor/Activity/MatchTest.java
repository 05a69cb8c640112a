/*
 * Drives two screen flows that both end on GirlsDetailActivity and checks what that screen shows.
 * The first opens the dating list with list_ads_priority 4, checks its row layout, taps a picture
 * and follows room selection and match finding. The second walks the gender, age and country
 * pickers. In each, the AppDriver is advanced until the next expected activity is in front, and
 * the shown name, age, city and picture are checked against the detail screen's own arrays and
 * resources.
 */
package com.elvinor.Activity;

import static com.elvinor.Activity.Screens.open;
import static com.elvinor.Activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.MatchCalling.SelectMatchAgeActivity;
import com.elvinor.Activity.MatchCalling.SelectMatchCountryActivity;
import com.elvinor.Activity.MatchCalling.SelectMatchGenderActivity;
import com.elvinor.AppDriver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MatchTest {
    private static String text(GirlsDetailActivity girl, int id) {
        return ((TextView) girl.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that the profile ImageView's drawable was built from, read through
     * its Robolectric shadow, so it can be compared with R.drawable constants.
     */
    private static int picture(GirlsDetailActivity girl) {
        return shadowOf(((ImageView) girl.findViewById(R.id.IV_Girl)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void datingListRoomFindMatchAndGirlsDetail() throws Exception {
        AppDriver app = new AppDriver().flag("list_ads_priority", 4);
        DatingWithGirlActivity dating = open(app, DatingWithGirlActivity.class);
        // Ten pictures with an ad row before every four.
        assertEquals(13, dating.adapter.getItemCount());
        // Type 1 marks the ad rows: i % 5 == 0 holds for positions 0, 5 and 10, giving 3 ad rows
        // and 10 picture rows among the 13.
        for (int i = 0; i < 13; i++) {
            assertEquals(i % 5 == 0 ? 1 : 2, dating.adapter.getItemViewType(i));
        }
        assertTrue(dating.adapter.imageIds.containsAll(Arrays.asList(R.drawable.dating1, R.drawable.dating10)));
        RecyclerView list = dating.findViewById(R.id.recyclerView);
        // Child 0 is an ad row, so child 1 is the first picture.
        list.getChildAt(1).performClick();

        tap(app.runUntil(SelectRoomActivity.class), "Join room");
        FindMatchActivity find = app.runUntil(FindMatchActivity.class);
        // At 4.5 s the match search is still in front. The detail screen appears only afterwards,
        // and by then the search screen is finishing.
        app.run(4500);
        assertEquals(find, app.front());
        GirlsDetailActivity girl = app.runUntil(GirlsDetailActivity.class);
        assertTrue(find.isFinishing());
        // The shown name must be in femaleNames, and its index picks the age and city that must be
        // shown with it.
        int row = Arrays.asList(girl.femaleNames).indexOf(text(girl, R.id.TV_Name));
        assertTrue(row >= 0);
        assertEquals(girl.ages[row], text(girl, R.id.TV_Age));
        assertEquals(girl.cities[row], text(girl, R.id.TV_City));
        assertEquals(R.drawable.ic_female_select, picture(girl));
    }

    @Test
    public void matchCallingGenderAgeCountryShowsTheMatch() throws Exception {
        AppDriver app = new AppDriver();
        SelectMatchGenderActivity gender = open(app, SelectMatchGenderActivity.class);
        tap(gender, R.id.FemaleSelect);
        // Tapping female and then male leaves only the male layout visible, so the last choice
        // wins.
        tap(gender, R.id.MaleSelect);
        assertEquals(View.VISIBLE, gender.maleLayout.getVisibility());
        assertEquals(View.GONE, gender.femaleLayout.getVisibility());
        tap(gender, R.id.IV_Next);
        SelectMatchAgeActivity age = app.runUntil(SelectMatchAgeActivity.class);
        age.numberPicker.setValue(27);
        tap(age, R.id.IV_Next);
        SelectMatchCountryActivity country = app.runUntil(SelectMatchCountryActivity.class);
        country.countryPicker.setValue(2);
        tap(country, R.id.IV_Next);

        GirlsDetailActivity girl = app.runUntil(GirlsDetailActivity.class);
        // Country index 2 shows up as entry 2 of R.array.cities, and the picked age 27 shows as
        // the text "27".
        assertEquals(girl.getResources().getStringArray(R.array.cities)[2], text(girl, R.id.TV_City));
        assertEquals("27", text(girl, R.id.TV_Age));
        assertTrue(Arrays.asList(girl.maleNames).contains(text(girl, R.id.TV_Name)));
        assertEquals(R.drawable.ic_male_select, picture(girl));
        // 300 ms later all three picker screens are finishing and the gender screen's static
        // instance has been cleared.
        app.run(300);
        assertTrue(gender.isFinishing() && age.isFinishing() && country.isFinishing());
        assertNull(SelectMatchGenderActivity.instance);
    }
}
