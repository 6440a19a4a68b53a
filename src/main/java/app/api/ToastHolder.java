/*
 * Holds one shared ToastShower whose static show method toasts a non-null message on App's current
 * activity.
 */
package app.api;

import com.dorratro.config.App;
import runtime.NullChecks;

public final class ToastHolder {
    public static final ToastShower shower;

    static {
        shower = new ToastShower();
    }

    public static final class ToastShower {
        public static void show(final ToastShower toastShower, final String message) {
            NullChecks.checkNotNullParameter(message, "message");
            BaseActivity activity = App.AppContext.getCurrentActivity();
            // 1 is Toast.LENGTH_LONG. The message is shown on whatever activity BaseActivity last
            // registered.
            ToastHandler.showToast(1, activity, message);
        }

    }
}
