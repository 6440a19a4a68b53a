package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** androidx ContextCompat under the names WindowUtils calls. */
public final class AndroidSupport {
    public static final Object lock = new Object();

    public static final class ColorCompat {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
