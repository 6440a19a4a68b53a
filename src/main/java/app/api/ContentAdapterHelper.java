/*
 * Joins a message prefix with the exception's string form and passes it, with the remaining two
 * arguments, to XmlUtils.logMessage; it also maps integer codes to fixed anchor names.
 */
package app.api;

import app.media.XmlUtils;

/**
 * Logs the failures that the request callbacks catch.
 */
public final class ContentAdapterHelper {
    public ContentAdapterHelper(int i) {
    }

    public static void logError(String str, Exception e, String str2, int i) {
        XmlUtils.logMessage(str + e, str2, i);
    }

    /**
     * Codes 1 to 8 map one to one; any other value, such as 0 or 9, returns the text "null" rather
     * than a null reference.
     */
    public static String anchorName(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (i == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (i == 4) {
            return "LEFT";
        }
        if (i == 5) {
            return "RIGHT";
        }
        if (i == 6) {
            return "TOP";
        }
        if (i == 7) {
            return "BOTTOM";
        }
        return i == 8 ? "BASELINE" : "null";
    }
}
