package ga;

/** Whether the text holds the other text, as Kotlin's CharSequence.contains does. */
public final class h_2 {
    public static boolean e(CharSequence text, CharSequence other) {
        return kotlin.text.StringsKt.contains(text, other, false);
    }
}
