package components;

import java.util.Set;

public interface ScopedContainer extends Container {
    // Every instance registered for the type.
    <T> Set<T> setOf(Class<T> type);
}
