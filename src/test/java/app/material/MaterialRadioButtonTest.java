/*
 * Robolectric test of MaterialRadioButton's tint. Two buttons are built in a MaterialComponents
 * light theme: one without attributes, one with buttonTint set to adsbuttonColor. Both are
 * attached through an activity's content view, and their tint lists are compared with colours
 * resolved from the theme.
 */
package app.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import androidx.core.widget.CompoundButtonCompat;

import com.dhyan.globalvideocall.livevidecall.R;
import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {
    /**
     * Enabled and checked, the state used to read the checked colour.
     */
    static final int[] CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
    /**
     * A negative attribute id marks the state as absent, so this is enabled and not checked.
     */
    static final int[] UNCHECKED = {android.R.attr.state_enabled, -android.R.attr.state_checked};

    /** In a material-themed layout the button takes the theme's tint on attach; a tint given in XML stays. */
    @Test
    public void materialTintOnAttachUnlessATintIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The wrapper gives the views a MaterialComponents theme, so colorSurface, colorOnSurface
        // and colorControlActivated resolve from it.
        ContextThemeWrapper themed = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light);
        LinearLayout layout = new LinearLayout(themed);
        MaterialRadioButton themeTinted = new MaterialRadioButton(themed, null);
        MaterialRadioButton given = new MaterialRadioButton(themed,
                Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "@color/adsbuttonColor").build());
        layout.addView(themeTinted);
        layout.addView(given);
        // The tints are read only after setContentView, because they are applied when the buttons
        // attach.
        activity.setContentView(layout);

        ColorStateList tint = CompoundButtonCompat.getButtonTintList(themeTinted);
        int surface = MaterialColors.getColor(themeTinted, R.attr.colorSurface);
        int onSurface = MaterialColors.getColor(themeTinted, R.attr.colorOnSurface);
        assertEquals(MaterialColors.getColor(themeTinted, R.attr.colorControlActivated), tint.getColorForState(CHECKED, 0));
        // The unchecked colour is onSurface laid over surface at 0.54 alpha, as
        // MaterialColors.layer computes it.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.54f), tint.getColorForState(UNCHECKED, 0));
        // The XML tint wins over the theme tint, so its default colour is the resource colour.
        assertEquals(activity.getColor(R.color.adsbuttonColor), CompoundButtonCompat.getButtonTintList(given).getDefaultColor());

        // Turning theme colours off removes the tint list, leaving null rather than the old list.
        themeTinted.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(themeTinted));
    }
}
