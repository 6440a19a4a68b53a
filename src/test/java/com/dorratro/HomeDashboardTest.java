package com.dorratro;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import academy2.HomeFragment;
import app.api.AppPrefs;
import support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home dashboard's market figures, from the launcher, on two different days of the market. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    static final int RED = Color.parseColor("#ff354d");
    static final int GREEN = Color.parseColor("#28C179");

    @Before
    public void signIn() {
        Backend.start();
        HomeFragment.instance = null;
        AppPrefs.setPhoneNumber("09120000001");
        AppPrefs.setToken("test-token-1");
        AppPrefs.setLogin(true);
    }

    static void assertShows(String text, TextView view) {
        assertEquals(text, view.getText().toString());
    }

    static void assertShows(String text, int colour, TextView view) {
        assertShows(text, view);
        assertEquals(colour, view.getCurrentTextColor());
    }

    @Test
    public void homeShowsTheMarketFiguresAndTheNextDaysOnReturn() {
        // The seed's day: fear at 40, BTC 42000 -> 43260.5, ETH 2300 -> 2254, a 1.65 T market.
        ShellJobsTest.launch();
        HomeFragment home = HomeFragment.instance;
        assertShows("40", RED, home.txtFagValue);
        assertShows("Fear", RED, home.txtFagContent);
        assertEquals(40f, home.speedView.getSpeed(), 0f);
        assertShows("$43,260.5", home.txtBtcUSDt);
        assertShows("3%", GREEN, home.txtPercentBTC);
        assertShows("$2,254", home.txtEthUSDt);
        assertShows("-2%", RED, home.txtPercentETH);
        assertShows("$1.65T", home.txtTotalMarketCapValue1);
        assertShows("$1,650,000,000,000", home.txtTotalMarketCapValue2);
        assertShows("1.85%", GREEN, home.txtDMMarketCap);
        assertShows("$58B", home.txtTotalVolume24HValue1);
        assertShows("$58,000,000,000", home.txtTotalVolume24HValue2);
        assertShows("51.52%", home.txtBtcDominance);
        assertShows("5.52%", home.txtUSDTDominance);
        assertShows("950", home.txtActiveMarkets);
        assertShows("10,500", home.txtActiveCurrencies);
        assertShows("62%", home.txtBuy);
        assertShows("38%", home.txtSell);

        // The next day: extreme greed, BTC falls, ETH rises, the market shrinks; home is opened again.
        String[][] day2 = {{"fng", "80"}, {"btc_last", "40000"}, {"eth_last", "2415"}, {"total_cap", "1500000000000"},
                {"total_volume", "750000000"}, {"btc_cap", "750000000000"}, {"usdt_cap", "60000000000"},
                {"markets", "1010"}, {"currencies", "11000"}, {"buy_pressure", "30.5"}, {"sell_pressure", "69.5"}};
        for (String[] figure : day2) {
            Backend.server.set("market", figure[0], figure[1]);
        }
        com.dorratro.ui.MainActivity main = com.dorratro.ui.MainActivity.InstanceHolder.getInstance();
        ShellJobsTest.tab(main, R.string.tab_news);
        ShellJobsTest.tab(main, R.string.tab_home);
        Backend.await(() -> HomeFragment.instance != home && HomeFragment.instance.txtSell.length() > 0
                && HomeFragment.instance.txtTotalMarketCapValue1.length() > 0 && HomeFragment.instance.txtFagValue.length() > 0
                && HomeFragment.instance.txtBtcUSDt.length() > 0 && HomeFragment.instance.txtEthUSDt.length() > 0);
        HomeFragment next = HomeFragment.instance;
        assertShows("80", GREEN, next.txtFagValue);
        assertShows("Extreme Greed", GREEN, next.txtFagContent);
        assertEquals(80f, next.speedView.getSpeed(), 0f);
        assertShows("$40,000", next.txtBtcUSDt);
        assertShows("-4.76%", RED, next.txtPercentBTC);
        assertShows("$2,415", next.txtEthUSDt);
        assertShows("5%", GREEN, next.txtPercentETH);
        assertShows("$1.5T", next.txtTotalMarketCapValue1);
        assertShows("$1,500,000,000,000", next.txtTotalMarketCapValue2);
        assertShows("-7.41%", RED, next.txtDMMarketCap);
        assertShows("$750M", next.txtTotalVolume24HValue1);
        assertShows("$750,000,000", next.txtTotalVolume24HValue2);
        assertShows("50%", next.txtBtcDominance);
        assertShows("4%", next.txtUSDTDominance);
        assertShows("1,010", next.txtActiveMarkets);
        assertShows("11,000", next.txtActiveCurrencies);
        assertShows("30.5%", next.txtBuy);
        assertShows("69.5%", next.txtSell);
    }
}
