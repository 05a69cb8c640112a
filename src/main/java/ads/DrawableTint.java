/*
 * Tints a drawable with a color resource, resolving the color through the given activity's
 * resources.
 */
package ads;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTint {
    public static void tintDrawable(Activity activity, int colorRes, Drawable drawable) {
        DrawableCompat.setTint(drawable, activity.getResources().getColor(colorRes));
    }
}
