/*
 * Click listener that dismisses the dialog it was built with.
 */
package app.api;

import android.app.Dialog;
import android.view.View;

import runtime.NullChecks;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Fails with NullChecks' error if the listener was built with a null dialog.
        NullChecks.checkNotNullParameter(dialog, "$dialog");

        dialog.dismiss();
    }
}
