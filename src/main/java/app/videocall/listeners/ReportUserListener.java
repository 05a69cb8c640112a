/*
 * Report handler on the dummy screen. It shows a success toast, hides the report list and ends the
 * dummy call through finishCall; no reason text is read here.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.DummyCallingActivity;

public class ReportUserListener implements View.OnClickListener {
    public final DummyCallingActivity activity;

    public ReportUserListener(DummyCallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("User Reported Successfully");
        activity.reportListLayout.setVisibility(View.GONE);
        activity.finishCall();
    }
}
