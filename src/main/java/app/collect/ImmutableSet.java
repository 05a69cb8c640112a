package app.collect;

import app.base.Checks;

import com.google.errorprone.annotations.concurrent.LazyInit;
import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * An {@link ImmutableCollection} that is also a set.
 */
public abstract class ImmutableSet<E>
        extends ImmutableCollection<E> implements Set<E> {

    // Lazily created list view returned by asList().
    @LazyInit
    @RetainedWith
    @NullableDecl
    public transient ImmutableList<E> asListCache;

    /**
     * Returns an immutable set of the given elements, without duplicates.
     */
    public static <E> ImmutableSet<E> of(
            E e1,
            E e2,
            E e3) {
        // Duplicates collapse, so of(a, a, b) has size 2.
        return create(3, e1, e2, e3);
    }

    @Override
    public ImmutableList<E> asList() {
        // A racing first call may build two lists; either can be cached.
        ImmutableList<E> result = asListCache;
        return (result == null) ? (asListCache = createAsList()) : result;
    }

    /**
     * Returns the argument itself when it is an unsorted, non-partial ImmutableSet. Otherwise it
     * copies through toArray, and create may overwrite that fresh array.
     */
    public static <E> ImmutableSet<E> copyOf(Collection<? extends E> elements) {
        if (elements instanceof ImmutableSet && !(elements instanceof SortedSet)
                && !((ImmutableSet<?>) elements).isPartial()) {
            // Do not use the ImmutableSet optimal copy method if elements is a sorted
            // set.
            @SuppressWarnings("unchecked") // all supported methods are covariant
                    ImmutableSet<E> result = (ImmutableSet<E>) elements;
            return result;
        } else {
            Object[] array = elements.toArray();
            return create(array.length, array);
        }
    }

    /**
     * Returns an {@code ImmutableSet} of the first {@code n} entries of {@code elements},
     * without duplicates. The array is reused and overwritten.
     */
    public static <E> ImmutableSet<E> create(int n, Object... elements) {
        // n must not exceed elements.length.
        switch (n) {
            case 0:
                @SuppressWarnings("unchecked") // safe; elements is empty
                        ImmutableSet<E> emptySet = (ImmutableSet<E>) RegularImmutableSet.EMPTY;
                return emptySet;
            case 1:
                @SuppressWarnings("unchecked") // safe; elements[0] is an E
                        ImmutableSet<E> of = new SingletonImmutableSet<E>((E) elements[0]);
                return of;
            default:
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                // Works as a modulus because tableSize is always a power of two.
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniques = 0;
                int i = 0;
                while (i < n) {
                    Object element = elements[i];
                    ElementChecks.checkElement(element, i);
                    int hash = element.hashCode();
                    // Linear probing from the spread hash, wrapping through the mask. It ends
                    // because the table is at most 70% full.
                    for (int j = HashSpreader.spread(hash); ; j++) {
                        int index = j & mask;
                        Object value = table[index];
                        if (value == null) {
                            // Came to an empty slot. Put the element here.
                            elements[uniques++] = element;
                            table[index] = element;
                            // Summed only for distinct elements, matching the Set hash. Overflow
                            // wraps.
                            hashCode += hash;
                            break;
                        } else if (value.equals(element)) {
                            break; // Found a duplicate element.
                        }
                    }
                    i++;
                }

        /*
         * Fill remaining elements as null. The first uniques elements are
         * the distinct ones.
         */
                Arrays.fill(elements, uniques, n, null);
                if (uniques == 1) {
                    // There is only one element or elements are all duplicates.
                    @SuppressWarnings("unchecked") // we are careful to only pass in E
                            SingletonImmutableSet<E> set = new SingletonImmutableSet<E>(
                            (E) elements[0], hashCode);
                    return set;
                } else if (chooseTableSize(uniques) < tableSize / 2) {
                    // Many duplicates left the table far too large; rebuild it.
                    return create(uniques, elements);
                }
                // Trims the array when fewer than 3/4 of its slots are used. For length 8 the
                // limit is 4 + 2 = 6, so 5 uniques go into a 5-slot copy.
                Object[] uniqueElements = (uniques < (elements.length >> 1) + (elements.length >> 2))
                        ? Arrays.copyOf(elements, uniques)
                        : elements;
                return new RegularImmutableSet<E>(uniqueElements, hashCode, table, mask, uniques);
        }
    }

    /**
     * Returns a new hash table size for the given number of entries.
     * Ensures 70% table load factor.
     */
    public static int chooseTableSize(int setSize) {
        // Never below 2.
        int size = Math.max(setSize, 2);
        // 751619276 is 0.7 * 2^30: below it a table of at most 2^30 slots suffices.
        if (size < 751619276) {
            // Round up to the next highest power of 2.
            int tableSize = Integer.highestOneBit(size - 1) << 1;
            while (tableSize * 0.7 < size) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        // A size of 2^30 or more fails here.
        Checks.check(size < (1 << 30), "collection too large");
        return 1 << 30;
    }

    /**
     * Returns {@code true} if {@code hashCode()} is cheap enough to compare in {@link #equals}.
     */
    public boolean isHashCodeFast() {
        return this instanceof RegularImmutableSet;
    }

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ImmutableSet
                && isHashCodeFast() && ((ImmutableSet<?>) object).isHashCodeFast()
                && hashCode() != object.hashCode()) {
            return false;
        }
        if (object instanceof Set) {
            Set<?> set = (Set<?>) object;
            try {
                return size() == set.size() && containsAll(set);
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return SetHelper.hashCodeSum(this);
    }

    @Override
    public Iterator<E> iterator() {
        return createIterator();
    }

    /**
     * Creates the {@code ImmutableList} returned by {@link #asList}.
     */
    public ImmutableList<E> createAsList() {
        return ImmutableList.asImmutableList(toArray());
    }
}
