package versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide set of library versions registered outside the component container.
 */
public final class VersionRegistrar {
    // Created lazily by the first reader; volatile so double-checked creation is safe.
    public static volatile VersionRegistrar instance;

    public final Set<LibraryVersion> versions;

    public VersionRegistrar(int initialCapacity) {
        this.versions = Collections.synchronizedSet(new HashSet<LibraryVersion>(initialCapacity));
    }
}
