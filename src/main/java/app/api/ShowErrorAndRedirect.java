package app.api;

import com.dorratro.ui.MainActivity;
import com.dorratro.ui.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Shows the server's msg, then leaves the splash screen for the main screen the same way
 * NavigateToMain does.
 */
public final class ShowErrorAndRedirect extends Lambda<Object> implements Function0<Object> {
    public ShowErrorAndRedirect(JSONObject response) {
        super(0);
        this.response = response;
    }

    public final JSONObject response;

    @Override
    public final Object invoke() {
        JSONObject json = this.response;
        // A missing msg throws a JSONException before any navigation happens, and it is rethrown
        // unchecked out of invoke().
        try {
            ToastHolder.ToastShower companion = ToastHolder.shower;
            String message = json.getString("msg");
            ToastHolder.ToastShower.show(companion, message);
            SplashActivity activity = SplashActivity.InstanceHolder.getInstance();
            activity.finishAffinity();
            activity.openActivity(new MainActivity());
            activity.finish();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
