/*
 * Handles a tap on a drawer entry by its position in the adapter's list. The final entry opens a
 * confirmation dialog whose two buttons log out or dismiss it. An entry that is already selected
 * just closes the drawer. Any other entry becomes the only selected one: its page fragment opens,
 * the drawer closes and the adapter is told to rebind.
 */
package academy;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorratro.R;
import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import app.api.BaseActivity;
import app.api.DismissClickListener;
import app.api.LogoutClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final NavigationAdapter adapter;
    public final int position;

    public NavigationClickListener(NavigationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static final void handleClick(NavigationAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The last entry asks for confirmation before logging out
        if (adapter.items.size() == position + 1) {
            BaseActivity activity = App.AppContext.getActivity();
            Dialog dialog = new Dialog(activity);
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
            // setContentView, or the dialog throws.
            dialog.requestWindowFeature(1);
            dialog.setContentView(2131558451);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // A transparent background (colour 0) and a layout of MATCH_PARENT width by
            // WRAP_CONTENT height (-1, -2) mean only the dialog layout's own background shows,
            // spanning the full width at its natural height.
            window.setBackgroundDrawable(new ColorDrawable(0));
            Window dialogWindow = dialog.getWindow();
            Intrinsics.checkNotNull(dialogWindow);
            dialogWindow.setLayout(-1, -2);
            View logoutView = dialog.findViewById(R.id.txtLogout);
            Intrinsics.checkNotNullExpressionValue(logoutView, "dialog.findViewById(R.id.txtLogout)");
            TextView txtLogout = (TextView) logoutView;
            View backView = dialog.findViewById(R.id.txtBack);
            Intrinsics.checkNotNullExpressionValue(backView, "dialog.findViewById(R.id.txtBack)");
            TextView txtBack = (TextView) backView;
            txtLogout.setOnClickListener(new LogoutClickListener(dialog));
            txtBack.setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
        } else if (adapter.items.get(position).selected) {
            MainActivity.InstanceHolder.getInstance().getDrawerLayout().closeDrawers();
        } else {
            // Clearing every flag first keeps at most one entry selected.
            int size = adapter.items.size();
            for (int i = 0; i < size; i++) {
                adapter.items.get(i).selected = false;
            }
            adapter.items.get(position).selected = true;
            MainActivity.InstanceHolder.getInstance().openFragment(adapter.items.get(position).drawerPage);
            MainActivity.InstanceHolder.getInstance().getDrawerLayout().closeDrawers();
            // A full rebind lets both the previously selected row and the newly selected row pick
            // up their backgrounds.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.adapter, this.position, view);
    }
}
