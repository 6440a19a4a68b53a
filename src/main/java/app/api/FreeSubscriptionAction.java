package app.api;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import com.dorratro.ui.SplashActivity;

import org.json.JSONObject;

/**
 * Applies a useFreeSubscription response. msg is shown for both error values.
 */
public final class FreeSubscriptionAction extends ca.f_2 implements ba.a_2 {
    public final JSONObject response;

    public FreeSubscriptionAction(JSONObject response) {
        super(0);
        this.response = response;
    }

    @Override
    public final Object e() {
        try {
            ToastHolder.ToastShower toastShower = ToastHolder.shower;
            String msg = this.response.getString("msg");
            ca.e_2.e(msg, "response.getString(\"msg\")");

            ToastHolder.ToastShower.show(toastShower, msg);

            // Success restarts at SplashActivity and closes the current activities, so the
            // progress bar is hidden only on error:true.
            if (!this.response.getBoolean("error")) {
                BaseActivity activity = App.AppContext.currentActivity();

                activity.finishAffinity();
                activity.openActivity(new SplashActivity());
                activity.finish();
            } else {
                MainActivity.ActivityHolder.getInstance().hideProgressBar();
            }

            return v9.e_2.a;
        } catch (Throwable exc) {
            throw ApiEndpoints.rethrow(exc);
        }
    }
}
