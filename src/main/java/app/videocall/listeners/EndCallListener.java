/*
 * End-call button handler for the dummy screen. It hands all teardown to finishCall, the same
 * method the block and report handlers call.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.DummyCallingActivity;

public class EndCallListener implements View.OnClickListener {
    public final DummyCallingActivity activity;

    public EndCallListener(DummyCallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCall();
    }
}
