package ga;

/** The same as text.Strings.replace, under a short name. */
public final class f_2 {
    public static String d(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
