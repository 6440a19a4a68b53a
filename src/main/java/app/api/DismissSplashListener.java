/*
 * Click listener that dismisses its dialog and then tells the running SplashActivity instance to
 * proceed.
 */
package app.api;

import android.app.Dialog;
import android.view.View;

import com.dorratro.ui.SplashActivity;
import runtime.NullChecks;

public final class DismissSplashListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissSplashListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        NullChecks.checkNotNullParameter(dialog, "$dialog");

        // Dismissing first means the dialog is gone before proceed() starts whatever follows the
        // splash screen.
        dialog.dismiss();
        SplashActivity current = SplashActivity.instance;
        SplashActivity.Companion.getInstance().proceed();
    }
}
