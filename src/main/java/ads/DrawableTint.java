package ads;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import graphics.DrawableUtils;

public final class DrawableTint {
    /**
     * Resolves the color resource through the activity's resources before tinting.
     */
    public static void tintDrawable(Activity activity, int colorRes, Drawable drawable) {
        DrawableUtils.setTint(drawable, activity.getResources().getColor(colorRes));
    }
}
