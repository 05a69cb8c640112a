/*
 * Loads a native ad from the network named by adsType and renders it straight into the activity's
 * template views. Each loader stores its result in the static loadedAd and calls
 * renderNativeTemplate on success. On failure it clears loadedAd, then does one of two things.
 * With backup on, it passes a configured next type to showNativeTemplateFallback, which sets
 * adsType and loads once with backup disabled. With backup off, it hides the hint views.
 * renderNativeTemplate picks a branch by adsType, and only showNativeTemplateFallback assigns
 * adsType here, so a loader called directly renders by the type that was last set.
 */
package app.nativeads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dhyan.globalvideocall.livevidecall.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.elvinor.Ads.test.TemplateView;

import ads.DrawableTint;
import androidx.core.graphics.drawable.DrawableCompat;
import app.ads.AdManager;
import app.styles.AdStyle;

import java.util.ArrayList;
import java.util.List;

public class TemplateSequenceState {
    /**
     * Selects the render branch and serves as the Ad Manager fallback key. With the default "0",
     * rendering only hides hints.
     */
    public static String adsType = "0";

    public static int loadCounter = 0;
    public static int templateSequenceIndex = 0;

    /**
     * Last loaded ad, a Google NativeAd or a Facebook NativeBannerAd. Rendering checks its class,
     * so an ad that does not fit the current adsType shows nothing.
     */
    public static Object loadedAd = null;

    /**
     * These four arrays run in parallel: index i in each names the views of one template slot. The
     * loop runs over templateHintIds, so the other arrays need at least as many entries.
     */
    public static int[] templateIds = new int[]{R.id.my_template};
    public static int[] fbTemplateIds = new int[]{R.id.fb_template};
    public static int[] templateHintIds = new int[]{R.id.TV_TemplateHint};
    public static int[] qurekaTemplateIds = new int[]{R.id.FL_QurekaTemplateAds};

    /**
     * Maps an ads type to an entry of the '@'-separated adManagerNativeAdUnitIds. "gs" gives entry 0
     * and "gsN" with N ≥ 1 gives entry N. For example, with "a@b@c", "gs" gives "a" and "gs2"
     * gives "c", while "gs5" gives "".
     */
    public static String pickSubAdId(String adsType) {
        String[] parts = AdManager.adManagerNativeAdUnitIds.split("@");
        for (int i = 0; i < parts.length; i++) {
            // "gs0" never matches here because of the i != 0 test, so it ends up returning "".
            if (adsType.equals("gs" + i) && !adsType.equals("gs") && i != 0) {
                return parts[i];
            }
            if (adsType.equals("gs")) return parts[0];
        }
        return "";
    }

    /**
     * Loads a Facebook native banner and renders it as soon as it arrives. A failure either hides
     * the hints (backup off) or hands NativeTemplateFailF to the fallback (backup on).
     */
    public static void loadFbNativeBannerPrimary(Activity activity, String placementId, boolean enableBackup) {
        NativeBannerAd bannerAd = new NativeBannerAd(activity, placementId);
        NativeAdListener listener = new NativeAdListener() {
            @Override public void onMediaDownloaded(Ad ad) { Log.d("x", "Native ad finished downloading all assets."); }
            @Override public void onError(Ad ad, AdError error) {
                Log.d("x", "Native ad failed to load: " + error.getErrorMessage());
                if (!enableBackup) {
                    // The loop stops at the first slot without a hint view. For example, if slot 0
                    // lacks one, no hint is hidden at all.
                    for (int i = 0; i < templateHintIds.length; i++) {
                        TextView hint = activity.findViewById(templateHintIds[i]);
                        if (hint != null) { hint.setVisibility(View.GONE); } else break;
                    }
                }
                loadedAd = null;
                if (AdManager.config != null && AdManager.config.NativeTemplateFailF != null && enableBackup)
                    showNativeTemplateFallback(activity, AdManager.config.NativeTemplateFailF, true);
            }
            @Override public void onAdLoaded(Ad ad_) {
                // ad_ is ignored. loadedAd is the instance created above, and renderNativeTemplate
                // then shows it if adsType is "f" or "fs".
                loadedAd = bannerAd;
                renderNativeTemplate(activity);
                Log.d("x", "Native ad is loaded and ready to be displayed!");
            }
            @Override public void onAdClicked(Ad ad) { Log.d("x", "Native ad clicked!"); }
            @Override public void onLoggingImpression(Ad ad) { Log.d("x", "Native ad impression logged!"); }
        };
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Identical to the primary loader except that a failure falls back to
     * config.NativeTemplateFailFs.
     */
    public static void loadFbNativeBannerSecondary(Activity activity, String placementId, boolean enableBackup) {
        NativeBannerAd bannerAd = new NativeBannerAd(activity, placementId);
        NativeAdListener listener = new NativeAdListener() {
            @Override public void onMediaDownloaded(Ad ad) { Log.d("x", "Native ad finished downloading all assets."); }
            @Override public void onError(Ad ad, AdError error) {
                Log.d("x", "Native ad failed to load: " + error.getErrorMessage());
                if (!enableBackup) {
                    for (int i = 0; i < templateHintIds.length; i++) {
                        TextView hint = activity.findViewById(templateHintIds[i]);
                        if (hint != null) { hint.setVisibility(View.GONE); } else break;
                    }
                }
                loadedAd = null;
                if (AdManager.config != null && AdManager.config.NativeTemplateFailFs != null && enableBackup)
                    showNativeTemplateFallback(activity, AdManager.config.NativeTemplateFailFs, true);
            }
            @Override public void onAdLoaded(Ad ad_) {
                loadedAd = bannerAd;
                renderNativeTemplate(activity);
                Log.d("x", "Native ad is loaded and ready to be displayed!");
            }
            @Override public void onAdClicked(Ad ad) { Log.d("x", "Native ad clicked!"); }
            @Override public void onLoggingImpression(Ad ad) { Log.d("x", "Native ad impression logged!"); }
        };
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Ad Manager loader. Success stores the NativeAd and renders it. With backup on, a failure
     * looks up the next type in adManagerTemplateFallbacks, keyed by the current adsType.
     */
    public static void loadAdManagerNativeAd(final Activity activity, String adUnitId, final boolean enableBackup) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        loadedAd = nativeAd;
                        renderNativeTemplate(activity);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (!enableBackup) {
                            for (int i = 0; i < templateHintIds.length; i++) {
                                TextView hint = activity.findViewById(templateHintIds[i]);
                                if (hint != null) { hint.setVisibility(View.GONE); } else break;
                            }
                        }
                        loadedAd = null;
                        // Without config or adManagerNativeFallbacks the chain stops here, after the hint and
                        // loadedAd have already been cleared.
                        if (AdManager.config == null || AdManager.adManagerNativeFallbacks == null) return;
                        if (enableBackup) {
                            // Look up the ads type configured to follow the one that failed
                            String nextAdsType = "0";
                            // When nothing matches, "0" is passed on, and
                            // showNativeTemplateFallback's final branch hides the hints. For
                            // example, a failed "gs2" with no "gs2" key ends with hidden hints.
                            if (AdManager.adManagerTemplateFallbacks != null) {
                                for (int i = 0; i < AdManager.adManagerTemplateFallbacks.size(); i++) {
                                    if (adsType.equals(AdManager.adManagerTemplateFallbacks.get(i).key)) {
                                        nextAdsType = AdManager.adManagerTemplateFallbacks.get(i).value;
                                        break;
                                    }
                                }
                            }
                            // Only reached with enableBackup true, so the fallback loads, with
                            // backup turned off for its own load.
                            showNativeTemplateFallback(activity, nextAdsType, enableBackup);
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Same flow as the Ad Manager loader, but it uses a plain AdRequest and falls back to
     * config.NativeTemplateFailG.
     */
    public static void loadAdMobNativeAd(final Activity activity, String adUnitId, final boolean enableBackup) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        loadedAd = nativeAd;
                        renderNativeTemplate(activity);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (!enableBackup) {
                            for (int i = 0; i < templateHintIds.length; i++) {
                                TextView hint = activity.findViewById(templateHintIds[i]);
                                if (hint != null) { hint.setVisibility(View.GONE); } else break;
                            }
                        }
                        loadedAd = null;
                        if (AdManager.config != null && AdManager.config.NativeTemplateFailG != null && enableBackup) {
                            showNativeTemplateFallback(activity, AdManager.config.NativeTemplateFailG, true);
                        }
                    }
                })
                .build();
        // This is the only difference in the request from the Ad Manager loader, which builds an
        // AdManagerAdRequest.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills each template slot according to adsType. Each slot's hint is hidden first. The
     * Facebook and "q" branches dereference AdManager.config without a null check, so config must
     * be set before they run.
     */
    public static void renderNativeTemplate(Activity activity) {
        for (int i = 0; i < templateHintIds.length; i++) {
            TextView hint = activity.findViewById(templateHintIds[i]);
            // A missing hint ends the whole loop, so later slots are not rendered even if their
            // views exist.
            if (hint == null) break;
            hint.setVisibility(View.GONE);
            TemplateView template = activity.findViewById(templateIds[i]);
            NativeAdLayout fbTemplate = activity.findViewById(fbTemplateIds[i]);
            FrameLayout qurekaTemplate = activity.findViewById(qurekaTemplateIds[i]);
            // "g" and every type containing "gs" use the Google TemplateView. It is filled only
            // when loadedAd is a NativeAd and the view exists.
            if (adsType.equals("g") || adsType.contains("gs")) {
                if (loadedAd instanceof NativeAd && template != null) {
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(new AdStyle());
                    template.setNativeAd((NativeAd) loadedAd);
                }
            } else if (adsType.equals("f") || adsType.equals("fs")) {
                if (loadedAd instanceof NativeBannerAd && fbTemplate != null) {
                    fbTemplate.setVisibility(View.VISIBLE);
                    NativeBannerAd bannerAd = (NativeBannerAd) loadedAd;
                    // The banner is detached from any view it was registered with before being
                    // bound to the new layout.
                    bannerAd.unregisterView();
                    // Inflating with attachToRoot false returns the LinearLayout root itself,
                    // which the cast needs, and it is then added explicitly.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.facebook_native_template, fbTemplate, false);
                    fbTemplate.addView(adView);
                    // A null or "0" colour means the resource colour is used. Any other value goes
                    // to Color.parseColor, which throws IllegalArgumentException on a string it
                    // cannot parse.
                    if (AdManager.config.adsBgColor != null && !AdManager.config.adsBgColor.equals("0")) {
                        adView.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                    } else {
                        adView.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                    }
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_template_container);
                    AdOptionsView optionsView = new AdOptionsView(activity, bannerAd, fbTemplate);
                    // Clearing first keeps exactly one options view in the container.
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(optionsView, 0);
                    TextView titleText = adView.findViewById(R.id.native_ad_title);
                    TextView contextText = adView.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredText = adView.findViewById(R.id.native_ad_sponsored_label);
                    MediaView iconView = adView.findViewById(R.id.native_icon_view);
                    AppCompatButton ctaButton = adView.findViewById(R.id.native_ad_call_to_action);
                    // mutate() gives this button its own drawable state, so the tint does not
                    // spread to other views sharing the same background.
                    final Drawable buttonBg = ctaButton.getBackground().mutate();
                    if (AdManager.config.adsButtonColor != null && !AdManager.config.adsButtonColor.equals("0")) {
                        DrawableCompat.setTint(buttonBg, Color.parseColor(AdManager.config.adsButtonColor));
                    } else {
                        DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, buttonBg);
                    }
                    ctaButton.setBackground(buttonBg);
                    // A configured static text replaces the ad's own call-to-action text unless it
                    // is null or "0".
                    if (AdManager.config.nativeStaticText != null && !AdManager.config.nativeStaticText.equals("0")) {
                        ctaButton.setText(AdManager.config.nativeStaticText);
                    } else {
                        ctaButton.setText(bannerAd.getAdCallToAction());
                    }
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    ctaButton.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    titleText.setText(bannerAd.getAdvertiserName());
                    contextText.setText(bannerAd.getAdSocialContext());
                    sponsoredText.setText(bannerAd.getSponsoredTranslation());
                    // Only the title and the button are registered as clickable. The MediaView
                    // receives the ad icon.
                    final List<View> views = new ArrayList<>();
                    views.add(titleText);
                    views.add(ctaButton);
                    bannerAd.registerViewForInteraction(adView, iconView, views);
                }
            } else if (adsType.equals("q")) {
                // The "q" template needs no loaded ad, only its container view. It reuses the same
                // colour and static-text rules as the Facebook branch.
                if (qurekaTemplate != null) {
                    // With a null parent, the layout root's own layout params are dropped. The
                    // view takes the container's defaults when added below.
                    final RelativeLayout qurekaView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.qureka_template_layout, null);
                    AppCompatButton openButton = qurekaView.findViewById(R.id.Btn_QurekaTemplateOpen);
                    if (AdManager.config.adsBgColor != null && !AdManager.config.adsBgColor.equals("0")) {
                        qurekaView.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                    } else {
                        qurekaView.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                    }
                    if (AdManager.config.nativeStaticText != null && !AdManager.config.nativeStaticText.equals("0")) {
                        openButton.setText(AdManager.config.nativeStaticText);
                    } else {
                        // When no static text is configured, the button reads "Play".
                        openButton.setText("Play");
                    }
                    final Drawable buttonBg = openButton.getBackground().mutate();
                    if (AdManager.config.adsButtonColor != null && !AdManager.config.adsButtonColor.equals("0")) {
                        DrawableCompat.setTint(buttonBg, Color.parseColor(AdManager.config.adsButtonColor));
                    } else {
                        DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, buttonBg);
                    }
                    openButton.setBackground(buttonBg);
                    qurekaTemplate.addView(qurekaView);
                    qurekaTemplate.setVisibility(View.VISIBLE);
                    openButton.setOnClickListener(new TemplateOpenClickListener(activity));
                }
            } else {
                hint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Retries with the given type after a failure. adsType is set first so rendering uses the
     * fallback's branch. The loaders called here get enableBackup false, so the chain stops after
     * this attempt.
     */
    public static void showNativeTemplateFallback(Activity activity, String network, boolean enableBackup) {
        adsType = network;
        Log.d("x", "showNativeTempleteFailAds : adsType -->>" + adsType);
        // Without config, with a null network, or with backup disabled, only adsType changes and
        // nothing loads.
        if (AdManager.config == null || network == null || !enableBackup) return;
        if (network.equals("g")) {
            loadAdMobNativeAd(activity, AdManager.admobNativeAdUnitId, false);
        } else if (network.contains("gs")) {
            // adsType equals network here, so this picks the sub-unit for the fallback type.
            loadAdManagerNativeAd(activity, pickSubAdId(adsType), false);
        } else if (network.equals("f")) {
            loadFbNativeBannerPrimary(activity, AdManager.facebookNativeBannerPlacementId, false);
        } else if (network.equals("fs")) {
            loadFbNativeBannerSecondary(activity, AdManager.nextFacebookServerNativeBannerId(), false);
        } else if (network.equals("q")) {
            // "q" has no ad to load, so it renders straight away.
            renderNativeTemplate(activity);
        } else {
            // Any other type, including "0", just hides hints, stopping at the first slot without
            // one.
            for (int i = 0; i < templateHintIds.length; i++) {
                TextView hint = activity.findViewById(templateHintIds[i]);
                if (hint != null) { hint.setVisibility(View.GONE); } else break;
            }
        }
    }
}
