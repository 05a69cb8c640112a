package inject;

// Gives a component when it is asked for, not when the provider is made.
public interface ComponentProvider<T> {
    T get();
}
