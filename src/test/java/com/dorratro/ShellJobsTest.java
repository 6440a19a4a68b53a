/*
 * Checks the main screen's frame around its content: the drawer, the header, the bottom bar, the
 * support web page and the back key. Each test starts from the launcher against a freshly seeded
 * in-process server. launch follows the splash activity to the main activity and waits until the
 * home dashboard shows all its figures, so every test begins from a settled home screen. Helpers
 * tap bottom-bar tabs by their text, drive the drawer frame by frame, and read which fragment
 * fills the content frame after the looper has run. Static fragment instances are cleared first,
 * because the waits are keyed on them.
 */
package com.dorratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.icon;
import static support.Screens.idle;
import static support.Screens.next;
import static support.Screens.row;
import static support.Screens.start;
import static support.Screens.storeSignIn;
import static support.Screens.toast;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import com.dorratro.ui.SplashActivity;
import com.makeramen.roundedimageview.RoundedDrawable;

import java.time.Duration;
import java.util.Map;

import academy.NavigationDrawerItem;
import academy2.AcademyFragment;
import academy2.HomeFragment;
import academy2.NewsFragment;
import academy2.NotificationFragment;
import academy2.SignalFragment;
import academy2.SubscriptionFragment;
import academy2.WalletFragment;
import academy2.WebViewFragment;
import support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's shell from the launcher: drawer, support page, bottom bar, header and back key. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    MainActivity main;

    @Before
    public void signIn() {
        Backend.start();
        // Cleared before each test so that no wallet fragment from an earlier test is left in the
        // static field.
        WalletFragment.instance = null;
        storeSignIn();
    }

    /** Starts at the launcher and follows the app to the main screen, until the home figures are in. */
    static MainActivity launch() {
        // The splash activity decides where to go; next then waits for the main-activity intent it
        // started, and open runs that intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(next(MainActivity.class.getName()));
    }

    static MainActivity open(Intent intent) {
        // Cleared before starting so the wait below passes only on this launch's home fragment.
        HomeFragment.instance = null;
        MainActivity main = start(MainActivity.class, intent);
        Backend.await(() -> HomeFragment.instance != null && filled(HomeFragment.instance));
        return main;
    }

    /** Each of the dashboard's replies has shown its figures. */
    static boolean filled(HomeFragment home) {
        // The five texts are set by separate replies, so waiting on all of them keeps a check made
        // after launch from racing a reply still on its way.
        return home.txtBuy.length() > 0 && home.txtTotalMarketCapValue1.length() > 0 && home.txtFagValue.length() > 0
                && home.txtBtcUSDt.length() > 0 && home.txtEthUSDt.length() > 0;
    }

    /** Lets the drawer's slide run to its end: the drawer moves on each drawn frame. */
    void slide() {
        View window = main.getWindow().getDecorView();
        // 40 frames of 16 ms move the clock 640 ms; each frame draws the whole window into a fresh
        // bitmap of the window's size so the draw-driven slide advances.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    static Fragment screen(MainActivity main) {
        // Pending work is run first, so the fragment returned is the one the last tap put in the
        // frame.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Taps the bottom bar's tab that shows this title. */
    static void tab(MainActivity main, int title) {
        ViewGroup bar = main.bottomBar;
        // Each child of the bar is cast to TextView and matched on its shown text, so this holds
        // only while every child is a TextView; no match fails the test.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(main.getString(title))) {
                bar.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + main.getString(title));
    }

    void drawerRow(int position) {
        // The menu icon opens the drawer, which must be fully open before a row can be tapped; the
        // second slide lets it close again.
        main.imgMenu.performClick();
        slide();
        assertTrue(main.getDrawerLayout().isDrawerOpen(Gravity.START));
        row(main.rcNavigation, position).findViewById(R.id.lnSelect).performClick();
        slide();
    }

    int selectedRow() {
        // Walks the static navigation list; more than one selected row fails at once, and none
        // leaves -1.
        int selected = -1;
        for (int i = 0; i < MainActivity.navigationItems.size(); i++) {
            if (((NavigationDrawerItem) MainActivity.navigationItems.get(i)).selected) {
                assertEquals("one row highlighted", -1, selected);
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void drawerShowsTheUserAndOpensEachRowsScreenHighlighted() {
        Backend.server.set("user", "avatar", "{base}/img/avatar.png");
        // Expiry thirty days from now in milliseconds (86,400,000 per day), so the user holds a
        // subscription.
        Backend.server.set("user", "expire", String.valueOf(System.currentTimeMillis() + 30 * 86_400_000L));
        main = launch();
        // The avatar counts as loaded once the rounded drawable's source bitmap is 64 px wide.
        Backend.await(() -> ((RoundedDrawable) main.imgProfile.getDrawable()).getSourceBitmap().getWidth() == 64);
        assertEquals("کاربر آزمایشی", main.txtPersonName.getText().toString());
        // The expiry text must be the expiry label followed by a year beginning with 20.
        assertTrue(main.txtExpireTime.getText().toString().startsWith(main.getString(R.string.expireTimeIs) + " 20"));
        // With a subscription the buy link is hidden.
        assertEquals(View.GONE, main.txtBuySubscription.getVisibility());

        // Row 5 opens the academy screen in MY_ACADEMY mode and row 4 opens it in ACADEMY mode;
        // each tap leaves exactly that row highlighted with the selected-row background, and the
        // drawer closed.
        drawerRow(5);
        assertEquals("MY_ACADEMY", ((AcademyFragment) screen(main)).pageWork);
        assertEquals(5, selectedRow());
        assertFalse(main.getDrawerLayout().isDrawerOpen(Gravity.START));
        drawerRow(4);
        assertEquals("ACADEMY", ((AcademyFragment) screen(main)).pageWork);
        assertEquals(4, selectedRow());
        assertEquals(R.drawable.nav_row_selected, shadowOf(row(main.rcNavigation, 4).getBackground()).getCreatedFromResId());

        // Row 6 opens a dialog instead of a screen; its back text dismisses it.
        drawerRow(6);
        Dialog logout = ShadowDialog.getLatestDialog();
        assertTrue(logout.isShowing());
        logout.findViewById(R.id.txtBack).performClick();
        assertFalse(logout.isShowing());
    }

    @Test
    public void withoutSubscriptionTheHeaderOffersOneAndTheLinkOpensThePackages() {
        // An expiry of 0 means no subscription: the header shows the no-subscription text and the
        // buy link, and the link opens the subscription screen.
        Backend.server.set("user", "expire", "0");
        main = launch();
        assertEquals(main.getString(R.string.noSubscription), main.txtExpireTime.getText().toString());
        assertEquals(View.VISIBLE, main.txtBuySubscription.getVisibility());
        main.txtBuySubscription.performClick();
        assertTrue(screen(main) instanceof SubscriptionFragment);
    }

    @Test
    public void chatAndSupportOpensTheSupportLinkInsideTheApp() {
        main = launch();
        main.lnChatAndSupporting.performClick();
        WebViewFragment page = (WebViewFragment) screen(main);
        WebView web = page.webView;
        // The support page loads the server's /support path, names itself in the header title and
        // hides the header block.
        assertEquals(Backend.server.url() + "/support", shadowOf(web).getLastLoadedUrl());
        assertEquals(main.getString(R.string.support_page), main.txtPageName.getText().toString());
        assertEquals(View.GONE, main.lnHeader.getVisibility());

        // A followed link is loaded once, by the app, in the same view.
        String next = Backend.server.url() + "/support?page=2";
        // A true answer from the client means the app takes over the load; the same web view must
        // then have loaded that URL itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(next)));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
    }

    static WebResourceRequest request(String url) {
        // Only what shouldOverrideUrlLoading may read is filled in: the URL, a main-frame GET made
        // with a gesture, not a redirect, and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void bottomBarTabsOpenTheirScreensOnAStackOfOneAndBringTheBarsBack() {
        main = launch();
        // The notification screen hides the header; a tab then brings the header and bottom bar
        // back.
        main.imgNotification.performClick();
        assertTrue(screen(main) instanceof NotificationFragment);
        assertEquals(View.GONE, main.lnHeader.getVisibility());

        // Gold signals open SignalFragment with type 2, and BTC signals open it with type 1.
        tab(main, R.string.tab_gold_signal);
        assertEquals("2", ((SignalFragment) screen(main)).type);
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, main.lnHeader.getVisibility());
        assertEquals(View.VISIBLE, main.bottomBar.getVisibility());
        tab(main, R.string.tab_btc_signal);
        assertEquals("1", ((SignalFragment) screen(main)).type);
        tab(main, R.string.tab_news);
        assertTrue(screen(main) instanceof NewsFragment);
        tab(main, R.string.tab_profile);
        assertTrue(screen(main) instanceof academy2.ProfileFragment);
        tab(main, R.string.tab_home);
        assertTrue(screen(main) instanceof HomeFragment);
        // Still two back-stack entries after five tab taps: switching tabs does not grow the
        // stack.
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void headerNamesTheScreenAndTheBellShowsUnreadUntilTheyAreSeen() {
        main = launch();
        assertEquals(main.getString(R.string.str_page_home), main.txtPageName.getText().toString());
        // A positive launch count shows the unread bell; opening the notification list brings the
        // count to 0 and the plain bell back.
        assertTrue(App.launchCount > 0);
        assertEquals(R.drawable.ic_notification2, icon(main.imgNotification));

        main.imgNotification.performClick();
        assertTrue(screen(main) instanceof NotificationFragment);
        Backend.await(() -> App.launchCount == 0);
        assertEquals(R.drawable.ic_notification, icon(main.imgNotification));
        tab(main, R.string.tab_news);
        // The header names the shown screen, for example the news title for the news tab.
        assertEquals(main.getString(R.string.txt_news), main.txtPageName.getText().toString());
    }

    @Test
    public void backFromSignalsGoesHomeAndTwiceWithinTwoSecondsLeaves() {
        main = launch();
        tab(main, R.string.tab_btc_signal);
        // Back from a signal tab returns home and reselects the first bar item.
        main.onBackPressed();
        assertTrue(screen(main) instanceof HomeFragment);
        assertTrue(main.bottomBar.getChildAt(0).isSelected());

        // On home the first back only shows the press-again toast. After 2.1 s that window has
        // passed, so the next back opens a new window, and only a back inside it finishes the
        // activity.
        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.msg_press_back_again), toast());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerOrCourseDetailBeforeLeavingTheScreen() {
        main = launch();
        main.imgMenu.performClick();
        slide();
        assertTrue(main.getDrawerLayout().isDrawerOpen(Gravity.START));
        // Back closes an open drawer without leaving the home screen.
        main.onBackPressed();
        slide();
        assertFalse(main.getDrawerLayout().isDrawerOpen(Gravity.START));
        assertTrue(screen(main) instanceof HomeFragment);

        drawerRow(4);
        AcademyFragment store = (AcademyFragment) screen(main);
        // The course list is filled by a reply, so its first row exists only once the adapter has
        // items.
        Backend.await(() -> store.adapterAcademy != null && store.adapterAcademy.getItemCount() > 0);
        // Tapping a course shows its detail in the nested scroll view; the first back hides the
        // detail and keeps the academy screen, and the second back returns home.
        row(store.rcAcademy, 0).findViewById(R.id.cdClick).performClick();
        assertEquals(View.VISIBLE, store.getNestedScrollView().getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, store.getNestedScrollView().getVisibility());
        assertTrue(screen(main) instanceof AcademyFragment);
        main.onBackPressed();
        assertTrue(screen(main) instanceof HomeFragment);
    }

    @Test
    public void theSupportPageIsLeftOnlyWithASecondBackWithinTwoSeconds() {
        main = launch();
        main.lnChatAndSupporting.performClick();
        idle();
        // On the support page a single back does nothing, and neither does one after the 2 s
        // window; two backs in a row leave for home.
        main.onBackPressed();
        assertTrue(screen(main) instanceof WebViewFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertTrue(screen(main) instanceof WebViewFragment);
        main.onBackPressed();
        assertTrue(screen(main) instanceof HomeFragment);
    }
}
