/*
 * Runnable that shows a long toast with the given message, posted through runOnUiThread by
 * BlockConfirmListener. It builds the toast on the activity's application context rather than on
 * the activity itself.
 */
package app.videocall.listeners;

import android.widget.Toast;

import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;

public class ToastRunnable implements Runnable {
    public final AgoraCallOtherActivity activity;
    public final String message;

    public ToastRunnable(AgoraCallOtherActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
