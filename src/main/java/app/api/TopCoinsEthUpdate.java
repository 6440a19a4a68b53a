/*
 * Passes a posted ETH top-coins reply on for display, tagged with 2 where the BTC task uses 1.
 */
package app.api;

import android.app.Activity;

import com.dorratro.ui.MainActivity;

import runnables.ListUpdateRunnable;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Task that hands the ETH response to ListUpdateRunnable on the main activity.
 */
public final class TopCoinsEthUpdate extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;

    public TopCoinsEthUpdate(JSONObject jSONObject) {
        super(0);
        this.response = jSONObject;
    }

    @Override
    public Object invoke() {
        MainActivity instance = MainActivity.instance;
        Activity activity = MainActivity.InstanceHolder.getInstance();
        JSONObject jSONObject = response;

        // runOnUiThread runs the runnable at once when already on the UI thread and queues it
        // otherwise, so this task can be invoked from any thread.
        activity.runOnUiThread(new ListUpdateRunnable(2, jSONObject));

        return Unit.INSTANCE;
    }
}
