/*
 * The container side that factories query for all components of one type.
 */
package components;

import java.util.Set;

/** Finds every registered component of a type. */
public interface ComponentLookup {
    Set<?> getAll(Class<?> type);
}
