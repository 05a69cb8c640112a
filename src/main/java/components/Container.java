package components;

import inject.ComponentProvider;

/**
 * Hands out the components registered with it, by type.
 */
public interface Container {
    <T> T get(Class<T> type);

    <T> ComponentProvider<T> getProvider(Class<T> type);
}
