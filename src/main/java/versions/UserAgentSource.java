package versions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Builds a user agent from the container's library versions and the registrar's.
 */
public final class UserAgentSource {
    public final Set<LibraryVersion> versions;
    public final VersionRegistrar registrar;

    public UserAgentSource(Set<LibraryVersion> versions, VersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }

    // "name/version" for each library, separated by spaces.
    public String getUserAgent() {
        List<LibraryVersion> all = new ArrayList<LibraryVersion>(versions);
        synchronized (registrar.versions) {
            all.addAll(registrar.versions);
        }
        StringBuilder sb = new StringBuilder();
        for (LibraryVersion version : all) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(version.name).append('/').append(version.version);
        }
        return sb.toString();
    }
}
