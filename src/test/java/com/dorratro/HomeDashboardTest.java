/*
 * Checks the home dashboard's market figures and their colours after launch against the Backend
 * seed. It then changes the market data on the server, leaves home for news and returns, so a new
 * HomeFragment loads the next day's values. assertDashboard pairs each expected string with a
 * fixed list of text views. The colour checks show rises and greed in green, and falls and fear in
 * red.
 */
package com.dorratro;

import static org.junit.Assert.assertEquals;
import static support.Screens.storeSignIn;

import android.graphics.Color;
import android.widget.TextView;

import academy2.HomeFragment;
import support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home dashboard's market figures, from the launcher, on two different days of the market. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    /**
     * The two colours the dashboard uses, as the two days' colour arguments show: red for fear and
     * falling changes, green for greed and rising ones.
     */
    static final int RED = Color.parseColor("#ff354d");
    static final int GREEN = Color.parseColor("#28C179");

    @Before
    public void signIn() {
        Backend.start();
        // Cleared so the dashboard read after launch is one built by this test.
        HomeFragment.instance = null;
        storeSignIn();
    }

    /**
     * The dashboard's figures top to bottom: fear and greed value and word, BTC price and change, ETH price and change,
     * market cap short and full and its change, volume short and full, BTC and USDT dominance, active markets and
     * currencies, buy and sell pressure; then the colours of the fear and greed, the BTC, the ETH and the market cap change.
     */
    static void assertDashboard(HomeFragment home, String[] figures, int fearGreed, int btc, int eth, int marketCap) {
        TextView[] views = {home.txtFagValue, home.txtFagContent, home.txtBtcUSDt, home.txtPercentBTC, home.txtEthUSDt,
                home.txtPercentETH, home.txtTotalMarketCapValue1, home.txtTotalMarketCapValue2, home.txtDMMarketCap,
                home.txtTotalVolume24HValue1, home.txtTotalVolume24HValue2, home.txtBtcDominance, home.txtUSDTDominance,
                home.txtActiveMarkets, home.txtActiveCurrencies, home.txtBuy, home.txtSell};
        // The counts must match first, or a missing figure would shift every later pair out of
        // line.
        assertEquals(views.length, figures.length);
        for (int i = 0; i < views.length; i++) {
            // The index in the message names the failing figure, in the order of the list above.
            assertEquals("figure " + i, figures[i], views[i].getText().toString());
        }
        assertEquals(fearGreed, home.txtFagValue.getCurrentTextColor());
        assertEquals(fearGreed, home.txtFagContent.getCurrentTextColor());
        assertEquals(btc, home.txtPercentBTC.getCurrentTextColor());
        assertEquals(eth, home.txtPercentETH.getCurrentTextColor());
        assertEquals(marketCap, home.txtDMMarketCap.getCurrentTextColor());
    }

    @Test
    public void homeShowsTheMarketFiguresAndTheNextDaysOnReturn() {
        // The seed's day: fear at 40, BTC 42000 -> 43260.5, ETH 2300 -> 2254, a 1.65 T market.
        ShellJobsTest.launch();
        HomeFragment home = HomeFragment.instance;
        // BTC moves from 42000 to 43260.5, and 1260.5 / 42000 = 3%, shown green. ETH moves from
        // 2300 to 2254, which is -2%, shown red. The cap change of 1.85% is green, and fear at 40
        // is red.
        assertDashboard(home, new String[] {"40", "Fear", "$43,260.5", "3%", "$2,254", "-2%", "$1.65T", "$1,650,000,000,000",
                "1.85%", "$58B", "$58,000,000,000", "51.52%", "5.52%", "950", "10,500", "62%", "38%"}, RED, GREEN, RED, GREEN);
        assertEquals(40f, home.speedView.getSpeed(), 0f);

        // The next day: extreme greed, BTC falls, ETH rises, the market shrinks; home is opened again.
        String[][] day2 = {{"fng", "80"}, {"btc_last", "40000"}, {"eth_last", "2415"}, {"total_cap", "1500000000000"},
                {"total_volume", "750000000"}, {"btc_cap", "750000000000"}, {"usdt_cap", "60000000000"},
                {"markets", "1010"}, {"currencies", "11000"}, {"buy_pressure", "30.5"}, {"sell_pressure", "69.5"}};
        // Only the listed keys change, and the changes are measured from the same bases as before.
        // 40000 / 42000 gives -4.76% and 2415 / 2300 gives +5%. A 1.5 T cap against the 1.62 T
        // that made 1.65 T a 1.85% rise gives -7.41%. Dominance is each share of the cap: 750 B /
        // 1.5 T = 50% and 60 B / 1.5 T = 4%.
        for (String[] figure : day2) {
            Backend.server.set("market", figure[0], figure[1]);
        }
        com.dorratro.ui.MainActivity main = com.dorratro.ui.MainActivity.InstanceHolder.getInstance();
        // Switching to news and back to home replaces the fragment. The wait below needs that new
        // instance, with its last figure filled, before reading it.
        ShellJobsTest.tab(main, R.string.tab_news);
        ShellJobsTest.tab(main, R.string.tab_home);
        Backend.await(() -> HomeFragment.instance != home && HomeFragment.instance.txtSell.length() > 0 && ShellJobsTest.filled(HomeFragment.instance));
        HomeFragment next = HomeFragment.instance;
        assertDashboard(next, new String[] {"80", "Extreme Greed", "$40,000", "-4.76%", "$2,415", "5%", "$1.5T", "$1,500,000,000,000",
                "-7.41%", "$750M", "$750,000,000", "50%", "4%", "1,010", "11,000", "30.5%", "69.5%"}, GREEN, RED, GREEN, RED);
        // The gauge follows the fear and greed value, 80 on the second day.
        assertEquals(80f, next.speedView.getSpeed(), 0f);
    }
}
