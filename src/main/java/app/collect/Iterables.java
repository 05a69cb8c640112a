/*
 * Returns the first element an iterable yields, or the caller's default when it yields nothing.
 */
package app.collect;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.util.Iterator;

/**
 * Helpers for {@link Iterable}s.
 */
public final class Iterables {
    @NullableDecl
    public static <T> T getFirstOrDefault(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
        // Only one iterator is made and at most one element is pulled, so the rest of the iterable
        // is never walked.
        Iterator<? extends T> iterator = iterable.iterator();
        // An empty iterable yields defaultValue.
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
