/*
 * Takes one already-parsed JSON reply and writes its numbers into the static HomeFragment's text
 * views. Kinds 1 and 2 share showTicker, and any other kind is read as the global-market object.
 * Formatting goes through HomeFragment.Companion, and a missing key is caught and logged rather
 * than thrown.
 */
package runnables;

import android.graphics.Color;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import academy2.HomeFragment;
import app.api.ContentAdapterHelper;

/**
 * Fills the home dashboard from a market reply; run on the main thread. kind 1 is the BTC 24 h
 * ticker, 2 the ETH one, 3 the global market figures (data of /api/v3/global).
 */
public class ListUpdateRunnable implements Runnable {
    public final int kind;
    public final JSONObject response;

    public ListUpdateRunnable(int kind, JSONObject response) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public void run() {
        // The fragment instance must exist when this runs; the runnable keeps no reference to it
        // of its own.
        HomeFragment home = HomeFragment.InstanceHolder.getInstance();
        try {
            if (kind == 1) {
                showTicker(home.txtBtcUSDt, home.txtPercentBTC);
            } else if (kind == 2) {
                showTicker(home.txtEthUSDt, home.txtPercentETH);
            } else {
                // Any kind besides 1 and 2 lands here and needs the data object.
                JSONObject data = response.getJSONObject("data");
                double marketCap = data.getJSONObject("total_market_cap").getDouble("usd");
                double volume = data.getJSONObject("total_volume").getDouble("usd");
                // Each total is shown twice, once abbreviated and once in full.
                home.txtTotalMarketCapValue1.setText(shortDollars(marketCap));
                home.txtTotalMarketCapValue2.setText("$" + HomeFragment.Companion.formatWholeNumber(marketCap));
                home.txtTotalVolume24HValue1.setText(shortDollars(volume));
                home.txtTotalVolume24HValue2.setText("$" + HomeFragment.Companion.formatWholeNumber(volume));
                // Only the 24 h change is coloured; the dominance shares keep their current text
                // colour.
                showPercent(home.txtDMMarketCap, data.getDouble("market_cap_change_percentage_24h_usd"), true);
                JSONObject share = data.getJSONObject("market_cap_percentage");
                showPercent(home.txtBtcDominance, share.getDouble("btc"), false);
                showPercent(home.txtUSDTDominance, share.getDouble("usdt"), false);
                home.txtActiveMarkets.setText(HomeFragment.Companion.formatWholeNumber(data.getDouble("markets")));
                home.txtActiveCurrencies.setText(HomeFragment.Companion.formatWholeNumber(data.getDouble("active_cryptocurrencies")));
            }
        } catch (JSONException e) {
            // A missing key stops at that line, so views set before it keep their new values and
            // the rest keep their old ones.
            ContentAdapterHelper.logError("home market figures ==> catch => ", e, null, 6);
        }
    }

    private void showTicker(TextView price, TextView change) throws JSONException {
        price.setText("$" + HomeFragment.Companion.formatDecimal(response.getDouble("lastPrice")));
        showPercent(change, response.getDouble("priceChangePercent"), true);
    }

    /** A falling figure is red, any other green (the fear and greed colours). */
    private static void showPercent(TextView view, double percent, boolean colourBySign) {
        view.setText(HomeFragment.Companion.formatDecimal(percent) + "%");
        if (colourBySign) {
            // Zero counts as rising and is shown green.
            view.setTextColor(Color.parseColor(percent < 0 ? "#ff354d" : "#28C179"));
        }
    }

    /** For example 1650000000000 gives "$1.65T" and 58000000000 gives "$58B". */
    private static String shortDollars(double amount) {
        // Units go from largest to smallest, so 1.65e12 stops at T before it could match B or M;
        // anything below 1e6, for example 950000, is shown whole.
        String[] units = {"T", "B", "M"};
        double[] sizes = {1e12, 1e9, 1e6};
        for (int i = 0; i < units.length; i++) {
            if (amount >= sizes[i]) {
                return "$" + HomeFragment.Companion.formatDecimal(amount / sizes[i]) + units[i];
            }
        }
        return "$" + HomeFragment.Companion.formatWholeNumber(amount);
    }
}
