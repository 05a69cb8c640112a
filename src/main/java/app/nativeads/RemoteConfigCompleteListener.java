package app.nativeads;

import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.AppPreferences;
import app.constants.AppConstants;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Ads.Activity.SplashActivity;

public class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final SplashActivity splashActivity;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigCompleteListener(SplashActivity splashActivity, FirebaseRemoteConfig remoteConfig) {
        this.splashActivity = splashActivity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The constants below are stored before the network and VPN check, so they are set even
        // when the ads config fetch is skipped.
        if (task.isSuccessful()) {
            // Retrieve various URLs and configuration data
            BaseActivity.decodeBase64Text(remoteConfig.getString("mainUrl"));
            AppConstants.agoraUrl = BaseActivity.decodeBase64Text(remoteConfig.getString("agoraUrl"));
            AppConstants.videoUrl = BaseActivity.decodeBase64Text(remoteConfig.getString("VideoUrl"));
            AppConstants.videoUrl2 = BaseActivity.decodeBase64Text(remoteConfig.getString("VideoUrl2"));
            AppConstants.agoraAppIdOtherUrl = BaseActivity.decodeBase64Text(remoteConfig.getString("AgoraAppIdOtherUrl"));
            AppConstants.agoraAppIdNewUrl = BaseActivity.decodeBase64Text(remoteConfig.getString("AgoraAppIdNewUrl"));
            AppConstants.agoraUrlOther = BaseActivity.decodeBase64Text(remoteConfig.getString("AgoraUrlOther"));

            // Decode and set ad base URLs and image base URLs
            AdManager.baseUrl = AppPreferences.decodeText(remoteConfig.getString("AdsUrl"));
            AdManager.imageBaseUrl = AppPreferences.decodeText(remoteConfig.getString("AdsIconBaseUrl"));

            // Check if the device is connected to the network and not using VPN
            if (!AdManager.isNetworkConnected(splashActivity) || AdManager.isVpnUsing(splashActivity)) {
                return;
            }

            Log.d("SplashActivity", "Check: onCreate: ");
            // The tag is set first because it is the IntentFilter action. The receiver is
            // registered before loadConfig, so a broadcast with that action sent during the fetch
            // reaches it.
            AdManager.activityTag = "AdsData";

            // Register the adsDataReceiver to listen for broadcasted data
            splashActivity.registerReceiver(splashActivity.adsDataReceiver, new IntentFilter(AdManager.activityTag));

            // Fetch the ads configuration
            AdsConfigLoader.loadConfig(splashActivity);
        } else {
            // Show a toast if the remote config fetch fails
            Toast.makeText(splashActivity, "oops, Something went wrong, try later", Toast.LENGTH_SHORT).show();
        }
    }
}
