/*
 * The static instance starts null and must be assigned before use. versions is a HashSet, so what
 * counts as a duplicate depends on VersionInfo equality.
 */
package versions;

import java.util.HashSet;
import java.util.Set;

/** The libraries registered at run time; one shared instance. */
public final class VersionRegistry {
    public static VersionRegistry instance;
    public final Set<VersionInfo> versions = new HashSet<>();
}
