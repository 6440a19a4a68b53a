package androidx.emoji2.text;

import org.json.JSONException;
import org.json.JSONObject;

import academy2.HomeFragment;
import app.api.ContentAdapterHelper;
import runnables.ListUpdateRunnable;

/**
 * Shows the trend indicator's buy and sell pressure (data[0] of the reply, in percent) on the home
 * dashboard; run on the main thread. kind 1 is the only kind.
 */
public final class n_2 extends ListUpdateRunnable {
    public n_2(int kind, JSONObject response) {
        super(kind, response);
    }

    @Override
    public void run() {
        HomeFragment home = HomeFragment.InstanceHolder.getInstance();
        try {
            JSONObject trend = response.getJSONArray("data").getJSONObject(0);
            home.txtBuy.setText(HomeFragment.Companion.formatDecimal(trend.getDouble("buy_pressure")) + "%");
            home.txtSell.setText(HomeFragment.Companion.formatDecimal(trend.getDouble("sell_pressure")) + "%");
        } catch (JSONException e) {
            ContentAdapterHelper.logError("trendIndicator ==> catch => ", e, null, 6);
        }
    }
}
