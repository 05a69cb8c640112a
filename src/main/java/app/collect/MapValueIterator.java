/*
 * Adapts an iterator of map entries into an iterator over their values; hasNext and remove go
 * straight to the wrapped iterator.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class MapValueIterator<F, T> implements Iterator<T> {

    public final Iterator<? extends F> delegate;

    public MapValueIterator(Iterator<? extends F> delegate) {
        // A null delegate is rejected here, so later calls need no null check.
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    // The delegate yields map entries; each entry's value is returned.
    @Override
    @SuppressWarnings("unchecked")
    public final T next() {
        return (T) ((Map.Entry<?, ?>) delegate.next()).getValue();
    }

    @Override
    public final void remove() {
        // Removes the entry the delegate last returned, if the delegate supports removal.
        delegate.remove();
    }
}
