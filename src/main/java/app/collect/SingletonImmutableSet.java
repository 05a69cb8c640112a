/*
 * Holds one element and answers every set query from it directly. Its hash code is either supplied
 * at construction or computed on first request and cached in cachedHash. isHashCodeFast is true
 * only once cachedHash is nonzero, so ImmutableSet.equals compares hash codes only after that.
 */
package app.collect;

import com.google.errorprone.annotations.concurrent.LazyInit;

import java.util.Iterator;
import java.util.Objects;

/**
 * Implementation of {@link ImmutableSet} with exactly one element.
 */
public final class SingletonImmutableSet<E> extends ImmutableSet<E> {
    public final transient E element;

    public SingletonImmutableSet(E e) {
        // This constructor rejects a null element; the two-argument constructor does not check.
        this.element = Objects.requireNonNull(e);
    }

    @LazyInit
    public transient int cachedHash;

    // Takes an already computed hash code of the element.
    public SingletonImmutableSet(E element, int hashCode) {
        this.element = element;
        // A one-element set's hash equals its element's hash, so the sum that create accumulates
        // can be passed in as is.
        this.cachedHash = hashCode;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean contains(Object target) {
        return element.equals(target);
    }

    @Override
    public UnmodifiableIterator<E> createIterator() {
        return new SingletonIterator<E>(element);
    }

    @Override
    public Iterator<E> iterator() {
        return createIterator();
    }

    @Override
    public ImmutableList<E> createAsList() {
        return ImmutableList.of(element);
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public final int hashCode() {
        int code = cachedHash;
        // Zero also means "not yet computed", so an element whose hash is zero is rehashed on
        // every call.
        return (code != 0) ? code : (cachedHash = element.hashCode());
    }

    @Override
    public String toString() {
        return "[" + element.toString() + "]";
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        dst[offset] = element;
        // Writes the element at offset and returns the next free index; an offset of 4 returns 5.
        return offset + 1;
    }

    @Override
    public boolean isHashCodeFast() {
        return cachedHash != 0;
    }
}
