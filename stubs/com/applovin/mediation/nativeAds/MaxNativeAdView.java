// Stand-in for AppLovin MAX: a native ad view with its own title, advertiser, body and call-to-action views.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {

    private LinearLayout mainView;
    private TextView titleTextView;
    private TextView advertiserTextView;
    private TextView bodyTextView;
    private Button callToActionButton;

    public MaxNativeAdView(Context context) {
        super(context);
        build(context);
    }

    public MaxNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    /**
     * Builds four plain views in a vertical column in code, where MAX lays its view out from a
     * binder's layout resource.
     */
    private void build(Context context) {
        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        titleTextView = new TextView(context);
        advertiserTextView = new TextView(context);
        bodyTextView = new TextView(context);
        callToActionButton = new Button(context);
        mainView.addView(titleTextView);
        mainView.addView(advertiserTextView);
        mainView.addView(bodyTextView);
        mainView.addView(callToActionButton);
        addView(mainView);
    }

    public View getMainView() {
        return mainView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getAdvertiserTextView() {
        return advertiserTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
