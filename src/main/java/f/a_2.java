/*
 * Resolves drawables and colour state lists for a context. Drawables go straight to AppCompat's
 * ResourceManagerInternal. Colour state lists are read from the WeakHashMap h_2.b, keyed by the
 * Resources and Theme pair and then by resource id, under the lock h_2.c. A miss inflates the XML
 * and stores the result, and anything not inflated is handed to h_2.b_2.b.
 */
package f;

import a0.h_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class a_2 {
    public static Drawable b(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    public static ColorStateList a(Context context, int resId) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        h_2.d_2 key = new h_2.d_2(resources, theme);
        ColorStateList inflated = null;
        ColorStateList result = null;
        // The lock is held only for this cache read and for the later write, not while inflating.
        synchronized (h_2.c) {
            SparseArray<h_2.c_2> entries = h_2.b.get(key);
            if (entries != null && entries.size() > 0) {
                h_2.c_2 entry = entries.get(resId);
                if (entry != null) {
                    // A cached entry is only valid for the same configuration and theme
                    if (entry.b.equals(resources.getConfiguration())
                            && (theme == null && entry.c == 0 || theme != null && entry.c == theme.hashCode())) {
                        result = entry.a;
                    } else {
                        // A stale entry is removed, so the steps below inflate the id again and
                        // append a fresh one.
                        entries.remove(resId);
                    }
                }
            }
        }
        if (result == null) {
            // One TypedValue per thread is reused from the ThreadLocal h_2.a and created on first
            // use.
            ThreadLocal<TypedValue> typedValues = h_2.a;
            TypedValue value = typedValues.get();
            if (value == null) {
                value = new TypedValue();
                typedValues.set(value);
            }
            // resolveRefs true follows references, so type describes the final value.
            resources.getValue(resId, value, true);
            int type = value.type;
            // Plain colour values (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT) are left to the framework
            if (type < 28 || type > 31) {
                XmlResourceParser xml = resources.getXml(resId);
                try {
                    inflated = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                } finally {
                    xml.close();
                }
            }
            if (inflated != null) {
                synchronized (h_2.c) {
                    WeakHashMap<h_2.d_2, SparseArray<h_2.c_2>> caches = h_2.b;
                    SparseArray<h_2.c_2> entries = caches.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        caches.put(key, entries);
                    }
                    // The entry records key.a's configuration and the theme, which the lookup
                    // above compares before reusing it.
                    entries.append(resId, new h_2.c_2(inflated, key.a.getConfiguration(), theme));
                    result = inflated;
                }
            } else {
                // Colour values and failed inflations are not added to this cache; h_2.b_2.b
                // produces the result instead.
                result = h_2.b_2.b(resources, resId, theme);
            }
        }
        return result;
    }
}
