/*
 * Holds a finished exchange's body, whose source gives the Closeable to read from.
 */
package http;

import java.io.Closeable;

/** A finished HTTP exchange; its body's source is closed when no longer read. */
public final class HttpResult {
    public Body body;

    public interface Body {
        Closeable source();
    }
}
