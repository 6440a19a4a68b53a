/*
 * Handles the reply to a code-check login request. A successful reply is copied field by field
 * into AppPrefs and App's static fields, and then a CheckCodeNavigation task is posted. A reply
 * whose error flag is set is posted as a CheckCodeErrorMessage task instead. On a transport error,
 * when retry is set, the stored LoginController reissues the request. Otherwise the generic error
 * toast is shown and the progress bar is hidden. The mobile, token and password are kept so that
 * the reissued call carries the same values.
 */
package app.api;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import app.media.XmlUtils;
import auth.LoginController;
import errors.ApiError;
import network.ApiCallback;
import runtime.NullChecks;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.SharedPreferences;

public final class CheckCodeCallback implements ApiCallback {
    public final String token;
    public final boolean retry;
    public final LoginController requester;
    public final String mobile;
    public final String password;

    /**
     * Arguments arrive in the order mobile, token, password, retry, but they are assigned in a
     * different order, so check positions before adding a parameter.
     */
    public CheckCodeCallback(LoginController loginController, String str, String str2, String str3, boolean z) {
        this.token = str2;
        this.retry = z;
        this.requester = loginController;
        this.mobile = str;
        this.password = str3;
    }

    @Override // network.ApiCallback
    public void onError(ApiError error) {
        NullChecks.checkParameterNotNull(error, "error");
        if (retry) {
            // The repeated checkCode call gets false as its first argument with the saved mobile,
            // token and password. Nothing is shown or hidden here, so the progress bar stays up.
            requester.checkCode(false, mobile, token, password);
        } else {
            XmlUtils.logMessage("checkCode ==> Error => " + error, null, 6);
            String str = AppFonts.app.errorMessage;
            Integer valueOf = 1;
            NullChecks.checkParameterNotNull(str, "message");
            // The toast shows the fixed errorMessage text; the ApiError details go only to the log
            // line above.
            ToastHandler.showToast(valueOf, App.AppContext.getCurrentActivity(), str);
            MainActivity instance = MainActivity.instance;
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
        }
    }

    @Override // network.ApiCallback
    public void onResponse(JSONObject jSONObject) {
        NullChecks.checkParameterNotNull(jSONObject, "response");
        try {
            // The response carries the session token, so only its status is logged.
            XmlUtils.logMessage("checkCode ==> error: " + jSONObject.optBoolean("error"), null, 6);
            // getBoolean throws when "error" is missing or is not a boolean, and that lands in the
            // catch below. The optBoolean in the log line above just reads such a value as false.
            if (!jSONObject.getBoolean("error")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                String string = jSONObject2.getString("invitation_code");
                NullChecks.checkExpressionNotNull(string, "objData.getString(\"invitation_code\")");
                // Preferences are written one at a time. A JSON exception partway through keeps
                // the values already stored, but the navigation task is never posted.
                AppPrefs.setInviteCode(string);
                AppPrefs.setActiveSubscription(jSONObject2.getBoolean("has_subscription"));
                String string2 = jSONObject2.getString("token");
                NullChecks.checkExpressionNotNull(string2, "objData.getString(\"token\")");
                AppPrefs.setToken(string2);
                int i = jSONObject2.getInt("use_free_subscription");
                // In the data block this flag is an int, and only 1 enables it: 0, 2 and -1 all
                // store false.
                boolean z = i == 1;
                AppPrefs.setCanActiveDailySubscription(z);
                String string3 = jSONObject2.getString("subscription_expire");
                NullChecks.checkExpressionNotNull(string3, "objData.getString(\"subscription_expire\")");
                AppPrefs.setSubscriptionExpire(string3);
                App.versionCode = jSONObject2.getInt("invite_count");
                App.buildCount = jSONObject2.getInt("received_price_with_invite");
                // metaList is read after the data fields, so a "token" or "use_free_subscription"
                // entry here overwrites the value just stored from data. A missing metaList throws
                // into the catch.
                JSONArray jSONArray = jSONObject2.getJSONArray("metaList");
                int length = jSONArray.length();
                for (int i2 = 0; i2 < length; i2++) {
                    JSONObject jSONObject3 = jSONArray.getJSONObject(i2);
                    // getString throws if an entry lacks meta_name. Names not matched below are
                    // skipped.
                    String string4 = jSONObject3.getString("meta_name");
                    if (string4 != null) {
                        switch (string4) {
                            case "avatar":
                                SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                                String string5 = jSONObject3.getString("meta_value");
                                // An empty value or the literal text "null" is stored as an empty
                                // avatar. Any other text is stored as given.
                                if (NullChecks.areEqual(string5, "") || NullChecks.areEqual(string5, "null")) {
                                    string5 = "";
                                } else {
                                    string5 = jSONObject3.getString("meta_value");
                                }
                                NullChecks.checkExpressionNotNull(string5, "if (objMeta.getString(\"m…a.getString(\"meta_value\")");
                                AppPrefs.setAvatar(string5);
                                break;
                            case "full_name":
                                SharedPreferences sharedPreferences3 = AppPrefs.preferences;
                                String string6 = jSONObject3.getString("meta_value");
                                NullChecks.checkExpressionNotNull(string6, "objMeta.getString(\"meta_value\")");
                                AppPrefs.setFullName(string6);
                                break;
                            case "has_accept_rule":
                                SharedPreferences sharedPreferences4 = AppPrefs.preferences;
                                String string7 = jSONObject3.getString("meta_value");
                                NullChecks.checkExpressionNotNull(string7, "objMeta.getString(\"meta_value\")");
                                AppPrefs.setAcceptRule(string7);
                                break;
                            case "national_code":
                                SharedPreferences sharedPreferences5 = AppPrefs.preferences;
                                String string8 = jSONObject3.getString("meta_value");
                                NullChecks.checkExpressionNotNull(string8, "objMeta.getString(\"meta_value\")");
                                AppPrefs.setNationalCode(string8);
                                break;
                            case "token":
                                SharedPreferences sharedPreferences6 = AppPrefs.preferences;
                                String string9 = jSONObject3.getString("meta_value");
                                NullChecks.checkExpressionNotNull(string9, "objMeta.getString(\"meta_value\")");
                                AppPrefs.setToken(string9);
                                break;
                            case "use_free_subscription":
                                SharedPreferences sharedPreferences7 = AppPrefs.preferences;
                                // Unlike the int check above, this form is compared as text: only
                                // exactly "1" gives true, so "01" stores false.
                                AppPrefs.setCanActiveDailySubscription(NullChecks.areEqual(jSONObject3.getString("meta_value"), "1"));
                                break;
                        }
                    }
                }
                // The phone number and login flag are saved inside the posted task, not here.
                App.AppContext.post(new CheckCodeNavigation(mobile));
            } else {
                App.AppContext.post(new CheckCodeErrorMessage(jSONObject));
            }
        } catch (Exception e) {
            // This path shows the generic toast and hides the progress bar.
            ContentAdapterHelper.logError("checkCode ==> catch => ", e, null, 6);
            String str = AppFonts.app.exceptionMessage;
            Integer valueOf = 1;
            NullChecks.checkParameterNotNull(str, "message");
            ToastHandler.showToast(valueOf, App.AppContext.getCurrentActivity(), str);
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
        }
    }
}
