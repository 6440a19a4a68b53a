/*
 * Describes one entry of a navigation drawer: an id, a title, the Fragment it opens, whether an
 * arrow shows, whether it is selected, and an icon resource. The full constructor rejects a null
 * title or page. equals, hashCode and toString compare, mix and print the six fields in the same
 * order.
 */
package academy;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Items of menu drawer
 * @property drawerId (Type Int) drawerId
 * @property drawerTitle (Type String) drawerTitle
 * @property drawerPage (Type Fragment) drawerPage
 * @property showArrow (Type Boolean) showArrow
 * @property selected (Type Boolean) selected
 * @property iconRes (Type Int) iconRes
 */
public final class NavigationDrawerItem {
    public int drawerId;
    public String drawerTitle;
    public Fragment drawerPage;
    public boolean showArrow;
    public boolean selected;
    public int iconRes;

    public NavigationDrawerItem() {
        // Default entry: id 0, empty title, a fresh Fragment of its own, arrow shown, not
        // selected, and a fixed icon resource.
        this(0, "", new Fragment(), true, false, 2131230959);
    }

    /**
     * Pages compare through Fragment.equals. Two entries that match in every other field but hold
     * different Fragment instances are equal only if that method says so.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationDrawerItem)) {
            return false;
        }
        NavigationDrawerItem drawerItem = (NavigationDrawerItem) obj;
        if (this.drawerId != drawerItem.drawerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.drawerTitle, drawerItem.drawerTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.drawerPage, drawerItem.drawerPage)) {
            return false;
        }
        if (this.showArrow != drawerItem.showArrow) {
            return false;
        }
        if (this.selected != drawerItem.selected) {
            return false;
        }
        return this.iconRes == drawerItem.iconRes;
    }

    /**
     * Worked case: drawerId 2, title hash 5, page hash 7, showArrow true and selected false. This
     * gives (7 + (5 + 2*31)*31)*31 = 64604, then (64604 + 1)*31 = 2002755, then 2002755*31 =
     * 62085405, plus iconRes.
     */
    @Override
    public final int hashCode() {
        int idHash = this.drawerId;
        int hashCode = (this.drawerPage.hashCode() + (this.drawerTitle.hashCode() + idHash * 31) * 31) * 31;
        int showArrowHash = this.showArrow ? 1 : 0;
        int withShowArrow = (hashCode + showArrowHash) * 31;
        int selectedHash = this.selected ? 1 : 0;
        return ((withShowArrow + selectedHash) * 31) + this.iconRes;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DataNavigationDrawer(id=");
        builder.append(this.drawerId);
        builder.append(", title=");
        builder.append(this.drawerTitle);
        builder.append(", page=");
        builder.append(this.drawerPage);
        builder.append(", showArrow=");
        builder.append(this.showArrow);
        builder.append(", selected=");
        builder.append(this.selected);
        builder.append(", image=");
        builder.append(this.iconRes);
        builder.append(')');
        return builder.toString();
    }

    /**
     * The null checks fail fast at construction, and hashCode relies on them since it calls
     * hashCode on title and page directly. The public fields can still be reassigned afterwards.
     */
    public NavigationDrawerItem(int drawerId, String drawerTitle, Fragment drawerPage,
                                boolean showArrow, boolean selected, int iconRes) {
        Intrinsics.checkNotNullParameter(drawerTitle, "title");
        Intrinsics.checkNotNullParameter(drawerPage, "page");
        this.drawerId = drawerId;
        this.drawerTitle = drawerTitle;
        this.drawerPage = drawerPage;
        this.showArrow = showArrow;
        this.selected = selected;
        this.iconRes = iconRes;
    }
}
