/*
 * Holds a fixed set twice. The elements array keeps the distinct values in order for iteration and
 * copying, while table is an open-addressing hash table that contains probes. All fields are set
 * once in the constructor from arrays built elsewhere, and hashCode returns the stored value
 * instead of recomputing it.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * An {@link ImmutableSet} of any size, looked up in an open-addressing hash table.
 */
public final class RegularImmutableSet<E> extends ImmutableSet<E> {
    public static final RegularImmutableSet<Object> EMPTY =
            new RegularImmutableSet<Object>(new Object[0], 0, new Object[0], 0, 0);

    // The first size slots are the distinct elements in insertion order.
    public final transient Object[] elements;
    public final transient int hashCode;
    // Probed linearly from HashSpreader.spread(hash) & mask, as ImmutableSet.create filled it.
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public RegularImmutableSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public boolean contains(Object target) {
        // Null is never an element. An empty table, as in EMPTY, is rejected before any slot is
        // read.
        if (target == null || table.length == 0) {
            return false;
        }
        // The loop ends only on a match or an empty slot, so the table must keep at least one null
        // slot. With 8 slots and mask 7, a spread of 13 probes slots 5, 6 and 7, then wraps to 0.
        // Overflow of i is harmless because only its low bits are used.
        for (int i = HashSpreader.spread(target.hashCode()); ; i++) {
            Object candidate = table[i & mask];
            if (candidate == null) {
                return false;
            } else if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public UnmodifiableIterator<E> createIterator() {
        return new UnmodifiableIterator<E>() {
            int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            @SuppressWarnings("unchecked")
            public E next() {
                if (index >= size) {
                    throw new NoSuchElementException();
                }
                return (E) elements[index++];
            }
        };
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        // dst needs room for size entries starting at offset.
        System.arraycopy(elements, 0, dst, offset, size);
        return offset + size;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
}
