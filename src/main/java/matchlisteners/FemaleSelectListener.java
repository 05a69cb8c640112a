package matchlisteners;

import android.view.View;

import com.elvinor.Activity.MatchCalling.SelectMatchGenderActivity;

/**
 * Picks a female match: shows the female layout and hides the male one.
 */
public class FemaleSelectListener implements View.OnClickListener {

    public final SelectMatchGenderActivity activity;

    public FemaleSelectListener(SelectMatchGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.maleLayout.setVisibility(View.GONE);
        activity.femaleLayout.setVisibility(View.VISIBLE);
    }
}
