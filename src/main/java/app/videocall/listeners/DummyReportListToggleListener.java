/*
 * Shows or hides the dummy screen's report list on each tap. Any state other than VISIBLE,
 * INVISIBLE included, counts as hidden, so the next tap makes the list VISIBLE.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.DummyCallingActivity;

public class DummyReportListToggleListener implements View.OnClickListener {
    public final DummyCallingActivity activity;

    public DummyReportListToggleListener(DummyCallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.reportListLayout.getVisibility() == View.VISIBLE) {
            activity.reportListLayout.setVisibility(View.GONE);
        } else {
            activity.reportListLayout.setVisibility(View.VISIBLE);
        }
    }
}
