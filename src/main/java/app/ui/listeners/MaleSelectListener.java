package app.ui.listeners;

import android.view.View;

import com.elvinor.Activity.EnterNameActivity;

/**
 * Selects male: shows the male layout and hides the female one, which EnterNameClickListener
 * reads.
 */
public class MaleSelectListener implements View.OnClickListener {

    public final EnterNameActivity activity;

    public MaleSelectListener(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.femaleLayout.setVisibility(View.GONE);
        activity.maleLayout.setVisibility(View.VISIBLE);
    }
}
