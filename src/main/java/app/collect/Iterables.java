package app.collect;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.util.Iterator;

/**
 * Helpers for {@link Iterable}s.
 */
public final class Iterables {
    @NullableDecl
    public static <T> T getFirstOrDefault(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
        // Any Iterable that is not a ReadOnlySet throws ClassCastException here.
        SetHelper.ReadOnlySet<?> set = (SetHelper.ReadOnlySet<?>) iterable;
        Iterator<? extends T> iterator = new BaseIterator(set);
        // An empty set yields defaultValue.
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
