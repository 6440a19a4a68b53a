/*
 * Builds one component, drawing any dependencies it needs from the given lookup.
 */
package components;

/** Creates a component from the others. */
public interface InstanceFactory {
    Object create(ComponentLookup container);
}
