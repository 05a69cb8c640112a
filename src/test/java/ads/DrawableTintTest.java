/*
 * Robolectric test of DrawableTint.tintDrawable. It tints a white ColorDrawable with the
 * adsbuttonColor resource, draws it into a one-pixel bitmap and compares that pixel with the
 * resource colour.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.dhyan.globalvideocall.livevidecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DrawableTintTest {
    /** The ad buttons' fallback: a drawable drawn in the colour resource's colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsInTheColourResource() {
        // A set-up activity is the context used to resolve the colour resource.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Drawable drawable = new ColorDrawable(Color.WHITE);
        DrawableTint.tintDrawable(activity, R.color.adsbuttonColor, drawable);
        // An ARGB_8888 bitmap keeps the full alpha, so the pixel compares exactly with the colour
        // int.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Bounds are set before drawing, because a drawable with empty bounds paints nothing; 0,
        // 0, 1, 1 covers the single pixel.
        drawable.setBounds(0, 0, 1, 1);
        drawable.draw(new Canvas(bitmap));
        assertEquals(activity.getColor(R.color.adsbuttonColor), bitmap.getPixel(0, 0));
    }
}
