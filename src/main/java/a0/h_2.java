/*
 * Holds the state of a colour state list cache: a per-thread TypedValue, a weak map from a
 * resources-and-theme key to a sparse array of cached entries, and a bare object. The key d_2
 * compares by value, so any new key with equal resources and theme finds the same entry; b_2 loads
 * a list straight from the resources with the theme applied.
 */
package a0;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/** The colour state list cache: one per resources and theme. */
public final class h_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
    /**
     * WeakHashMap keeps an entry only while its key is strongly reachable elsewhere.
     */
    public static final WeakHashMap<d_2, SparseArray<c_2>> b = new WeakHashMap<>();
    public static final Object c = new Object();

    public static final class d_2 {
        public final Resources a;
        public final Resources.Theme b;

        public d_2(Resources resources, Resources.Theme theme) {
            this.a = resources;
            this.b = theme;
        }

        @Override
        public boolean equals(Object o) {
            // The theme may be null and two null themes compare equal; the resources are compared
            // with equals and must not be null.
            return o instanceof d_2 && a.equals(((d_2) o).a) && Objects.equals(b, ((d_2) o).b);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b);
        }
    }

    public static final class c_2 {
        public final ColorStateList a;
        public final Configuration b;
        public final int c;

        public c_2(ColorStateList value, Configuration configuration, Resources.Theme theme) {
            this.a = value;
            this.b = configuration;
            // Records only the theme's hash, 0 for no theme, not the theme itself.
            this.c = theme == null ? 0 : theme.hashCode();
        }
    }

    public static final class b_2 {
        public static ColorStateList b(Resources resources, int resId, Resources.Theme theme) {
            return resources.getColorStateList(resId, theme);
        }
    }
}
