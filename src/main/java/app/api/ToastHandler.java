/*
 * Small static helpers: a toast call, a linear remap of a float, and a cast check that allows only
 * null.
 */
package app.api;

import android.content.Context;
import android.widget.Toast;

import runtime.NullChecks;

public final class ToastHandler {

    public static void showToast(Integer length, Context activity, String message) {
        NullChecks.checkNotNull(length);
        // Unboxing a null length would throw, which the check above reports first.
        Toast.makeText(activity, message, length.intValue()).show();
    }

    public static float scaleOffset(float value, float start, float scale, float offset) {
        // Shifts value by start, scales it, then adds offset: value 5, start 2, scale 3, offset 1
        // gives (5-2)*3+1 = 10.
        return (value - start) * scale + offset;
    }

    // Only a null value passes; anything else is an invalid cast
    public static void checkNullCast(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
