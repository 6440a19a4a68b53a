package events;

/** A callback kept in a CallbackRegistry. */
public interface Callback {
}
