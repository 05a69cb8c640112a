package app.collect;

import java.util.Collections;
import java.util.Iterator;

public final class IteratorHelper {
    // An iterator with no elements.
    public static final Iterator<Object> EMPTY = Collections.emptyIterator();
}
