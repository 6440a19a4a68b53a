/*
 * Handles a checkNumber reply whose error is false. For register_ok or login_step_one_ok it stores
 * data.id as LoginFragment's roleId. It then calls sendCode with that id, registered set by the
 * type, and retry true. Any other type toasts msg and hides the progress bar.
 */
package app.api;

import com.dorratro.ui.MainActivity;

import academy2.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class RegisterAction extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;
    public final ApiEndpoints.UserApi userApi;
    public final String phone;

    public RegisterAction(JSONObject response, ApiEndpoints.UserApi userApi, String phone) {
        super(0);
        this.response = response;
        this.userApi = userApi;
        this.phone = phone;
    }

    @Override
    public final Object invoke() {
        try {
            String type = this.response.getString("type");

            if (Intrinsics.areEqual(type, "register_ok")) {
                // roleId is set before sendCode, so it already holds the id when the code request
                // is sent; data.id is read again for the sendCode argument. A missing data or id
                // throws and is rethrown unchecked.
                LoginFragment.InstanceHolder.getInstance().roleId = this.response.getJSONObject("data").getString("id");
                this.userApi.sendCode(true, true, this.phone, this.response.getJSONObject("data").getString("id"));
            } else if (Intrinsics.areEqual(type, "login_step_one_ok")) {
                LoginFragment.InstanceHolder.getInstance().roleId = this.response.getJSONObject("data").getString("id");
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
