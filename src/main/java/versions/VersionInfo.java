/*
 * Plain mutable holder for a library's name and version strings, both null until set.
 */
package versions;

/** The name and version of one library. */
public final class VersionInfo {
    public String name;
    public String version;
}
