/*
 * Opens or closes the report options of an AgoraCallOtherActivity on each tap, so one button both
 * shows and hides them; closing sets GONE rather than INVISIBLE, so the hidden list frees its
 * layout space for the call view.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;

public class OtherReportListToggleListener implements View.OnClickListener {
    public final AgoraCallOtherActivity activity;

    public OtherReportListToggleListener(AgoraCallOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap flips reportList between VISIBLE and GONE. INVISIBLE counts as hidden.
        if (activity.reportList.getVisibility() == View.VISIBLE) {
            activity.reportList.setVisibility(View.GONE);
        } else {
            activity.reportList.setVisibility(View.VISIBLE);
        }
    }
}
