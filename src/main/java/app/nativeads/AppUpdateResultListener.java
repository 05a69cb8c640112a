/*
 * Handles the result of a Play in-app update check for the splash screen. If an update is
 * available and the immediate type is allowed, it starts the immediate update flow through the
 * activity's update manager. In every other case it calls openNextScreen so startup goes on,
 * including a failed check or an error starting the flow.
 */
package app.nativeads;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.elvinor.Ads.Activity.SplashActivity;

public final class AppUpdateResultListener
implements OnSuccessListener<AppUpdateInfo>, OnFailureListener {
    public final SplashActivity splashActivity;

    @Override
    public void onFailure(Exception exception) {
        splashActivity.openNextScreen();
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Both conditions must hold. An available update whose immediate type is not allowed falls
        // through to the Not Available log and the next screen.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                // The flow's outcome returns to the activity under request code 7001. Once the
                // flow starts, this listener does not open the next screen itself.
                splashActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, splashActivity, 7001);
            }
            catch (IntentSender.SendIntentException sendIntentException) {
                sendIntentException.printStackTrace();
                Log.d("SplashActivity", "updateByGoogle: Error");
                splashActivity.openNextScreen();
            }
            return;
        }
        Log.d("SplashActivity", "updateByGoogle: Not Available");
        splashActivity.openNextScreen();
    }

    public AppUpdateResultListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
