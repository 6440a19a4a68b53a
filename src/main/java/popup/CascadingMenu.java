package popup;

/** Marks a popup that keeps its parent open while a submenu shows. */
public interface CascadingMenu {
}
