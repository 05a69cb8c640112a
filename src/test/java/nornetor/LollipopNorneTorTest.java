/*
 * Checks that LollipopNorneTor, attached to a real mini FloatingActionButton through a
 * FabCallback, sets the button's padding and elevation. The padding brings the button up to the
 * minimum touch target, the translation Z follows the pressed state, and fixed padding applies
 * once compat padding is on.
 */
package nornetor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import com.dhyan.globalvideocall.livevidecall.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import shadow.FabCallback;

@RunWith(RobolectricTestRunner.class)
public class LollipopNorneTorTest {
    /**
     * A mini button that must reach the touch target gets half the shortfall as padding; with compat
     * padding it gets room for the shadow (half again below). Pressing raises it to the pressed Z.
     */
    @Test
    public void drivesElevationAndPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // FloatingActionButton needs a Material Components theme on its context.
        FloatingActionButton button = new FloatingActionButton(new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light));
        button.setSize(FloatingActionButton.SIZE_MINI);
        button.setEnsureMinTouchTargetSize(true);
        // With compat padding off, the padding checked below comes only from the touch-target
        // shortfall.
        button.setUseCompatPadding(false);
        activity.setContentView(button);
        LollipopNorneTor shadow = new LollipopNorneTor(button, new FabCallback(button));
        shadow.elevation = 6;
        shadow.hoveredFocusedTranslationZ = 4;
        shadow.pressedTranslationZ = 2;
        // Feeds back the values just set, as the button would when its elevations change.
        shadow.onElevationsChanged(shadow.elevation, shadow.hoveredFocusedTranslationZ, shadow.pressedTranslationZ);
        int touchTarget = activity.getResources().getDimensionPixelSize(R.dimen.mtrl_fab_min_touch_target);
        int mini = activity.getResources().getDimensionPixelSize(R.dimen.design_fab_size_mini);
        // Sizes are read from resources rather than fixed because pixel sizes follow density. A 48
        // px target and a 40 px mini button, for example, give (48 - 40) / 2 = 4 px on each side.
        assertEquals((touchTarget - mini) / 2, button.getPaddingLeft());
        assertEquals((touchTarget - mini) / 2, button.getPaddingBottom());

        button.setPressed(true);
        // Idling the main looper lets the pressed-state change take effect before Z is read.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(6f, button.getElevation(), 0f);
        assertEquals(2f, button.getTranslationZ(), 0f);
        button.setPressed(false);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0f, button.getTranslationZ(), 0f);

        button.setUseCompatPadding(true);
        shadow.onCompatShadowChanged();
        // Fixed pixel counts for the elevations set above, unlike the earlier checks, which read
        // their sizes from dimens.
        assertEquals(8, button.getPaddingLeft());
        assertEquals(12, button.getPaddingTop());
    }
}
