// Stand-in for Google Mobile Ads: a loaded native ad with placeholder text and images.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Unlike the real abstract class, this is built directly with fixed assets, and its text getters
 * never return null, whereas the real ones can.
 */
public class NativeAd {

    private final Image icon = new Image(new ColorDrawable(0xFF43A047));
    private final MediaContent mediaContent = new MediaContent(new ColorDrawable(0xFF78909C));

    public String getHeadline() {
        return "Sponsored app";
    }

    public String getBody() {
        return "An app picked for you.";
    }

    public String getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
