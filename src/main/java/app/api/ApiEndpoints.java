/*
 * Builds POST requests to the backend endpoints listed here and routes each reply into shared
 * static state, into a posted Function0 action, or into a separate callback class. List calls
 * (notifications, consent products, signals, subscription packages, wallet log) clear a static
 * list on their fragment and refill it from the data array. They then post a refresh action, or
 * for the wallet log rebuild the view directly. Action calls (discount, payment, free
 * subscription, number check) only log the reply and post an action that reads error, msg and type
 * itself. Twelve calls send the phone number and token from AppPrefs. checkNumber, sendCode,
 * checkCode and loginWithToken take the phone number as an argument, and getSetting and getUpdate
 * send neither.
 */
package app.api;

import android.view.View;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import com.dorratro.ui.PaymentResultActivity;
import com.dorratro.ui.SplashActivity;

import academy.ConsentItem;
import academy.DataSubscription;
import academy.DataTarget;
import academy.DataWalletLog;
import academy.NotificationItem;
import academy.SignalItem;

import academy2.NotificationFragment;
import academy2.PaymentFragment;
import academy2.SatisfactionFragment;
import academy2.SignalFragment;
import academy2.SubscriptionFragment;
import academy2.WalletFragment;

import app.media.XmlUtils;
import errors.ApiError;
import kotlin.jvm.internal.Intrinsics;
import network.ApiCallback;
import network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Groups the endpoint URLs and three request classes. Each call builds an ApiRequest.PostBuilder
 * for one URL, adds named values to its body map, and enqueues an ApiRequest with a callback. The
 * callback's onError receives the error and its onResponse the JSON response. A method given retry=true
 * calls itself once with retry=false on failure. So there are at most two attempts, and only the
 * second reports the error.
 */
public final class ApiEndpoints {

    /**
     * ChargeWalletUrl is the only endpoint here without the trailing android path segment; every
     * other constant ends in it.
     */
    public static final String ChargeWalletUrl = "https://backend.example/api/api/chargeWallet";
    public static final String CheckNumberUrl = "https://backend.example/api/api/checkNumber/android";
    public static final String SendCodeUrl = "https://backend.example/api/api/sendCode/android";
    public static final String CheckCodeUrl = "https://backend.example/api/api/checkCode/android";
    public static final String EditProfileUrl = "https://backend.example/api/api/editProfile/android";
    public static final String LoginWithTokenUrl = "https://backend.example/api/api/loginWithToken/android";
    public static final String GetNotificationUrl = "https://backend.example/api/api/getNotification/android";
    public static final String UpdateNotificationSeenUrl = "https://backend.example/api/api/updateNotificationSeen/android";
    public static final String GetSubscriptionPackageUrl = "https://backend.example/api/api/getSubscriptionPackage/android";
    public static final String GetSignalUrl = "https://backend.example/api/api/getSignal/android";
    public static final String GetPostUrl = "https://backend.example/api/api/getPost/android";
    public static final String GetWalletLogUrl = "https://backend.example/api/api/getWalletLog/android";
    public static final String GetConsentUrl = "https://backend.example/api/api/getConsent/android";
    public static final String GetUpdateUrl = "https://backend.example/api/api/getUpdate/android";
    public static final String GetSettingUrl = "https://backend.example/api/api/getSetting/android";
    public static final String CheckDiscountUrl = "https://backend.example/api/api/checkDiscount/android";
    public static final String GetCourseUrl = "https://backend.example/api/api/getCourse/android";
    public static final String GetMyCourseUrl = "https://backend.example/api/api/getMyCourse/android";
    /**
     * pay compares its url argument with PayCourseUrl and PayPackageUrl by string value to choose
     * the body key for the product id. A url equal to neither is sent with the key "null", so
     * callers pass one of these two constants.
     */
    public static final String PayCourseUrl = "https://backend.example/api/api/payCourse/android";
    public static final String PayPackageUrl = "https://backend.example/api/api/payPackage/android";
    public static final String UseFreeSubscriptionUrl = "https://backend.example/api/api/useFreeSubscription/android";

    /**
     * Holds the two notification calls. Each retry inside a callback calls the method again on the
     * same NotificationApi instance, and the instance keeps no fields of its own.
     */
    public static final class NotificationApi {
        /**
         * Shows the progress bar until the reply or the final failure. NotificationRefresh is posted
         * only after a fully parsed error:false response. A failed request or an error:true response leaves
         * NotificationFragment.notifications as it was.
         */
        public final void getNotification(boolean retry) {
            // Shown before the request is built. It is hidden first thing in onResponse, or in
            // onError only on the final attempt.
            MainActivity.ActivityHolder.getInstance().showProgressBar();

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(GetNotificationUrl);
            // The phone number and token are read from AppPrefs at call time, so the retry call
            // reads them again rather than reusing the first attempt's values.
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.requestType = 2;

            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        // The retry calls showProgressBar again while the bar is already shown,
                        // and leaves hiding it to the second attempt's callbacks.
                        getNotification(false);
                    } else {
                        XmlUtils.logMessage("getNotification ==> Error => " + error, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.errorMessage);
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }

                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Hidden before any parsing, so a parse failure in the try below still leaves
                    // the bar hidden and only adds a toast.
                    MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    try {
                        XmlUtils.logMessage("getNotification ==> " + response, null, 6);
                        // A missing or non-boolean error field throws JSONException, which the
                        // catch below handles; the list is not touched in that case.
                        if (!response.getBoolean("error")) {
                            // The old list is cleared only after error reads false. If a later
                            // item fails to parse, the list is left partly refilled and the
                            // refresh action is not posted, so the screen keeps its previous
                            // adapter.
                            NotificationFragment.notifications.clear();
                            JSONArray data = response.getJSONArray("data");
                            int length = data.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject obj = data.getJSONObject(i);
                                Intrinsics.checkNotNullExpressionValue(obj, "arrayData.getJSONObject(i)");
                                NotificationItem item = new NotificationItem(0);
                                String message = obj.getString("message");
                                Intrinsics.checkNotNullExpressionValue(message, "objData.getString(\"message\")");
                                // The replacements turn real and escaped line breaks into a
                                // newline, and their order matters. CRLF is replaced before a lone
                                // CR, so one CRLF gives one newline, not two. Likewise the escaped
                                // text backslash-r-backslash-n is replaced before the single
                                // escaped backslash-r and backslash-n. Replacing the escaped
                                // backslash-r first would turn that four-character text into a
                                // newline followed by an escaped backslash-n, and so two newlines.
                                String r1 = message.replace("\r\n", "\n");
                                String r2 = r1.replace("\n", "\n");
                                String r3 = r2.replace("\r", "\n");
                                String r4 = r3.replace("\\r\\n", "\n");
                                String r5 = r4.replace("\\r", "\n");
                                item.message = r5.replace("\\n", "\n");
                                // time and status are stored as the server sent them; a missing
                                // field throws and stops the loop at that item.
                                String time = obj.getString("time");
                                Intrinsics.checkNotNullExpressionValue(time, "objData.getString(\"time\")");
                                item.time = time;
                                String status = obj.getString("status");
                                Intrinsics.checkNotNullExpressionValue(status, "objData.getString(\"status\")");
                                item.status = status;
                                NotificationFragment.notifications.add(item);
                            }
                            App.AppContext.post(NotificationRefresh.INSTANCE);
                        }
                    } catch (Exception e) {
                        // Parse failures show exceptionMessage, while network failures in onError
                        // show errorMessage, so the two toasts tell the cases apart.
                        ContentAdapterHelper.logError("getNotification ==> catch => ", e, null,
                                6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.exceptionMessage);
                    }
                }
            });
        }

        /**
         * Posts to UpdateNotificationSeenUrl with no progress bar. On error:false it resets
         * App.launchCount to 0 and then asks MainActivity to redraw its notification icon; an
         * error:true reply changes nothing.
         */
        public final void updateNotificationSeen(boolean retry) {
            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(UpdateNotificationSeenUrl);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.requestType = 2;

            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (!response.getBoolean("error")) {
                            App.launchCount = 0;
                            MainActivity.ActivityHolder.getInstance()
                                    .updateNotificationIcon();
                        }

                    } catch (Throwable throwable) {
                        // rethrow throws the original throwable unchanged. A missing or
                        // non-boolean error field escapes this callback as an undeclared
                        // JSONException instead of being caught and toasted as in the list calls.
                        throw ApiEndpoints.rethrow(throwable);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        // Retries once with retry false. On the second failure only a log line and
                        // a toast follow, as this call shows no progress bar to hide.
                        NotificationApi.this.updateNotificationSeen(false);
                    } else {
                        XmlUtils.logMessage("updateNotificationSeen ==> Error => " + error, null, 6);
                        ToastHandler.showToast(
                                1,
                                App.AppContext.currentActivity(),
                                AppFonts.app.errorMessage
                        );
                    }
                }
            });
        }
    }

    /**
     * Holds the content, purchase and subscription calls. The list calls here share the shape of
     * getNotification. They show the bar, hide it first thing in onResponse, and clear and refill
     * a static fragment list only on error:false before posting a refresh action.
     */
    public static final class ContentApi {
        /**
         * Reads server settings into static App fields, then runs a follow-up chosen by page. The
         * request body is empty and no progress bar is shown, so a failure is only logged, with no
         * toast.
         */
        public void getSetting(String page, boolean retry) {
            Intrinsics.checkNotNullParameter(page, "page");
            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(GetSettingUrl);
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        XmlUtils.logMessage("getSetting ==> " + response, null, 6);
                        if (!response.getBoolean("error")) {
                            JSONArray data = response.getJSONArray("data");
                            int length = data.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject obj = data.getJSONObject(i);
                                Intrinsics.checkNotNullExpressionValue(obj, "arrayData.getJSONObject(i)");
                                // Each known setting_name writes one App field, and unknown names
                                // fall through the switch untouched. A name that appears twice
                                // leaves the later value in place.
                                switch (obj.getString("setting_name")) {
                                    case "crypto_meter":
                                        String cryptoMeter = obj.getString("setting_value");
                                        Intrinsics.checkNotNullExpressionValue(cryptoMeter, "objData.getString(\"setting_value\")");
                                        App.authToken = cryptoMeter;
                                        break;
                                    case "enable_subscription_discount":
                                        // Only the int value 1 sets isEnabled to true; 0, 2 or any
                                        // other int sets false. A value getInt cannot read throws,
                                        // which stops the loop and also skips the page step below.
                                        App.isEnabled = obj.getInt("setting_value") == 1;
                                        break;
                                    case "invite_description":
                                        String invite = obj.getString("setting_value");
                                        Intrinsics.checkNotNullExpressionValue(invite, "objData.getString(\"setting_value\")");
                                        App.pendingDeeplink = invite;
                                        break;
                                    case "signal_description":
                                        String signal = obj.getString("setting_value");
                                        Intrinsics.checkNotNullExpressionValue(signal, "objData.getString(\"setting_value\")");
                                        App.attributionData = signal;
                                        break;
                                    case "support_link":
                                        String support = obj.getString("setting_value");
                                        Intrinsics.checkNotNullExpressionValue(support, "objData.getString(\"setting_value\")");
                                        App.defaultTracker = support;
                                        break;
                                }
                            }
                        }

                        // The page step runs after the settings loop and even when error is true.
                        // It uses whatever App.authToken holds at that point: the new crypto_meter
                        // value if one arrived, otherwise an earlier one.
                        if (Intrinsics.areEqual(page, "PaymentFragment")) {
                            PaymentFragment.instance.updateDiscountVisibility();
                        } else if (Intrinsics.areEqual(page, "HomeFragment")) {
                            // The trend request uses Builder rather than PostBuilder and sends
                            // App.authToken as the api_key query parameter. Its reply goes to
                            // TrendIndicatorCallback. A null authToken makes checkNotNullParameter
                            // throw, which the catch below logs.
                            String key = App.authToken;
                            Intrinsics.checkNotNullParameter(key, "key");
                            String trendUrl = "https://api.cryptometer.io/trend-indicator-v3/?api_key=" + key;
                            ApiRequest.Builder<Object> trendRequest = new ApiRequest.Builder<>(trendUrl);
                            trendRequest.requestType = 2;
                            new ApiRequest<>(trendRequest).enqueue(new TrendIndicatorCallback());
                        }

                    } catch (Exception exc) {
                        ContentAdapterHelper.logError("getSetting ==> catch => ", exc, null, 6);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        // The retry passes the same page, so the follow-up step still runs when
                        // the second attempt succeeds.
                        getSetting(page, false);
                    } else {
                        XmlUtils.logMessage("getSetting ==> Error => " + error, null, 6);
                    }
                }
            });
        }

        /**
         * Requests one page of posts, with the page number sent as a decimal string such as "3".
         * With refresh true the bar is not shown here. This method neither hides the bar nor
         * retries; PostCallback receives refresh, showToast, this instance and page.
         */
        public final void getPost(int page, boolean refresh, boolean showToast) {
            if (!refresh) {
                MainActivity.ActivityHolder.getInstance().showProgressBar();
            }
            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(GetPostUrl);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.body.put("page", String.valueOf(page));
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(new PostCallback(refresh, showToast, this, page));
        }

        /**
         * Static, unlike the other calls. category "MY_ACADEMY" picks GetMyCourseUrl; any other
         * value, including "", picks GetCourseUrl. No progress bar is shown, and CourseCallback
         * receives the category and isRefresh but not page.
         */
        public static void getCourses(String category, boolean isRefresh, int page) {
            Intrinsics.checkNotNullParameter(category, "type");
            String url = Intrinsics.areEqual(category, "MY_ACADEMY") ? GetMyCourseUrl : GetCourseUrl;
            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(url);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.body.put("page", String.valueOf(page));
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(new CourseCallback(category, isRefresh));
        }

        /**
         * Sends the typed code for checking. onResponse does no parsing: DiscountApplyAction reads
         * error, msg and data later and hides the bar. The bar shown here stays up until that
         * action runs or a failure path hides it.
         */
        public final void checkDiscount(String code, boolean retry) {
            Intrinsics.checkNotNullParameter(code, "code");
            MainActivity.ActivityHolder.getInstance().showProgressBar();

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(CheckDiscountUrl);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.body.put("code", code);
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        XmlUtils.logMessage("checkDiscount ==> " + response, null, 6);
                        // code travels with the reply because DiscountApplyAction stores the
                        // server's id and the user's code in separate PaymentFragment fields.
                        App.AppContext.post(new DiscountApplyAction(response, code));
                    } catch (Exception exc) {
                        ContentAdapterHelper.logError("checkDiscount ==> catch => ", exc, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.exceptionMessage);
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        // Retries with the same code and retry false; the bar shown by the first
                        // call stays up through the retry.
                        ContentApi.this.checkDiscount(code, false);
                    } else {
                        XmlUtils.logMessage("checkDiscount ==> Error => " + error, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(),
                                AppFonts.app.errorMessage);
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }
            });
        }

        /**
         * Loads consent products into SatisfactionFragment.products and posts ConsentRefresh.
         * Progress bar handling and failure toasts match getNotification.
         */
        public final void getConsent(boolean retry) {
            MainActivity.ActivityHolder.getInstance().showProgressBar();

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(GetConsentUrl);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        getConsent(false);
                    } else {
                        XmlUtils.logMessage("getConsent ==> Error => " + error, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(),
                                AppFonts.app.errorMessage);
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }

                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    try {
                        XmlUtils.logMessage("getConsent ==> " + response, null, 6);
                        if (!response.getBoolean("error")) {
                            // Cleared only once error reads false, so an error:true reply keeps
                            // the previous products on screen.
                            SatisfactionFragment.products.clear();
                            JSONArray data = response.getJSONArray("data");
                            int length = data.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject obj = data.getJSONObject(i);
                                Intrinsics.checkNotNullExpressionValue(obj, "arrayData.getJSONObject(i)");
                                ConsentItem item = new ConsentItem(0);
                                String id = obj.getString("id");
                                Intrinsics.checkNotNullExpressionValue(id, "objData.getString(\"id\")");
                                item.id = id;
                                String picture = obj.getString("picture");
                                Intrinsics.checkNotNullExpressionValue(picture, "objData.getString(\"picture\")");
                                item.picture = picture;
                                SatisfactionFragment.products.add(item);
                            }
                            App.AppContext.post(ConsentRefresh.INSTANCE);
                        }
                    } catch (Exception exc) {
                        ContentAdapterHelper.logError("getConsent ==> catch => ", exc, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.exceptionMessage);
                    }
                }
            });
        }

        /**
         * Checks for a newer build with no progress bar. The body sends version_code "12" and type
         * "1", and the reply's data.version_code is compared against the same 12. Only a higher
         * value shows the update dialog. Otherwise, or when data is absent, SplashActivity
         * continues.
         */
        public final void getUpdate(boolean retry) {
            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(GetUpdateUrl);
            request.body.put("version_code", "12");
            request.body.put("type", "1");
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        getUpdate(false);
                    } else {
                        XmlUtils.logMessage("getUpdate ==> Error => " + error, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.errorMessage);
                    }
                }

                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        XmlUtils.logMessage("getUpdate ==> " + response, null, 6);
                        if (response.has("data")) {
                            JSONObject data = response.getJSONObject("data");
                            // Example: a data.version_code of 13 shows the dialog and returns; 12
                            // or 11 falls through to continueAfterUpdateCheck.
                            if (data.getInt("version_code") > 12) {
                                String title = data.getString("title");
                                Intrinsics.checkNotNullExpressionValue(title, "objData.getString(\"title\")");
                                String description = data.getString("description");
                                Intrinsics.checkNotNullExpressionValue(description, "objData.getString(\"description\")");
                                // Only the escaped two-character backslash-r is dropped and the
                                // escaped backslash-n turned into a newline; real control
                                // characters are left as sent, unlike the wider clean-up in
                                // getNotification.
                                String r3 = description.replace("\\r", "");
                                String r4 = r3.replace("\\n", "\n");
                                String version = data.getString("version_name");
                                Intrinsics.checkNotNullExpressionValue(version, "objData.getString(\"version_name\")");
                                String file = data.getString("file");
                                Intrinsics.checkNotNullExpressionValue(file, "objData.getString(\"file\")");
                                // A required value of 1 passes true as showUpdateDialog's last
                                // argument; any other int passes false.
                                int isRequired = data.getInt("required");
                                DialogUtils.showUpdateDialog(title, r4, version, file, isRequired == 1);
                                return; // Exit if update is shown
                            }
                        }

                        // Continue app launch (no update available)
                        SplashActivity.SplashHolder.getInstance().continueAfterUpdateCheck();
                    } catch (Exception e) {
                        // A parse failure is only logged: neither showUpdateDialog nor
                        // continueAfterUpdateCheck is called here, and onError calls neither
                        // either.
                        ContentAdapterHelper.logError("getUpdate ==> catch => ", e, null, 6);
                    }
                }
            });
        }

        /**
         * Posts a purchase of a course or package to url, paid through the wallet or not.
         * withWallet picks the UI. false uses PaymentResultActivity's own progress bar and error
         * view; true uses MainActivity's bar and toasts. The reply goes to PayResultAction, which
         * handles both success and error for both cases.
         */
        public final void pay(final String url, final String productID, final String discountCode, final boolean withWallet, boolean retry) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(productID, "productID");
            Intrinsics.checkNotNullParameter(discountCode, "discountCode");
            XmlUtils.logMessage("url ==> " + url, "payment", 2);
            StringBuilder idType = new StringBuilder();
            // Builds only the log line; the body key below repeats the same url comparison, so the
            // two must stay in step.
            idType.append(Intrinsics.areEqual(url, ApiEndpoints.PayCourseUrl) ? "course_id" : (Intrinsics.areEqual(url, ApiEndpoints.PayPackageUrl) ? "package_id" : "null"));
            idType.append(" ==> ");
            idType.append(productID);
            XmlUtils.logMessage(idType.toString(), "payment", 2);
            XmlUtils.logMessage("discountCode ==> " + discountCode, "payment", 2);
            XmlUtils.logMessage("withWallet ==> " + withWallet, "payment", 2);
            // Shown before sending, and hidden later by PayResultAction or by the final-attempt
            // failure paths below.
            if (!withWallet) {
                PaymentResultActivity.PaymentHolder.getInstance().progressBar.setVisibility(View.VISIBLE);
            } else {
                MainActivity.ActivityHolder.getInstance().showProgressBar();
            }
            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(url);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.body.put(Intrinsics.areEqual(url, ApiEndpoints.PayCourseUrl) ? "course_id"
                    : (Intrinsics.areEqual(url, ApiEndpoints.PayPackageUrl) ? "package_id" : "null"), productID);
            // An empty discountCode is sent as the text "null"; any other value is sent as given.
            // Example: "" becomes "null", while "ABC" stays "ABC".
            request.body.put("code", Intrinsics.areEqual(discountCode, "") ? "null" : discountCode);
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    // The retry passes the same arguments and returns at once, so the first
                    // attempt's bar stays shown for the second.
                    if (retry) {
                        pay(url, productID, discountCode, withWallet, false);
                        return;
                    }
                    XmlUtils.logMessage("payment ==> Error => " + error, null, 6);
                    // Failure UI follows withWallet. The payment screen shows errorMessage in its
                    // own view, or the main screen toasts it and hides its bar.
                    if (!withWallet) {
                        PaymentResultActivity.PaymentHolder.getInstance().showError(AppFonts.app.errorMessage);
                    } else {
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.errorMessage);
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }

                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        XmlUtils.logMessage("payment ==> " + response, null, 6);
                        App.AppContext.post(new PayResultAction(response, withWallet));
                    } catch (Exception exc) {
                        ContentAdapterHelper.logError("payment ==> catch => ", exc, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.exceptionMessage);
                        if (!withWallet) {
                            PaymentResultActivity.PaymentHolder.getInstance().showError(AppFonts.app.exceptionMessage);
                        } else {
                            MainActivity.ActivityHolder.getInstance().hideProgressBar();
                        }
                    }
                }
            });
        }

        /**
         * Static entry point that passes retry true, so a failed payment is sent once more; a null
         * api throws on the call.
         */
        public static void payDefault(ContentApi api, String url, String productID, String discountCode, boolean withWallet) {
            api.pay(url, productID, discountCode, withWallet, true);
        }

        /**
         * Loads signals of the given type into SignalFragment.signals, each with its list of
         * targets, then posts SignalRefresh. Every field is copied as a string except
         * need_subscription, which is also read as a boolean.
         */
        public final void getSignal(String signalId, boolean retry) {
            Intrinsics.checkNotNullParameter(signalId, "type");
            MainActivity.ActivityHolder.getInstance().showProgressBar();

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(GetSignalUrl);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.body.put("type", signalId);
            request.requestType = 2;

            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    try {
                        XmlUtils.logMessage("getSignal ==> " + response, null, 6);
                        if (!response.getBoolean("error")) {
                            // Cleared only after error reads false. A failure on a later item
                            // leaves a partial list and SignalRefresh unposted.
                            SignalFragment.signals.clear();
                            JSONArray data = response.getJSONArray("data");
                            int length = data.length();

                            for (int i = 0; i < length; i++) {
                                JSONObject obj = data.getJSONObject(i);
                                Intrinsics.checkNotNullExpressionValue(obj, "arrayData.getJSONObject(i)");

                                SignalItem signal = new SignalItem(null);

                                String id = obj.getString("id");
                                Intrinsics.checkNotNullExpressionValue(id, "objData.getString(\"id\")");
                                signal.id = id;

                                String title = obj.getString("title");
                                Intrinsics.checkNotNullExpressionValue(title, "objData.getString(\"title\")");
                                signal.title = title;

                                String logo = obj.getString("logo");
                                Intrinsics.checkNotNullExpressionValue(logo, "objData.getString(\"logo\")");
                                signal.logo = logo;

                                String date = obj.getString("signal_date");
                                Intrinsics.checkNotNullExpressionValue(date, "objData.getString(\"signal_date\")");
                                signal.signalDate = date;

                                String labelOneTitle = obj.getString("label_one_title");
                                Intrinsics.checkNotNullExpressionValue(labelOneTitle, "objData.getString(\"label_one_title\")");
                                signal.labelOneTitle = labelOneTitle;

                                String labelOneText = obj.getString("label_one_text");
                                Intrinsics.checkNotNullExpressionValue(labelOneText, "objData.getString(\"label_one_text\")");
                                signal.labelOneText = labelOneText;
                                // labelOneSubText receives the same label_one_text value as
                                // labelOneText.
                                signal.labelOneSubText = labelOneText;

                                String needSubText = obj.getString("need_subscription");
                                Intrinsics.checkNotNullExpressionValue(needSubText, "objData.getString(\"need_subscription\")");
                                signal.needSubscriptionText = needSubText;

                                String isVip = obj.getString("is_vip");
                                Intrinsics.checkNotNullExpressionValue(isVip, "objData.getString(\"is_vip\")");
                                signal.isVip = isVip;

                                String labelTwoText = obj.getString("label_two_text");
                                Intrinsics.checkNotNullExpressionValue(labelTwoText, "objData.getString(\"label_two_text\")");
                                signal.labelTwoText = labelTwoText;

                                String lossLimit = obj.getString("loss_limit");
                                Intrinsics.checkNotNullExpressionValue(lossLimit, "objData.getString(\"loss_limit\")");
                                signal.lossLimit = lossLimit;

                                // need_subscription is read twice: as text into
                                // needSubscriptionText above and as a boolean here. A value
                                // getBoolean cannot read throws and ends the whole parse.
                                boolean needSub = obj.getBoolean("need_subscription");
                                signal.needSubscription = needSub;

                                // The string form of targetList is compared with "null" and ""
                                // first; only when it matches neither is it read as an array.
                                // Otherwise the signal keeps whatever targets its new SignalItem
                                // starts with.
                                String targetListString = obj.getString("targetList");
                                if (!Intrinsics.areEqual(targetListString, "null") && !Intrinsics.areEqual(targetListString, "")) {
                                    JSONArray targetList = obj.getJSONArray("targetList");
                                    signal.targets.clear();

                                    int targetLen = targetList.length();
                                    for (int j = 0; j < targetLen; j++) {
                                        JSONObject targetObj = targetList.getJSONObject(j);
                                        DataTarget target = new DataTarget(0);

                                        String targetId = targetObj.getString("id");
                                        Intrinsics.checkNotNullExpressionValue(targetId, "objDataTarget.getString(\"id\")");
                                        target.id = targetId;

                                        // signalID is copied from the enclosing signal's id, not
                                        // from the target object, which ties each target to its
                                        // signal.
                                        String signalIdRef = obj.getString("id");
                                        Intrinsics.checkNotNullExpressionValue(signalIdRef, "objData.getString(\"id\")");
                                        target.signalID = signalIdRef;

                                        String value = targetObj.getString("value");
                                        Intrinsics.checkNotNullExpressionValue(value, "objDataTarget.getString(\"value\")");
                                        target.target = value;

                                        String position = targetObj.getString("position");
                                        Intrinsics.checkNotNullExpressionValue(position, "objDataTarget.getString(\"position\")");
                                        target.position = position;

                                        signal.targets.add(target);
                                    }
                                }

                                SignalFragment.signals.add(signal);
                            }
                            App.AppContext.post(SignalRefresh.INSTANCE);
                        }
                    } catch (Exception exc) {
                        ContentAdapterHelper.logError("getSignal ==> catch => ", exc, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.exceptionMessage);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        getSignal(signalId, false);
                    } else {
                        XmlUtils.logMessage("getSignal ==> Error => " + error, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(),
                                AppFonts.app.errorMessage);
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }
            });
        }

        /**
         * Loads packages and splits them by is_vip into two static lists, then posts
         * SubscriptionRefresh to redraw both.
         */
        public final void getSubscriptionPackage(boolean retry) {
            MainActivity.ActivityHolder.getInstance().showProgressBar();

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(GetSubscriptionPackageUrl);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.requestType = 2;

            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    try {
                        XmlUtils.logMessage("getSubscriptionPackage ==> " + response, null, 6);
                        if (!response.getBoolean("error")) {
                            // Both lists are cleared together, so a package that moved between
                            // regular and special cannot remain in its old list.
                            SubscriptionFragment.subscriptions.clear();
                            SubscriptionFragment.specialSubscriptions.clear();

                            JSONArray data = response.getJSONArray("data");
                            int length = data.length();

                            for (int i = 0; i < length; i++) {
                                JSONObject obj = data.getJSONObject(i);
                                Intrinsics.checkNotNullExpressionValue(obj, "arrayData.getJSONObject(i)");

                                DataSubscription subscription = new DataSubscription(0);

                                String id = obj.getString("id");
                                Intrinsics.checkNotNullExpressionValue(id, "objData.getString(\"id\")");
                                subscription.subscriptionId = id;

                                String title = obj.getString("title");
                                Intrinsics.checkNotNullExpressionValue(title, "objData.getString(\"title\")");
                                subscription.title = title;

                                String dayCount = obj.getString("day_count");
                                Intrinsics.checkNotNullExpressionValue(dayCount, "objData.getString(\"day_count\")");
                                subscription.dayCount = dayCount;

                                String price = obj.getString("price");
                                Intrinsics.checkNotNullExpressionValue(price, "objData.getString(\"price\")");
                                subscription.price = price;

                                String discount = obj.getString("discount");
                                Intrinsics.checkNotNullExpressionValue(discount, "objData.getString(\"discount\")");
                                subscription.discount = discount;

                                String isVip = obj.getString("is_vip");
                                // Only the exact text "1" counts as special; "0", "true" or any
                                // other value goes to the regular list.
                                if (Intrinsics.areEqual(isVip, "1")) {
                                    SubscriptionFragment.specialSubscriptions.add(subscription);
                                } else {
                                    SubscriptionFragment.subscriptions.add(subscription);
                                }
                            }
                            App.AppContext.post(SubscriptionRefresh.INSTANCE);
                        }
                    } catch (Exception exc) {
                        ContentAdapterHelper.logError("getSubscriptionPackage ==> catch => ", exc, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.exceptionMessage);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        getSubscriptionPackage(false);
                    } else {
                        XmlUtils.logMessage("getSubscriptionPackage ==> Error => " + error, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.errorMessage);
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }
            });
        }

        /**
         * Posts to UseFreeSubscriptionUrl. FreeSubscriptionAction handles the reply: on success it
         * restarts at SplashActivity, and on error it hides the bar.
         */
        public final void useFreeSubscription(boolean retry) {
            MainActivity.ActivityHolder.getInstance().showProgressBar();

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(UseFreeSubscriptionUrl);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.requestType = 2;

            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        XmlUtils.logMessage("useFreeSubscription ==> " + response, null, 6);
                        // Only logging, building or posting the action can fail in this try, so
                        // the bar is hidden in the catch; otherwise the action decides.
                        App.AppContext.post(new FreeSubscriptionAction(response));
                    } catch (Exception exc) {
                        ContentAdapterHelper.logError("useFreeSubscription ==> catch => ", exc, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.exceptionMessage);
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        useFreeSubscription(false);
                    } else {
                        XmlUtils.logMessage("useFreeSubscription ==> Error => " + error, null, 6);
                        ToastHandler.showToast(
                                1,
                                App.AppContext.currentActivity(),
                                AppFonts.app.errorMessage
                        );
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }
            });
        }
    }

    /**
     * Holds the sign-in, profile and wallet-log calls. The number check leads to sendCode through
     * RegisterAction or LoginStepAction. sendCode, checkCode, editProfile and loginWithToken hand
     * their replies to separate callback classes.
     */
    public static final class UserApi implements auth.LoginController, app.login.LoginController {

        public final void checkNumber(String phoneNumber, boolean retry) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            // When a number is accepted, the bar stays up through RegisterAction or
            // LoginStepAction and on into sendCode. Those actions hide it only for an unrecognised
            // type.
            MainActivity.ActivityHolder.getInstance().showProgressBar();

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(CheckNumberUrl);
            request.body.put("mobile_number", phoneNumber);
            request.requestType = 2;

            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        XmlUtils.logMessage("checkNumber ==> " + response, null, 6);
                        // error:false goes to RegisterAction and error:true to LoginStepAction.
                        // Both read type and call sendCode on the two success types, but only
                        // RegisterAction also stores the id as LoginFragment's roleId.
                        if (!response.getBoolean("error")) {
                            App.AppContext.post(new RegisterAction(response, UserApi.this, phoneNumber));
                        } else {
                            App.AppContext.post(new LoginStepAction(response, UserApi.this, phoneNumber));
                        }

                    } catch (Exception exc) {
                        ContentAdapterHelper.logError("checkNumber ==> catch => ", exc, null, 6);
                        ToastHandler.showToast(
                                1,
                                App.AppContext.currentActivity(),
                                AppFonts.app.exceptionMessage
                        );
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        checkNumber(phoneNumber, false);
                    } else {
                        XmlUtils.logMessage("checkNumber ==> Error => " + error, null, 6);
                        ToastHandler.showToast(
                                1,
                                App.AppContext.currentActivity(),
                                AppFonts.app.errorMessage
                        );
                        MainActivity.ActivityHolder.getInstance().hideProgressBar();
                    }
                }
            });
        }

        /**
         * Requests a code for phoneNumber and userID without showing a progress bar; when called
         * from RegisterAction or LoginStepAction, the bar from checkNumber is still up. registered
         * and retry are passed to SendCodeCallback along with both ids.
         */
        public final void sendCode(final boolean registered, boolean retry, final String phoneNumber, final String userID) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(userID, "userID");

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(SendCodeUrl);
            request.body.put("mobile_number", phoneNumber);
            request.body.put("user_id", userID);
            request.requestType = 2;

            new ApiRequest<>(request).enqueue(new SendCodeCallback(registered, retry, this, phoneNumber, userID));
        }

        public final void checkCode(boolean registered, String phoneNumber, String code, String inviteCode) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(inviteCode, "inviteCode");

            XmlUtils.logMessage("ZZZ ==> phoneNumber ==> " + phoneNumber, null, 6);
            // The verification code is a secret and is not written to the log.
            XmlUtils.logMessage("ZZZ ==> code ==> ****", null, 6);
            XmlUtils.logMessage("ZZZ ==> inviteCode ==> " + inviteCode, null, 6);
            MainActivity.ActivityHolder.getInstance().showProgressBar();

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(CheckCodeUrl);
            request.body.put("mobile_number", phoneNumber);
            request.body.put("code", code);
            String str = inviteCode;
            // An empty inviteCode changes the key to "", so the body then carries an empty key
            // with an empty value instead of invite_code. Example: "" gives key "" and value "",
            // while "X1" gives key invite_code and value "X1".
            boolean z = !Intrinsics.areEqual(str, "");
            String str2 = "invite_code";
            if (!z) {
                str2 = "";
            }
            request.body.put(str2, str);
            request.requestType = 2;
            // checkCode takes no retry flag. CheckCodeCallback receives the code and invite code
            // as well as registered.
            new ApiRequest<>(request).enqueue(new CheckCodeCallback(this, phoneNumber, code, inviteCode, registered));
        }

        /**
         * Updates the profile with the stored phone and token. An empty text field has its key
         * replaced by "", and an avatar of "0" or "" is sent under the key "null".
         * EditProfileCallback receives the values as passed in, plus retry.
         */
        public final void editProfile(boolean retry, String nationalCode, String fullName, String base64Image) {
            Intrinsics.checkNotNullParameter(nationalCode, "nationalCode");
            Intrinsics.checkNotNullParameter(fullName, "fullName");
            Intrinsics.checkNotNullParameter(base64Image, "avatar");

            MainActivity.ActivityHolder.getInstance().showProgressBar();
            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(EditProfileUrl);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            // If both nationalCode and fullName are empty they share the "" key, so the later
            // full_name put leaves "" mapped to the empty full name.
            boolean z = !Intrinsics.areEqual(nationalCode, "");
            String str = "national_code";
            if (!z) {
                str = "";
            }
            request.body.put(str, nationalCode);
            boolean z2 = !Intrinsics.areEqual(fullName, "");
            String str2 = "full_name";
            if (!z2) {
                str2 = "";
            }
            request.body.put(str2, fullName);
            // The data-URL prefix is added in every case. An avatar of "0" is therefore sent as
            // "data:image/jpeg;base64,0" under the key "null".
            boolean z3 = Intrinsics.areEqual(base64Image, "0") || Intrinsics.areEqual(base64Image, "");
            String str3 = "avatar";
            if (z3) {
                str3 = "null";
            }
            request.body.put(str3, "data:image/jpeg;base64," + base64Image);
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(new EditProfileCallback(this, fullName, nationalCode, base64Image, retry));
        }

        /**
         * Loads the wallet history into WalletFragment.walletLogs and calls
         * WalletFragment.instance.setupRecyclerView directly from the callback rather than posting
         * an action. No progress bar is shown, so failures only log and toast.
         */
        public final void getWalletLog(boolean retry) {
            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(GetWalletLogUrl);
            request.body.put("mobile_number", AppPrefs.getPhoneNumber());
            request.body.put("token", AppPrefs.getToken());
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(new ApiCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        XmlUtils.logMessage("getWalletLog ==> " + response, null, 6);
                        if (!response.getBoolean("error")) {
                            WalletFragment.walletLogs.clear();
                            JSONArray data = response.getJSONArray("data");
                            int length = data.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject obj = data.getJSONObject(i);
                                Intrinsics.checkNotNullExpressionValue(obj, "arrayData.getJSONObject(i)");
                                DataWalletLog item = new DataWalletLog(0);
                                String price = obj.getString("price");
                                Intrinsics.checkNotNullExpressionValue(price, "objData.getString(\"price\")");
                                item.price = price;
                                String trackingCode = obj.getString("tracking_code");
                                Intrinsics.checkNotNullExpressionValue(trackingCode, "objData.getString(\"tracking_code\")");
                                item.trackingCode = trackingCode;
                                String description = obj.getString("description");
                                Intrinsics.checkNotNullExpressionValue(description, "objData.getString(\"description\")");
                                item.description = description;
                                String time = obj.getString("time");
                                Intrinsics.checkNotNullExpressionValue(time, "objData.getString(\"time\")");
                                item.time = time;
                                String type = obj.getString("wallet_type");
                                Intrinsics.checkNotNullExpressionValue(type, "objData.getString(\"wallet_type\")");
                                item.type = type;
                                String walletId = obj.getString("wallet_type_id");
                                Intrinsics.checkNotNullExpressionValue(walletId, "objData.getString(\"wallet_type_id\")");
                                item.walletTypeID = walletId;
                                String walletText = obj.getString("wallet_type_text");
                                Intrinsics.checkNotNullExpressionValue(walletText, "objData.getString(\"wallet_type_text\")");
                                item.walletTypeText = walletText;
                                WalletFragment.walletLogs.add(item);
                            }
                            // Reached only after every item parsed. A parse failure leaves the
                            // list partly refilled and the view not rebuilt.
                            WalletFragment.instance.setupRecyclerView();
                        }
                    } catch (Exception e) {
                        ContentAdapterHelper.logError("getWalletLog ==> catch => ", e, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(), AppFonts.app.exceptionMessage);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    if (retry) {
                        getWalletLog(false);
                    } else {
                        XmlUtils.logMessage("getWalletLog ==> Error => " + error, null, 6);
                        ToastHandler.showToast(1, App.AppContext.currentActivity(),
                                AppFonts.app.errorMessage);
                    }
                }
            });
        }

        /**
         * Sends phoneNumber and token to LoginWithTokenUrl without a progress bar.
         * LoginWithTokenCallback receives page, both values and retry.
         */
        public final void loginWithToken(boolean retry, String phoneNumber, String token, String page) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(page, "page");

            ApiRequest.PostBuilder<Object> request = new ApiRequest.PostBuilder<>(LoginWithTokenUrl);
            request.body.put("mobile_number", phoneNumber);
            request.body.put("token", token);
            request.requestType = 2;
            new ApiRequest<>(request).enqueue(
                    new LoginWithTokenCallback(this, page, phoneNumber, token, retry)
            );
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable passes through as it is. Callers
        // write throw rethrow(x) so the compiler sees the catch block end, although rethrow itself
        // never returns.
        throw (T) thrown;
    }
}
