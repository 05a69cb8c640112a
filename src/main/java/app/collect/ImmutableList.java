package app.collect;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A list whose contents never change, backed by an array it does not copy.
 */
public final class ImmutableList<E> extends AbstractList<E> implements RandomAccess {
    public final Object[] array;

    public ImmutableList(Object[] array) {
        this.array = array;
    }

    // Wraps the array as it is; the caller must not change it afterwards.
    public static <E> ImmutableList<E> asImmutableList(Object[] array) {
        return new ImmutableList<E>(array);
    }

    public static <E> ImmutableList<E> of(E element) {
        return new ImmutableList<E>(new Object[]{element});
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) array[index];
    }

    @Override
    public int size() {
        return array.length;
    }
}
