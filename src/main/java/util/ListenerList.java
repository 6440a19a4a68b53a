/*
 * Declares only the Event callback, which receives each listener as an untyped Object.
 */
package util;

/** A list of listeners; Event is what is sent to each. */
public final class ListenerList {
    public interface Event {
        void invoke(Object listener);
    }
}
