package androidx.appcompat.view.menu;

/** Marks a popup that keeps its parent open while a submenu shows. */
public interface b_2 {
}
