package components;

// Builds a component from the others in the container.
public interface InstanceFactory {
    Object create(Container container);
}
