/*
 * Shows the stored message as a long toast when run, using the activity's application context
 * rather than the activity itself.
 */
package app.videocall.listeners;

import com.elvinor.Activity.VideoCall.AgoraCallActivity;

public class AgoraToastRunnable implements Runnable
{
    public final AgoraCallActivity activity;
    public final String message;

    public AgoraToastRunnable(AgoraCallActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        // The toast is built here and not in the constructor, so it appears only when the runnable
        // runs.
        android.widget.Toast.makeText(activity.getApplicationContext(), message, android.widget.Toast.LENGTH_LONG).show();
    }
}
