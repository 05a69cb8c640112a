package matchlisteners;

import android.view.View;

import com.elvinor.Activity.MatchCalling.SelectMatchGenderActivity;

/**
 * Picks a male match: shows the male layout and hides the female one.
 */
public class MaleSelectListener implements View.OnClickListener {

    public final SelectMatchGenderActivity activity;

    public MaleSelectListener(SelectMatchGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.femaleLayout.setVisibility(View.GONE);
        activity.maleLayout.setVisibility(View.VISIBLE);
    }
}
