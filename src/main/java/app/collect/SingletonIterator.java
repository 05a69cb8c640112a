/*
 * Yields its one value once: hasNext is true until next runs, and a later call to next throws
 * NoSuchElementException.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * An iterator over a single element.
 */
public final class SingletonIterator<T> extends UnmodifiableIterator<T> {
    public final T value;
    /**
     * Set to true by the first next and never reset.
     */
    public boolean consumed;

    public SingletonIterator(T value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public T next() {
        if (consumed)
            throw new NoSuchElementException();
        consumed = true;
        return value;
    }
}
