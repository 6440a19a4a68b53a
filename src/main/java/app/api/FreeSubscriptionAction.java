/*
 * Handles the useFreeSubscription reply. msg is shown through ToastHolder's shower. Then
 * error:false restarts the app flow at SplashActivity, and error:true hides MainActivity's
 * progress bar. JSON failures are rethrown unchecked.
 */
package app.api;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import com.dorratro.ui.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class FreeSubscriptionAction extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;

    public FreeSubscriptionAction(JSONObject response) {
        super(0);
        this.response = response;
    }

    @Override
    public final Object invoke() {
        try {
            ToastHolder.ToastShower toastShower = ToastHolder.shower;
            String msg = this.response.getString("msg");
            Intrinsics.checkNotNullExpressionValue(msg, "response.getString(\"msg\")");

            ToastHolder.ToastShower.show(toastShower, msg);

            if (!this.response.getBoolean("error")) {
                BaseActivity activity = App.AppContext.currentActivity();

                // finishAffinity closes the current task's activities before SplashActivity is
                // opened. The bar is not hidden on this path, because its activity is being
                // finished.
                activity.finishAffinity();
                activity.openActivity(new SplashActivity());
                activity.finish();
            } else {
                MainActivity.ActivityHolder.getInstance().hideProgressBar();
            }

            return Unit.INSTANCE;
        } catch (Throwable exc) {
            throw ApiEndpoints.rethrow(exc);
        }
    }
}
