/*
 * Adapts a list of image resource ids to RecyclerView rows: the first row and every null entry
 * become native ad slots, and every other row becomes a clickable image that opens room selection.
 * Ad rows are filled from static state shared through AdManager, NativeAdInList, NativeListAds and
 * NativeAdShower. With isPreloadNative "0", an ad network is picked round-robin from the
 * configured sequence and loaded into the row. With "1", an already loaded ad is inflated into the
 * layout that matches its type. Binding records the activity in NativeAdShower.currentActivity,
 * and that value steers later binds.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.models.AdConfig;
import app.nativeads.ActivityClickListener;
import app.nativeads.NativeAdInList;
import app.nativeads.NativeAdShower;
import app.nativeads.NativeListAds;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dhyan.globalvideocall.livevidecall.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;

public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Also read by RoomSelectClickListener when a row is tapped, not only during binding.
     */
    public Activity activity;
    /**
     * Its size is the row count. Whenever ads are enabled, a null entry or position 0 marks an ad
     * row.
     */
    public ArrayList<Integer> imageIds;

    /**
     * One holder class serves both row layouts. findViewById returns null for any id the inflated
     * layout lacks, so some fields may be null depending on the view type. That is why the ad path
     * checks each container before using it.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public ImageView adviceImage;
        public TextView textView;
        public FrameLayout googleAdContainer;
        public NativeAdLayout facebookAdContainer;

        public NativeAdViewHolder(View view) {
            super(view);
            this.adviceImage = (ImageView) view.findViewById(R.id.IV_Advice);
            this.googleAdContainer = (FrameLayout) view.findViewById(R.id.FL_GoogleNativeAds_list);
            this.facebookAdContainer = (NativeAdLayout) view.findViewById(R.id.NAL_FacebookNativeAds_list);
            this.textView = (TextView) view.findViewById(R.id.TV_Text_list);
        }
    }
    /**
     * Both arguments are stored as given; changes made later to the list reach the rows once the
     * adapter is notified.
     */
    public NativeAdAdapter(Activity activity, ArrayList<Integer> imageIds) {
        this.activity = activity;
        this.imageIds = imageIds;
    }

    @Override
    public int getItemCount() {
        return this.imageIds.size();
    }

    @Override
    public int getItemViewType(int i) {
        // When listAdInterval is 0, every row is type 2 and no ad slot is bound.
        if (AdManager.listAdInterval == 0) {
            return 2;
        }
        // Type 1 is an ad row and type 2 is an image row. Example: with ids [a, b, null, c] and a
        // nonzero interval, rows 0 and 2 are ads and rows 1 and 3 are images.
        return (i == 0 || this.imageIds.get(i) == null) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        // Every holder comes from onCreateViewHolder, which always builds a NativeAdViewHolder, so
        // this cast holds for both types.
        NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
        if (getItemViewType(i) == 1) {
            final Activity activity = this.activity;
            // Ad height in dp, converted to pixels further down for the media views.
            final Integer heightDp = 150;
            final TextView textView = nativeAdViewHolder.textView;
            final FrameLayout frameLayout = nativeAdViewHolder.googleAdContainer;
            final NativeAdLayout nativeAdLayout = nativeAdViewHolder.facebookAdContainer;
            AdConfig adConfig = AdManager.config;
            // On-demand mode: the ad network is chosen and the ad loaded at bind time, not taken
            // from a preloaded slot.
            if (adConfig != null && adConfig.isPreloadNative != null && AdManager.config.isPreloadNative.equals("0")) {
                // If this activity already bound an ad row (recorded at the end of this method),
                // the current ad is rendered again instead of a new one being loaded. A null
                // activity also takes this path.
                if (activity == null || activity == NativeAdShower.currentActivity) {
                    NativeAdInList.renderNativeAd(activity, heightDp, textView, frameLayout, nativeAdLayout);
                } else {
                    // With no network or a showNativePriority of 0, nothing is loaded and the
                    // row's views are left as they were.
                    if (AdManager.isNetworkConnected(activity) && AdManager.config != null && AdManager.config.showNativePriority != null && AdManager.config.showNativePriority.intValue() != 0) {
                        // listPosition counts ad binds modulo showNativePriority, and a network is
                        // picked only when the count wraps to 0. Example: with priority 3,
                        // successive binds set it to 1, 2, 0, so every third bind loads an ad.
                        NativeAdInList.listPosition++;
                        if (NativeAdInList.listPosition >= AdManager.config.showNativePriority.intValue()) {
                            NativeAdInList.listPosition = 0;
                        }
                        if (NativeAdInList.listPosition == 0) {
                            if (AdManager.config.showNative != null) {
                                // showNative is a comma-separated sequence of ad types walked
                                // round-robin by adIndex. Example: "g,f,a" yields g, f, a, then g
                                // again, because adIndex 3 is reset to 0 before indexing. The
                                // reset also keeps the index in range if the sequence got shorter.
                                String[] split = AdManager.config.showNative.split(",");
                                if (NativeAdInList.adIndex >= split.length) {
                                    NativeAdInList.adIndex = 0;
                                }
                                NativeAdInList.adType = split[NativeAdInList.adIndex];
                                NativeAdInList.adIndex++;
                                Log.d("i", "showNative: " + NativeAdInList.adType);
                            } else {
                                // Without a sequence, type "0" reaches the no-match branch below,
                                // and the row shows no ad.
                                NativeAdInList.adType = "0";
                            }
                            Log.d("i", "showNativeInstanceAdsInList: adsType-->" +
                                    NativeAdInList.adType);
                            // The label is shown before any load starts; only the no-match branch
                            // hides it again.
                            if (textView != null) {
                                textView.setVisibility(View.VISIBLE);
                            }
                            // The exact "g" test runs before the "gs" substring test. So "g" alone
                            // uses the AdMob unit id, while any type containing "gs" goes to the
                            // Ad Manager loader with an id derived from the type string.
                            if (NativeAdInList.adType.equals("g")) {
                                NativeAdInList.loadGoogleNativeAd(activity, textView, frameLayout, nativeAdLayout, AdManager.admobNativeAdUnitId, heightDp, true);
                            } else if (NativeAdInList.adType.contains("gs")) {
                                NativeAdInList.loadGoogleAdManagerNativeAd(activity, textView, frameLayout, nativeAdLayout, NativeAdInList.getSecondaryAdId(NativeAdInList.adType), heightDp, true);
                            } else if (NativeAdInList.adType.equals("f")) {
                                NativeAdInList.loadFacebookNativeAd(activity, textView, frameLayout, nativeAdLayout, AdManager.facebookNativePlacementId, heightDp, true);
                            } else if (NativeAdInList.adType.equals("fs")) {
                                NativeAdInList.loadFacebookSecondaryNativeAd(activity, textView, frameLayout, nativeAdLayout, AdManager.nextFacebookServerNativeId(), heightDp, true);
                            } else if (NativeAdInList.adType.equals("a")) {
                                NativeAdInList.loadMaxNativeAd(activity, textView, frameLayout, nativeAdLayout, AdManager.appLovinNativeAdUnitId, heightDp, true);
                            } else if (NativeAdInList.adType.equals("q")) {
                                // currentAd is cleared both here and in the unmatched case, so no
                                // earlier network ad stays recorded as current.
                                NativeAdInList.currentAd = null;
                                NativeAdInList.renderNativeAd(activity, heightDp, textView, frameLayout, nativeAdLayout);
                            } else {
                                // No match: the label is hidden again and nothing is loaded.
                                if (textView != null) {
                                    textView.setVisibility(View.GONE);
                                }
                                NativeAdInList.currentAd = null;
                                Log.d("i", "showNativeInstanceAdsInList: No Match Sequnce");
                            }
                        }
                    }
                }
            } else if (AdManager.config != null && AdManager.config.isPreloadNative != null && AdManager.config.isPreloadNative.equals("1")) {
                // Preload mode: all three containers are hidden first, then only the one matching
                // NativeListAds.loadedAdsType is shown. If no branch matches, the row stays fully
                // hidden.
                int dpToPx = AdManager.dpToPx(activity, heightDp);
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                if (nativeAdLayout != null) {
                    nativeAdLayout.setVisibility(View.GONE);
                }
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
                // Google branch: it acts only when the preloaded object really is a Google
                // NativeAd and the frame exists; otherwise the row stays hidden.
                if (NativeListAds.loadedAdsType.equals("g") || NativeListAds.loadedAdsType.contains("gs")) {
                    if ((NativeListAds.loadedAd instanceof com.google.android.gms.ads.nativead.NativeAd) && frameLayout != null) {
                        frameLayout.setVisibility(View.VISIBLE);
                        // Inflated with a null parent; it is attached by addView at the end of
                        // this branch, after every asset is bound.
                        com.google.android.gms.ads.nativead.NativeAdView nativeAdView = (com.google.android.gms.ads.nativead.NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                        com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) NativeListAds.loadedAd;
                        // adsBgColor, adsButtonColor and nativeStaticText use null or "0" to mean
                        // the resource or ad default. Any other color value must be a string
                        // Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, otherwise
                        // parseColor throws IllegalArgumentException.
                        if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                            nativeAdView.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                        } else {
                            nativeAdView.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                        }
                        com.google.android.gms.ads.nativead.MediaView mediaView = (com.google.android.gms.ads.nativead.MediaView) nativeAdView.findViewById(R.id.ad_media);
                        // The media height is set in pixels from heightDp before the view is
                        // handed to the NativeAdView.
                        mediaView.getLayoutParams().height = dpToPx;
                        mediaView.requestFocus();
                        // Each asset view is registered with the NativeAdView so the Google Mobile
                        // Ads SDK knows which view shows which asset. Slots this layout does not
                        // use are still registered, then hidden below.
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
                        // A missing body or call-to-action becomes INVISIBLE and keeps its space
                        // in the layout, whereas a missing icon further down becomes GONE.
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
                            // When nativeStaticText is set, it replaces the ad's own
                            // call-to-action text on the button.
                            if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                                ((AppCompatButton) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                            } else {
                                ((AppCompatButton) nativeAdView.getCallToActionView()).setText(AdManager.config.nativeStaticText);
                            }
                            // The background resource is set first and then wrapped, because the
                            // tint is applied to whatever drawable the button currently has.
                            if (AdManager.config != null && AdManager.config.isNativeButtonRounded.intValue() != 0) {
                                nativeAdView.getCallToActionView().setBackgroundResource(R.drawable.rounded_layout);
                            } else {
                                nativeAdView.getCallToActionView().setBackgroundResource(R.drawable.rect_layout);
                            }
                            // DrawableCompat.wrap gives a drawable that accepts tinting on all API
                            // levels. Setting it back as the background makes the tinted drawable
                            // the one that is drawn.
                            Drawable buttonBackground = DrawableCompat.wrap(nativeAdView.getCallToActionView().getBackground());
                            if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                                DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, buttonBackground);
                            } else {
                                DrawableCompat.setTint(buttonBackground, Color.parseColor(AdManager.config.adsButtonColor));
                            }
                            nativeAdView.getCallToActionView().setBackground(buttonBackground);
                        }
                        // Icon
                        if (nativeAd.getIcon() == null) {
                            nativeAdView.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                            nativeAdView.getIconView().setVisibility(View.VISIBLE);
                        }
                        // Rating, price, store and advertiser are always hidden, whatever the ad
                        // supplies.
                        nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                        nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                        nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                        nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                        // setNativeAd runs after all assets are bound, tying the ad to the
                        // registered views so the SDK can track impressions and clicks on them.
                        nativeAdView.setNativeAd(nativeAd);
                        frameLayout.addView(nativeAdView);
                    }
                } else if (!NativeListAds.loadedAdsType.equals("f") && !NativeListAds.loadedAdsType.equals("fs")) {
                    // The MAX view is shown only when this activity differs from
                    // NativeListAds.currentActivity. In the same activity an "a" ad matches
                    // neither branch, and the row stays hidden.
                    if (NativeListAds.currentActivity != activity && NativeListAds.loadedAdsType.equals("a")) {
                        Object loadedAd = NativeListAds.loadedAd;
                        if ((loadedAd instanceof MaxNativeAdView) && frameLayout != null && loadedAd != null) {
                            try {
                                frameLayout.setVisibility(View.VISIBLE);
                                // The height is in pixels: the converted media height plus a fixed
                                // 400 px, so 450 becomes 850.
                                frameLayout.getLayoutParams().height = dpToPx + 400;
                                // A view can have only one parent, so addView throws
                                // IllegalStateException if the shared MAX view is still attached
                                // elsewhere. The catch then hides the frame instead of letting the
                                // bind fail.
                                frameLayout.addView((MaxNativeAdView) NativeListAds.loadedAd);
                            } catch (Exception e) {
                                e.printStackTrace();
                                frameLayout.setVisibility(View.GONE);
                            }
                        }
                    } else if (NativeListAds.loadedAdsType.equals("q") && frameLayout != null) {
                        // The "q" layout is built from resources alone, so it does not use
                        // NativeListAds.loadedAd.
                        RelativeLayout relativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.qureka_native_layout, null);
                        AppCompatButton appCompatButton = (AppCompatButton) relativeLayout.findViewById(R.id.Btn_QurekaNativeOpen);
                        if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                            relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                        } else {
                            relativeLayout.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                        }
                        if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                            // With no static text configured, the button reads "Play".
                            appCompatButton.setText("Play");
                        } else {
                            appCompatButton.setText(AdManager.config.nativeStaticText);
                        }
                        if (AdManager.config != null && AdManager.config.isNativeButtonRounded.intValue() != 0) {
                            appCompatButton.setBackgroundResource(R.drawable.rounded_layout);
                        } else {
                            appCompatButton.setBackgroundResource(R.drawable.rect_layout);
                        }
                        Drawable buttonBackground = DrawableCompat.wrap(appCompatButton.getBackground());
                        if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                            DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, buttonBackground);
                        } else {
                            DrawableCompat.setTint(buttonBackground, Color.parseColor(AdManager.config.adsButtonColor));
                        }
                        appCompatButton.setBackground(buttonBackground);
                        frameLayout.addView(relativeLayout);
                        frameLayout.setVisibility(View.VISIBLE);
                        // Taps on this button go to ActivityClickListener, not to the row's own
                        // click listener.
                        appCompatButton.setOnClickListener(new ActivityClickListener(activity));
                    }
                } else if ((NativeListAds.loadedAd instanceof NativeAd) && nativeAdLayout != null) {
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    NativeAd facebookAd = (NativeAd) NativeListAds.loadedAd;
                    // The one preloaded ad may still be registered with another row's views.
                    // Unregistering it first lets registerViewForInteraction below bind it to this
                    // row.
                    facebookAd.unregisterView();
                    // Inflated against nativeAdLayout so it gets that parent's layout params, but
                    // not attached (false); addView attaches it explicitly.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.facebook_native_ad, nativeAdLayout, false);
                    nativeAdLayout.addView(adView);
                    if (AdManager.config.adsBgColor == null || AdManager.config.adsBgColor.equals("0")) {
                        adView.setBackgroundColor(activity.getResources().getColor(R.color.adsbgColor));
                    } else {
                        adView.setBackgroundColor(Color.parseColor(AdManager.config.adsBgColor));
                    }
                    LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_native_container);
                    AdOptionsView adOptionsView = new AdOptionsView(activity, facebookAd, nativeAdLayout);
                    // Whatever the layout put in the choices container is removed before the
                    // AdOptionsView is placed at index 0.
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                    MediaView iconView = (MediaView) adView.findViewById(R.id.native_ad_icon);
                    TextView titleView = (TextView) adView.findViewById(R.id.native_ad_title);
                    MediaView mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);
                    ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                    // Facebook media is 75 px shorter than the converted height, so 450 becomes
                    // 375.
                    layoutParams.height = dpToPx - 75;
                    mediaView.requestFocus();
                    TextView socialContextView = (TextView) adView.findViewById(R.id.native_ad_social_context);
                    TextView bodyView = (TextView) adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabelView = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                    AppCompatButton callToActionButton = (AppCompatButton) adView.findViewById(R.id.native_ad_call_to_action);
                    // Without a call to action the button is INVISIBLE, but its text, background
                    // and tint are still set.
                    callToActionButton.setVisibility(facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    if (AdManager.config.nativeStaticText == null || AdManager.config.nativeStaticText.equals("0")) {
                        callToActionButton.setText(facebookAd.getAdCallToAction());
                    } else {
                        callToActionButton.setText(AdManager.config.nativeStaticText);
                    }
                    if (AdManager.config != null && AdManager.config.isNativeButtonRounded.intValue() != 0) {
                        callToActionButton.setBackgroundResource(R.drawable.rounded_layout);
                    } else {
                        callToActionButton.setBackgroundResource(R.drawable.rect_layout);
                    }
                    Drawable buttonBackground = DrawableCompat.wrap(callToActionButton.getBackground());
                    if (AdManager.config.adsButtonColor == null || AdManager.config.adsButtonColor.equals("0")) {
                        DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, buttonBackground);
                    } else {
                        DrawableCompat.setTint(buttonBackground, Color.parseColor(AdManager.config.adsButtonColor));
                    }
                    callToActionButton.setBackground(buttonBackground);
                    titleView.setText(facebookAd.getAdvertiserName());
                    bodyView.setText(facebookAd.getAdBodyText());
                    socialContextView.setText(facebookAd.getAdSocialContext());
                    sponsoredLabelView.setText(facebookAd.getSponsoredTranslation());
                    // Only the title and the button are clickable; the media and icon views are
                    // passed to registerViewForInteraction as separate arguments.
                    ArrayList<View> clickableViews = new ArrayList<>();
                    clickableViews.add(titleView);
                    clickableViews.add(callToActionButton);
                    facebookAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
                }
                // After a preloaded ad is shown in an activity other than the one NativeListAds
                // last recorded, control passes to showNativeInList for this activity.
                Activity listActivity = NativeListAds.currentActivity;
                if (listActivity != null && listActivity != activity) {
                    NativeListAds.showNativeInList(activity);
                }
            }
            // Recorded on every ad-row bind, including when config is missing or its mode is
            // unrecognised. In on-demand mode, the next ad row bound in the same activity
            // re-renders the current ad instead of picking a new network.
            NativeAdShower.currentActivity = activity;
        } else {
            // Image row: the list entry is the drawable resource shown in the row.
            nativeAdViewHolder.adviceImage.setImageResource(this.imageIds.get(i).intValue());
            // A new listener is made on each bind. It holds only the adapter and reads the
            // activity from it at click time.
            nativeAdViewHolder.itemView.setOnClickListener(new RoomSelectClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // View type 1 gets the ad row layout; every other type gets the image row layout.
        return new NativeAdViewHolder(i == 1 ? inflater.inflate(R.layout.native_recycler_layout, viewGroup, false) : inflater.inflate(R.layout.call_adcvice_item, viewGroup, false));
    }
}
