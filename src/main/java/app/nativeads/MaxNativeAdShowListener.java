package app.nativeads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ads.DrawableTint;
import app.ads.AdManager;
import androidx.core.graphics.drawable.DrawableCompat;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dhyan.globalvideocall.livevidecall.R;

/**
 * Listener for AppLovin MAX native ads; on failure it can fall back to another ad type.
 */
public class MaxNativeAdShowListener extends MaxNativeAdListener {

    /**
     * activity is used for view lookups and color resources; nativeAdHeight is passed unchanged to
     * showNativeAd and showFallbackAd.
     */
    public final Activity activity;
    public final int nativeAdHeight;
    /**
     * Must be non-null, because both callbacks unbox it.
     */
    public final Boolean fallbackEnabled;

    // Constructor to initialize with the activity, nativeAdHeight, and fallback option
    public MaxNativeAdShowListener(Activity activity, int nativeAdHeight, Boolean fallbackEnabled) {
        this.activity = activity;  // Activity context to access UI elements
        this.nativeAdHeight = nativeAdHeight;
        this.fallbackEnabled = fallbackEnabled;  // Whether fallback ads are enabled
    }

    // This method is called when the native ad fails to load. It handles the error and hides the ad views.
    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // Log the error message for debugging purposes
        Log.d(NativeAdHelper.tag, "Native ad failed to load: " + error.getMessage());

        // If fallback ads are not enabled, hide the ad views by setting visibility to GONE
        if (!fallbackEnabled) {
            // Loop through the configured ad views
            for (int i = 0; i < NativeAdHelper.textViewIds.length; i++) {
                TextView myView = activity.findViewById(NativeAdHelper.textViewIds[i]);  // Find each view
                if (myView == null) break;  // Stop hiding at the first missing view
                myView.setVisibility(View.GONE);  // Hide the view by setting visibility to GONE
            }
        }

        // Reset the loaded native ad
        NativeAdHelper.loadedNativeAd = null;

        // If a fallback ad type is configured and fallback is enabled, show the fallback ad
        if (AdManager.config != null && AdManager.config.NativeFailA != null && fallbackEnabled) {
            // Call the method to show the fallback ad
            NativeAdHelper.showFallbackAd(activity, AdManager.config.NativeFailA, nativeAdHeight, fallbackEnabled);
        }
    }

    // This method is called when the native ad has successfully loaded
    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // Log a message indicating that the ad is ready for display
        Log.d(NativeAdHelper.tag, "Native ad is loaded and ready to be displayed!");

        // Set the background color of the ad view based on the config
        if (AdManager.config.adsBgColor != null && !AdManager.config.adsBgColor.equals("0")) {
            // "0" in config keeps the default color. Any other value must be parseable by
            // Color.parseColor (for example "#1E1E1E"), or it throws IllegalArgumentException.
            nativeAdView.getMainView().setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));  // Parse background color from String
        } else {
            nativeAdView.getMainView().setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));  // Set default background color
        }

        // Set padding for the ad view
        nativeAdView.setPadding(0, 0, 0, 18);

        // Set text color for various text views in the ad (advertiser, body, title)
        nativeAdView.getAdvertiserTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));
        nativeAdView.getBodyTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));
        nativeAdView.getTitleTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));

        // Set call-to-action button text styles
        nativeAdView.getCallToActionButton().setTextSize(19f);  // Set text size
        Typeface tf = Typeface.DEFAULT_BOLD;  // Set the font weight to bold
        nativeAdView.getCallToActionButton().setTypeface(tf);
        nativeAdView.getCallToActionButton().setTextColor(activity.getResources().getColor(R.color.adsbuttonTextColor));  // Set text color for the button

        // Update the text of the call-to-action button based on the config
        if (AdManager.config.nativeStaticText != null && !AdManager.config.nativeStaticText.equals("0")) {
            // Without configured text, the button keeps the text it already has.
            nativeAdView.getCallToActionButton().setText(AdManager.config.nativeStaticText);  // Set custom text for the button
        }

        // Set the button background style (rounded or rect)
        if (AdManager.config != null && AdManager.config.isNativeButtonRounded != 0) {
            // Any nonzero ctaStyle selects the rounded shape; 0 selects the rectangle.
            nativeAdView.getCallToActionButton().setBackgroundResource(R.drawable.rounded_layout);  // Rounded button style
        } else {
            nativeAdView.getCallToActionButton().setBackgroundResource(R.drawable.rect_layout);  // Rectangular button style
        }

        // Apply tint color to the button background
        Drawable actionButtonBackground = nativeAdView.getCallToActionButton().getBackground();
        // The shape must be set before this read, so the tint below colors the chosen rounded or
        // rectangular background. The tinted wrapper is then set back on the button.
        Drawable wrappedDrawable = DrawableCompat.wrap(actionButtonBackground);

        if (AdManager.config.adsButtonColor != null && !AdManager.config.adsButtonColor.equals("0")) {
            // Same "0" rule as the background color: a configured tint must be parseable by
            // Color.parseColor, and "0" uses the adsbuttonColor resource instead.
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(AdManager.config.adsButtonColor));  // Apply custom tint color
        } else {
            // Apply default tint color if none is specified
            DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, wrappedDrawable);
        }

        // Set the button background with the tinted color
        nativeAdView.getCallToActionButton().setBackground(wrappedDrawable);

        // Store the loaded ad for later use
        NativeAdHelper.loadedNativeAd = nativeAdView;

        // Show the native ad with the given media height
        NativeAdHelper.showNativeAd(activity, nativeAdHeight);
    }

    // Ad clicks are not handled
    @Override
    public void onNativeAdClicked(final MaxAd ad)
    {
    }
}
