package app.nativeads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.elvinor.Ads.Activity.SplashActivity;

/**
 * Resumes the splash countdown whether the ad is dismissed or fails to show. The loader argument
 * is not kept.
 */
public class AdFullScreenCallback extends FullScreenContentCallback {
    public AdFullScreenCallback(AppOpenAdLoader loader) {

    }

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
