/*
 * Handles the server reply to a token login made through LoginController and writes the returned
 * account data into AppPrefs and App's static counters. The screen that started the request,
 * passed in as source, decides what happens next. The splash screen posts NavigateToMain, or on a
 * server error clears prefs and posts ShowErrorAndRedirect; payment and wallet fragments receive
 * the wallet amount, the profile fragment refills its fields, and the main activity refreshes its
 * notification icon. A failed call is either re-issued through LoginController or reported with a
 * toast, as is any exception while parsing.
 */
package app.api;

import academy2.PaymentFragment;
import academy2.ProfileFragment;
import academy2.WalletFragment;
import app.login.LoginController;
import app.media.XmlUtils;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import errors.ApiError;
import kotlin.jvm.internal.Intrinsics;
import network.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoginWithTokenCallback implements ApiCallback {
    public LoginWithTokenCallback(LoginController loginController, String source, String requestArgument, String requestExtra, boolean retryOnError) {
        this.source = source;
        this.retryOnError = retryOnError;
        this.loginController = loginController;
        this.requestArgument = requestArgument;
        this.requestExtra = requestExtra;
    }

    /**
     * Compared as an exact string with SplashActivity, PaymentFragment, WalletFragment,
     * ProfileFragment and MAIN_ACTIVITY to choose the follow-up step; any other value only stores
     * the data.
     */
    public final String source;

    /**
     * When true, a network error sends a new request instead of showing a toast.
     */
    public final boolean retryOnError;

    public final LoginController loginController;

    /**
     * Kept, with requestExtra, only so a retry can resend the same request values.
     */
    public final String requestArgument;

    public final String requestExtra;

    @Override
    public final void onError(ApiError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The retry passes false as the first argument and reuses requestArgument, requestExtra
        // and source; nothing is shown to the user on this path.
        if (retryOnError) {
            loginController.loginWithToken(false, requestArgument, requestExtra, source);
            return;
        }
        XmlUtils.logMessage("loginWithToken ==> Error => " + error, null, 6);
        String message = AppFonts.app.errorMessage;
        Integer duration = 1;
        ToastHandler.showToast(duration, App.Companion.getContext(), message);
    }

    @Override
    public final void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            // The response carries the user's token and personal data, so only the error flag is logged
            XmlUtils.logMessage("loginWithToken ==> error=" + response.optBoolean("error"), null, 6);
            // A missing error key makes getBoolean throw, which ends in the catch and the
            // exception toast. A server error from any screen other than the splash is dropped
            // without a message.
            if (response.getBoolean("error")) {
                if (Intrinsics.areEqual(this.source, "SplashActivity")) {
                    // Prefs are wiped before the redirect is even posted.
                    AppPrefs.clear();
                    App.Companion.post(new ShowErrorAndRedirect(response));
                    return;
                }
                return;
            }
            // Each getString, getBoolean and getInt below throws on a missing key, so a partial
            // data object stops the update midway and leaves the prefs written before it in place.
            JSONObject data = response.getJSONObject("data");
            AppPrefs.setInviteCode(data.getString("invitation_code"));
            AppPrefs.setActiveSubscription(data.getBoolean("has_subscription"));
            String subscriptionExpire = data.getString("subscription_expire");
            Intrinsics.checkNotNullExpressionValue(subscriptionExpire, "objData.getString(\"subscription_expire\")");
            AppPrefs.setSubscriptionExpire(subscriptionExpire);
            // metaList is applied afterwards, so its use_free_subscription entry overrides this
            // value: data value 0 followed by meta_value "1" ends as true.
            AppPrefs.setCanActiveDailySubscription(data.getInt("use_free_subscription") == 1);
            App.launchCount = data.getInt("notificationCount");
            App.versionCode = data.getInt("invite_count");
            App.buildCount = data.getInt("received_price_with_invite");
            // Read here but used only by the PaymentFragment and WalletFragment branches.
            String walletCost = data.getString("wallet");
            JSONArray metaList = data.getJSONArray("metaList");
            int length = metaList.length();
            for (int i = 0; i < length; i++) {
                JSONObject meta = metaList.getJSONObject(i);
                String metaName = meta.getString("meta_name");
                if (metaName != null) {
                    // Names not listed fall to default and are ignored; a repeated name overwrites
                    // the earlier value because entries are applied in array order.
                    switch (metaName) {
                        case "full_name":
                            AppPrefs.setFullName(meta.getString("meta_value"));
                            break;
                        case "use_free_subscription":
                            AppPrefs.setCanActiveDailySubscription(Intrinsics.areEqual(meta.getString("meta_value"), "1"));
                            break;
                        case "avatar": {
                            // Empty or "null" avatars are stored as an empty string
                            String avatar;
                            if (!Intrinsics.areEqual(meta.getString("meta_value"), "")
                                    && !Intrinsics.areEqual(meta.getString("meta_value"), "null")) {
                                avatar = meta.getString("meta_value");
                            } else {
                                avatar = "";
                            }
                            AppPrefs.setAvatar(avatar);
                            break;
                        }
                        case "national_code":
                            AppPrefs.setNationalCode(meta.getString("meta_value"));
                            break;
                        case "token":
                            AppPrefs.setToken(meta.getString("meta_value"));
                            break;
                        case "has_accept_rule":
                            AppPrefs.setAcceptRule(meta.getString("meta_value"));
                            break;
                        default:
                            break;
                    }
                }
            }
            // Reached only on success. Unlike the equality check above, switching on a null source
            // throws NullPointerException, which the catch reports with the exception toast.
            switch (this.source) {
                case "SplashActivity":
                    App.Companion.post(NavigateToMain.INSTANCE);
                    return;
                case "PaymentFragment": {
                    PaymentFragment paymentFragment = PaymentFragment.instance;
                    if (paymentFragment != null) {
                        paymentFragment.setWalletCost(walletCost);
                        return;
                    } else {
                        // A null fragment instance makes this call throw
                        // UninitializedPropertyAccessException, which the catch below turns into
                        // the exception toast.
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                }
                case "WalletFragment": {
                    WalletFragment walletFragment = WalletFragment.instance;
                    if (walletFragment != null) {
                        walletFragment.setWalletCost(walletCost);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                }
                case "ProfileFragment": {
                    ProfileFragment profileFragment = ProfileFragment.instance;
                    if (profileFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    profileFragment.populateFields();
                    return;
                }
                case "MAIN_ACTIVITY": {
                    MainActivity mainActivity = MainActivity.instance;
                    MainActivity.InstanceHolder.getInstance().updateNotificationIcon();
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            // Any exception from parsing, prefs or the screen callbacks lands here, after whatever
            // prefs were already written.
            ContentAdapterHelper.logError("loginWithToken ==> catch => ", e, null, 6);
            String message = AppFonts.app.exceptionMessage;
            Integer duration = 1;
            ToastHandler.showToast(duration, App.Companion.getContext(), message);
        }
    }
}
