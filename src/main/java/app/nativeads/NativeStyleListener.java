/*
 * AppLovin MAX native ad listener used by NativeListAds. On load it styles the ad view from config
 * values, using app color resources when a value is null or "0", and then stores the view in
 * NativeListAds as type "a". On failure it clears the stored ad and, if checkOnFail is true,
 * starts the NativeFailA fallback.
 */
package app.nativeads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dhyan.globalvideocall.livevidecall.R;

import app.ads.AdManager;
import androidx.core.graphics.drawable.DrawableCompat;
import ads.DrawableTint;

public class NativeStyleListener extends MaxNativeAdListener {
    public final Activity activity;
    /**
     * True for a first attempt. The fallback path builds this listener with false, so a failed
     * fallback ends there.
     */
    public final Boolean checkOnFail;

    public NativeStyleListener(Activity activity, Boolean checkOnFail) {
        this.activity = activity;
        this.checkOnFail = checkOnFail;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // Style the loaded ad view and keep it for the list

        if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
            // Config colors go through Color.parseColor, which accepts forms like "#RRGGBB" and
            // throws IllegalArgumentException on text it cannot parse.
            nativeAdView.getMainView().setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
        } else {
            nativeAdView.getMainView().setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
        }


        nativeAdView.setPadding(0, 0, 0, 18);
        nativeAdView.getAdvertiserTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));
        nativeAdView.getBodyTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));
        nativeAdView.getTitleTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));

        nativeAdView.getCallToActionButton().setTextSize(19f);
        nativeAdView.getCallToActionButton().setTypeface(Typeface.DEFAULT_BOLD);
        nativeAdView.getCallToActionButton().setTextColor(activity.getResources().getColor(R.color.adsbuttonTextColor));

        // A null or "0" value keeps the button text supplied by the ad.
        if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
        } else {
            nativeAdView.getCallToActionButton().setText(AdManager.config.nativeStaticText);
        }

        // Any non-zero isNativeButtonRounded selects the rounded background.
        if (AdManager.config != null && AdManager.config.isNativeButtonRounded != 0) {
            nativeAdView.getCallToActionButton().setBackgroundResource(R.drawable.rounded_layout);
        } else {
            nativeAdView.getCallToActionButton().setBackgroundResource(R.drawable.rect_layout);
        }

        // The background must be set first, because the tint is applied to the wrapped background
        // drawable, which is then set back on the button.
        Drawable nativeButtonIcon = DrawableCompat.wrap(nativeAdView.getCallToActionButton().getBackground());
        if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
            DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, nativeButtonIcon);
        } else {
            DrawableCompat.setTint(nativeButtonIcon, Color.parseColor(AdManager.config.adsButtonColor));
        }
        nativeAdView.getCallToActionButton().setBackground(nativeButtonIcon);


        // Stored only after styling, so readers of loadedAd get the finished view.
        NativeListAds.loadedAd = nativeAdView;
        NativeListAds.loadedAdsType = "a";


    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // Native ad failed to load
        NativeListAds.loadedAd = null;
        NativeListAds.loadedAdsType = "0";

        if (AdManager.config != null && AdManager.config.NativeFailA != null && checkOnFail) {
            // checkOnFail is true here, so the fallback is dispatched, and the load it starts gets
            // false.
            NativeListAds.showOtherAdsOnNativeFail(activity, AdManager.config.NativeFailA, checkOnFail);
        }

    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }
}
