package captions;

// One caption shown on screen: its text.
public class CaptionCue {
    public final CharSequence text;

    public CaptionCue(CharSequence text) {
        this.text = text;
    }
}
