package androidx.appcompat.widget;

import org.json.JSONObject;

import runnables.ListUpdateRunnable;

/** The global market figures' update of the home dashboard (kind 3 of ListUpdateRunnable). */
public final class w1_2 extends ListUpdateRunnable {
    public w1_2(int kind, JSONObject response) {
        super(kind, response);
    }
}
