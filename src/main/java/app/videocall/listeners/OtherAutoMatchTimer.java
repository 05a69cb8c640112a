/*
 * Handles the end of the auto-match countdown for AgoraCallOtherActivity, like AgoraAutoMatchTimer
 * but without its dummy-video config and VPN checks. If the activity is still waiting for a remote
 * peer, it removes the canvas and leaves the channel. It then picks a random user from
 * AppConstants.randomUsers and opens DummyCallingActivity with that user's id under "Random". If
 * the chosen entry or its userId is null, nothing happens and the activity stays open.
 */
package app.videocall.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;
import com.elvinor.Activity.VideoCall.DummyCallingActivity;

import java.util.Random;

import app.constants.AppConstants;

public class OtherAutoMatchTimer extends CountDownTimer {
    public final AgoraCallOtherActivity activity;

    public OtherAutoMatchTimer(AgoraCallOtherActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Default empty implementation
    }

    @Override
    public void onFinish() {
        if (activity.waitingForRemote) {
            // An empty list returns here. With 5 users, maxIndex is 4 and nextInt
            // yields 0..4.
            int maxIndex = AppConstants.randomUsers.size() - 1;
            if (maxIndex < 0) {
                return;
            }

            int randomIndex = new Random().nextInt(maxIndex + 1);
            if (isMatchListValid(randomIndex)) {
                try {
                    // Leaving the channel comes first inside the try. If it throws, the switch to
                    // the dummy screen is skipped and the exception is only printed.
                    activity.removeCanvasFromContainerAndLeaveChannel();
                    String uid = AppConstants.randomUsers.get(randomIndex).userId;
                    activity.endCallButton.setEnabled(false);
                    Intent intent = new Intent(activity, DummyCallingActivity.class);
                    intent.putExtra("Random", uid);
                    activity.startActivity(intent);
                    // finish removes this screen from the back stack, so pressing back on the
                    // dummy screen does not return to the waiting call.
                    activity.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private boolean isMatchListValid(int index) {
        return AppConstants.randomUsers != null &&
                AppConstants.randomUsers.size() > 0 &&
                AppConstants.randomUsers.get(index) != null &&
                AppConstants.randomUsers.get(index).userId != null;
    }
}
