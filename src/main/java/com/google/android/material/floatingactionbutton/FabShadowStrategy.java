package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;

import shadow.FabCallback;

/**
 * Base of a floating action button's elevation and shadow strategy: it holds the elevations, works
 * out the shadow padding and hands it to the button's FabCallback. It sits in the button's package
 * to read the button's size dimension.
 */
public abstract class FabShadowStrategy {
    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = {};

    public final FloatingActionButton view;
    public final FabCallback fabCallback;
    // Elevation, hovered/focused translation Z and pressed translation Z.
    public float elevation;
    public float hoveredFocusedTranslationZ;
    public float pressedTranslationZ;
    public final int minTouchTargetSize;

    public FabShadowStrategy(FloatingActionButton view, FabCallback fabCallback) {
        this.view = view;
        this.fabCallback = fabCallback;
        this.minTouchTargetSize = view.getResources().getDimensionPixelSize(R.dimen.mtrl_fab_min_touch_target);
    }

    public int getSizeDimension() {
        return this.view.getSizeDimension();
    }

    // Whether the shadow padding is applied to the background.
    public abstract boolean shouldAddPadding();

    public abstract float getElevation();

    /**
     * Padding that makes room for the shadow (elevation plus pressed translation Z, half again as
     * much below) and, when the button asks for it, for the minimum touch target.
     */
    public void getPadding(Rect rect) {
        int touchTargetPadding = this.view.shouldEnsureMinTouchTargetSize() ? (this.minTouchTargetSize - getSizeDimension()) / 2 : 0;
        float shadow = getElevation() + this.pressedTranslationZ;
        int horizontal = Math.max(touchTargetPadding, (int) Math.ceil(shadow));
        int vertical = Math.max(touchTargetPadding, (int) Math.ceil(shadow * 1.5f));
        rect.set(horizontal, vertical, horizontal, vertical);
    }

    public abstract void jumpDrawableToCurrentState();

    // The compat shadow setting changed.
    public abstract void onCompatShadowChanged();

    // The drawable state changed.
    public abstract void onDrawableStateChanged(int[] state);

    public abstract void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    // The ripple color changed.
    public abstract void setRippleColor(ColorStateList rippleColor);

    // False when the button must grow to the minimum touch target.
    public final boolean meetsMinTouchTarget() {
        return !this.view.shouldEnsureMinTouchTargetSize() || getSizeDimension() >= this.minTouchTargetSize;
    }

    public abstract void updateFromViewRotation();

    // Recomputes the padding and hands it to the button's FabCallback.
    public final void updatePadding() {
        Rect rect = new Rect();
        getPadding(rect);
        this.fabCallback.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
