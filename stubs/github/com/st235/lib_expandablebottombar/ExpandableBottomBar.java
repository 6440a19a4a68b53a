package github.com.st235.lib_expandablebottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorratro.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for the ExpandableBottomBar library's bar (not served by Maven Central): a row of tabs
 * with icon and title; the selected one is highlighted. A tap on another tab, or
 * getMenu().select(id), selects it and calls the listener (view, item, byUser).
 * XML: app:exb_items="@menu/..." gives the items (android:id, android:title, android:icon); the
 * item with android:checkable="true" android:checked="true" starts selected, else the first.
 */
public class ExpandableBottomBar extends LinearLayout {
    private final List<MenuItem> items = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private final int highlight;
    private int selected = -1;
    private Function3<? super View, ? super MenuItem, ? super Boolean, Unit> onItemSelectedListener;
    private final Menu menu = id -> select(id, false);

    public ExpandableBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray theme = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorAccent});
        highlight = theme.getColor(0, 0xFFFFC107);
        theme.recycle();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableBottomBar);
        int menuRes = a.getResourceId(R.styleable.ExpandableBottomBar_exb_items, 0);
        a.recycle();
        if (menuRes == 0) {
            return;
        }
        PopupMenu reader = new PopupMenu(context, this);
        reader.inflate(menuRes);
        android.view.Menu source = reader.getMenu();
        int initial = 0;
        for (int i = 0; i < source.size(); i++) {
            android.view.MenuItem entry = source.getItem(i);
            MenuItem item = new MenuItem(entry.getItemId(), entry.getTitle(), entry.getIcon());
            TextView tab = new TextView(context);
            tab.setId(View.generateViewId());
            tab.setGravity(Gravity.CENTER);
            // Every tab shows its title here, while in the library only the selected item expands
            // to show it.
            tab.setText(item.getText());
            tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            tab.setOnClickListener(v -> {
                // A tap on the already selected tab does nothing here, while the library reports
                // it to a reselect listener.
                if (items.get(selected).getId() != item.getId()) {
                    select(item.getId(), true);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            items.add(item);
            tabs.add(tab);
            if (entry.isChecked()) {
                initial = i;
            }
        }
        if (!items.isEmpty()) {
            show(initial);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnItemSelectedListener(Function3<? super View, ? super MenuItem, ? super Boolean, Unit> listener) {
        onItemSelectedListener = listener;
    }

    private void select(int id, boolean byUser) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                show(i);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.invoke(tabs.get(i), items.get(i), byUser);
                }
                return;
            }
        }
    }

    private void show(int index) {
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            GradientDrawable back = null;
            if (i == index) {
                back = new GradientDrawable();
                back.setCornerRadius(16 * getResources().getDisplayMetrics().density);
                back.setColor(ColorStateList.valueOf(highlight).withAlpha(80));
            }
            tabs.get(i).setBackground(back);
            tabs.get(i).setSelected(i == index);
        }
    }
}
