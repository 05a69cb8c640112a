/*
 * Handles the end of the auto-match countdown on the Agora call screen. If the activity is still
 * waiting for a remote peer and the remote config enables dummy video, it picks a random entry
 * from the shared AppConstants.randomUsers list. It then closes the Agora call and opens
 * DummyCallingActivity, passing that entry's userId as the "Random" extra. onTick does nothing, so
 * only the moment the countdown ends matters. If the chosen entry or its userId is null, the call
 * ends and a "user not found" toast is posted instead.
 */
package app.videocall.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.elvinor.Activity.VideoCall.AgoraCallActivity;
import com.elvinor.Activity.VideoCall.DummyCallingActivity;

import java.util.Random;

import app.constants.AppConstants;
import app.ads.AdManager;

public class AgoraAutoMatchTimer extends CountDownTimer {
    public final AgoraCallActivity activity;

    public AgoraAutoMatchTimer(AgoraCallActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Default empty implementation
    }

    @Override
    public void onFinish() {
        // If a peer is no longer awaited when the timer fires, the timer does nothing at all.
        if (activity.waitingForRemote) {
            if (isDummyVideoEnabled()) {
                // An empty list returns here. With 5 users, maxIndex is 4 and
                // nextInt yields 0..4.
                int maxIndex = AppConstants.randomUsers.size() - 1;
                if (maxIndex < 0) {
                    return;
                }

                int randomIndex = new Random().nextInt(maxIndex + 1);
                if (isMatchListValid(randomIndex)) {
                    try {
                        // endCall runs before the VPN check, so the Agora call is closed either
                        // way. When a VPN is detected, the dummy screen is not opened and this
                        // activity stays open.
                        activity.endCall();
                        if (!AdManager.isVpnUsing(activity)) {
                            String uid = AppConstants.randomUsers.get(randomIndex).userId;
                            activity.endCallButton.setEnabled(false);
                            Intent intent = new Intent(activity, DummyCallingActivity.class);
                            intent.putExtra("Random", uid);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // This branch runs when the random entry or its userId is null. The call still
                    // ends, and the toast is posted whether or not the activity was finished.
                    activity.endCall();
                    if (!AdManager.isVpnUsing(activity)) {
                        activity.finish();
                    }
                    activity.runOnUiThread(new AgoraToastRunnable(activity, "ops user not found..."));
                }
            }
        }
    }

    /**
     * A missing config or a null flag counts as disabled; only the value 1 turns dummy video on.
     */
    private boolean isDummyVideoEnabled() {
        return AdManager.config != null && AdManager.config.is_show_dummy_video != null && AdManager.config.is_show_dummy_video == 1;
    }

    /**
     * The index comes from nextInt over the current list size, so get(index) stays in range as
     * long as the list does not change between reading the size and these calls.
     */
    private boolean isMatchListValid(int index) {
        return AppConstants.randomUsers != null &&
                AppConstants.randomUsers.size() > 0 &&
                AppConstants.randomUsers.get(index) != null &&
                AppConstants.randomUsers.get(index).userId != null;
    }
}
