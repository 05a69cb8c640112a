package app.ui.listeners;

import com.elvinor.Activity.BaseActivity;

import org.json.JSONObject;

import app.ads.AdManager;

/**
 * Reply of the ad config: the ad unit ids of the single-id networks, which the splash's ads config
 * leaves at their built-in values. An id the reply doesn't name keeps its value.
 */
public class AdConfigResponseHandler extends ConfigResponseHandler {

    public AdConfigResponseHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void read(JSONObject json) {
        AdManager.admobInterstitialAdUnitId = json.optString("bannerAdUnitId", AdManager.admobInterstitialAdUnitId);
        AdManager.admobNativeAdUnitId = json.optString("interstitialAdUnitId", AdManager.admobNativeAdUnitId);
        AdManager.appOpenAdUnitId = json.optString("appOpenAdUnitId", AdManager.appOpenAdUnitId);
        AdManager.facebookInterstitialPlacementId = json.optString("nativeBannerId", AdManager.facebookInterstitialPlacementId);
        AdManager.facebookNativePlacementId = json.optString("nativeFullscreenId", AdManager.facebookNativePlacementId);
        AdManager.facebookNativeBannerPlacementId = json.optString("imageAdId", AdManager.facebookNativeBannerPlacementId);
        AdManager.appLovinInterstitialAdUnitId = json.optString("deviceHashA", AdManager.appLovinInterstitialAdUnitId);
        AdManager.appLovinNativeAdUnitId = json.optString("deviceHashB", AdManager.appLovinNativeAdUnitId);
        AdManager.appIdPrimary = json.optString("appIdPrimary", AdManager.appIdPrimary);
    }
}
