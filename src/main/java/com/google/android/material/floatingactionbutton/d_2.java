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
public abstract class d_2 {
    public static final TimeInterpolator y = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
    public static final int[] z = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] A = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] B = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] C = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] D = {android.R.attr.state_enabled};
    public static final int[] E = {};

    public final FloatingActionButton r;
    public final FabCallback s;
    // Elevation, hovered/focused translation Z and pressed translation Z.
    public float d;
    public float e_4;
    public float f;
    public final int minTouchTargetSize;

    public d_2(FloatingActionButton view, FabCallback fabCallback) {
        this.r = view;
        this.s = fabCallback;
        this.minTouchTargetSize = view.getResources().getDimensionPixelSize(R.dimen.mtrl_fab_min_touch_target);
    }

    public int getSizeDimension() {
        return this.r.getSizeDimension();
    }

    // Whether the shadow padding is applied to the background.
    public abstract boolean q();

    public abstract float e();

    /**
     * Padding that makes room for the shadow (elevation plus pressed translation Z, half again as
     * much below) and, when the button asks for it, for the minimum touch target.
     */
    public void f(Rect rect) {
        int touchTargetPadding = this.r.shouldEnsureMinTouchTargetSize() ? (this.minTouchTargetSize - getSizeDimension()) / 2 : 0;
        float shadow = e() + this.f;
        int horizontal = Math.max(touchTargetPadding, (int) Math.ceil(shadow));
        int vertical = Math.max(touchTargetPadding, (int) Math.ceil(shadow * 1.5f));
        rect.set(horizontal, vertical, horizontal, vertical);
    }

    public abstract void i();

    // The compat shadow setting changed.
    public abstract void j();

    // The drawable state changed.
    public abstract void k(int[] state);

    public abstract void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    // The ripple color changed.
    public abstract void p(ColorStateList rippleColor);

    // False when the button must grow to the minimum touch target.
    public final boolean s() {
        return !this.r.shouldEnsureMinTouchTargetSize() || getSizeDimension() >= this.minTouchTargetSize;
    }

    public abstract void t();

    // Recomputes the padding and hands it to the button's FabCallback.
    public final void u() {
        Rect rect = new Rect();
        f(rect);
        this.s.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
