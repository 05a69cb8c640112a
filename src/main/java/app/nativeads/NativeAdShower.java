/*
 * Renders native ads into an activity's placeholder views in one of two modes, chosen by
 * AdManager.config.isPreloadNative. With "0", each call steps a shared throttle counter and a
 * rotating index over a comma-separated list of ad types. It then shows the hint TextViews and
 * hands off to a loader in NativeAdHelper or TemplateSequenceState, or to a MaxNativeAdLoader,
 * without rendering anything here. With "1", it walks parallel arrays of container ids and
 * inflates, styles and binds the ad object that NativeAdLoader or TemplateAdState already holds.
 * It then calls NativeAdLoader.showNativeSequenceAd or TemplateAdState.preloadNativeTemplate. Both
 * methods read background color, button color and button text from the same config fields, where
 * null or "0" selects the app's resource defaults.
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

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dhyan.globalvideocall.livevidecall.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.elvinor.Ads.test.TemplateView;

import java.util.ArrayList;

import ads.DrawableTint;
import app.ads.AdManager;
import androidx.core.graphics.drawable.DrawableCompat;
import app.styles.AdStyle;

/**
 * All state used here is static, in this class and in the helper classes, so calls from any
 * activity share the same counters, indexes and loaded ads.
 */
public class NativeAdShower {
    public static Activity currentActivity;
    public static boolean loaded;
    public static String currentAdType = "0";

    /**
     * num is the media height in dp and must be non-null: the "a" branch and the preloaded path
     * both unbox it. The activity's layout must already be set, because every container and hint
     * view is found with findViewById.
     */
    public static void showNative(Activity activity, Integer num) {
        // i starts both the fallback hide loop of sequence mode and the container loop of
        // preloaded mode; only one of those runs per call.
        int i = 0;
        // Sequence mode: pick the next ad network from the configured list and load it
        if (AdManager.config != null && AdManager.config.isPreloadNative != null && AdManager.config.isPreloadNative.equals("0")) {
            // Without a network connection, or when showNativePriority is null or 0, nothing
            // loads. A priority of 0 disables sequence loading; it is not treated as a divisor.
            if (AdManager.isNetworkConnected(activity) && AdManager.config != null && AdManager.config.showNativePriority != null && AdManager.config.showNativePriority.intValue() != 0) {
                // The throttle resets the pre-incremented counter to 0 when it reaches
                // showNativePriority, and only that call goes on. With priority 3 the counter goes
                // 1 (return), 2 (return), 3→0 (load), so one call in three loads; with priority 1
                // every call loads. The counter is static, so the count spans all activities.
                if (++NativeAdHelper.loadCount >= AdManager.config.showNativePriority.intValue()) {
                    NativeAdHelper.loadCount = 0;
                }
                if (NativeAdHelper.loadCount != 0) {
                    return;
                }

                // If showNative is null, adsType stays "0", which matches no branch below and ends
                // in the hide path.
                String adsType = "0";
                if (AdManager.config.showNative != null) {
                    String[] split = AdManager.config.showNative.split(",");
                    // The index wraps before the read, not after, so it stays in range even if the
                    // list became shorter since the last call. For "g,f,a", successive loading
                    // calls pick g, f and a; then adIndex 3 resets to 0 and g comes again.
                    if (NativeAdHelper.adIndex >= split.length) {
                        NativeAdHelper.adIndex = 0;
                    }
                    adsType = split[NativeAdHelper.adIndex];
                    NativeAdHelper.adIndex++;
                    Log.d(NativeAdHelper.tag, "showNative: " + adsType);
                }
                NativeAdHelper.adType = adsType;
                Log.d(NativeAdHelper.tag, "showNative: adsType-->" + NativeAdHelper.adType);
                // The hint TextViews are shown before loading starts. The loop stops at the first
                // id not found in this activity, so ids after a missing one are never touched,
                // even if they exist.
                for (int i2 = 0; i2 < NativeAdHelper.textViewIds.length; i2++) {
                    TextView textView = (TextView) activity.findViewById(NativeAdHelper.textViewIds[i2]);
                    if (textView == null) {
                        break;
                    }
                    textView.setVisibility(View.VISIBLE);
                }
                // Entries are compared exactly after the split, with no trimming, so "g, f" yields
                // " f", which matches nothing and falls through to the hide path.
                if (NativeAdHelper.adType.equals("g")) {
                    NativeAdHelper.loadGoogleNativeAd(activity, AdManager.admobNativeAdUnitId, num, true);
                    return;
                }
                // "g" is tested with equals before this contains test. Any entry containing "gs",
                // for example "gs2", is passed whole to resolveSecondaryAdId to choose its ad unit
                // id.
                if (NativeAdHelper.adType.contains("gs")) {
                    NativeAdHelper.loadGoogleAdManagerNativeAd(activity, NativeAdHelper.resolveSecondaryAdId(NativeAdHelper.adType), num, true);
                    return;
                }
                if (NativeAdHelper.adType.equals("f")) {
                    NativeAdHelper.loadFacebookNativeAd(activity, AdManager.facebookNativePlacementId, num, true);
                    return;
                }
                if (NativeAdHelper.adType.equals("fs")) {
                    // Each "fs" pick asks AdManager.nextFacebookServerNativeId() for an id, while
                    // "f" always passes the fixed placement id.
                    NativeAdHelper.loadFacebookNativeAdSecond(activity, AdManager.nextFacebookServerNativeId(), num, true);
                    return;
                }
                if (NativeAdHelper.adType.equals("a")) {
                    // Each "a" pick builds a fresh MaxNativeAdLoader. The result arrives later
                    // through MaxNativeAdShowListener, which gets the activity and the dp height,
                    // so no view is added here.
                    MaxNativeAdLoader loader = new MaxNativeAdLoader(AdManager.appLovinNativeAdUnitId, activity);
                    loader.setNativeAdListener(new MaxNativeAdShowListener(activity, num.intValue(), Boolean.TRUE));
                    loader.loadAd();
                    return;
                }
                if (NativeAdHelper.adType.equals("q")) {
                    // For "q" no network ad is loaded; loadedNativeAd is cleared before
                    // showNativeAd runs, so any ad object from an earlier pick is dropped.
                    NativeAdHelper.loadedNativeAd = null;
                    NativeAdHelper.showNativeAd(activity, num);
                    return;
                }

                // No entry matched, including the "0" left by a null showNative. The hint
                // TextViews shown above are hidden again under the same stop-at-first-missing
                // rule, and the held ad is dropped.
                while (i < NativeAdHelper.textViewIds.length) {
                    TextView textView2 = (TextView) activity.findViewById(NativeAdHelper.textViewIds[i]);
                    if (textView2 == null) {
                        break;
                    }
                    textView2.setVisibility(View.GONE);
                    i++;
                }
                NativeAdHelper.loadedNativeAd = null;
                Log.d(NativeAdHelper.tag, "showNativeSequnceAd: No Match Sequnce");
                return;
            }
            // Sequence mode without a network or with priority 0 returns here and never reaches
            // the preloaded branch.
            return;
        }

        // A null config, or any isPreloadNative other than "0" or "1", shows nothing.
        if (AdManager.config == null || AdManager.config.isPreloadNative == null || !AdManager.config.isPreloadNative.equals("1")) {
            return;
        }

        // Preloaded mode: render the ad loaded earlier into the containers of this screen
        int mediaHeight = AdManager.dpToPx(activity, num.intValue());
        // mediaHeight is computed once and reused in pixels: the Google media view gets it as is,
        // the "a" frame gets mediaHeight + 400 and the Facebook media view gets mediaHeight - 75.
        // If dpToPx returns 400, these are 400, 800 and 325.
        while (i < NativeAdLoader.NativeViewListGoogle.length) {
            FrameLayout frameLayout = (FrameLayout) activity.findViewById(NativeAdLoader.NativeViewListGoogle[i]);
            // NativeViewListFacebook is read at the same index as NativeViewListGoogle, so it must
            // be at least as long. Each index is one slot that may exist as a FrameLayout, a
            // NativeAdLayout, both or neither in this activity.
            NativeAdLayout nativeAdLayout = (NativeAdLayout) activity.findViewById(NativeAdLoader.NativeViewListFacebook[i]);
            // The branch follows NativeAdLoader.currentAdsType, the type recorded for the
            // preloaded ad. The instanceof test skips the slot when the held object is of another
            // type, and a slot whose container is missing from this layout is skipped too.
            if (NativeAdLoader.currentAdsType.equals("g") || NativeAdLoader.currentAdsType.contains("gs")) {
                if (NativeAdLoader.loadedNativeAd instanceof NativeAd && frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                    // A new ad_unified view is inflated for each Google container found, so
                    // several slots can each show their own view bound to the same NativeAd.
                    NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                    NativeAd nativeAd = (NativeAd) NativeAdLoader.loadedNativeAd;
                    // An adsBgColor of null or "0" means the app color resource. Any other value
                    // goes to Color.parseColor, which throws IllegalArgumentException on a string
                    // it cannot parse; the same rule holds for adsButtonColor below.
                    if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                        nativeAdView.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                    } else {
                        nativeAdView.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                    }
                    com.google.android.gms.ads.nativead.MediaView mediaView = (com.google.android.gms.ads.nativead.MediaView) nativeAdView.findViewById(R.id.ad_media);
                    // The height is written into the existing layout params before the view is
                    // attached, so it applies from the first layout pass.
                    mediaView.getLayoutParams().height = mediaHeight;
                    mediaView.requestFocus();
                    nativeAdView.setMediaView(mediaView);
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
                    // A missing body makes the body view INVISIBLE, which keeps its space, while a
                    // missing icon below uses GONE, which collapses it.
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
                        // A nativeStaticText of null or "0" keeps the ad's own call-to-action
                        // text; any other value replaces it on every ad.
                        if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                            ((AppCompatButton) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                        } else {
                            ((AppCompatButton) nativeAdView.getCallToActionView()).setText(AdManager.config.nativeStaticText);
                        }
                        // Any nonzero isNativeButtonRounded picks rounded_layout and 0 picks
                        // rect_layout; the chosen drawable is then tinted.
                        if (AdManager.config != null && AdManager.config.isNativeButtonRounded.intValue() != 0) {
                            nativeAdView.getCallToActionView().setBackgroundResource(R.drawable.rounded_layout);
                        } else {
                            nativeAdView.getCallToActionView().setBackgroundResource(R.drawable.rect_layout);
                        }
                        // The new background is wrapped for tinting and set back on the view.
                        // Setting it back matters because DrawableCompat.wrap may return a wrapper
                        // rather than the original drawable.
                        Drawable tintedBackground = DrawableCompat.wrap(nativeAdView.getCallToActionView().getBackground());
                        if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                            DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, tintedBackground);
                        } else {
                            DrawableCompat.setTint(tintedBackground, Color.parseColor(AdManager.config.adsButtonColor));
                        }
                        nativeAdView.getCallToActionView().setBackground(tintedBackground);
                    }
                    if (nativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    // Star rating, price, store and advertiser stay registered with the
                    // NativeAdView but are always hidden, whatever the ad supplies.
                    nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    // setNativeAd runs only after every asset view is registered and filled; the
                    // finished view then goes into the frame, which was already made visible.
                    nativeAdView.setNativeAd(nativeAd);
                    frameLayout.addView(nativeAdView);
                }
            } else if (!NativeAdLoader.currentAdsType.equals("f") && !NativeAdLoader.currentAdsType.equals("fs")) {
                // Types other than g, gs, f and fs reach here. Only "a" and "q" render, and any
                // other type leaves the containers unchanged.
                if (NativeAdLoader.currentAdsType.equals("a")) {
                    // The "a" ad is one view object held by NativeAdLoader, and an Android View
                    // can have only one parent, so only the first slot (i < 1) receives it.
                    if (NativeAdLoader.loadedNativeAd instanceof MaxNativeAdView && frameLayout != null && NativeAdLoader.loadedNativeAd != null && i < 1) {
                        try {
                            frameLayout.setVisibility(View.VISIBLE);
                            frameLayout.getLayoutParams().height = mediaHeight + 400;
                            frameLayout.addView((MaxNativeAdView) NativeAdLoader.loadedNativeAd);
                        } catch (Exception e2) {
                            // addView throws IllegalStateException if the view still has a parent
                            // from an earlier screen; the frame is then hidden rather than left
                            // empty.
                            e2.printStackTrace();
                            frameLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (NativeAdLoader.currentAdsType.equals("q") && frameLayout != null) {
                    // The "q" layout needs no loaded ad object, so it is inflated separately for
                    // every FrameLayout found, each with its own click listener.
                    RelativeLayout relativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.qureka_native_layout, null);
                    AppCompatButton appCompatButton = (AppCompatButton) relativeLayout.findViewById(R.id.Btn_QurekaNativeOpen);
                    if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                        relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                    } else {
                        relativeLayout.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                    }
                    if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                        // Without a static text, the button reads "Play".
                        appCompatButton.setText("Play");
                    } else {
                        appCompatButton.setText(AdManager.config.nativeStaticText);
                    }
                    if (AdManager.config == null || AdManager.config.isNativeButtonRounded.intValue() == 0) {
                        appCompatButton.setBackgroundResource(R.drawable.rect_layout);
                    } else {
                        appCompatButton.setBackgroundResource(R.drawable.rounded_layout);
                    }
                    Drawable tintedBackground = DrawableCompat.wrap(appCompatButton.getBackground());
                    if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                        DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, tintedBackground);
                    } else {
                        DrawableCompat.setTint(tintedBackground, Color.parseColor(AdManager.config.adsButtonColor));
                    }
                    appCompatButton.setBackground(tintedBackground);
                    frameLayout.addView(relativeLayout);
                    frameLayout.setVisibility(View.VISIBLE);
                    appCompatButton.setOnClickListener(new ShowAdsOnClickListenerAlt(activity));
                }
            } else if ((NativeAdLoader.loadedNativeAd instanceof com.facebook.ads.NativeAd) && nativeAdLayout != null && i < 1) {
                // A Facebook ad registers with one view at a time, so only the first container shows it.
                nativeAdLayout.setVisibility(View.VISIBLE);
                com.facebook.ads.NativeAd nativeAd2 = (com.facebook.ads.NativeAd) NativeAdLoader.loadedNativeAd;
                // The same ad object is registered again on each screen, so the previous
                // registration is released first.
                nativeAd2.unregisterView();
                // The layout is inflated against nativeAdLayout for its layout params, with
                // attachToRoot false, and is then added explicitly.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.facebook_native_ad, nativeAdLayout, false);
                nativeAdLayout.addView(linearLayout);
                if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                    linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                } else {
                    linearLayout.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                }
                LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.ad_native_container);
                // Whatever the layout declares inside ad_native_container is removed and replaced
                // by one AdOptionsView built for this ad and this NativeAdLayout.
                linearLayout2.removeAllViews();
                linearLayout2.addView(new AdOptionsView(activity, nativeAd2, nativeAdLayout), 0);
                MediaView mediaView2 = (MediaView) linearLayout.findViewById(R.id.native_ad_icon);
                TextView textView3 = (TextView) linearLayout.findViewById(R.id.native_ad_title);
                MediaView mediaView3 = (MediaView) linearLayout.findViewById(R.id.native_ad_media);
                // The Facebook media view is made 75 px shorter than mediaHeight.
                mediaView3.getLayoutParams().height = mediaHeight - 75;
                mediaView3.requestFocus();
                TextView textView4 = (TextView) linearLayout.findViewById(R.id.native_ad_social_context);
                TextView textView5 = (TextView) linearLayout.findViewById(R.id.native_ad_body);
                TextView textView6 = (TextView) linearLayout.findViewById(R.id.native_ad_sponsored_label);
                AppCompatButton appCompatButton2 = (AppCompatButton) linearLayout.findViewById(R.id.native_ad_call_to_action);
                // With no call to action the button is INVISIBLE, but its text and background are
                // still set below.
                appCompatButton2.setVisibility(nativeAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                    appCompatButton2.setText(nativeAd2.getAdCallToAction());
                } else {
                    appCompatButton2.setText(AdManager.config.nativeStaticText);
                }
                if (AdManager.config == null || AdManager.config.isNativeButtonRounded.intValue() == 0) {
                    appCompatButton2.setBackgroundResource(R.drawable.rect_layout);
                } else {
                    appCompatButton2.setBackgroundResource(R.drawable.rounded_layout);
                }
                Drawable tintedBackground = DrawableCompat.wrap(appCompatButton2.getBackground());
                if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                    DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, tintedBackground);
                } else {
                    DrawableCompat.setTint(tintedBackground, Color.parseColor(AdManager.config.adsButtonColor));
                }
                appCompatButton2.setBackground(tintedBackground);
                // The title view shows the advertiser name.
                textView3.setText(nativeAd2.getAdvertiserName());
                textView5.setText(nativeAd2.getAdBodyText());
                textView4.setText(nativeAd2.getAdSocialContext());
                textView6.setText(nativeAd2.getSponsoredTranslation());
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(textView3);
                arrayList.add(appCompatButton2);
                // Only the title and the button are passed as clickable views. mediaView3 is the
                // media view and mediaView2 the icon view, in the argument order
                // registerViewForInteraction expects.
                nativeAd2.registerViewForInteraction(linearLayout, mediaView3, mediaView2, arrayList);
            }
            i++;
        }
        // showNativeSequenceAd runs after the loop on every preloaded-mode call, whether or not
        // any slot was filled.
        NativeAdLoader.showNativeSequenceAd(activity);
    }

    /**
     * Follows the same two-mode structure as showNative, for template-style slots. It keeps its
     * own counter, index and type in TemplateSequenceState for sequence mode and reads
     * TemplateAdState in preloaded mode, so it never moves showNative's rotation.
     */
    public static void showPreloadNativeTemplate(final Activity activity) {
        // A null config, or an isShowExtraNative other than 1, disables both modes of this method.
        if (AdManager.config == null || AdManager.config.isShowExtraNative == null || AdManager.config.isShowExtraNative.intValue() != 1) {
            return;
        }
        // Sequence mode: pick the next ad network from the configured list and load it
        if (AdManager.config != null && AdManager.config.isPreloadNative != null && AdManager.config.isPreloadNative.equals("0")) {
            if (AdManager.isNetworkConnected(activity) && AdManager.config != null && AdManager.config.showNativePriority != null && AdManager.config.showNativePriority.intValue() != 0) {
                // The throttle works as in showNative but with loadCounter, still using
                // showNativePriority as the period. With priority 2, every second call loads.
                if (++TemplateSequenceState.loadCounter >= AdManager.config.showNativePriority.intValue()) {
                    TemplateSequenceState.loadCounter = 0;
                }
                if (TemplateSequenceState.loadCounter != 0) {
                    return;
                }

                String adsType = "0";
                // The list comes from google_template_sequence, not showNative. A null list leaves
                // adsType "0", which ends in the hide path.
                if (AdManager.config.google_template_sequence != null) {
                    String[] split = AdManager.config.google_template_sequence.split(",");
                    // templateSequenceIndex serves as the rotating index into templateSequence and wraps
                    // before the read, as in showNative.
                    if (TemplateSequenceState.templateSequenceIndex >= split.length) {
                        TemplateSequenceState.templateSequenceIndex = 0;
                    }
                    adsType = split[TemplateSequenceState.templateSequenceIndex];
                    TemplateSequenceState.templateSequenceIndex++;
                    Log.d("x", "showNativeTemplate: " + adsType);
                }
                TemplateSequenceState.adsType = adsType;
                // Hint views follow the same rule as in showNative: the first id not found stops
                // the loop.
                for (int i = 0; i < TemplateSequenceState.templateHintIds.length; i++) {
                    TextView textView = (TextView) activity.findViewById(TemplateSequenceState.templateHintIds[i]);
                    if (textView == null) {
                        break;
                    }
                    textView.setVisibility(View.VISIBLE);
                }
                Log.d("x", "showPreloadNativeTemplate: adsType-->" + TemplateSequenceState.adsType);
                // This chain has no "a" branch, so an "a" entry here falls through to the hide
                // path.
                if (TemplateSequenceState.adsType.equals("g")) {
                    TemplateSequenceState.loadAdMobNativeAd(activity, AdManager.admobNativeAdUnitId, true);
                    return;
                }
                if (TemplateSequenceState.adsType.contains("gs")) {
                    TemplateSequenceState.loadAdManagerNativeAd(activity, TemplateSequenceState.pickSubAdId(TemplateSequenceState.adsType), true);
                    return;
                }
                if (TemplateSequenceState.adsType.equals("f")) {
                    // "f" uses the fixed native banner placement id. "fs" takes its id from nextFacebookServerNativeBannerId() on
                    // each call.
                    TemplateSequenceState.loadFbNativeBannerPrimary(activity, AdManager.facebookNativeBannerPlacementId, true);
                    return;
                }
                if (TemplateSequenceState.adsType.equals("fs")) {
                    TemplateSequenceState.loadFbNativeBannerSecondary(activity, AdManager.nextFacebookServerNativeBannerId(), true);
                    return;
                }
                // "q" loads nothing; the held template ad is cleared before renderNativeTemplate
                // runs.
                if (TemplateSequenceState.adsType.equals("q")) {
                    TemplateSequenceState.loadedAd = null;
                    TemplateSequenceState.renderNativeTemplate(activity);
                    return;
                }

                // For an unmatched type, the hint views shown above are hidden again and the held
                // template ad is dropped.
                for (int i2 = 0; i2 < TemplateSequenceState.templateHintIds.length; i2++) {
                    TextView textView2 = (TextView) activity.findViewById(TemplateSequenceState.templateHintIds[i2]);
                    if (textView2 == null) {
                        break;
                    }
                    textView2.setVisibility(View.GONE);
                }
                TemplateSequenceState.loadedAd = null;
                return;
            }
            return;
        }

        if (AdManager.config == null || AdManager.config.isPreloadNative == null || !AdManager.config.isPreloadNative.equals("1")) {
            return;
        }

        // Preloaded mode: render the ad loaded earlier into the template containers of this screen
        int i = 0;
        // fbTemplateIds and qurekaTemplateIds are read at the same index as templateIds, so each
        // must be at least as long. Each index is one slot that may exist as any of three
        // container kinds.
        while (i < TemplateAdState.templateIds.length) {
            TemplateView templateView = (TemplateView) activity.findViewById(TemplateAdState.templateIds[i]);
            NativeAdLayout nativeAdLayout = (NativeAdLayout) activity.findViewById(TemplateAdState.fbTemplateIds[i]);
            FrameLayout frameLayout = (FrameLayout) activity.findViewById(TemplateAdState.qurekaTemplateIds[i]);
            // The type and the ad come from TemplateAdState, not from the TemplateSequenceState
            // used in sequence mode.
            if (TemplateAdState.adsType.equals("g") || TemplateAdState.adsType.contains("gs")) {
                if ((TemplateAdState.preloadedAd instanceof NativeAd) && templateView != null) {
                    templateView.setVisibility(View.VISIBLE);
                    // Each TemplateView found gets a fresh default AdStyle and the same NativeAd.
                    templateView.setStyles(new AdStyle());
                    templateView.setNativeAd((NativeAd) TemplateAdState.preloadedAd);
                }
            } else if (TemplateAdState.adsType.equals("f") || TemplateAdState.adsType.equals("fs")) {
                if ((TemplateAdState.preloadedAd instanceof NativeBannerAd) && nativeAdLayout != null) {
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    NativeBannerAd nativeBannerAd = (NativeBannerAd) TemplateAdState.preloadedAd;
                    // Unlike the Facebook branch of showNative, this one has no first-slot limit.
                    // For each matching slot the banner ad is unregistered and then registered
                    // again on a newly inflated layout.
                    nativeBannerAd.unregisterView();
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.facebook_native_template, nativeAdLayout, false);
                    nativeAdLayout.addView(linearLayout);
                    if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                        linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                    } else {
                        linearLayout.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                    }
                    RelativeLayout relativeLayout = (RelativeLayout) linearLayout.findViewById(R.id.ad_template_container);
                    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adOptionsView, 0);
                    TextView textView = (TextView) linearLayout.findViewById(R.id.native_ad_title);
                    TextView textView2 = (TextView) linearLayout.findViewById(R.id.native_ad_social_context);
                    TextView textView3 = (TextView) linearLayout.findViewById(R.id.native_ad_sponsored_label);
                    MediaView mediaView = (MediaView) linearLayout.findViewById(R.id.native_icon_view);
                    AppCompatButton appCompatButton = (AppCompatButton) linearLayout.findViewById(R.id.native_ad_call_to_action);
                    if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                        appCompatButton.setText(nativeBannerAd.getAdCallToAction());
                    } else {
                        appCompatButton.setText(AdManager.config.nativeStaticText);
                    }
                    // This button keeps the background from facebook_native_template; no rounded
                    // or rect shape is applied before tinting, and the same holds for the "q"
                    // template button below.
                    Drawable tintedBackground = DrawableCompat.wrap(appCompatButton.getBackground());
                    if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                        DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, tintedBackground);
                    } else {
                        DrawableCompat.setTint(tintedBackground, Color.parseColor(AdManager.config.adsButtonColor));
                    }
                    appCompatButton.setBackground(tintedBackground);
                    // The visibility is set after styling, so a hidden button still carries its
                    // text and tint.
                    appCompatButton.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    textView.setText(nativeBannerAd.getAdvertiserName());
                    textView2.setText(nativeBannerAd.getAdSocialContext());
                    textView3.setText(nativeBannerAd.getSponsoredTranslation());
                    ArrayList<View> arrayList = new ArrayList<>();
                    arrayList.add(textView);
                    arrayList.add(appCompatButton);
                    // The banner form takes a single media view, used here for the icon; the title
                    // and the button are the clickable views.
                    nativeBannerAd.registerViewForInteraction(linearLayout, mediaView, arrayList);
                }
            } else if (TemplateAdState.adsType.equals("q") && frameLayout != null) {
                // The "q" template needs no loaded ad, so every FrameLayout found gets its own
                // inflated layout and click listener.
                RelativeLayout relativeLayout2 = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.qureka_template_layout, null);
                AppCompatButton appCompatButton2 = (AppCompatButton) relativeLayout2.findViewById(R.id.Btn_QurekaTemplateOpen);
                if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                    relativeLayout2.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                } else {
                    relativeLayout2.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                }
                if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                    appCompatButton2.setText("Play");
                } else {
                    appCompatButton2.setText(AdManager.config.nativeStaticText);
                }
                Drawable tintedBackground = DrawableCompat.wrap(appCompatButton2.getBackground());
                if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                    DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, tintedBackground);
                } else {
                    DrawableCompat.setTint(tintedBackground, Color.parseColor(AdManager.config.adsButtonColor));
                }
                appCompatButton2.setBackground(tintedBackground);
                frameLayout.addView(relativeLayout2);
                frameLayout.setVisibility(View.VISIBLE);
                appCompatButton2.setOnClickListener(new ShowAdOnClickListener(activity));
            }
            i++;
        }
        // preloadNativeTemplate runs after the loop on every preloaded-mode call, whether or not
        // any slot was filled.
        TemplateAdState.preloadNativeTemplate(activity);
    }
}
