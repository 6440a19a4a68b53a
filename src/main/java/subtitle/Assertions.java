/*
 * Throws an IllegalArgumentException with no message whenever the condition passed in is false.
 */
package subtitle;

/** Argument checks. */
public final class Assertions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
