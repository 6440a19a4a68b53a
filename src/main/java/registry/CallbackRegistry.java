/*
 * Keeps an insertion-ordered set of Callback objects and removes them while holding the object's
 * lock. The kind field decides whether toString prints a wrapped String or the default form. The
 * constructor always picks kind 1 with an empty set.
 */
package registry;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import events.Callback;

public final class CallbackRegistry {
    public final int kind;
    // Holds a String when kind is 0, otherwise the set of registered callbacks.
    public final Serializable callbacks;

    public final synchronized void unregister(Callback callback) {
        ((Set) this.callbacks).remove(callback);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "<" + (String) callbacks + ">";
            default:
                return super.toString();
        }
    }

    public CallbackRegistry() {
        super();
        this.kind = 1;
        this.callbacks = new LinkedHashSet<>();
    }
}
