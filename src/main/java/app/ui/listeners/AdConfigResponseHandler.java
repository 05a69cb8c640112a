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
        AdManager.bannerAdUnitId = json.optString("bannerAdUnitId", AdManager.bannerAdUnitId);
        AdManager.interstitialAdUnitId = json.optString("interstitialAdUnitId", AdManager.interstitialAdUnitId);
        AdManager.appOpenAdUnitId = json.optString("appOpenAdUnitId", AdManager.appOpenAdUnitId);
        AdManager.nativeBannerId = json.optString("nativeBannerId", AdManager.nativeBannerId);
        AdManager.nativeFullscreenId = json.optString("nativeFullscreenId", AdManager.nativeFullscreenId);
        AdManager.imageAdId = json.optString("imageAdId", AdManager.imageAdId);
        AdManager.deviceHashA = json.optString("deviceHashA", AdManager.deviceHashA);
        AdManager.deviceHashB = json.optString("deviceHashB", AdManager.deviceHashB);
        AdManager.appIdPrimary = json.optString("appIdPrimary", AdManager.appIdPrimary);
    }
}
