/*
 * Receives the fear-and-greed reply, logs it and posts a FearGreedUpdate task to apply it to the
 * home screen. The gauge, the text views and the progress bar are all updated in that task, not
 * here.
 */
package app.api;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import app.media.XmlUtils;
import errors.ApiError;
import network.ApiCallback;
import runtime.NullChecks;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

/**
 * Handles the fear-and-greed reply. The JSON is only read later, in FearGreedUpdate.invoke, so this
 * catch covers logging and posting, not parsing.
 */
public final class FearGreedCallback implements ApiCallback {
    @Override // network.ApiCallback
    public void onResponse(JSONObject jSONObject) {
        NullChecks.checkParameterNotNull(jSONObject, "response");
        try {
            XmlUtils.logMessage("loadFearAndGreedData ==> " + jSONObject, null, 6);

            Function0<Object> dlg = new FearGreedUpdate(jSONObject);
            // Posting returns at once, so exceptions thrown later inside the task never reach this
            // catch.
            App.AppContext.post(dlg);
        } catch (Exception e) {
            ContentAdapterHelper.logError("loadFearAndGreedData ==> catch => ", e, null, 6);
            String str = AppFonts.app.exceptionMessage;
            Integer valueOf = 1;
            NullChecks.checkParameterNotNull(str, "message");
            ToastHandler.showToast(valueOf, App.AppContext.getCurrentActivity(), str);
            MainActivity instance = MainActivity.instance;
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
        }
    }

    /**
     * A transport error only hides the progress bar. Unlike the catch path above, nothing is
     * logged and no toast is shown.
     */
    @Override // network.ApiCallback
    public void onError(ApiError error) {
        NullChecks.checkParameterNotNull(error, "error");
        MainActivity instance = MainActivity.instance;
        MainActivity.InstanceHolder.getInstance().hideProgressBar();
    }
}
