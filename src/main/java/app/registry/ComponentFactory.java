/*
 * Instance factory whose kind, fixed at construction, decides what create builds. Kind 0 delegates
 * to AbtRegistrar.a; any other kind builds a UserAgentSource from the container's set of
 * LibraryVersion components plus one shared VersionRegistrar.
 */
package app.registry;

import com.google.firebase.abt.component.AbtRegistrar;

import java.util.Set;

import components.Container;
import components.InstanceFactory;
import components.ScopedContainer;

import versions.LibraryVersion;
import versions.UserAgentSource;
import versions.VersionRegistrar;

public final class ComponentFactory implements InstanceFactory {
    public static final ComponentFactory ABT_FACTORY = new ComponentFactory(0);
    public static final ComponentFactory USER_AGENT_FACTORY = new ComponentFactory(1);
    public final int kind;

    @Override
    public final Object create(Container container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            default:
                // Kinds other than 0 need the container to be a ScopedContainer, or this cast
                // throws.
                Set set = ((ScopedContainer) container).setOf(LibraryVersion.class);
                VersionRegistrar registrar = VersionRegistrar.instance;
                // Double-checked lazy creation of the shared registrar.
                if (registrar == null) {
                    synchronized (VersionRegistrar.class) {
                        // Read again under the lock so that two threads passing the first check
                        // still create only one registrar.
                        registrar = VersionRegistrar.instance;
                        if (registrar == null) {
                            registrar = new VersionRegistrar(0);
                            VersionRegistrar.instance = registrar;
                        }
                    }
                }
                return new UserAgentSource(set, registrar);
        }
    }

    public ComponentFactory(int kind) {
        this.kind = kind;
    }
}
