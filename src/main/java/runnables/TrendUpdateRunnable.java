/*
 * Writes the trend reply's first element into the home screen's buy and sell texts, using the
 * inherited kind and response fields but not the parent's run.
 */
package runnables;

import org.json.JSONException;
import org.json.JSONObject;

import academy2.HomeFragment;
import app.api.ContentAdapterHelper;

/**
 * Shows the trend indicator's buy and sell pressure (data[0] of the reply, in percent) on the home
 * dashboard; run on the main thread. kind 1 is the only kind.
 */
public final class TrendUpdateRunnable extends ListUpdateRunnable {
    public TrendUpdateRunnable(int kind, JSONObject response) {
        super(kind, response);
    }

    @Override
    public void run() {
        HomeFragment home = HomeFragment.InstanceHolder.getInstance();
        try {
            // If data, its first element or a key is missing, the error is logged, and any text
            // not yet set keeps its old value.
            JSONObject trend = response.getJSONArray("data").getJSONObject(0);
            home.txtBuy.setText(HomeFragment.Companion.formatDecimal(trend.getDouble("buy_pressure")) + "%");
            home.txtSell.setText(HomeFragment.Companion.formatDecimal(trend.getDouble("sell_pressure")) + "%");
        } catch (JSONException e) {
            ContentAdapterHelper.logError("trendIndicator ==> catch => ", e, null, 6);
        }
    }
}
