package app.collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A {@link Multimap} whose contents will never change.
 */
public abstract class ImmutableMultimap<K, V>
        extends Multimap<K, V> implements Serializable {

    public final transient ImmutableMap<K, ? extends ImmutableCollection<V>> map;
    /**
     * Total number of values across all keys, as given by the caller, not the key count.
     */
    public final transient int size;

    public ImmutableMultimap(
            ImmutableMap<K, ? extends ImmutableCollection<V>> map, int size) {
        this.map = map;
        this.size = size;
    }

    @Override
    public boolean containsKey(@NullableDecl Object key) {
        // Null is never a key, so the lookup is skipped.
        return key != null && super.containsKey(key);
    }

    // Views

    @Override
    public Map<K, Collection<V>> asMap() {
        // Returns the backing map itself, cast to the wider type, without copying.
        return (Map) this.map;
    }

    @Override
    public Map<K, Collection<V>> createAsMap() {
        // asMap is overridden, so this path is not reached through it.
        throw new AssertionError("should never be called");
    }

    // Deprecations

    /**
     * Guaranteed to throw an exception and leave the multimap unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<K> createKeySet() {
        throw new AssertionError("unreachable");
    }

    @Override
    public Iterator createValueIterator() {
        // Values come key by key, each collection in full before the next.
        return new MapValueFlattener(this);
    }

    /**
     * Returns the total number of values stored in this multimap.
     */
    @Override
    public int size() {
        return size;
    }

    /**
     * An immutable multimap builder, managing an underlying map of
     * the same format.
     */
    public static class Builder<K, V> {

        public Map<K, Collection<V>> map =
                new LinkedHashMap<K, Collection<V>>();
    }
}
