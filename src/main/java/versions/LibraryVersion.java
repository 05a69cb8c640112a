package versions;

// A library's version, as registered in a component container.
public final class LibraryVersion {
}
