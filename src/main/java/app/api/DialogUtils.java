/*
 * Builds and shows a full-screen update prompt on the current activity. It fills in the title,
 * description and current version. The update button opens the given link, and the later link
 * dismisses the dialog and lets the splash screen continue. When force_update is true, the later
 * link is hidden and not clickable, so the back key, which closes every activity in the task, is
 * the only other way out.
 */
package app.api;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorratro.R;
import com.dorratro.config.App;
import com.dorratro.ui.SplashActivity;
import mehdi.sakout.fancybuttons.FancyButton;
import runtime.NullChecks;

public final class DialogUtils {

    @SuppressLint("SetTextI18n")
    public static void showUpdateDialog(final String title, final String description, final String current_version, final String link, final boolean force_update) {
        BaseActivity activity = App.AppContext.getCurrentActivity();
        final Dialog dialog = new Dialog(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView, or the
        // request throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_update);
        Window window = dialog.getWindow();
        NullChecks.checkNotNull(window);
        // A fully transparent background, so only the layout's own drawing shows around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window = dialog.getWindow();
        NullChecks.checkNotNull(window);
        // -1 is MATCH_PARENT for both width and height, so the dialog window covers the whole
        // screen.
        window.setLayout(-1, -1);
        View view = dialog.findViewById(R.id.txtTitle);
        NullChecks.checkNotNullExpression(view, "dialog.findViewById(R.id.txtTitle)");
        TextView titleView = (TextView) view;
        view = dialog.findViewById(R.id.txtDescriptions);
        NullChecks.checkNotNullExpression(view, "dialog.findViewById(R.id.txtDescriptions)");
        TextView descriptionView = (TextView) view;
        view = dialog.findViewById(R.id.btnUpdate);
        NullChecks.checkNotNullExpression(view, "dialog.findViewById(R.id.btnUpdate)");
        FancyButton updateButton = (FancyButton) view;
        view = dialog.findViewById(R.id.txtLater);
        NullChecks.checkNotNullExpression(view, "dialog.findViewById(R.id.txtLater)");
        TextView laterView = (TextView) view;
        view = dialog.findViewById(R.id.txtVersion);
        NullChecks.checkNotNullExpression(view, "dialog.findViewById(R.id.txtVersion)");
        TextView versionView = (TextView) view;
        titleView.setText(title);
        // Shows the localized "current" label, a space, then the version, for example label plus "
        // 2.1".
        versionView.setText(App.AppContext.getContext().getString(R.string.current) + ' ' + current_version);
        descriptionView.setText(description);
        // 8 is View.GONE and 0 is View.VISIBLE, so a forced update removes the later link from the
        // layout entirely.
        laterView.setVisibility(force_update ? 8 : 0);
        laterView.setClickable(!force_update);
        // Kind 0 makes ActionClickListener open the link from the current activity. The dialog is
        // not dismissed here.
        updateButton.setOnClickListener(new ActionClickListener(0, link));
        // Dismisses the dialog and calls SplashActivity's proceed(), so this link only makes sense
        // while the splash screen is running.
        laterView.setOnClickListener(new DismissSplashListener(dialog));

        // The back key closes the whole app instead of just the dialog
        final class BackKeyListener implements DialogInterface.OnKeyListener, View.OnKeyListener {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled;
                // Key code 4 is KEYCODE_BACK. The listener runs for both key down and key up, and
                // the first event already finishes the activities. It returns true to consume
                // back, and false so other keys keep their default handling.
                if (keyCode == 4) {
                    SplashActivity current = SplashActivity.instance;
                    // finishAffinity closes every activity in this task below and including the
                    // splash instance, and finish then closes the splash activity itself.
                    SplashActivity.Companion.getInstance().finishAffinity();
                    SplashActivity.Companion.getInstance().finish();
                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            }

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean handled;
                if (keyCode == 4) {
                    SplashActivity current = SplashActivity.instance;
                    SplashActivity.Companion.getInstance().finishAffinity();
                    SplashActivity.Companion.getInstance().finish();
                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            }
        }

        dialog.setOnKeyListener(new BackKeyListener());
        dialog.show();
    }
}
