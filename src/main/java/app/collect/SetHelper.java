/*
 * Gathers static set utilities: a hash code equal to the sum of element hashes, a read-only base
 * whose mutators throw, a live intersection view built on that base, and a removable base whose
 * removeAll picks between two strategies. The intersection view keeps no state of its own and
 * computes every answer from the two backing sets on each call. removeEach is the fallback path
 * removeAll takes.
 */
package app.collect;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Static helpers for {@link Set}s.
 */
public final class SetHelper {
    public static int hashCodeSum(Set<?> set) {
        int hash = 0;
        for (Object elem : set) {
            // Null elements add zero, and int addition wraps on overflow, so the result is still
            // stable. With Integer elements {1, 2} the sum is 3.
            hash += (elem == null ? 0 : elem.hashCode());
        }
        return hash;
    }

    // Set view whose mutating methods always throw.
    public abstract static class ReadOnlySet<E> extends AbstractSet<E> {
        @Override
        @Deprecated
        @CanIgnoreReturnValue
        public final boolean add(E e) {
            throw new UnsupportedOperationException();
        }

        @Override
        @Deprecated
        @CanIgnoreReturnValue
        public final boolean addAll(Collection<? extends E> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        @Deprecated
        public final void clear() {
            throw new UnsupportedOperationException();
        }

        @Override
        @Deprecated
        @CanIgnoreReturnValue
        public final boolean remove(Object o) {
            throw new UnsupportedOperationException();
        }

        @Override
        @Deprecated
        @CanIgnoreReturnValue
        public final boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        @Deprecated
        @CanIgnoreReturnValue
        public final boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        // The elements BaseIterator walks; it yields those this set contains.
        public abstract Iterator<? extends E> candidates();
    }

    // Live view of the elements present in both sets.
    public static <E> ReadOnlySet<E> intersection(final Set<E> set1, final Set<?> set2) {
        // Both sets are checked up front, so a null fails when the view is created rather than on
        // first use.
        Objects.requireNonNull(set1, "set1");
        Objects.requireNonNull(set2, "set2");
        return new ReadOnlySet<E>() {
            @Override
            public boolean contains(Object o) {
                return set1.contains(o) && set2.contains(o);
            }

            @Override
            public boolean containsAll(Collection<?> collection) {
                return set1.containsAll(collection) && set2.containsAll(collection);
            }

            @Override
            public boolean isEmpty() {
                // Empty exactly when the two sets share no element, which Collections.disjoint
                // decides without counting.
                return Collections.disjoint(set2, set1);
            }

            @Override
            public Iterator<E> iterator() {
                return new BaseIterator(this);
            }

            @Override
            public Iterator<? extends E> candidates() {
                // Candidates come from set1, so iteration follows set1's order.
                return set1.iterator();
            }

            @Override
            public int size() {
                // Recounted on every call by walking set1 and probing set2, so the result reflects
                // later changes to either set. Example: set1 {a, b, c} and set2 {b, c, d} give 2.
                int size = 0;
                for (Object elem : set1)
                    if (set2.contains(elem))
                        size++;
                return size;
            }
        };
    }

    public abstract static class RemovableSet<E> extends AbstractSet<E> {
        // Walks this set when the other set is larger, otherwise removes each of the other's elements.
        @Override
        public boolean removeAll(Collection<?> collection) {
            Objects.requireNonNull(collection);
            // A SetView argument is replaced by what its unwrap returns before sizes are compared.
            if (collection instanceof SetView)
                collection = ((SetView) collection).unwrap();
            boolean changed;
            // When the argument is a Set larger than this set, each of this set's elements is
            // tested against it and removed through the iterator; otherwise each argument element
            // is removed from this set. Example: this set holds 3 elements and the argument set
            // holds 10, so 3 contains checks run instead of 10 removals.
            if (collection instanceof Set && collection.size() > size()) {
                Iterator<E> iterator = iterator();
                changed = false;
                while (iterator.hasNext())
                    if (collection.contains(iterator.next())) {
                        iterator.remove();
                        changed = true;
                    }
            } else
                changed = removeEach(this, collection.iterator());
            return changed;
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            // Rejects null before deferring to AbstractSet's retainAll.
            return super.retainAll(Objects.requireNonNull(collection));
        }
    }

    /**
     * Removes from set each element the iterator yields and reports whether any removal changed
     * it. Repeated elements do no harm, because a second remove of the same element returns false.
     */
    public static boolean removeEach(Set<?> set, Iterator<?> removal) {
        boolean changed = false;
        // The |= operator keeps going after the first change rather than short-circuiting, so
        // every yielded element is removed.
        while (removal.hasNext())
            changed |= set.remove(removal.next());
        return changed;
    }
}
