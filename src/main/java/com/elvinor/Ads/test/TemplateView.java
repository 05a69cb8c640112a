/*
 * Builds the ad layout entirely in code, with no XML inflation. The view holds a NativeAdView, and
 * inside it a row: an icon, a weighted column with the headline over the body, and a
 * call-to-action button. The constructor registers each child as the matching asset view.
 * setNativeAd copies the ad's texts and icon into those children, then passes the ad to the
 * NativeAdView. setStyles only stores the style object.
 */
package com.elvinor.Ads.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.styles.AdStyle;

/**
 * A small native ad template: icon, headline, body and call-to-action in one row, inside a
 * NativeAdView. Placed in layouts as my_template; setNativeAd fills and binds it.
 */
public class TemplateView extends FrameLayout {
    public AdStyle styles;
    public final NativeAdView nativeAdView;
    public final ImageView iconView;
    public final TextView headlineView;
    public final TextView bodyView;
    public final Button callToActionView;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nativeAdView = new NativeAdView(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp turned into pixels and rounded; at density 2.0 pad is 16 px, and it also sizes the
        // icon.
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        // The icon is a square of 6 * pad, i.e. 48 dp, which is 96 by 96 px at density 2.0.
        row.addView(iconView, new LinearLayout.LayoutParams(pad * 6, pad * 6));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        headlineView = new TextView(context);
        headlineView.setTextSize(16);
        bodyView = new TextView(context);
        bodyView.setTextSize(13);
        texts.addView(headlineView);
        texts.addView(bodyView);
        // Width 0 with weight 1 makes the text column take whatever width the icon and button
        // leave.
        row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        callToActionView = new Button(context);
        row.addView(callToActionView);
        nativeAdView.addView(row);
        addView(nativeAdView);
        // Registering the asset views tells the ads SDK which child shows which asset, so taps on
        // them are tied to the ad.
        nativeAdView.setIconView(iconView);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setCallToActionView(callToActionView);
    }

    public void setStyles(AdStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        // getIcon can be null; then the image is cleared instead of keeping a previous ad's icon.
        iconView.setImageDrawable(nativeAd.getIcon() == null ? null : nativeAd.getIcon().getDrawable());
        // Comes after the texts are set so the bound views already show this ad's content.
        nativeAdView.setNativeAd(nativeAd);
    }
}
