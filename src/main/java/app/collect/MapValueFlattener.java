/*
 * Yields a multimap's values by chaining iterators: it walks the map's value collections in order,
 * and next swaps in the following collection's iterator once the current one runs dry.
 */
package app.collect;

import java.util.Iterator;

// Iterates the values of every collection in a multimap's map, one collection after another.
public class MapValueFlattener extends UnmodifiableIterator<Object> {

    public Iterator<? extends ImmutableCollection<Object>> outerIterator;
    public Iterator<Object> innerIterator;

    public MapValueFlattener(ImmutableMultimap multimap) {
        this.outerIterator = multimap.map.values().createIterator();
        // Starts on an empty iterator, so the first call to next pulls in the first collection.
        this.innerIterator = IteratorHelper.EMPTY;
    }

    @Override
    public boolean hasNext() {
        return innerIterator.hasNext() || outerIterator.hasNext();
    }

    @Override
    public Object next() {
        if (!innerIterator.hasNext()) {
            // Moves on to the next key's collection only when the current one has no more values.
            innerIterator = outerIterator.next().createIterator();
        }
        return innerIterator.next();
    }
}
