/*
 * Closes the report list of an AgoraCallActivity on tap by setting it GONE, which frees its layout
 * space; a list that is already GONE or INVISIBLE keeps its state.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallActivity;

public class AgoraReportListHideListener implements View.OnClickListener {
    public final AgoraCallActivity activity;

    public AgoraReportListHideListener(AgoraCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only hides the list; it never shows it.
        if (activity.reportList.getVisibility() == View.VISIBLE)
            activity.reportList.setVisibility(View.GONE);
    }
}
