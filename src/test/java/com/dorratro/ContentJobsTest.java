/*
 * Drives the content screens through Robolectric against the Backend test server. Each test resets
 * the static fragment instances, stores a signed-in user, launches from the launcher and waits for
 * the token login, then opens a screen from the bottom bar, the notification icon or the
 * navigation drawer. Tests then wait with Backend.await for the fragment's static instance and
 * adapter to appear and read its views directly. Server data is changed with Backend.server.set
 * before launching, so the screen loads the altered values.
 */
package com.dorratro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.icon;
import static support.Screens.row;
import static support.Screens.storeSignIn;
import static support.Screens.text;
import static support.Screens.toast;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy.SignalAdapter;
import academy2.InviteFriendFragment;
import academy2.NewsFragment;
import academy2.NotificationFragment;
import academy2.SatisfactionFragment;
import academy2.SignalFragment;
import academy2.SubscriptionFragment;
import app.api.AppPrefs;
import network.ApiRequest;
import support.Backend;
import support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News, notifications, signals, the satisfaction gallery and invite-a-friend, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    /**
     * Set by launch() and read by drawer() and the tests, so a test must call launch() before
     * either.
     */
    MainActivity main;

    @Before
    public void signIn() {
        // Starts the test server with its default seed; tests that need another seed call
        // Backend.start again with a file path before launching.
        Backend.start();
        // Clearing every static instance means a later wait on instance != null can only pass for
        // a fragment built in this test, not one left over from an earlier test in the same JVM.
        NewsFragment.instance = null;
        NotificationFragment.instance = null;
        SignalFragment.instance = null;
        SatisfactionFragment.instance = null;
        InviteFriendFragment.instance = null;
        SubscriptionFragment.instance = null;
        storeSignIn();
        // Both are reset so the waits in launch() and in the notification test see values produced
        // by this run's sign-in rather than stale ones.
        App.attributionData = "";
        App.launchCount = 0;
    }

    /** Starts at the launcher, follows the app to the main screen and waits for the token login. */
    MainActivity launch() {
        main = Screens.launch();
        // Sign-in counts as finished once attribution data has arrived and an invite code is saved
        // in preferences; opening screens earlier would race the token login.
        Backend.await(() -> !App.attributionData.isEmpty() && AppPrefs.preferences.contains("inviteCode"));
        return main;
    }

    /**
     * Clicks the selectable area of the drawer row at the given adapter position; in these tests 1
     * opens the satisfaction gallery and 3 the invite screen.
     */
    void drawer(int position) {
        row(main.rcNavigation, position).findViewById(R.id.lnSelect).performClick();
    }

    /**
     * Dispatches a down event and then an up event at the origin, because the gallery arrows react
     * to touch events and performClick does not deliver those.
     */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void newsPagesToTheEndAndAPostOpensWithItsLineBreaks() {
        // The post body mixes a CRLF and a lone CR, so the detail view's line-break handling is
        // checked for both.
        Backend.server.set("post", "content", "a\r\nb\rc");
        launch().bottomBar.getMenu().select(R.id.news);
        Backend.await(() -> NewsFragment.instance != null && NewsFragment.instance.adapterNews != null);
        NewsFragment news = NewsFragment.instance;
        assertEquals(5, news.adapterNews.getItemCount());
        assertEquals(main.getString(R.string.txt_news), main.txtPageName.getText().toString());

        // The first page holds 5 posts, and scrolling to the last row asks for the next page. Page
        // 2 adds 2 posts (5 + 2 = 7) and page 3 adds none. The wait therefore accepts either 7
        // rows, or page 3 with loading finished, and the list ends at 7.
        for (int page = 2; page <= 3; page++) {
            news.rcNews.scrollToPosition(news.adapterNews.getItemCount() - 1);
            Backend.await(() -> news.getPage() == 3 ? !news.getLoading() : news.adapterNews.getItemCount() == 7);
        }
        assertEquals(7, news.adapterNews.getItemCount());
        assertEquals(3, news.getPage());
        assertEquals(View.GONE, news.progressBar.getVisibility());

        View first = row(news.rcNews, 0);
        // The row joins date and time with a space, while the detail view splits them into
        // separate date and time fields.
        assertEquals("2024-05-07 10:30", text(first, R.id.txtDate));
        first.findViewById(R.id.lnClick).performClick();
        assertEquals(View.VISIBLE, news.lnNewsDetail.getVisibility());
        // Opening a post hides the main header; closing it must restore the header and leave the
        // drawer unlocked.
        assertEquals(View.GONE, main.lnHeader.getVisibility());
        assertEquals("a\nb\nc", news.txtContent.getText().toString());
        assertEquals("2024-05-07", news.txtDate.getText().toString());
        assertEquals("10:30", news.txtTime.getText().toString());
        Backend.await(() -> news.imgNews.getDrawable() != null);
        news.imgBack.performClick();
        assertEquals(View.GONE, news.lnNewsDetail.getVisibility());
        assertEquals(View.VISIBLE, main.lnHeader.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.drawerLayout.getDrawerLockMode(Gravity.START));

        // Row 6 is the last of the seven and came from the second page, so paged-in items must
        // open like first-page ones.
        row(news.rcNews, 6).findViewById(R.id.lnClick).performClick();
        assertEquals("خوش آمدید", news.txtTitle.getText().toString());
        // Back closes the open post instead of leaving the screen, and the bottom bar comes back.
        main.onBackPressed();
        assertEquals(View.GONE, news.lnNewsDetail.getVisibility());
        assertEquals(View.VISIBLE, main.bottomBar.getVisibility());
    }

    @Test
    public void aPostDatedWithoutATimeOpens() {
        // The post's time holds a date with no time part; the detail must still open and show that
        // date.
        Backend.server.set("post", "time", "2024-05-07");
        launch().bottomBar.getMenu().select(R.id.news);
        Backend.await(() -> NewsFragment.instance != null && NewsFragment.instance.adapterNews != null);
        row(NewsFragment.instance.rcNews, 0).findViewById(R.id.lnClick).performClick();
        assertEquals(View.VISIBLE, NewsFragment.instance.lnNewsDetail.getVisibility());
        assertEquals("2024-05-07", NewsFragment.instance.txtDate.getText().toString());
    }

    @Test
    public void notificationsListAndOpeningMarksThemSeen() {
        launch();
        // After sign-in, App.launchCount is expected to reach 3, matching the three seeded
        // notifications, while the icon shows its unread variant.
        Backend.await(() -> App.launchCount == 3);
        assertEquals(R.drawable.ic_notification2, icon(main.imgNotification));
        main.imgNotification.performClick();
        // Opening the list drops App.launchCount to 0 and switches the icon back.
        Backend.await(() -> NotificationFragment.instance != null && NotificationFragment.instance.adapter != null && App.launchCount == 0);
        NotificationFragment list = NotificationFragment.instance;
        assertEquals(3, list.adapter.getItemCount());
        assertEquals(View.GONE, list.lnRcNull.getVisibility());
        assertEquals("سیگنال جدید طلا منتشر شد\nهمین حالا ببینید", text(row(list.rcNotification, 1), R.id.txtContent));
        assertEquals(R.drawable.ic_notification, icon(main.imgNotification));
        // The server records every listed notification id as seen, in the comma-wrapped form
        // ",1,2,3,".
        assertEquals(",1,2,3,", Backend.server.user("09120000001").get("seen"));
    }

    @Test
    public void noNotificationsShowTheEmptyView() {
        // The quiet seed has no notifications, so the list's empty view must show instead of rows.
        Backend.start("src/test/resources/content/seed-quiet.txt");
        launch().imgNotification.performClick();
        Backend.await(() -> NotificationFragment.instance != null && NotificationFragment.instance.adapter != null);
        assertEquals(0, NotificationFragment.instance.adapter.getItemCount());
        assertEquals(View.VISIBLE, NotificationFragment.instance.lnRcNull.getVisibility());
    }

    @Test
    public void refusedListRequestsLetGoOfTheProgressBar() {
        launch();
        // Waiting for no requests in flight keeps the launch's own calls from meeting the replaced
        // token.
        Backend.await(() -> ApiRequest.inFlight.get() == 0);
        // Changing the server-side token makes the stored one refused, so every list request below
        // fails.
        Backend.server.set("user", "token", "replaced");
        Runnable[] opens = {() -> main.bottomBar.getMenu().select(R.id.btcSignal), () -> main.imgNotification.performClick(),
                () -> drawer(1), () -> main.txtBuySubscription.performClick()};
        // The openers run in turn: the signal tab, the notification list, drawer row 1 and the
        // subscription button. After each one the looper is idled and every request must end with
        // the progress overlay hidden, so a refused request cannot leave the overlay showing.
        for (Runnable open : opens) {
            open.run();
            Screens.idle();
            Backend.await(() -> ApiRequest.inFlight.get() == 0);
            assertEquals(View.GONE, main.lnProgressBar.getVisibility());
        }
        // The subscription button was opened last, so its fragment must be the one left in the
        // frame.
        assertEquals(SubscriptionFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getClass());
    }

    @Test
    public void signalsHideTheEntryRangeWithoutSubscriptionAndOfferIt() {
        // An empty expiry leaves the user without a subscription, which hides VIP entry ranges.
        Backend.server.set("user", "expire", "");
        launch().bottomBar.getMenu().select(R.id.btcSignal);
        Backend.await(() -> SignalFragment.instance != null && SignalFragment.instance.adapter != null);
        SignalFragment signals = SignalFragment.instance;
        assertEquals(main.getString(R.string.incentive_signal), main.txtPageName.getText().toString());
        assertEquals(2, signals.adapter.getItemCount());

        // Row 0 is the VIP signal. Its entry range is replaced by a placeholder string and its
        // image is blurred. Its loss limit and its two targets are still filled. A tap on it opens
        // the subscription offer instead of the details.
        SignalAdapter.SignalViewHolder vip = (SignalAdapter.SignalViewHolder) signals.rcSignal.getChildViewHolder(row(signals.rcSignal, 0));
        assertEquals("BTC/USDT", vip.coinTypeText.getText().toString());
        assertEquals(main.getString(R.string.entryRangeWithDot), vip.entryRangeText.getText().toString());
        assertEquals(View.VISIBLE, vip.blurImage.getVisibility());
        assertEquals(View.VISIBLE, vip.specialBadge.getVisibility());
        assertEquals("سیگنال‌ها پیشنهاد هستند، نه توصیه مالی.", vip.spotAlertText.getText().toString());
        assertEquals(main.getString(R.string.loss_limit) + " 41800", vip.loseLimitText.getText().toString());
        assertEquals(2, vip.targetList.getAdapter().getItemCount());
        vip.clickArea.performClick();
        assertEquals(View.GONE, vip.detailLayout.getVisibility());
        assertEquals(View.VISIBLE, vip.subscriptionLayout.getVisibility());

        // Row 1 is a free signal: its entry range is shown, with no blur and no targets. Each tap
        // toggles the detail panel, turning the arrow to 180 degrees while the panel is open.
        SignalAdapter.SignalViewHolder free = (SignalAdapter.SignalViewHolder) signals.rcSignal.getChildViewHolder(row(signals.rcSignal, 1));
        assertEquals("نقطه ورود 2250 - 2280", free.entryRangeText.getText().toString());
        assertEquals(View.GONE, free.blurImage.getVisibility());
        assertEquals(View.VISIBLE, free.freeBadge.getVisibility());
        assertEquals(0, free.targetList.getAdapter().getItemCount());
        free.clickArea.performClick();
        assertEquals(View.VISIBLE, free.detailLayout.getVisibility());
        assertEquals(180f, free.arrowImage.getRotation(), 0f);
        free.clickArea.performClick();
        assertEquals(View.GONE, free.detailLayout.getVisibility());

        // The VIP row's buy button leads to the subscription screen.
        vip.buySubscriptionButton.performClick();
        Backend.await(() -> SubscriptionFragment.instance != null);
    }

    @Test
    public void signalsKeepTheirTypeWhenTheScreenIsRecreated() {
        launch().bottomBar.getMenu().select(R.id.btcSignal);
        Backend.await(() -> SignalFragment.instance != null);
        SignalFragment shown = SignalFragment.instance;
        // Recreating the activity builds a new signal fragment, which must keep type "1" from the
        // bottom-bar signal tab.
        main.recreate();
        Backend.await(() -> SignalFragment.instance != shown);
        assertEquals("1", SignalFragment.instance.type);
    }

    @Test
    public void galleryOpensAPictureAndStepsAroundIt() {
        launch();
        drawer(1);
        Backend.await(() -> SatisfactionFragment.instance != null && SatisfactionFragment.instance.adapter != null);
        SatisfactionFragment gallery = SatisfactionFragment.instance;
        assertEquals(3, gallery.adapter.getItemCount());
        // Tapping the third picture (index 2) hides the grid and opens the viewer on that picture.
        row(gallery.rcProducts, 2).performClick();
        assertEquals(View.VISIBLE, gallery.lnShowImage.getVisibility());
        assertEquals(View.GONE, gallery.rcProducts.getVisibility());
        assertEquals(2, gallery.currentIndex);
        // The right arrow steps forward with wrap-around, so index 2 of 3 goes to 0. The left
        // arrow steps back, from 0 to 2 and then from 2 to 1.
        touch(gallery.imgRight);
        assertEquals(0, gallery.currentIndex);
        touch(gallery.imgLeft);
        touch(gallery.imgLeft);
        assertEquals(1, gallery.currentIndex);
        gallery.imgClose.performClick();
        assertEquals(View.GONE, gallery.lnShowImage.getVisibility());
        assertEquals(View.VISIBLE, gallery.rcProducts.getVisibility());

        // Back with a picture open closes the viewer rather than the screen.
        row(gallery.rcProducts, 0).performClick();
        main.onBackPressed();
        assertEquals(View.GONE, gallery.lnShowImage.getVisibility());
    }

    @Test
    public void inviteShowsCodeAndCountsSharesAndCopies() {
        // The invite figures are set on the server before launch so the sign-in brings them in;
        // 40000 must appear grouped as "40,000".
        Backend.server.set("user", "invite_count", "2");
        Backend.server.set("user", "received_price_with_invite", "40000");
        launch();
        drawer(3);
        Backend.await(() -> InviteFriendFragment.instance != null);
        InviteFriendFragment invite = InviteFriendFragment.instance;
        assertEquals("INV1", invite.txtInviteCode.getText().toString());
        assertEquals("2", invite.txtFriendsInvited.getText().toString());
        assertEquals("40,000", invite.txtTotalPrize.getText().toString());
        assertEquals("با دعوت هر دوست ۲۰٬۰۰۰ تومان به کیف پول شما اضافه می‌شود.", invite.txtDescription.getText().toString());

        // The share button starts a chooser. The actual send intent sits inside its EXTRA_INTENT,
        // with the share text and the store link joined by ": \n ".
        invite.btnInviteFriends.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(App.analyticsHelper.shareText + ": \n " + App.playStoreUrl, send.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping the code copies it to the clipboard and shows the copied toast.
        invite.lnInviteCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(App.analyticsHelper.copiedMessage, toast());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void aFailedFirstNewsPageToastsAndUncoversTheScreen() {
        launch();
        // The server stops after sign-in, so the first news page request fails. The screen must
        // show the error toast, hide the progress overlay and keep the frame visible.
        Backend.server.stop();
        main.bottomBar.getMenu().select(R.id.news);
        Backend.await(() -> App.analyticsHelper.errorMessage.equals(toast())
                && main.lnProgressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.frameLayout.getVisibility());
    }

    @Test
    public void subscriberSeesTheWholeSignalAndAMissingHeaderFallsBackToTheDefault() {
        // The quiet seed's user has a subscription and its VIP signal has no alert text. The
        // default description therefore stands in, and the entry range, the details and an
        // unblurred image are shown.
        Backend.start("src/test/resources/content/seed-quiet.txt");
        launch().bottomBar.getMenu().select(R.id.btcSignal);
        Backend.await(() -> SignalFragment.instance != null && SignalFragment.instance.adapter != null);
        SignalFragment signals = SignalFragment.instance;
        SignalAdapter.SignalViewHolder vip = (SignalAdapter.SignalViewHolder) signals.rcSignal.getChildViewHolder(row(signals.rcSignal, 0));
        assertEquals(main.getString(R.string.signal_description_default), vip.spotAlertText.getText().toString());
        assertEquals("in 100 - 110", vip.entryRangeText.getText().toString());
        assertEquals(View.GONE, vip.blurImage.getVisibility());
        vip.clickArea.performClick();
        assertEquals(View.VISIBLE, vip.detailLayout.getVisibility());
        assertEquals(View.GONE, vip.subscriptionLayout.getVisibility());
    }
}
