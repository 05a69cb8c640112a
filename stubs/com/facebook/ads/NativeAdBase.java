// Stand-in for Facebook Audience Network: what native and native banner ads share; a non-empty placement id
// fills with placeholder text, an empty one fails with no fill.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {

    private final String placementId;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener listener = config.listener;
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (placementId != null && !placementId.isEmpty()) {
            handler.post(() -> listener.onAdLoaded(this));
        } else {
            handler.post(() -> listener.onError(this, new AdError("No fill")));
        }
    }

    /**
     * Empty here, unlike Audience Network, where it detaches the views registered for interaction.
     */
    public void unregisterView() {
    }

    // The placeholder images of the media and icon views.
    protected void showImages(MediaView mediaView, MediaView iconView) {
        if (mediaView != null) {
            mediaView.setBackground(new ColorDrawable(0xFF5C6BC0));
        }
        if (iconView != null) {
            iconView.setBackground(new ColorDrawable(0xFFFFA726));
        }
    }

    /**
     * These getters return fixed text here, whereas the real ad returns the loaded ad's own
     * values, and its hasCallToAction can be false.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getAdvertiserName() {
        return "Sample Advertiser";
    }

    public String getAdBodyText() {
        return "An app picked for you.";
    }

    public String getAdSocialContext() {
        return "Free";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
