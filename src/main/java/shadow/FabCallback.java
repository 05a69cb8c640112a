package shadow;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The button's side of a shadow strategy: it takes the padding worked out for the shadow and the
 * touch target and applies it to the button.
 */
public class FabCallback {
    public final FloatingActionButton button;

    public FabCallback(FloatingActionButton button) {
        this.button = button;
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        this.button.setPadding(left, top, right, bottom);
    }
}
