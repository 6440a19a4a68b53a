/*
 * Lets callers open, close and query a popup without knowing its kind.
 */
package popup;

/** A popup that can be shown and dismissed. */
public interface ShowableMenu {
    void show();

    void dismiss();

    boolean isShowing();
}
