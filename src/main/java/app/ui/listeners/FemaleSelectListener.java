package app.ui.listeners;

import android.view.View;

import com.elvinor.Activity.EnterNameActivity;

/**
 * Selects female: shows the female layout and hides the male one, which EnterNameClickListener
 * reads.
 */
public class FemaleSelectListener implements View.OnClickListener {

    public final EnterNameActivity activity;

    public FemaleSelectListener(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.maleLayout.setVisibility(View.GONE);
        activity.femaleLayout.setVisibility(View.VISIBLE);
    }
}
