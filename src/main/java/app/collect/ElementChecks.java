package app.collect;

/**
 * Checks on elements going into an immutable collection.
 */
public final class ElementChecks {
    // Immutable collections hold no null; the message names the offending index.
    public static Object checkElement(Object element, int index) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
        return element;
    }
}
