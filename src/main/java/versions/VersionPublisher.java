/*
 * Keeps, in final fields, a set of found entries of unspecified element type and the registry to
 * publish into. Both are stored as given.
 */
package versions;

import java.util.Set;

/** Publishes the versions of the libraries found and registered. */
public final class VersionPublisher {
    public final Set<?> found;
    public final VersionRegistry registry;

    public VersionPublisher(Set<?> found, VersionRegistry registry) {
        this.found = found;
        this.registry = registry;
    }
}
