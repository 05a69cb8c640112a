/*
 * Loads a native ad from one of several networks (Google AdMob, Google Ad Manager, Facebook
 * Audience Network, AppLovin MAX, or a fixed "q" card) and inflates it into up to two placeholder
 * slots on the current activity. Each loader stores its result in the shared static loadedNativeAd
 * and then calls showNativeAd. showNativeAd picks its rendering branch from the shared static
 * adType code, not from the ad's class alone. When a load fails with showOtherAds true, the
 * failure handler takes a fallback type code from AdManager and passes it to showFallbackAd, which
 * records it in adType and starts the matching loader with showOtherAds false, so at most one
 * fallback is tried. A failed fallback only hides the placeholder texts.
 */
package app.nativeads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.DrawableCompat;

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

import java.util.ArrayList;

import ads.DrawableTint;
import app.ads.AdManager;

/**
 * All members are static, so the ad state is shared across every screen that uses this class. Two
 * loads running at once write to the same loadedNativeAd and adType, and the later one wins.
 */
public class NativeAdHelper {
    public static final String tag = NativeAdHelper.class.getSimpleName();
    /**
     * The slot arrays are parallel: index 0 is the first ad slot and index 1 the second.
     * showNativeAd uses the same index into all three arrays to find one slot's placeholder text,
     * Facebook container and Google container.
     */
    public static int[] facebookAdContainerIds = {R.id.NAL_FacebookNativeAds, R.id.NAL_FacebookNativeAdsSecond};
    public static int[] googleAdContainerIds = {R.id.FL_GoogleNativeAds, R.id.FL_GoogleNativeAdsSecond};
    public static int[] textViewIds = {R.id.TV_Text, R.id.TV_TextSecond};
    /**
     * Shared result slot. The loaders here store a Google or Facebook NativeAd in it, and the "a"
     * branch of showNativeAd expects a MaxNativeAdView. Failure handlers reset it to null, and
     * showNativeAd tests its class before each cast.
     */
    public static Object loadedNativeAd = null;
    public static int adIndex = 0;
    /**
     * Type code that selects how showNativeAd renders and, for Ad Manager failures, which fallback
     * entry applies. showFallbackAd overwrites it. "0" matches no render branch, so while it holds
     * its initial value showNativeAd only hides the placeholder texts.
     */
    public static String adType = "0";
    public static int loadCount = 0;

    // "gs" maps to the first id of the '@'-separated list, "gsN" (N > 0) to the N-th one
    public static String resolveSecondaryAdId(String type) {
        // Example: with ids "x@y@z", index 0 is "x" and index 2 is "z".
        String[] adUnitIds = AdManager.adManagerNativeAdUnitIds.split("@");
        for (int i = 0; i < adUnitIds.length; i++) {
            // Matches "gsN" at index N only for N of 1 or more. "gs0" never matches here or in the
            // next test, so it falls through to the final return, as does "gs5" when only three
            // ids are configured.
            if (type.equals("gs" + i) && !type.equals("gs") && i != 0) {
                return adUnitIds[i];
            }
            // Plain "gs" returns on the first pass, when i is 0, so the loop goes no further for
            // it. For a code like "gs2" this test fails on every pass.
            if (type.equals("gs")) {
                return adUnitIds[0];
            }
        }
        // Reached for an index beyond the list, for "gs0", and for any code that is neither "gs"
        // nor "gsN". The caller passes the result straight to AdLoader as the ad unit id.
        return "";
    }

    /**
     * Loads a Facebook Audience Network native ad for placementId. The listener runs later on SDK
     * callbacks, so this method returns before any result arrives. nativeAdHeight is passed on to
     * showNativeAd or to the fallback. showOtherAds true means a failure may start one fallback;
     * false means a failure only hides the placeholder texts.
     */
    public static void loadFacebookNativeAd(final Activity activity, final String placementId, final int nativeAdHeight, final boolean showOtherAds) {
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                                Log.d(tag, "Native ad finished downloading all assets.");
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                String error = "Native ad failed to load: " + adError.getErrorMessage();
                                Log.d(tag, error);
                                // Cleared so that a later showNativeAd cannot render a stale ad
                                // from an earlier load.
                                loadedNativeAd = null;
                                int i = 0;
                                // With showOtherAds false, this attempt is already the last one,
                                // so the placeholder texts are hidden. The loop stops at the first
                                // slot whose text view is not in the layout, so a screen with only
                                // the first slot hides one text.
                                if (!showOtherAds) {
                                    while (i < textViewIds.length) {
                                        TextView textView = (TextView) activity.findViewById(textViewIds[i]);
                                        if (textView == null) {
                                            break;
                                        }
                                        textView.setVisibility(View.GONE);
                                        i++;
                                    }
                                }
                                // The fallback type code comes from config field NativeFailF.
                                // showFallbackAd then loads with showOtherAds false, which is what
                                // ends the chain after one fallback.
                                if (AdManager.config != null && AdManager.config.NativeFailF != null && showOtherAds) {
                                    showFallbackAd(activity, AdManager.config.NativeFailF, nativeAdHeight, showOtherAds);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded and ready to be displayed
                                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                                // Stored before calling showNativeAd because that method reads the
                                // ad from this shared field. The ad is displayed only if adType is
                                // "f" or "fs" at that moment.
                                loadedNativeAd = nativeAd;
                                showNativeAd(activity, nativeAdHeight);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Native ad clicked
                                Log.d(tag, "Native ad clicked!");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Native ad impression
                                Log.d(tag, "Native ad impression logged!");
                            }
                        })
                        .build());
    }

    /**
     * Same flow as loadFacebookNativeAd. The only difference is that a failure falls back to the
     * type in config field NativeFailFs. showFallbackAd reaches this method for type "fs".
     */
    public static void loadFacebookNativeAdSecond(final Activity activity, final String placementId, final int nativeAdHeight, final boolean showOtherAds) {
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                                Log.d(tag, "Native ad finished downloading all assets.");
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                String error = "Native ad failed to load: " + adError.getErrorMessage();
                                Log.d(tag, error);
                                loadedNativeAd = null;
                                int i = 0;
                                if (!showOtherAds) {
                                    while (i < textViewIds.length) {
                                        TextView textView = (TextView) activity.findViewById(textViewIds[i]);
                                        if (textView == null) {
                                            break;
                                        }
                                        textView.setVisibility(View.GONE);
                                        i++;
                                    }
                                }
                                if (AdManager.config != null && AdManager.config.NativeFailFs != null && showOtherAds) {
                                    showFallbackAd(activity, AdManager.config.NativeFailFs, nativeAdHeight, showOtherAds);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded and ready to be displayed
                                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                                loadedNativeAd = nativeAd;
                                showNativeAd(activity, nativeAdHeight);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Native ad clicked
                                Log.d(tag, "Native ad clicked!");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Native ad impression
                                Log.d(tag, "Native ad impression logged!");
                            }
                        })
                        .build());
    }

    /**
     * Loads an AdMob native ad with a plain AdRequest. On success it stores the ad and renders it
     * through showNativeAd, which shows it only while adType is "g" or contains "gs".
     */
    public static void loadGoogleNativeAd(final Activity activity, String adUnitId, final int nativeAdHeight, final Boolean showOtherAds) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        Log.d(tag, "showGoogleNativeAds: " + adUnitId);
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                Log.d(tag, "showGoogleNativeAds: onNativeAdLoaded");
                loadedNativeAd = nativeAd;
                showNativeAd(activity, nativeAdHeight);
            }
        });
        // Video assets in the loaded ad start muted.
        com.google.android.gms.ads.VideoOptions build = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions.Builder builder2 = new NativeAdOptions.Builder();
        builder2.setVideoOptions(build).build();
        builder.withNativeAdOptions(builder2.build());
        // The failure listener is attached before build(). loadAd then starts the request, and the
        // callbacks arrive later.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(tag, "showGoogleNativeAds: onAdFailedToLoad");
                // Same last-attempt handling as the Facebook loaders: texts are hidden up to the
                // first slot missing from the layout.
                if (!showOtherAds) {
                    int i = 0;
                    while (i < textViewIds.length) {
                        TextView textView = (TextView) activity.findViewById(textViewIds[i]);
                        if (textView == null) {
                            break;
                        }
                        textView.setVisibility(View.GONE);
                        i++;
                    }
                }
                loadedNativeAd = null;
                // AdMob failures fall back to the type code in config field NativeFailG.
                if (AdManager.config != null && AdManager.config.NativeFailG != null && showOtherAds) {
                    showFallbackAd(activity, AdManager.config.NativeFailG, nativeAdHeight, showOtherAds);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same as loadGoogleNativeAd but with an Ad Manager request. On failure the fallback type
     * comes from the adManagerNativeFallbacks entry whose type equals the current adType, not from config.
     */
    public static void loadGoogleAdManagerNativeAd(final Activity activity, String adUnitId, final int nativeAdHeight, final Boolean showOtherAds) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        Log.d(tag, "showGoogleNativeAds: " + adUnitId);
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                Log.d(tag, "showGoogleNativeAds: onNativeAdLoaded");
                loadedNativeAd = nativeAd;
                showNativeAd(activity, nativeAdHeight);
            }
        });
        com.google.android.gms.ads.VideoOptions build = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions.Builder builder2 = new NativeAdOptions.Builder();
        builder2.setVideoOptions(build).build();
        builder.withNativeAdOptions(builder2.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(tag, "showGoogleNativeAds: onAdFailedToLoad");
                if (!showOtherAds) {
                    int i = 0;
                    while (i < textViewIds.length) {
                        TextView textView = (TextView) activity.findViewById(textViewIds[i]);
                        if (textView == null) {
                            break;
                        }
                        textView.setVisibility(View.GONE);
                        i++;
                    }
                }
                loadedNativeAd = null;
                // If no adManagerNativeFallbacks entry matches, the type stays "0". showFallbackAd treats that
                // as an unknown code and only hides the placeholder texts.
                if (AdManager.config != null && AdManager.adManagerNativeFallbacks != null && showOtherAds) {
                    // Look up the fallback ad id registered for the current ad type
                    String fallbackAdUnitId = "0";
                    if (AdManager.adManagerNativeFallbacks != null) {
                        int i = 0;
                        while (true) {
                            if (i < AdManager.adManagerNativeFallbacks.size()) {
                                // The first entry whose key equals adType wins. For example, with
                                // adType "gs1" and an entry with key "gs1" and value "f", the
                                // fallback is the Facebook loader. adType is read when the failure
                                // arrives, not when the load began, so a change to it in between
                                // alters the lookup.
                                if (adType.equals(AdManager.adManagerNativeFallbacks.get(i).key)) {
                                    fallbackAdUnitId = AdManager.adManagerNativeFallbacks.get(i).value;
                                    break;
                                }
                                i++;
                            } else {
                                break;
                            }
                        }
                    }
                    // showFallbackAd uses the value passed here as a type code, such as "f" or
                    // "gs2".
                    showFallbackAd(activity, fallbackAdUnitId, nativeAdHeight, showOtherAds);
                }
            }
        }).build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Renders loadedNativeAd into each slot on the activity, choosing the branch from adType. For
     * each slot it first hides the placeholder text, then fills either the Google frame or the
     * Facebook layout. It works on whatever the shared fields hold at call time, which is why each
     * loader sets loadedNativeAd immediately before calling it.
     */
    public static void showNativeAd(Activity activity, int nativeAdHeight) {
        // The requested ad height is converted once with AdManager.dpToPx and reused to size every
        // slot's media.
        int dpToPx = AdManager.dpToPx(activity, nativeAdHeight);
        for (int i = 0; i < textViewIds.length; i++) {
            TextView textView = (TextView) activity.findViewById(textViewIds[i]);
            // Returns at the first slot without a placeholder text, so a layout with only the
            // first slot never looks up the second slot's containers.
            if (textView == null) {
                return;
            }
            textView.setVisibility(View.GONE);
            FrameLayout frameLayout = (FrameLayout) activity.findViewById(googleAdContainerIds[i]);
            NativeAdLayout nativeAdLayout = (NativeAdLayout) activity.findViewById(facebookAdContainerIds[i]);
            // Uses contains, so "gs", "gs1" and any other code containing "gs" all take the Google
            // layout. There is no slot limit in this branch, so the Google ad goes into every slot
            // that has a frame.
            if (adType.equals("g") || adType.contains("gs")) {
                if ((loadedNativeAd instanceof com.google.android.gms.ads.nativead.NativeAd) && frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                    // A fresh ad_unified view is inflated per slot because one view instance can
                    // have only one parent. With no root passed, the layout_ attributes on the XML
                    // root are ignored.
                    NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                    com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) loadedNativeAd;
                    // Config colors use null or "0" to mean the app's default color resource. Any
                    // other value goes through Color.parseColor, for example "#FFFFFF", which
                    // throws on a malformed string.
                    if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                        nativeAdView.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                    } else {
                        nativeAdView.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                    }
                    com.google.android.gms.ads.nativead.MediaView mediaView = (com.google.android.gms.ads.nativead.MediaView) nativeAdView.findViewById(R.id.ad_media);
                    // Only the media view's height comes from nativeAdHeight; the rest of the card
                    // sizes itself.
                    mediaView.getLayoutParams().height = dpToPx;
                    mediaView.requestFocus();
                    nativeAdView.setMediaView(mediaView);
                    // Asset views are registered with the NativeAdView before setNativeAd below,
                    // so that the SDK can associate each asset with its view.
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                    nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                    // Missing optional assets are made INVISIBLE rather than GONE, so the card
                    // keeps its layout. Only the icon uses GONE.
                    if (nativeAd.getBody() == null) {
                        nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                    }
                    if (nativeAd.getCallToAction() == null) {
                        nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        // nativeStaticText, unless it is null or "0", replaces the advertiser's
                        // call-to-action text.
                        if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                            ((AppCompatButton) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                        } else {
                            ((AppCompatButton) nativeAdView.getCallToActionView()).setText(AdManager.config.nativeStaticText);
                        }
                        // An isNativeButtonRounded value of 0 picks the square background; any
                        // other value picks the rounded one.
                        if (AdManager.config == null || AdManager.config.isNativeButtonRounded.intValue() == 0) {
                            nativeAdView.getCallToActionView().setBackgroundResource(R.drawable.rect_layout);
                        } else {
                            nativeAdView.getCallToActionView().setBackgroundResource(R.drawable.rounded_layout);
                        }
                        // The shape is set first and its drawable then wrapped, so the tint
                        // applies to the chosen shape. The tinted wrapper is set back on the
                        // button afterwards.
                        Drawable buttonBackground = DrawableCompat.wrap(nativeAdView.getCallToActionView().getBackground());
                        if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                            DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, buttonBackground);
                        } else {
                            DrawableCompat.setTint(buttonBackground, Color.parseColor(AdManager.config.adsButtonColor));
                        }
                        nativeAdView.getCallToActionView().setBackground(buttonBackground);
                    }
                    if (nativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    // These four assets are always hidden, whatever the ad supplies.
                    nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    // setNativeAd runs only after every asset view has been filled and registered.
                    // addView then attaches the finished card to the slot's frame.
                    nativeAdView.setNativeAd(nativeAd);
                    frameLayout.addView(nativeAdView);
                }
            } else if (adType.equals("f") || adType.equals("fs")) {
                // A Facebook ad registers with one view at a time, so only slot 0 shows it.
                if ((loadedNativeAd instanceof NativeAd) && nativeAdLayout != null && i < 1) {
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    NativeAd nativeAd2 = (NativeAd) loadedNativeAd;
                    // Clears any registration from an earlier call, so the ad can be registered
                    // again against this slot's views.
                    nativeAd2.unregisterView();
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    // Inflated against nativeAdLayout with attach set to false, so its layout
                    // params are resolved from that parent; it is then added by hand on the next
                    // line.
                    LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.facebook_native_ad, nativeAdLayout, false);
                    nativeAdLayout.addView(linearLayout);
                    if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                        linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                    } else {
                        linearLayout.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                    }
                    LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.ad_native_container);
                    // The AdChoices view is placed at index 0 of ad_native_container after that
                    // container is cleared, so repeated renders do not stack options views.
                    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd2, nativeAdLayout);
                    linearLayout2.removeAllViews();
                    linearLayout2.addView(adOptionsView, 0);
                    MediaView mediaView2 = (MediaView) linearLayout.findViewById(R.id.native_ad_icon);
                    TextView textView2 = (TextView) linearLayout.findViewById(R.id.native_ad_title);
                    MediaView mediaView3 = (MediaView) linearLayout.findViewById(R.id.native_ad_media);
                    // The media view is 75 pixels shorter than the converted height. For example,
                    // if dpToPx gives 500, the media gets 425. The subtraction is in pixels, not
                    // dp.
                    mediaView3.getLayoutParams().height = dpToPx - 75;
                    mediaView3.requestFocus();
                    TextView textView3 = (TextView) linearLayout.findViewById(R.id.native_ad_social_context);
                    TextView textView4 = (TextView) linearLayout.findViewById(R.id.native_ad_body);
                    TextView textView5 = (TextView) linearLayout.findViewById(R.id.native_ad_sponsored_label);
                    AppCompatButton appCompatButton = (AppCompatButton) linearLayout.findViewById(R.id.native_ad_call_to_action);
                    // The button is hidden when the ad has no call to action, but its text and
                    // styling are still applied below.
                    appCompatButton.setVisibility(nativeAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                        appCompatButton.setText(nativeAd2.getAdCallToAction());
                    } else {
                        appCompatButton.setText(AdManager.config.nativeStaticText);
                    }
                    if (AdManager.config == null || AdManager.config.isNativeButtonRounded.intValue() == 0) {
                        appCompatButton.setBackgroundResource(R.drawable.rect_layout);
                    } else {
                        appCompatButton.setBackgroundResource(R.drawable.rounded_layout);
                    }
                    Drawable buttonBackground2 = DrawableCompat.wrap(appCompatButton.getBackground());
                    if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                        DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, buttonBackground2);
                    } else {
                        DrawableCompat.setTint(buttonBackground2, Color.parseColor(AdManager.config.adsButtonColor));
                    }
                    appCompatButton.setBackground(buttonBackground2);
                    textView2.setText(nativeAd2.getAdvertiserName());
                    textView4.setText(nativeAd2.getAdBodyText());
                    textView3.setText(nativeAd2.getAdSocialContext());
                    textView5.setText(nativeAd2.getSponsoredTranslation());
                    ArrayList<View> arrayList = new ArrayList<>();
                    arrayList.add(textView2);
                    arrayList.add(appCompatButton);
                    // Only the title and the button are passed as clickable views. The media and
                    // icon views go in as the ad's media and icon targets.
                    nativeAd2.registerViewForInteraction(linearLayout, mediaView3, mediaView2, arrayList);
                }
            } else if (adType.equals("a")) {
                // This branch expects a MaxNativeAdView in loadedNativeAd, unlike the other
                // branches, which expect network ad objects.
                if ((loadedNativeAd instanceof MaxNativeAdView) && frameLayout != null && loadedNativeAd != null) {
                    try {
                        // The single MAX view goes only into slot 0, since a view can have just
                        // one parent. Slot 1 only hides its text.
                        if (i < 1) {
                            frameLayout.setVisibility(View.VISIBLE);
                            // The frame height is the converted height plus 400 pixels.
                            frameLayout.getLayoutParams().height = dpToPx + 400;
                            frameLayout.addView((MaxNativeAdView) loadedNativeAd);
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // addView throws if the view already has a parent, for example from an
                        // earlier render. In that case both the text and the frame are hidden.
                        e.printStackTrace();
                        textView.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.GONE);
                    }
                }
            } else if (adType.equals("q")) {
                // Type "q" needs no loaded ad: a fixed card is inflated into each slot's Google
                // frame, and the button's click is handed to ShowAdsOnClickListener.
                RelativeLayout relativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.qureka_native_layout, null);
                AppCompatButton appCompatButton2 = relativeLayout.findViewById(R.id.Btn_QurekaNativeOpen);
                if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                    relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                } else {
                    relativeLayout.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                }
                if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                    // Default button label used when no static text is configured.
                    appCompatButton2.setText("Play");
                } else {
                    appCompatButton2.setText(AdManager.config.nativeStaticText);
                }
                if (AdManager.config == null || AdManager.config.isNativeButtonRounded.intValue() == 0) {
                    appCompatButton2.setBackgroundResource(R.drawable.rect_layout);
                } else {
                    appCompatButton2.setBackgroundResource(R.drawable.rounded_layout);
                }
                Drawable buttonBackground3 = DrawableCompat.wrap(appCompatButton2.getBackground());
                if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                    DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, buttonBackground3);
                } else {
                    DrawableCompat.setTint(buttonBackground3, Color.parseColor(AdManager.config.adsButtonColor));
                }
                appCompatButton2.setBackground(buttonBackground3);
                frameLayout.addView(relativeLayout);
                frameLayout.setVisibility(View.VISIBLE);
                appCompatButton2.setOnClickListener(new ShowAdsOnClickListener(activity));
            } else {
                // Any unrecognized adType, including the initial "0", leaves the slot showing
                // nothing, with its text hidden.
                textView.setVisibility(View.GONE);
            }
        }
    }

    // Loads the ad network given by the type code: "g", "gs"/"gsN", "f", "fs", "a" or "q"
    public static void showFallbackAd(Activity activity, String fallbackType, int nativeAdHeight, boolean showOtherAds) {
        // adType is set before anything else, even when the guard below fails. The next
        // showNativeAd call and the Ad Manager failure lookup both read this code.
        adType = fallbackType;
        Log.d(tag, "showOtherAdsOnNativeFail:" + fallbackType);
        // With showOtherAds false this method only sets adType. Every loader below is started with
        // false, so its own failure cannot call back into this method.
        if (AdManager.config != null && fallbackType != null && showOtherAds) {
            // Each network takes its configured id from AdManager. For example, "gs2" resolves to
            // the third id in adManagerNativeAdUnitIds.
            if (fallbackType.equals("g")) {
                loadGoogleNativeAd(activity, AdManager.admobNativeAdUnitId, nativeAdHeight, false);
            } else if (fallbackType.contains("gs")) {
                // adType was just set to fallbackType, so passing adType here gives the same
                // result as passing fallbackType.
                loadGoogleAdManagerNativeAd(activity, resolveSecondaryAdId(adType), nativeAdHeight, false);
            } else if (fallbackType.equals("f")) {
                loadFacebookNativeAd(activity, AdManager.facebookNativePlacementId, nativeAdHeight, false);
            } else if (fallbackType.equals("fs")) {
                // Uses AdManager.nextFacebookServerNativeId() as the placement id rather than a fixed field.
                loadFacebookNativeAdSecond(activity, AdManager.nextFacebookServerNativeId(), nativeAdHeight, false);
            } else if (fallbackType.equals("a")) {
                // Starts an AppLovin MAX load whose listener receives the activity, the height and
                // false.
                MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(AdManager.appLovinNativeAdUnitId, activity);
                maxNativeAdLoader.setNativeAdListener(new MaxNativeAdShowListener(activity, nativeAdHeight, Boolean.FALSE));
                maxNativeAdLoader.loadAd();
            } else if (!fallbackType.equals("q")) {
                for (int i = 0; i < textViewIds.length; i++) {
                    TextView textView = (TextView) activity.findViewById(textViewIds[i]);
                    if (textView == null) {
                        return;
                    }
                    textView.setVisibility(View.GONE);
                }
            } else {
                // Type "q" renders immediately, with no network request.
                showNativeAd(activity, nativeAdHeight);
            }
        }
    }
}
