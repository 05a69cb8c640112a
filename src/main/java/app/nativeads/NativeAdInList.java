/*
 * Loads one native ad from one of several ad networks, or a fixed "q" promo, into a list row, and
 * renders it into the frame for that network. The shared static adType picks both the loader and
 * the render branch. Each loader stores its result in the static currentAd and calls
 * renderNativeAd, which inflates, styles and attaches a layout. On a load failure with showNext
 * true, a loader passes a configured next type to showFallbackAd. showFallbackAd sets adType and
 * calls the matching loader with showNext false, so at most one fallback follows the first
 * attempt. Callers that invoke a loader directly must set adType first, because renderNativeAd
 * reads it rather than the loader it came from.
 */
package app.nativeads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dhyan.globalvideocall.livevidecall.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdManager;
import androidx.core.graphics.drawable.DrawableCompat;
import ads.DrawableTint;

import java.util.ArrayList;
import java.util.List;

public class NativeAdInList {
    /**
     * Holds the last loaded ad: a MaxNativeAdView, a Facebook NativeAd or a Google NativeAd. Every
     * failure path resets it to null. renderNativeAd checks its runtime type against adType, so an
     * object left from another network is not rendered.
     */
    public static Object currentAd;
    /**
     * Selects the network branch: "g", any value containing "gs", "f", "fs", "a" or "q". Any other
     * value, including the initial "0", makes renderNativeAd hide the label, and showFallbackAd
     * does the same when it is given one.
     */
    public static String adType = "0";
    public static int listPosition = 0;
    public static int adIndex = 0;

    // "gs" selects the first id of the '@'-separated list, "gsN" the N-th one
    public static String getSecondaryAdId(String str) {
        // With ids "x@y@z", "gs" returns "x" on the first pass and "gs2" returns "z". "gs0", and
        // "gs5" with only three ids, match no index and return an empty string.
        String[] split = AdManager.adManagerNativeAdUnitIds.split("@");
        for (int i = 0; i < split.length; i++) {
            // The i != 0 test stops "gs0" from selecting index 0, which plain "gs" already covers.
            if (str.equals("gs" + i) && !str.equals("gs") && i != 0) {
                return split[i];
            } else if (str.equals("gs")) {
                return split[0];
            }
        }
        return ("");
    }

    /**
     * Loads a MAX native ad, styles it from AdManager.config, then renders it through the "a"
     * branch. On failure with showNext true, it hands over to config.NativeFailA.
     */
    public static void loadMaxNativeAd(Activity activity, TextView textView, FrameLayout adFrame, NativeAdLayout fbAdFrame, String adUnitId, int screenSize, Boolean showNext) {
        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                Log.d("i", "Native ad is loaded and ready to be displayed In List!");
                // The string "0" works as an "unset" marker for each config colour and text in
                // this class, and the colour resource is used instead. A set value is parsed as an
                // Android colour string.
                if (AdManager.config.adsBgColor != null && !AdManager.config.adsBgColor.equals("0")) {
                    nativeAdView.getMainView().setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                } else {
                    nativeAdView.getMainView().setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                }
                // Leaves 18 px below the ad so that rows in the list do not touch.
                nativeAdView.setPadding(0, 0, 0, 18);
                nativeAdView.getAdvertiserTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));
                nativeAdView.getBodyTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));
                nativeAdView.getTitleTextView().setTextColor(activity.getResources().getColor(R.color.fgTextColor));
                nativeAdView.getCallToActionButton().setTextSize(19.0f);
                nativeAdView.getCallToActionButton().setTypeface(Typeface.DEFAULT_BOLD);
                nativeAdView.getCallToActionButton().setTextColor(activity.getResources().getColor(R.color.adsbuttonTextColor));
                // A configured static text replaces the network's own call-to-action label.
                if (AdManager.config.nativeStaticText != null && !AdManager.config.nativeStaticText.equals("0")) {
                    nativeAdView.getCallToActionButton().setText(AdManager.config.nativeStaticText);
                }
                if (AdManager.config != null && AdManager.config.isNativeButtonRounded.intValue() != 0) {
                    nativeAdView.getCallToActionButton().setBackgroundResource(R.drawable.rounded_layout);
                } else {
                    nativeAdView.getCallToActionButton().setBackgroundResource(R.drawable.rect_layout);
                }
                // Wrapping the button background before tinting makes the tint apply to this
                // button's background. The wrapped drawable is set back on the button afterwards
                // so that the tint takes effect.
                Drawable wrapDrawable = DrawableCompat.wrap(nativeAdView.getCallToActionButton().getBackground());
                if (AdManager.config.adsButtonColor != null && !AdManager.config.adsButtonColor.equals("0")) {
                    DrawableCompat.setTint(wrapDrawable, Color.parseColor(AdManager.config.adsButtonColor));
                } else {
                    DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, wrapDrawable);
                }
                nativeAdView.getCallToActionButton().setBackground(wrapDrawable);
                // Stores the view, not the MaxAd, because the "a" branch of renderNativeAd adds
                // currentAd straight into adFrame as a view.
                currentAd = nativeAdView;
                renderNativeAd(activity, screenSize, textView, adFrame, fbAdFrame);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                Log.d("i", "Native ad failed to load In List: " + error.getMessage());
                // The label is hidden only when no fallback will run; otherwise it stays until the
                // fallback either renders or fails.
                if (!showNext.booleanValue() || AdManager.config == null || AdManager.config.NativeFailA == null) {
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
                currentAd = null;
                if (AdManager.config != null && AdManager.config.NativeFailA != null && showNext.booleanValue()) {
                    // The fallback gets showNext true, but showFallbackAd calls the next loader
                    // with false, so a second failure ends the chain.
                    showFallbackAd(activity, textView, adFrame, fbAdFrame, AdManager.config.NativeFailA, screenSize, showNext);
                }
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
            }
        });
        nativeAdLoader.loadAd();
    }

    /**
     * Loads a Facebook native ad for the "f" branch. On failure it falls back to
     * config.NativeFailF under the same one-step rule.
     */
    public static void loadFacebookNativeAd(final Activity activity, final TextView textView, final FrameLayout adFrame, final NativeAdLayout fbAdFrame, String adUnitId, final int screenSize, final boolean showNext) {
        // The Facebook NativeAd object is kept as currentAd itself; renderNativeAd later binds
        // views to it with registerViewForInteraction.
        final NativeAd nativeFBAd = new NativeAd(activity, adUnitId);
        NativeAdListener nadListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("i", "Native ad failed to load In List: " + error.getErrorMessage());
                currentAd = null;
                // Same hide rule as the MAX loader, keyed on NativeFailF: the label goes only when
                // no fallback is configured or allowed.
                if (!showNext || AdManager.config == null || AdManager.config.NativeFailF == null) {
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
                if (AdManager.config != null && AdManager.config.NativeFailF != null && showNext) {
                    showFallbackAd(activity, textView, adFrame, fbAdFrame, AdManager.config.NativeFailF, screenSize, showNext);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("i", "Native ad is loaded and ready to be displayed In List!");
                currentAd = nativeFBAd;
                renderNativeAd(activity, screenSize, textView, adFrame, fbAdFrame);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("i", "Native ad clicked In List!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("i", "Native ad impression logged In List!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d("i", "Native ad finished downloading all assets In List.");
            }
        };
        // The listener is attached through the load config, so no callback fires before loadAd is
        // called.
        nativeFBAd.loadAd(nativeFBAd.buildLoadAdConfig().withAdListener(nadListener).build());
    }

    /**
     * Same flow as loadFacebookNativeAd, used for "fs", with config.NativeFailFs
     * as its fallback.
     */
    public static void loadFacebookSecondaryNativeAd(final Activity activity, final TextView textView, final FrameLayout adFrame, final NativeAdLayout fbAdFrame, String adUnitId, final int screenSize, final boolean showNext) {
        final NativeAd nativeFBAd = new NativeAd(activity, adUnitId);
        NativeAdListener nadListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d("i", "Native ad finished downloading all assets In List.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("i", "Native ad failed to load In List: " + error.getErrorMessage());
                currentAd = null;
                // NativeFailFs is checked here, so "fs" can fall back to a different type than
                // "f".
                if (!showNext || AdManager.config == null || AdManager.config.NativeFailFs == null) {
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
                if (AdManager.config != null && AdManager.config.NativeFailFs != null && showNext) {
                    showFallbackAd(activity, textView, adFrame, fbAdFrame, AdManager.config.NativeFailFs, screenSize, showNext);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("i", "Native ad is loaded and ready to be displayed In List!");
                currentAd = nativeFBAd;
                renderNativeAd(activity, screenSize, textView, adFrame, fbAdFrame);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("i", "Native ad clicked In List!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("i", "Native ad impression logged In List!");
            }
        };
        nativeFBAd.loadAd(nativeFBAd.buildLoadAdConfig().withAdListener(nadListener).build());
    }

    /**
     * Loads a Google native ad for "g", with video starting muted. On failure it follows
     * config.NativeFailG under the one-step rule.
     */
    public static void loadGoogleNativeAd(final Activity activity, final TextView textView, final FrameLayout adFrame, final NativeAdLayout fbAdFrame, String adUnitId, final int screenSize, final Boolean showNext) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        Log.d("i", "showGoogleNativeAdsInList: " + adUnitId);
        // Success arrives through this callback; failure arrives through the AdListener below, so
        // each of them must reach renderNativeAd or the fallback.
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                Log.d("i", "showGoogleNativeAdsInList: onNativeAdLoaded");
                currentAd = nativeAd;
                renderNativeAd(activity, screenSize, textView, adFrame, fbAdFrame);
            }
        });
        // Video assets start muted, so a list row does not play sound on its own.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("i", "showGoogleNativeAdsInList: onAdFailedToLoad");
                if (!showNext || AdManager.config == null || AdManager.config.NativeFailG == null) {
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
                currentAd = null;
                if (AdManager.config != null && AdManager.config.NativeFailG != null && showNext) {
                    showFallbackAd(activity, textView, adFrame, fbAdFrame, AdManager.config.NativeFailG, screenSize, showNext);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads with an Ad Manager request for "gs" ids. Unlike the other loaders, its fallback is not
     * a config field but the nextAdType of the adManagerNativeFallbacks entry whose adType matches the current
     * one.
     */
    public static void loadGoogleAdManagerNativeAd(final Activity activity, final TextView textView, final FrameLayout adFrame, final NativeAdLayout fbAdFrame, String adUnitId, final int screenSize, final Boolean showNext) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        Log.d("i", "showGoogleNativeAdsInList: " + adUnitId);
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                Log.d("i", "showGoogleNativeAdsInList: onNativeAdLoaded");
                currentAd = nativeAd;
                renderNativeAd(activity, screenSize, textView, adFrame, fbAdFrame);
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("i", "showGoogleNativeAdsInList: onAdFailedToLoad");
                // Unlike the other loaders, this test ignores whether a fallback exists, so the
                // label hides only when showNext is false.
                if (!showNext) {
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
                currentAd = null;
                if (AdManager.config != null) {
                    if (AdManager.adManagerNativeFallbacks != null) {
                        if (showNext) {
                            // Look up the ad type configured to follow the current one
                            String nextAdType = "0";
                            for (int i = 0; i < AdManager.adManagerNativeFallbacks.size(); i++) {
                                // Matches on the current static adType, so "gs1" and "gs2" can
                                // each map to their own next type in the list.
                                if (adType.equals(AdManager.adManagerNativeFallbacks.get(i).key)) {
                                    nextAdType = AdManager.adManagerNativeFallbacks.get(i).value;
                                    break;
                                }
                            }
                            showFallbackAd(activity, textView, adFrame, fbAdFrame, nextAdType, screenSize, showNext);
                        }
                    }
                }
            }
        }).build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Branches on the static adType and draws currentAd into adFrame (Google, MAX, "q") or
     * fbAdFrame (Facebook). Each branch is skipped when currentAd has another runtime type, except
     * "q", which needs no loaded ad.
     */
    public static void renderNativeAd(final Activity activity, final int screenSize, TextView textView, FrameLayout adFrame, NativeAdLayout fbAdFrame) {
        MaxNativeAdView nadView;
        // Converts screenSize from dp to pixels. It sets the media height for Google, the Facebook
        // media height minus 75 px, and the MAX frame height plus 400 px.
        int nHeight = AdManager.dpToPx(activity, screenSize);
        // The label is hidden before any branch runs, even if the branch then draws nothing.
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        // contains is used so that "gs", "gs1", "gs2" and so on all take the Google render path.
        if (adType.equals("g") || adType.contains("gs")) {
            if (currentAd instanceof com.google.android.gms.ads.nativead.NativeAd) {
                if (adFrame != null) {
                    adFrame.setVisibility(View.VISIBLE);
                    // Inflated with no parent; adFrame.addView later attaches it.
                    NativeAdView inflate = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                    com.google.android.gms.ads.nativead.NativeAd nadAd = (com.google.android.gms.ads.nativead.NativeAd) currentAd;
                    if (AdManager.config.adsBgColor != null && !AdManager.config.adsBgColor.equals("0")) {
                        inflate.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                    } else {
                        inflate.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                    }
                    com.google.android.gms.ads.nativead.MediaView mediaView = inflate.findViewById(R.id.ad_media);
                    // Example: with screenSize 200 on a density of 2, nHeight is 400 px, so the
                    // media area is 400 px tall.
                    mediaView.getLayoutParams().height = nHeight;
                    mediaView.requestFocus();
                    inflate.setMediaView(mediaView);
                    // Registering each asset view with NativeAdView lets the SDK know which view
                    // holds which asset.
                    inflate.setHeadlineView(inflate.findViewById(R.id.ad_headline));
                    inflate.setBodyView(inflate.findViewById(R.id.ad_body));
                    inflate.setCallToActionView(inflate.findViewById(R.id.ad_call_to_action));
                    inflate.setIconView(inflate.findViewById(R.id.ad_app_icon));
                    inflate.setPriceView(inflate.findViewById(R.id.ad_price));
                    inflate.setStarRatingView(inflate.findViewById(R.id.ad_stars));
                    inflate.setStoreView(inflate.findViewById(R.id.ad_store));
                    inflate.setAdvertiserView(inflate.findViewById(R.id.ad_advertiser));
                    ((TextView) inflate.getHeadlineView()).setText(nadAd.getHeadline());
                    inflate.getMediaView().setMediaContent(nadAd.getMediaContent());
                    // INVISIBLE keeps the body's space in the layout, so rows with and without
                    // text stay the same height.
                    if (nadAd.getBody() == null) {
                        inflate.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        inflate.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) inflate.getBodyView()).setText(nadAd.getBody());
                    }
                    if (nadAd.getCallToAction() == null) {
                        inflate.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        inflate.getCallToActionView().setVisibility(View.VISIBLE);
                        // The static text override applies only when the ad supplies a call to
                        // action; otherwise the button stays invisible.
                        if (AdManager.config.nativeStaticText != null && !AdManager.config.nativeStaticText.equals("0")) {
                            ((AppCompatButton) inflate.getCallToActionView()).setText(AdManager.config.nativeStaticText);
                        } else {
                            ((AppCompatButton) inflate.getCallToActionView()).setText(nadAd.getCallToAction());
                        }
                        if (AdManager.config != null && AdManager.config.isNativeButtonRounded.intValue() != 0) {
                            inflate.getCallToActionView().setBackgroundResource(R.drawable.rounded_layout);
                        } else {
                            inflate.getCallToActionView().setBackgroundResource(R.drawable.rect_layout);
                        }
                        Drawable wrapDrawable = DrawableCompat.wrap(inflate.getCallToActionView().getBackground());
                        if (AdManager.config.adsButtonColor != null && !AdManager.config.adsButtonColor.equals("0")) {
                            DrawableCompat.setTint(wrapDrawable, Color.parseColor(AdManager.config.adsButtonColor));
                        } else {
                            DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, wrapDrawable);
                        }
                        inflate.getCallToActionView().setBackground(wrapDrawable);
                    }
                    // The icon uses GONE rather than INVISIBLE, so a missing icon frees its space.
                    if (nadAd.getIcon() == null) {
                        inflate.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) inflate.getIconView()).setImageDrawable(nadAd.getIcon().getDrawable());
                        inflate.getIconView().setVisibility(View.VISIBLE);
                    }
                    // These four assets stay hidden whatever the ad provides.
                    inflate.getStarRatingView().setVisibility(View.INVISIBLE);
                    inflate.getPriceView().setVisibility(View.INVISIBLE);
                    inflate.getStoreView().setVisibility(View.INVISIBLE);
                    inflate.getAdvertiserView().setVisibility(View.INVISIBLE);
                    // Called after every asset view is filled in, so the ad is bound to the
                    // finished layout.
                    inflate.setNativeAd(nadAd);
                    adFrame.addView(inflate);
                }
            }
        } else if (adType.equals("f") || adType.equals("fs")) {
            if ((currentAd instanceof com.facebook.ads.NativeAd) && fbAdFrame != null) {
                com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) currentAd;
                // Drops any earlier view binding before registerViewForInteraction binds this new
                // layout.
                nativeAd.unregisterView();
                fbAdFrame.setVisibility(View.VISIBLE);
                // Inflated against fbAdFrame for its layout params, but with attach false, so the
                // explicit addView attaches it once.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.facebook_native_ad, fbAdFrame, false);
                fbAdFrame.addView(adView);
                if (AdManager.config.adsBgColor != null && !AdManager.config.adsBgColor.equals("0")) {
                    adView.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                } else {
                    adView.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                }
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_native_container);
                // The AdOptionsView is placed first in the container, after any earlier child is
                // cleared.
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, fbAdFrame);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                // Example: nHeight 400 px gives a media height of 325 px.
                nativeAdMedia.getLayoutParams().height = nHeight - 75;
                nativeAdMedia.requestFocus();
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AppCompatButton nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                // INVISIBLE rather than GONE keeps the button's slot, but the text and styling
                // below are still applied.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                if (AdManager.config.nativeStaticText != null && !AdManager.config.nativeStaticText.equals("0")) {
                    nativeAdCallToAction.setText(AdManager.config.nativeStaticText);
                } else {
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                }
                if (AdManager.config != null && AdManager.config.isNativeButtonRounded.intValue() != 0) {
                    nativeAdCallToAction.setBackgroundResource(R.drawable.rounded_layout);
                } else {
                    nativeAdCallToAction.setBackgroundResource(R.drawable.rect_layout);
                }
                Drawable wrapDrawable = DrawableCompat.wrap(nativeAdCallToAction.getBackground());
                if (AdManager.config.adsButtonColor != null && !AdManager.config.adsButtonColor.equals("0")) {
                    DrawableCompat.setTint(wrapDrawable, Color.parseColor(AdManager.config.adsButtonColor));
                } else {
                    DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, wrapDrawable);
                }
                nativeAdCallToAction.setBackground(wrapDrawable);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                // Only the title and the button are clickable; the media and icon views go to
                // registerViewForInteraction as separate arguments.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                ((com.facebook.ads.NativeAd) currentAd).registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        } else if (adType.equals("a")) {
            // The view was styled in the MAX load callback, so this branch only sizes the frame
            // and attaches the view.
            if ((currentAd instanceof MaxNativeAdView) && adFrame != null) {
                nadView = (MaxNativeAdView) currentAd;
                if (nadView != null) {
                    try {
                        adFrame.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = adFrame.getLayoutParams();
                        // Example: nHeight 400 px makes the frame 800 px tall.
                        layoutParams.height = nHeight + 400;
                        adFrame.addView(nadView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                        adFrame.setVisibility(View.GONE);
                    }
                }
            }
        } else if (adType.equals("q")) {
            // Needs no loaded ad: it inflates a fixed layout and styles it with the same config
            // rules as the network ads.
            RelativeLayout qurekaNativeAd = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.qureka_native_layout, null);
            AppCompatButton buttonOpenQureka = qurekaNativeAd.findViewById(R.id.Btn_QurekaNativeOpen);
            if (AdManager.config.adsBgColor != null && !AdManager.config.adsBgColor.equals("0")) {
                qurekaNativeAd.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
            } else {
                qurekaNativeAd.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
            }
            if (AdManager.config.nativeStaticText != null && !AdManager.config.nativeStaticText.equals("0")) {
                buttonOpenQureka.setText(AdManager.config.nativeStaticText);
            } else {
                // "Play" is the button text when no static text is configured.
                buttonOpenQureka.setText("Play");
            }
            if (AdManager.config != null && AdManager.config.isNativeButtonRounded.intValue() != 0) {
                buttonOpenQureka.setBackgroundResource(R.drawable.rounded_layout);
            } else {
                buttonOpenQureka.setBackgroundResource(R.drawable.rect_layout);
            }
            Drawable wrapDrawable = DrawableCompat.wrap(buttonOpenQureka.getBackground());
            if (AdManager.config.adsButtonColor != null && !AdManager.config.adsButtonColor.equals("0")) {
                DrawableCompat.setTint(wrapDrawable, Color.parseColor(AdManager.config.adsButtonColor));
            } else {
                DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, wrapDrawable);
            }
            buttonOpenQureka.setBackground(wrapDrawable);
            adFrame.addView(qurekaNativeAd);
            adFrame.setVisibility(View.VISIBLE);
            // The click opens the promo web page through AdManager.
            buttonOpenQureka.setOnClickListener(new QurekaOpenClickListener(activity));
        } else {
            // An unknown adType draws nothing.
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets adType to adTypeId first, because the chosen loader's renderNativeAd reads it. It then
     * starts that loader with showNext false, which stops any further fallback.
     */
    public static void showFallbackAd(Activity activity, TextView textView, FrameLayout adFrame, NativeAdLayout fbAdFrame, String adTypeId, final int screenSize, boolean showNext) {
        adType = adTypeId;
        Log.d("i", "showOtherAdsOnNativeFailInList:" + adTypeId);
        // If config is null, adTypeId is null or showNext is false, nothing happens, but adType
        // has already been changed.
        if (AdManager.config != null && adTypeId != null && showNext) {
            if (adTypeId.equals("g")) {
                loadGoogleNativeAd(activity, textView, adFrame, fbAdFrame, AdManager.admobNativeAdUnitId, screenSize, false);
            } else if (adTypeId.contains("gs")) {
                // adType now equals adTypeId, so this picks the id for the given "gs" or "gsN"
                // value.
                loadGoogleAdManagerNativeAd(activity, textView, adFrame, fbAdFrame, getSecondaryAdId(adType), screenSize, false);
            } else if (adTypeId.equals("f")) {
                loadFacebookNativeAd(activity, textView, adFrame, fbAdFrame, AdManager.facebookNativePlacementId, screenSize, false);
            } else if (adTypeId.equals("fs")) {
                loadFacebookSecondaryNativeAd(activity, textView, adFrame, fbAdFrame, AdManager.nextFacebookServerNativeId(), screenSize, false);
            } else if (adTypeId.equals("a")) {
                loadMaxNativeAd(activity, textView, adFrame, fbAdFrame, AdManager.appLovinNativeAdUnitId, screenSize, false);
            } else if (adTypeId.equals("q")) {
                // "q" has nothing to load, so it renders at once.
                renderNativeAd(activity, screenSize, textView, adFrame, fbAdFrame);
            } else if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
