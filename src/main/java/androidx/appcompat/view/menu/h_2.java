package androidx.appcompat.view.menu;

/** A menu item. */
public interface h_2 {
}
