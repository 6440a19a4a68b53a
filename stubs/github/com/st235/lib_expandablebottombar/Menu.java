package github.com.st235.lib_expandablebottombar;

/**
 * Stand-in for the ExpandableBottomBar library's menu (not served by Maven Central): the bar's
 * items, as ExpandableBottomBar.getMenu() hands them on.
 */
public interface Menu {
    /** Selects the item with this id and calls the bar's listener with byUser false. */
    void select(int id);
}
