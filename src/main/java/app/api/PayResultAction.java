/*
 * Handles a pay reply by two flags, error and withWallet. Wallet success restarts the app at
 * SplashActivity, and non-wallet success calls onPaymentSuccess. A non-wallet error shows msg in
 * the payment screen, and a wallet error toasts it. Apart from the restart, the progress bar
 * matching withWallet is hidden at the end.
 */
package app.api;

import android.view.View;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import com.dorratro.ui.PaymentResultActivity;
import com.dorratro.ui.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class PayResultAction extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;
    public final boolean withWallet;

    public PayResultAction(JSONObject response, boolean withWallet) {
        super(0);
        this.response = response;
        this.withWallet = withWallet;
    }

    @Override
    public final Object invoke() {
        try {
            boolean isError = this.response.getBoolean("error");

            if (!isError) {
                ToastHolder.ToastShower toastShower = ToastHolder.shower;
                String msg = this.response.getString("msg");
                Intrinsics.checkNotNullExpressionValue(msg, "response.getString(\"msg\")");
                ToastHolder.ToastShower.show(toastShower, msg);

                // Returns here and skips the hide step below, since the current activity has just
                // been finished.
                if (this.withWallet) {
                    BaseActivity activity = App.AppContext.currentActivity();

                    activity.finishAffinity();
                    activity.openActivity(new SplashActivity());
                    activity.finish();
                    return Unit.INSTANCE;
                } else {
                    PaymentResultActivity.PaymentHolder.getInstance().onPaymentSuccess();
                }

            } else if (!this.withWallet) {
                String msg = this.response.getString("msg");
                Intrinsics.checkNotNullExpressionValue(msg, "response.getString(\"msg\")");
                PaymentResultActivity.PaymentHolder.getInstance().showError(msg);
            } else {
                ToastHolder.ToastShower toastShower = ToastHolder.shower;
                String msg = this.response.getString("msg");
                Intrinsics.checkNotNullExpressionValue(msg, "response.getString(\"msg\")");
                ToastHolder.ToastShower.show(toastShower, msg);
            }

            // Non-wallet payments use PaymentResultActivity's own bar, which pay showed, and 8
            // makes it GONE. Wallet payments hide MainActivity's bar instead.
            if (!this.withWallet) {
                View progressBar = PaymentResultActivity.PaymentHolder.getInstance().progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                } else {
                    progressBar.setVisibility(8);
                }
            } else {
                MainActivity.ActivityHolder.getInstance().hideProgressBar();
            }

            return Unit.INSTANCE;
        } catch (Throwable exc) {
            throw ApiEndpoints.rethrow(exc);
        }
    }
}
