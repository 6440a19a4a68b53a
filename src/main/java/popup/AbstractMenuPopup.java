/*
 * Common base for popup menu presenters. Subclasses supply the positioning and display setters,
 * while this class fixes the presenter callbacks and routes list clicks to the menu. onItemClick
 * unwraps the list adapter to reach the MenuAdapter's menu and asks that menu to perform the
 * tapped item, passing a different flag for cascading menus. The static helpers let subclasses
 * size a popup from its widest item and check whether any visible item needs icon space.
 */
package popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

public abstract class AbstractMenuPopup implements ShowableMenu, MenuPresenter, AdapterView.OnItemClickListener {
   public Rect mEpicenterBounds;

   public abstract void setForceShowIcon(boolean forceShow);

   public abstract void setGravity(int gravity);

   public abstract void setHorizontalOffset(int offset);

   public abstract void setMenu(MenuBuilder menu);

   public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

   public abstract void setShowTitle(boolean showTitle);

   public abstract void setVerticalOffset(int offset);

   public abstract void setAnchorView(View anchor);

   /**
    * These presenter callbacks are fixed no-ops. They are final, so subclasses cannot hook
    * initForMenu, expand or collapse action views, or report an id other than 0.
    */
   @Override
   public final void initForMenu(Context context, MenuBuilder menu) {
   }

   @Override
   public final boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
      return false;
   }

   @Override
   public final int getId() {
      return 0;
   }

   @Override
   public final boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
      return false;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // A list with header or footer views wraps the MenuAdapter in a HeaderViewListAdapter, so
      // the menu is read from the wrapped adapter in that case.
      ListAdapter outerAdapter = (ListAdapter) parent.getAdapter();
      MenuAdapter menuAdapter;
      if (outerAdapter instanceof HeaderViewListAdapter) {
         menuAdapter = (MenuAdapter) ((HeaderViewListAdapter) outerAdapter).getWrappedAdapter();
      } else {
         menuAdapter = (MenuAdapter) outerAdapter;
      }

      int flags;
      // CascadingMenu popups pass 4 as the performItemAction flag, and all other popups pass 0.
      if (!(this instanceof CascadingMenu)) {
         flags = 0;
      } else {
         flags = 4;
      }

      // The item is taken from the outer adapter, whose positions include any header rows, so
      // position matches the clicked row.
      menuAdapter.getAdapterMenu().performItemAction((MenuItem) outerAdapter.getItem(position), this, flags);
   }

   // Widest measured item view, capped at maxAllowedWidth.
   public static int measureItemWidth(MenuAdapter adapter, Context context, int maxAllowedWidth) {
      // Both specs use mode 0, unspecified, so each item reports its natural size.
      int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int count = adapter.getCount();
      int maxWidth = 0;
      int currentViewType = 0;
      FrameLayout parent = null;
      View itemView = null;

      for (int position = 0; position < count; position++) {
         int viewType = adapter.getItemViewType(position);
         // A view is reused as convertView only while the view type stays the same. A type change
         // drops it, so getView inflates a new one.
         if (viewType != currentViewType) {
            itemView = null;
            currentViewType = viewType;
         }

         // A single FrameLayout is created lazily and shared as the parent for every getView call.
         // An empty adapter creates none and returns 0.
         if (parent == null) {
            parent = new FrameLayout(context);
         }

         itemView = adapter.getView(position, itemView, parent);
         itemView.measure(widthMeasureSpec, heightMeasureSpec);
         int itemWidth = itemView.getMeasuredWidth();
         // Example: widths of 120 and then 300 with a cap of 250 return 250 at the second item,
         // and later items are not measured.
         if (itemWidth >= maxAllowedWidth) {
            return maxAllowedWidth;
         }

         if (itemWidth > maxWidth) {
            maxWidth = itemWidth;
         }
      }

      return maxWidth;
   }

   public static boolean hasItemIcons(MenuBuilder menu) {
      int size = menu.size();
      boolean hasIcon = false;

      // Stops at the first visible item that has an icon. Hidden items with icons are ignored, and
      // an empty menu gives false.
      for (int index = 0; index < size; index++) {
         MenuItem item = menu.getItem(index);
         if (item.isVisible() && item.getIcon() != null) {
            hasIcon = true;
            break;
         }
      }

      return hasIcon;
   }
}
