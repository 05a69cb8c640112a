/*
 * Flips the dummy screen's micMuted flag on each tap and swaps the unmute button's icon to match:
 * a plain microphone when unmuted and a muted microphone when muted. This code changes only the
 * flag and the icon.
 */
package app.videocall.listeners;

import android.view.View;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.VideoCall.DummyCallingActivity;

public class DummyMicToggleListener implements View.OnClickListener {
    public final DummyCallingActivity activity;

    public DummyMicToggleListener(DummyCallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.micMuted) {
            activity.micMuted = false;
            activity.unmuteButton.setImageResource(R.drawable.ic_microphone);
        } else {
            activity.micMuted = true;
            activity.unmuteButton.setImageResource(R.drawable.ic_call_microphone_mute);

        }
    }
}
