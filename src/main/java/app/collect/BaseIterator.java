/*
 * Filters a set's candidate iterator down to the elements the set contains. One found element is
 * held ahead, so hasNext can be called any number of times.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a {@link SetHelper.ReadOnlySet}: walks the set's candidates() and yields each one the
 * set contains.
 */
public class BaseIterator<E> extends UnmodifiableIterator<E> {
    public final SetHelper.ReadOnlySet<E> set;
    public final Iterator<? extends E> candidates;
    public E nextElement;
    public boolean ready;

    public BaseIterator(SetHelper.ReadOnlySet<E> set) {
        this.set = set;
        this.candidates = set.candidates();
    }

    @Override
    public boolean hasNext() {
        // Candidates the set rejects are skipped. Once ready is true the loop stops, so repeated
        // hasNext calls consume nothing more.
        while (!ready && candidates.hasNext()) {
            E candidate = candidates.next();
            if (set.contains(candidate)) {
                nextElement = candidate;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing ready makes the next hasNext search again.
        ready = false;
        E result = nextElement;
        nextElement = null;
        return result;
    }
}
