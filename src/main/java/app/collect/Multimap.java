package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map from keys to collections of values. Subclasses supply the map view, the key set and the
 * value iterator.
 */
public abstract class Multimap<K, V> {

    public boolean containsKey(Object key) {
        return asMap().containsKey(key);
    }

    public abstract Map<K, Collection<V>> asMap();

    public abstract Map<K, Collection<V>> createAsMap();

    public abstract void clear();

    public abstract Set<K> createKeySet();

    public abstract Iterator<V> createValueIterator();

    public abstract int size();
}
