package androidx.appcompat.view.menu;

import android.content.Context;

/** Presents a menu: g sets it up, e expands and m collapses an item's action view. */
public interface j_2 {
    void g(Context context, f_2 menu);

    boolean e(h_2 item);

    int getId();

    boolean m(h_2 item);
}
