/*
 * Click handler whose behaviour depends on the integer kind given at construction, with target
 * holding what that kind needs. Kind 0 treats target as a link string and opens it from the
 * current activity. Any other kind treats target as the MainActivity and, when App.defaultTracker
 * is not empty, closes its drawers and shows a WebViewFragment for that value.
 */
package app.api;

import android.view.View;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import academy2.WebViewFragment;
import runtime.NullChecks;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The casts here and below throw ClassCastException if target's type does not
                // match the kind.
                String link = (String) target;
                NullChecks.checkNotNullParameter(link, "$link");
                App.AppContext.openLink(App.AppContext.getCurrentActivity(), link);
                return;
            default:
                MainActivity activity = (MainActivity) this.target;
                final MainActivity companion = MainActivity.instance;
                NullChecks.checkNotNullParameter(activity, "this$0");
                if (!NullChecks.areEqual(App.defaultTracker, "")) {
                    activity.getDrawerLayout().closeDrawers();
                    activity.openFragment(new WebViewFragment(App.defaultTracker));
                }
                return;
        }
    }
}
