package github.com.st235.lib_expandablebottombar;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ExpandableBottomBar library's item (not served by Maven Central): one tab of
 * the bar, read from a menu resource item (android:id, android:title, android:icon).
 */
public class MenuItem {
    private final int id;
    private final CharSequence text;
    private final Drawable icon;

    public MenuItem(int id, CharSequence text, Drawable icon) {
        this.id = id;
        this.text = text;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public CharSequence getText() {
        return text;
    }

    public Drawable getIcon() {
        return icon;
    }
}
