/*
 * Converts dp to pixels with the app's display metrics, and styles the status bar with a fixed
 * color and dark icons. Older Android versions use system UI flags, and API 30 and later use the
 * insets controller.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.content.ContextCompat;

import com.dorratro.R;
import com.dorratro.config.App;
import runtime.NullChecks;

public final class WindowUtils {
    public static int dpToPx(int dp) {
        // Unit 1 is COMPLEX_UNIT_DIP, and the cast truncates toward zero. For example, 15 dp at
        // density 1.5 gives 22.5, which becomes 22 px.
        return (int) TypedValue.applyDimension(1, (float) dp, App.AppContext.getContext().getResources().getDisplayMetrics());
    }

    public static void applyStatusBarStyle(Activity activity) {
        NullChecks.checkNotNullParameter(activity, "activity");
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which lets the window paint the
        // status bar with the color set next.
        activity.getWindow().addFlags(Integer.MIN_VALUE);
        Window window = activity.getWindow();
        Context context = App.AppContext.getContext();
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.backgroundStatusBar));

        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = activity.getWindow().getDecorView().getWindowInsetsController();
            NullChecks.checkNotNull(insetsController);
            // 8 in both the value and the mask is APPEARANCE_LIGHT_STATUS_BARS, giving dark status
            // bar icons.
            insetsController.setSystemBarsAppearance(8, 8);
        } else {
            // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. The next line sets visibility to exactly
            // that flag, so the previous flags are replaced rather than combined.
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() & -8193);
            activity.getWindow().getDecorView().setSystemUiVisibility(8192);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(App.AppContext.getContext(), R.color.backgroundStatusBar));
        }
    }
}
