package androidx.appcompat.view.menu;

import android.widget.BaseAdapter;

/** The list adapter of a menu's items; n is the menu. */
public abstract class e_2 extends BaseAdapter {
    public f_2 n;
}
