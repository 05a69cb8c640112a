/*
 * Checks the two factories of ComponentFactory against a stub container. ABT_FACTORY must yield a
 * ComponentRegistry that holds the container's analytics provider and starts with an empty cache.
 * USER_AGENT_FACTORY must yield a UserAgentSource that holds the container's version set. The stub
 * answers only the two lookups the factories make and returns null for anything else.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import analytics.AnalyticsConnection;
import components.ScopedContainer;
import inject.ComponentProvider;
import versions.LibraryVersion;
import versions.UserAgentSource;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;

/** The two factories, given a container as the component runtime that loads them hands one in. */
public class ComponentFactoryTest {
    static final ComponentProvider<AnalyticsConnection> ANALYTICS = () -> new AnalyticsConnection() {};
    static final Set<LibraryVersion> VERSIONS = Collections.singleton(new LibraryVersion());

    /**
     * get always returns null, and the other two lookups match on the exact class, so a factory
     * that asks for any other type receives null.
     */
    static final ScopedContainer CONTAINER = new ScopedContainer() {
        @Override
        public <T> T get(Class<T> type) {
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> ComponentProvider<T> getProvider(Class<T> type) {
            return type == AnalyticsConnection.class ? (ComponentProvider<T>) ANALYTICS : null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Set<T> setOf(Class<T> type) {
            return type == LibraryVersion.class ? (Set<T>) VERSIONS : null;
        }
    };

    @Test
    public void factoriesBuildTheRegistryAndTheUserAgentSource() {
        ComponentRegistry registry = (ComponentRegistry) ComponentFactory.ABT_FACTORY.create(CONTAINER);
        assertSame(ANALYTICS, registry.provider);
        assertEquals(0, registry.cacheByName.size());

        UserAgentSource first = (UserAgentSource) ComponentFactory.USER_AGENT_FACTORY.create(CONTAINER);
        // A factory built directly with the argument 2 must produce a UserAgentSource whose
        // registrar is the same object as the first one's, so the registrar is shared between
        // builds and not made per call.
        UserAgentSource second = (UserAgentSource) new ComponentFactory(2).create(CONTAINER);
        assertSame(VERSIONS, first.versions);
        assertSame(first.registrar, second.registrar);
    }
}
