package util;

/** Builds a data URI from its prefix and the Base64 text. */
public final class Base64Util {
    public static String encodeDataUri(String prefix, String base64) {
        return prefix + base64;
    }
}
