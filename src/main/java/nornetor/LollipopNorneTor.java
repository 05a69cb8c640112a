/*
 * Drives a FloatingActionButton's shadow through platform elevation and translation Z. On API 21
 * exactly, onElevationsChanged only refreshes drawable state, and onDrawableStateChanged sets both
 * values by hand. On later versions, onElevationsChanged builds a StateListAnimator whose
 * per-state animators apply them instead. Padding comes from the compat shadow when compat padding
 * is on, and otherwise from any shortfall to the minimum touch target. It is recomputed after
 * compat shadow or elevation changes.
 */
package nornetor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FabShadowStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import shadow.FabCallback;

import java.util.ArrayList;

public class LollipopNorneTor extends FabShadowStrategy {
    public LollipopNorneTor(FloatingActionButton floatingActionButton, FabCallback fabCallback) {
        super(floatingActionButton, fabCallback);
    }

    @Override
    public boolean shouldAddPadding() {
        // Padding is needed either for compat padding or to enlarge the touch area; getPadding()
        // decides which of the two applies, checking compat padding first.
        return this.view.getUseCompatPadding() || !meetsMinTouchTarget();
    }

    @Override
    public float getElevation() {
        return this.view.getElevation();
    }

    @Override
    public void getPadding(Rect rect) {
        if (this.view.getUseCompatPadding()) {
            // Compat padding takes priority, and the touch-target padding below is not added on
            // top of it.
            super.getPadding(rect);
        } else if (!meetsMinTouchTarget()) {
            // Half the shortfall to the minimum touch target on every side. For example, target 48
            // and size 40 give 4; size 41 gives 3 because integer division truncates.
            int minPadding = (this.minTouchTargetSize - getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void jumpDrawableToCurrentState() {
    }

    @Override
    public void onCompatShadowChanged() {
        // A compat shadow change is handled by recomputing padding alone.
        updatePadding();
    }

    @Override
    public void onDrawableStateChanged(int[] state) {
        // Only API 21 sets values directly here; other versions rely on the animator built in onElevationsChanged().
        // Pressed wins over focused or hovered, and a disabled button drops both values to zero.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (this.view.isEnabled()) {
                this.view.setElevation(this.elevation);
                if (this.view.isPressed()) {
                    this.view.setTranslationZ(this.pressedTranslationZ);
                } else if (this.view.isFocused() || this.view.isHovered()) {
                    this.view.setTranslationZ(this.hoveredFocusedTranslationZ);
                } else {
                    this.view.setTranslationZ(0.0f);
                }
            } else {
                this.view.setElevation(0.0f);
                this.view.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 no StateListAnimator is built; the drawable state is refreshed instead,
            // and onDrawableStateChanged() sets the values by hand.
            this.view.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // Pressed raises translation Z to pressedTranslationZ, while hovered or focused use
            // hoveredFocusedTranslationZ. Elevation is always elevation.
            stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            // This entry follows the pressed one because the animator uses the first matching
            // entry in insertion order, so a button that is both pressed and focused still gets
            // pressedTranslationZ.
            stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            // Focused-only and hovered-only entries follow the combined one because a state set
            // matches only when the view has every state in it.
            stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                // On API 22 through 24, an extra 100 ms step animates translation Z to its current
                // value before the drop to zero, so the enabled animator lasts 200 ms there
                // instead of 100.
                animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, this.view.getTranslationZ()).setDuration(100L));
            }
            animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            // playSequentially runs the steps in list order, so elevation is set before any change
            // to translation Z.
            animatorSet.playSequentially(animators.toArray(new Animator[0]));
            animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
            // This entry is added after the more specific sets, so it applies only when none of
            // them match.
            stateListAnimator.addState(ENABLED_STATE_SET, animatorSet);
            // The empty state set (disabled) clears both elevation and translation Z.
            stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            // Replaces any earlier animator, so each call rebuilds the whole mapping from the new
            // values.
            this.view.setStateListAnimator(stateListAnimator);
        }
        if (shouldAddPadding()) {
            // Padding is refreshed only when shouldAddPadding() holds; otherwise the current
            // padding stays as it is.
            updatePadding();
        }
    }

    @Override
    public void setRippleColor(ColorStateList rippleColor) {
    }

    /**
     * Elevation jumps to elevation at once (duration 0), while translation Z animates to translationZ
     * over 100 ms. Both use ELEVATION_ANIM_INTERPOLATOR.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators start together, so the combined set takes 100 ms.
        animatorSet.play(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }

    @Override
    public void updateFromViewRotation() {
    }
}
