/*
 * Forwards the home page response, unparsed and without checking its error flag, to
 * ShowHomePageAction through App.AppContext.runAction. A request error is only logged. An
 * exception raised while forwarding is logged and also shown to the user as a toast.
 */
package app.api;

import app.media.XmlUtils;

import com.dorratro.config.App;

import errors.ApiError;
import network.ApiCallback;
import runtime.NullChecks;

import org.json.JSONObject;

public final class HomePageCallback implements ApiCallback {
    @Override
    public final void onError(ApiError error) {
        NullChecks.checkNotNullParameter(error, "error");
        XmlUtils.logMessage("getGlobalDataHomePage ==> Error => " + error, null, 6);
    }

    @Override
    public final void onResponse(JSONObject response) {
        NullChecks.checkNotNullParameter(response, "response");
        try {
            XmlUtils.logMessage("getGlobalDataHomePage ==> " + response, null, 6);
            // The action keeps the whole JSON object and reads it when it is invoked.
            App.AppContext.runAction(new ShowHomePageAction(response));
        } catch (Exception e) {
            ContentAdapterHelper.logError("getGlobalDataHomePage ==> catch => ", e, null, 6);
            String message = AppFonts.app.exceptionMessage;
            ToastHandler.showToast(1, App.AppContext.getActivity(), message);
        }
    }
}
