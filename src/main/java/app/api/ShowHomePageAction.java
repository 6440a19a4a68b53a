/*
 * Holds a home page response; when invoked, it posts a ListUpdateRunnable built from code 3 and
 * that response onto the main activity's UI thread, and returns Unit.
 */
package app.api;

import runnables.ListUpdateRunnable;

import com.dorratro.ui.MainActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowHomePageAction extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;

    public ShowHomePageAction(JSONObject response) {
        super(0);
        this.response = response;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = MainActivity.InstanceHolder.getInstance();
        // runOnUiThread runs the task at once when called on the UI thread, and queues it
        // otherwise.
        mainActivity.runOnUiThread(new ListUpdateRunnable(3, this.response));
        return Unit.INSTANCE;
    }
}
