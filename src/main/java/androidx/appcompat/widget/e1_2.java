package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Loads drawables through appcompat. */
public final class e1_2 {
    private static final e1_2 INSTANCE = new e1_2();

    public static e1_2 d() {
        return INSTANCE;
    }

    public Drawable f(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
