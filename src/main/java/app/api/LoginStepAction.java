package app.api;

import com.dorratro.ui.MainActivity;

import org.json.JSONObject;

/**
 * Handles a checkNumber response with error:true. It branches on type like RegisterAction but does
 * not store roleId in LoginFragment.
 */
public final class LoginStepAction extends ca.f_2 implements ba.a_2 {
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
    public final Object e() {
        try {
            String type = this.response.getString("type");

            // register_ok sends the code with registered=true and login_step_one_ok with
            // registered=false. Only other types hide the progress bar here.
            if (ca.e_2.a(type, "register_ok")) {
                this.userApi.sendCode(true, true, this.phone, this.response.getJSONObject("data").getString("id"));
            } else if (ca.e_2.a(type, "login_step_one_ok")) {
                this.userApi.sendCode(false, true, this.phone, this.response.getJSONObject("data").getString("id"));
            } else {
                ToastHolder.ToastShower toastShower = ToastHolder.shower;
                String errorMsg = this.response.getString("msg");
                ca.e_2.e(errorMsg, "response.getString(\"msg\")");

                ToastHolder.ToastShower.show(toastShower, errorMsg);
                MainActivity.ActivityHolder.getInstance().hideProgressBar();
            }

            return v9.e_2.a;
        } catch (Throwable exc) {
            throw ApiEndpoints.rethrow(exc);
        }
    }

}
