package android.support.v4.media;

/** Starts a data class's toString text. */
public final class a_2 {
    public static StringBuilder h(String start) {
        return new StringBuilder(start);
    }
}
