/*
 * One-method interface that returns a single untyped value, so callers must cast the Object
 * result.
 */
package supply;

/** Supplies one value. */
public interface ValueSupplier {
    Object get();
}
