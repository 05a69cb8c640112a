package versions;

import java.util.Set;

/**
 * The user agent's sources: the container's library versions and the registrar's.
 */
public final class UserAgentSource {
    public final Set<LibraryVersion> versions;
    public final VersionRegistrar registrar;

    public UserAgentSource(Set<LibraryVersion> versions, VersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
