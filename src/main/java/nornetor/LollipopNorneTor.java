package nornetor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import shadow.FabCallback;

import java.util.ArrayList;

/**
 * Drives the button's shadow through the view's own elevation and translation Z. On API 21 it sets
 * them per state; later versions use a StateListAnimator.
 */
public class LollipopNorneTor extends d_2 {
    public LollipopNorneTor(FloatingActionButton floatingActionButton, FabCallback fabCallback) {
        super(floatingActionButton, fabCallback);
    }

    @Override
    public boolean q() {
        return this.r.getUseCompatPadding() || !s();
    }

    @Override
    public float e() {
        return this.r.getElevation();
    }

    @Override
    public void f(Rect rect) {
        if (this.r.getUseCompatPadding()) {
            super.f(rect);
        } else if (!s()) {
            // Half the shortfall to the minimum touch target on every side. For example, target 48
            // and size 40 give 4; size 41 gives 3 because integer division truncates.
            int sizeDimension = (this.minTouchTargetSize - getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            // No shadow padding in this case.
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
        u();
    }

    @Override
    public void k(int[] iArr) {
        // Only API 21 sets values directly here; other versions rely on the animator built in l().
        // Pressed wins over focused or hovered, and a disabled button drops both values to zero.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.r.isEnabled()) {
                this.r.setElevation(this.d);
                if (this.r.isPressed()) {
                    this.r.setTranslationZ(this.f);
                } else if (this.r.isFocused() || this.r.isHovered()) {
                    this.r.setTranslationZ(this.e_4);
                } else {
                    this.r.setTranslationZ(0.0f);
                }
            } else {
                this.r.setElevation(0.0f);
                this.r.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public void l(float f, float f2, float f3) {
        int i = Build.VERSION.SDK_INT;
        if (i == 21) {
            this.r.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // State z raises translation Z to f3, while states A, B and C use f2. Elevation is
            // always f.
            stateListAnimator.addState(d_2.z, createElevationAnimator(f, f3));
            stateListAnimator.addState(d_2.A, createElevationAnimator(f, f2));
            stateListAnimator.addState(d_2.B, createElevationAnimator(f, f2));
            stateListAnimator.addState(d_2.C, createElevationAnimator(f, f2));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(this.r, "elevation", f).setDuration(0L));
            // On API 22 to 24, an extra 100 ms step holds the current translation Z before it
            // eases to 0, so returning to rest takes 200 ms there instead of 100.
            if (i >= 22 && i <= 24) {
                ImageButton imageButton = this.r;
                arrayList.add(ObjectAnimator.ofFloat(imageButton, View.TRANSLATION_Z, imageButton.getTranslationZ()).setDuration(100L));
            }
            arrayList.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            // The steps run in list order: elevation snaps first, then translation Z animates.
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(d_2.y);
            stateListAnimator.addState(d_2.D, animatorSet);
            // State E clears both elevation and translation Z.
            stateListAnimator.addState(d_2.E, createElevationAnimator(0.0f, 0.0f));
            this.r.setStateListAnimator(stateListAnimator);
        }
        if (q()) {
            u();
        }
    }

    @Override
    public void p(ColorStateList colorStateList) {
    }

    /**
     * Elevation jumps to f at once (duration 0), while translation Z animates to f2 over 100 ms.
     * Both use interpolator y.
     */
    public final Animator createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.r, "elevation", f).setDuration(0L)).with(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, f2).setDuration(100L));
        animatorSet.setInterpolator(d_2.y);
        return animatorSet;
    }

    @Override
    public void t() {
    }
}
