/*
 * Click handler for the gender step's next button. It reads the choice from layout visibility,
 * which MaleSelectListener and FemaleSelectListener toggle, then opens SelectMatchAgeActivity
 * through the fullscreen ad launcher.
 */
package matchlisteners;

import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.MatchCalling.SelectMatchAgeActivity;
import com.elvinor.Activity.MatchCalling.SelectMatchGenderActivity;

import app.constants.AppConstants;
import app.nativeads.FullscreenAdLauncher;

/**
 * Keeps the match gender ("Male" while the male layout is shown, else "Female") and opens the
 * age step.
 */
public class GenderNextListener implements View.OnClickListener {

    public final SelectMatchGenderActivity activity;

    public GenderNextListener(SelectMatchGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE counts as Female, so with neither layout shown the result
        // is "Female".
        if (activity.maleLayout.getVisibility() == View.VISIBLE) {
            AppConstants.selectedGender = "Male";
        } else {
            AppConstants.selectedGender = "Female";
        }
        Intent intent = new Intent(activity, SelectMatchAgeActivity.class);
        FullscreenAdLauncher.showFullscreen(activity, intent, false);
    }
}
