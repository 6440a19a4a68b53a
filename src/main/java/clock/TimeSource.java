/*
 * A single-method interface returning the current time as a long.
 */
package clock;

/** Tells the time in milliseconds. */
public interface TimeSource {
    long now();
}
