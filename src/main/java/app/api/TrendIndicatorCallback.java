/*
 * Receives the trend-indicator reply, logs it and hands it straight to a TrendUpdateRunnable on
 * the current activity's UI thread.
 */
package app.api;

import com.dorratro.config.App;

import app.media.XmlUtils;
import errors.ApiError;
import network.ApiCallback;
import runnables.TrendUpdateRunnable;
import runtime.NullChecks;

import org.json.JSONObject;

public final class TrendIndicatorCallback implements ApiCallback {
    @Override // network.ApiCallback
    public void onResponse(JSONObject jSONObject) {
        NullChecks.checkParameterNotNull(jSONObject, "response");
        try {
            XmlUtils.logMessage("trendIndicator ==> " + jSONObject, null, 6);
            // Unlike the other callbacks here, this one skips App.AppContext.post and uses
            // whichever activity is current, not MainActivity.
            App.AppContext.getCurrentActivity().runOnUiThread(new TrendUpdateRunnable(1, jSONObject));
        } catch (Exception e) {
            ContentAdapterHelper.logError("trendIndicator ==> catch => ", e, null, 6);
            String str = AppFonts.app.exceptionMessage;
            Integer valueOf = 1;
            NullChecks.checkParameterNotNull(str, "message");
            ToastHandler.showToast(valueOf, App.AppContext.getCurrentActivity(), str);
        }
    }

    @Override // network.ApiCallback
    public void onError(ApiError error) {
        NullChecks.checkParameterNotNull(error, "error");
        // A transport error is only logged; no toast, progress-bar change or update follows.
        XmlUtils.logMessage("trendIndicator ==> Error => " + error, null, 6);
    }
}
