package app.api;

import android.app.Activity;

import com.dorratro.ui.MainActivity;

import common.Unit;
import runnables.ListUpdateRunnable;
import runtime.Lambda;
import tasks.Task;

import org.json.JSONObject;

/**
 * Task that hands the BTC response to ListUpdateRunnable on the main activity.
 */
public final class TopCoinsBtcUpdate extends Lambda implements Task {
    public final JSONObject response;

    public TopCoinsBtcUpdate(JSONObject jSONObject) {
        super(0);
        this.response = jSONObject;
    }

    @Override // tasks.Task
    public Object run() {
        MainActivity instance = MainActivity.instance;
        Activity activity = MainActivity.InstanceHolder.getInstance();
        JSONObject jSONObject = response;

        // runOnUiThread runs the runnable immediately when already on the UI thread, and queues it
        // otherwise.
        activity.runOnUiThread(new ListUpdateRunnable(1, jSONObject));

        return Unit.INSTANCE;
    }
}
