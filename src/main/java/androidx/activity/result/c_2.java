package androidx.activity.result;

/** One step of a data class's hash code. */
public final class c_2 {
    public static int c(String value, int hash, int factor) {
        return (value.hashCode() + hash) * factor;
    }
}
