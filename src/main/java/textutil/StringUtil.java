package textutil;

/** The same as text.Strings. */
public final class StringUtil {
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
