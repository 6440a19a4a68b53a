/*
 * Handles a checkNumber reply whose error is true, and its type picks the next step. register_ok
 * and login_step_one_ok both call sendCode with data.id and retry true. Any other type toasts msg
 * and hides the progress bar. JSON failures are rethrown unchecked.
 */
package app.api;

import com.dorratro.ui.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class LoginStepAction extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;
    public final ApiEndpoints.UserApi userApi;
    public final String phone;


    public LoginStepAction(JSONObject response, ApiEndpoints.UserApi userApi, String phone) {
        super(0);
        this.response = response;
        this.userApi = userApi;
        this.phone = phone;
    }

    @Override
    public final Object invoke() {
        try {
            String type = this.response.getString("type");

            // registered is true for register_ok and false for login_step_one_ok. Unlike
            // RegisterAction, no roleId is stored on LoginFragment. On both success types the
            // progress bar stays shown while sendCode runs.
            if (Intrinsics.areEqual(type, "register_ok")) {
                this.userApi.sendCode(true, true, this.phone, this.response.getJSONObject("data").getString("id"));
            } else if (Intrinsics.areEqual(type, "login_step_one_ok")) {
                this.userApi.sendCode(false, true, this.phone, this.response.getJSONObject("data").getString("id"));
            } else {
                ToastHolder.ToastShower toastShower = ToastHolder.shower;
                String errorMsg = this.response.getString("msg");
                Intrinsics.checkNotNullExpressionValue(errorMsg, "response.getString(\"msg\")");

                ToastHolder.ToastShower.show(toastShower, errorMsg);
                MainActivity.ActivityHolder.getInstance().hideProgressBar();
            }

            return Unit.INSTANCE;
        } catch (Throwable exc) {
            throw ApiEndpoints.rethrow(exc);
        }
    }

}
