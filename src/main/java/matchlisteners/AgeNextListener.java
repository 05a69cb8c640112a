/*
 * Click handler for the age step's next button. It stores the picker's current value as a decimal
 * string in AppConstants.selectedAge and opens SelectMatchCountryActivity through the fullscreen
 * ad launcher, not startActivity.
 */
package matchlisteners;

import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.MatchCalling.SelectMatchAgeActivity;
import com.elvinor.Activity.MatchCalling.SelectMatchCountryActivity;

import app.constants.AppConstants;
import app.nativeads.FullscreenAdLauncher;

/**
 * Keeps the picked match age as text and opens the country step.
 */
public class AgeNextListener implements View.OnClickListener {

    public final SelectMatchAgeActivity activity;

    public AgeNextListener(SelectMatchAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The int is kept as text, e.g. value 25 becomes "25".
        AppConstants.selectedAge = String.valueOf(activity.numberPicker.getValue());
        Intent intent = new Intent(activity, SelectMatchCountryActivity.class);
        FullscreenAdLauncher.showFullscreen(activity, intent, false);
    }
}
