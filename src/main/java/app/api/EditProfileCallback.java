/*
 * Handles the reply to a profile edit request. On success it starts a fresh token login with the
 * stored phone number and token. It then posts an EditProfileResult task 2500 ms later, and that
 * task reads the reply's error flag and message. On a transport error, when retry is set, the edit
 * is reissued; otherwise the generic error toast is shown. ProfileFragment's encodedImage is reset
 * to "0" after any reply and after a final error.
 */
package app.api;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy2.ProfileFragment;
import app.media.XmlUtils;
import auth.LoginController;
import errors.ApiError;
import network.ApiCallback;
import runtime.NullChecks;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

public final class EditProfileCallback implements ApiCallback {
    public final String fullName;
    public final String avatarPath;
    public final boolean retry;
    public final LoginController requester;
    public final String nationalCode;

    /**
     * Arguments arrive as fullName, avatarPath, nationalCode, retry. The retry call below passes
     * avatarPath before fullName.
     */
    public EditProfileCallback(LoginController loginController, String str, String str2, String str3, boolean z) {
        this.fullName = str;
        this.avatarPath = str2;
        this.retry = z;
        this.requester = loginController;
        this.nationalCode = str3;
    }

    @Override // network.ApiCallback
    public void onError(ApiError error) {
        NullChecks.checkParameterNotNull(error, "error");
        if (retry) {
            // This branch shows no toast and does not reset encodedImage. The repeated request
            // gets false as its first argument.
            requester.editProfile(false, avatarPath, fullName, nationalCode);
        } else {
            XmlUtils.logMessage("editProfile ==> Error => " + error, null, 6);
            String str = AppFonts.app.errorMessage;
            Integer valueOf = 1;
            NullChecks.checkParameterNotNull(str, "message");
            ToastHandler.showToast(valueOf, App.AppContext.getCurrentActivity(), str);
            MainActivity instance = MainActivity.instance;
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
            ProfileFragment instance2 = ProfileFragment.instance;
            if (instance2 != null) {
                instance2.encodedImage = "0";
            } else {
                // ProfileFragment.instance must be set by now; if it is null, this throws rather
                // than skipping the reset.
                NullChecks.throwUninitialized("instance");
                throw null;
            }
        }
    }

    @Override // network.ApiCallback
    public void onResponse(JSONObject jSONObject) {
        NullChecks.checkParameterNotNull(jSONObject, "response");
        try {
            XmlUtils.logMessage("editProfile ==> " + jSONObject, null, 6);
            LoginController loginController = new ApiEndpoints.UserApi();
            boolean z = true;
            String phoneNumber = AppPrefs.getPhoneNumber();
            String token = AppPrefs.getToken();

            // The reply is not checked here, so even a reply with error true starts this login.
            loginController.loginWithToken(z, phoneNumber, token, "ProfileFragment");
            Function0<Object> dlg = new EditProfileResult(jSONObject, fullName, avatarPath);
            // With a delay of 2500 ms, the toast and any screen change come 2.5 seconds after the
            // reply arrives.
            App.AppContext.postDelayed(dlg, 2500);
        } catch (Exception e) {
            ContentAdapterHelper.logError("editProfile ==> catch => ", e, null, 6);
            String str = AppFonts.app.exceptionMessage;
            Integer valueOf = 1;
            NullChecks.checkParameterNotNull(str, "message");
            ToastHandler.showToast(valueOf, App.AppContext.getCurrentActivity(), str);
            MainActivity instance = MainActivity.instance;
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
        }
        // This runs after both the try and the catch, so encodedImage is reset on success and on a
        // caught exception alike.
        ProfileFragment instance2 = ProfileFragment.instance;
        if (instance2 != null) {
            instance2.encodedImage = "0";
        } else {
            NullChecks.throwUninitialized("instance");
            throw null;
        }
    }
}
