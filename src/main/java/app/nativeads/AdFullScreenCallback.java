package app.nativeads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.elvinor.Ads.Activity.SplashActivity;

/**
 * Resumes the splash countdown whether the ad is dismissed or fails to show.
 */
public class AdFullScreenCallback extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        SplashActivity.instance.nextScreen();
    }
    @Override
    public void onAdShowedFullScreenContent() {
    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        SplashActivity.instance.nextScreen();
    }
}
