package runnables;

import org.json.JSONObject;

/** The ETH ticker's update of the home dashboard (kind 2 of ListUpdateRunnable). */
public final class ListRefreshRunnable extends ListUpdateRunnable {
    public ListRefreshRunnable(int kind, JSONObject response) {
        super(kind, response);
    }
}
