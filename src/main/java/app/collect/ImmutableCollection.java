package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * A collection whose contents never change: every mutator throws UnsupportedOperationException.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E> {

    public abstract UnmodifiableIterator<E> createIterator();

    // True when this collection is a view over part of a larger one.
    public abstract boolean isPartial();

    public abstract ImmutableList<E> asList();

    /**
     * Copies the elements into dst from offset on and returns the offset after the last one.
     */
    public abstract int copyIntoArray(Object[] dst, int offset);

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
