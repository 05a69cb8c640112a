package app.collect;

import java.util.Collection;

/**
 * A collection that stands for another; unwrap() returns that collection, which
 * RemovableSet.removeAll sizes and probes in its place.
 */
public interface SetView {
    Collection<?> unwrap();
}
