package androidx.appcompat.view.menu;

import android.view.MenuItem;

/** A menu: its items, and q performs an item's action. */
public abstract class f_2 {
    public abstract int size();

    public abstract MenuItem getItem(int index);

    public abstract boolean q(MenuItem item, j_2 presenter, int flags);
}
