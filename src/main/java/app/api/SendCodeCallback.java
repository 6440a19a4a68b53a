/*
 * Handles the reply to the send-code request made through LoginController. On success it asks the
 * login fragment to show the confirm-code step; otherwise it toasts the server's msg or a generic
 * text. Every outcome except the retry path hides the main activity's progress bar, so a caller
 * that showed it relies on this callback to remove it.
 */
package app.api;

import android.widget.Toast;

import academy2.LoginFragment;
import app.login.LoginController;
import app.media.XmlUtils;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import errors.ApiError;
import kotlin.jvm.internal.Intrinsics;
import network.ApiCallback;

import org.json.JSONObject;

public final class SendCodeCallback implements ApiCallback {
    public SendCodeCallback(boolean confirmMode, boolean retryOnError, LoginController loginController, String requestArgument, String requestExtra) {
        this.confirmMode = confirmMode;
        this.retryOnError = retryOnError;
        this.loginController = loginController;
        this.requestArgument = requestArgument;
        this.requestExtra = requestExtra;
    }

    public final String requestArgument;

    public final String requestExtra;

    public final boolean retryOnError;

    public final boolean confirmMode;

    public final LoginController loginController;

    @Override
    public final void onError(ApiError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // With retry enabled, the same request is sent again with false as the second argument and
        // nothing is shown, so the progress bar stays up for that new attempt.
        if (retryOnError) {
            loginController.sendCode(this.confirmMode, false, this.requestArgument, this.requestExtra);
            return;
        }
        XmlUtils.logMessage("sendCode ==> Error => " + error, null, 6);
        String message = AppFonts.app.errorMessage;
        Integer duration = 1;
        ToastHandler.showToast(duration, App.Companion.getContext(), message);
        MainActivity mainActivity = MainActivity.instance;
        MainActivity.InstanceHolder.getInstance().hideProgressBar();
    }

    @Override
    public final void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            XmlUtils.logMessage("sendCode ==> " + response, null, 6);
            // error false means the code was sent; confirmMode is handed to showConfirmCode
            // unchanged.
            if (!response.getBoolean("error")) {
                MainActivity mainActivity = MainActivity.instance;
                MainActivity.InstanceHolder.getInstance().hideProgressBar();
                LoginFragment loginFragment = LoginFragment.instance;
                LoginFragment.InstanceHolder.getInstance().showConfirmCode(this.confirmMode);
                return;
            }
            // A missing msg key, like a missing error key above, throws and is handled by the
            // catch, which shows the generic exception text instead.
            String string = response.getString("msg");
            android.content.Context context = App.Companion.getContext();
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, string, 1).show();
            MainActivity mainActivity2 = MainActivity.instance;
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
        } catch (Exception e) {
            ContentAdapterHelper.logError("sendCode ==> catch => ", e, null, 6);
            String message = AppFonts.app.exceptionMessage;
            Integer duration = 1;
            ToastHandler.showToast(duration, App.Companion.getContext(), message);
            MainActivity mainActivity3 = MainActivity.instance;
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
        }
    }
}
