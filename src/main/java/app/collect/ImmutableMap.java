package app.collect;

import java.util.AbstractMap;

/**
 * A map whose contents never change; put and the other mutators throw. Its values are an
 * {@link ImmutableCollection}.
 */
public abstract class ImmutableMap<K, V> extends AbstractMap<K, V> {

    @Override
    public abstract ImmutableCollection<V> values();
}
