package text;

/** Replaces every occurrence of a text, as Kotlin's String.replace does. */
public final class Strings {
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
