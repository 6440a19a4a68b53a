/*
 * Logout click handler. It dismisses its dialog, resets every stored preference through
 * AppPrefs.clear(), closes the task's activities and starts the splash screen again.
 */
package app.api;

import android.app.Dialog;
import android.view.View;

import com.dorratro.config.App;
import com.dorratro.ui.SplashActivity;
import runtime.NullChecks;

public final class LogoutClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public LogoutClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        NullChecks.checkNotNullParameter(dialog, "$dialog");

        dialog.dismiss();

        // Runs before the splash screen starts, so the restarted splash screen reads a logged-out
        // state.
        AppPrefs.clear();

        App.AppContext.getCurrentActivity().finishAffinity();
        // Only the class of the new object is used for the intent; the instance itself is never
        // shown.
        App.AppContext.getCurrentActivity().openActivity(new SplashActivity());
        App.AppContext.getCurrentActivity().finish();
    }
}
