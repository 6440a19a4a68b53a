/*
 * Receives the ETH top-coins reply, logs it and posts a TopCoinsEthUpdate task. It mirrors the BTC
 * callback, apart from the task it posts and its log tags.
 */
package app.api;

import com.dorratro.config.App;

import app.media.XmlUtils;
import errors.ApiError;
import network.ApiCallback;
import runtime.NullChecks;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

public final class TopCoinsEthCallback implements ApiCallback {
    @Override // network.ApiCallback
    public void onResponse(JSONObject jSONObject) {
        NullChecks.checkParameterNotNull(jSONObject, "response");
        try {
            XmlUtils.logMessage("loadTopCoinsListETH ==> " + jSONObject, null, 6);

            Function0<Object> dlg = new TopCoinsEthUpdate(jSONObject);
            // Only logging and posting can fail inside this try. The caught case shows the generic
            // exception toast and leaves the progress bar alone.
            App.AppContext.post(dlg);

        } catch (Exception e) {
            ContentAdapterHelper.logError("loadTopCoinsListETH ==> catch => ", e, null, 6);
            String str = AppFonts.app.exceptionMessage;
            Integer valueOf = 1;
            NullChecks.checkParameterNotNull(str, "message");
            ToastHandler.showToast(valueOf, App.AppContext.getCurrentActivity(), str);
        }
    }

    @Override // network.ApiCallback
    public void onError(ApiError error) {
        NullChecks.checkParameterNotNull(error, "error");
        // Errors are logged and nothing else happens.
        XmlUtils.logMessage("loadTopCoinsListETH ==> Error => " + error, null, 6);
    }
}
