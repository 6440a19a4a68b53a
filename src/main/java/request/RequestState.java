/*
 * A mutable holder whose status callers set and read during a request.
 */
package request;

/** The state of a request; status 4 means the caller reads the raw response itself. */
public final class RequestState {
    public int status;
}
