/*
 * Handles AppLovin MAX native ad callbacks for ads that NativeAdLoader preloads. A successful load
 * styles the ad view from AdManager.config, using color resources when no color is configured. It
 * then stores the view in NativeAdLoader.loadedNativeAd without showing it, unlike
 * MaxNativeAdShowListener. A failed load clears that field and, only on a first attempt, asks
 * NativeAdLoader to load the configured fallback network.
 */
package app.nativeads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import ads.DrawableTint;
import app.ads.AdManager;
import androidx.core.graphics.drawable.DrawableCompat;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dhyan.globalvideocall.livevidecall.R;

public class MaxNativeAdFallbackListener extends MaxNativeAdListener {
    public final Activity activity;
    /**
     * True when the load comes from the sequence and false when it is already a fallback. Only
     * true lets a failure start another load, so one step tries at most two networks.
     */
    public final Boolean firstAds;

    public MaxNativeAdFallbackListener(Activity activity, Boolean firstAds) {
        this.activity = activity;
        this.firstAds = firstAds;
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Native ad load failed

        NativeAdLoader.loadedNativeAd = null;
        // NativeFailA names the network to try after an AppLovin failure, using the same codes as
        // the sequence, such as g or f.
        if (AdManager.config != null && AdManager.config.NativeFailA != null && firstAds == true) {
            NativeAdLoader.showOtherAdsOnNativeFail(activity, AdManager.config.NativeFailA, firstAds);
        }

    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
    {
        // Same styling rules as MaxNativeAdShowListener: "0" keeps the default color, and other
        // values must be parseable by Color.parseColor.
        if (AdManager.config.adsBgColor != null && !AdManager.config.adsBgColor.equals("0")) {
            nativeAdView.getMainView().setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
        } else {
            nativeAdView.getMainView().setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
        }


        // Padding values are in pixels, so the bottom gap is 18 px at any screen density.
        nativeAdView.setPadding(0, 0, 0, 18);

        // Set the text colors
        nativeAdView.getAdvertiserTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));
        nativeAdView.getBodyTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));
        nativeAdView.getTitleTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));

        // Set the call-to-action button properties
        nativeAdView.getCallToActionButton().setTextSize(19);
        Typeface tf = Typeface.DEFAULT_BOLD;
        nativeAdView.getCallToActionButton().setTypeface(tf);
        nativeAdView.getCallToActionButton().setTextColor(activity.getResources().getColor(R.color.adsbuttonTextColor));
        if (AdManager.config.nativeStaticText != null && !AdManager.config.nativeStaticText.equals("0")) {
            nativeAdView.getCallToActionButton().setText(AdManager.config.nativeStaticText);
        }
        if (AdManager.config != null && AdManager.config.isNativeButtonRounded != 0) {
            nativeAdView.getCallToActionButton().setBackgroundResource(R.drawable.rounded_layout);
        } else {
            nativeAdView.getCallToActionButton().setBackgroundResource(R.drawable.rect_layout);

        }


        // The tint is applied to the drawable from the resource chosen just above, so the
        // background must be set before this step.
        Drawable actionButtonBackground = nativeAdView.getCallToActionButton().getBackground();

        // wrap may return a different object, so the tinted wrapper is set back as the button
        // background afterwards.
        Drawable wrappedDrawable = DrawableCompat.wrap(actionButtonBackground);

        if (AdManager.config.adsButtonColor != null && !AdManager.config.adsButtonColor.equals("0")) {
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(AdManager.config.adsButtonColor));
        } else {
            DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, wrappedDrawable);
        }


        nativeAdView.getCallToActionButton().setBackground(wrappedDrawable);
        // The view is stored last, so loadedNativeAd only receives it once its styling is
        // complete.
        NativeAdLoader.loadedNativeAd = nativeAdView;
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad)
    {
        // Optional click callback
    }
}
