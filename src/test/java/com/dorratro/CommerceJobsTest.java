/*
 * Robolectric tests of the paid flows: subscription packages, the one-time free day, paying for a
 * course or package by wallet or gateway, and wallet top-ups. Each test starts Backend with a
 * 500,000 wallet, clears static screen instances and App.lastError, then signs in. Screens are
 * reached by clicks and awaited through their static instances. Gateway flows are followed as a
 * browser would: the outgoing https intent is checked against the expected charge link, Backend
 * opens or pays the charge, and the return link must resolve to PaymentResultActivity. The wallet,
 * expiry and course list are then read back from Backend to prove what was bought.
 */
package com.dorratro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.idle;
import static support.Screens.next;
import static support.Screens.row;
import static support.Screens.start;
import static support.Screens.storeSignIn;
import static support.Screens.toast;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import com.dorratro.ui.PaymentResultActivity;
import com.dorratro.ui.SplashActivity;

import java.util.ArrayList;
import java.util.Base64;

import academy.DataWalletLog;
import academy.SubscriptionAdapter;
import academy.WalletLogAdapter;
import academy2.PaymentFragment;
import academy2.SubscriptionFragment;
import academy2.WalletFragment;
import app.api.AppPrefs;
import support.Backend;
import support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Subscription packages, the free day, payment and the wallet, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommerceJobsTest {
    /**
     * The number whose Backend user record the tests read; it is also a path segment of every
     * gateway link.
     */
    static final String MOBILE = "09120000001";

    MainActivity main;

    @Before
    public void signIn() {
        Backend.start();
        // All expected balances below are measured from this seed; for example, 500000 - 225000
        // remains after buying course 1 from the wallet.
        Backend.server.set("user", "wallet", "500000");
        // These statics are the objects the waits poll. An instance left from an earlier test
        // would end a wait at once and point the assertions at a stale screen.
        SubscriptionFragment.instance = null;
        PaymentFragment.instance = null;
        WalletFragment.instance = null;
        PaymentResultActivity.instance = null;
        // Emptied so that the later checks for ACADEMY or INCREASE_WALLET reflect only this test's
        // actions.
        App.lastError = "";
        storeSignIn();
    }

    /** Starts at the launcher and follows the app to the main screen. */
    MainActivity launch() {
        return main = Screens.launch();
    }

    /**
     * Builds the expected charge link: the amount as a decimal string, encoded to UTF-8 and then
     * Base64, followed by the mobile number and token segments. So 400000 is sent as the Base64 of
     * the six characters "400000".
     */
    static String gateway(int amount) {
        return "https://backend.example/api/api/chargeWallet/" + Base64.getEncoder().encodeToString(String.valueOf(amount).getBytes(UTF_8))
                + "/" + MOBILE + "/test-token-1";
    }

    /** Follows the gateway's return link as the browser does: the manifest must route it to PaymentResultActivity. */
    static PaymentResultActivity returnTo(String link) {
        // The BROWSABLE category makes resolution go through the deep-link filter. If nothing
        // resolves, resolveActivity returns null and the test fails with a NullPointerException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(PaymentResultActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return start(PaymentResultActivity.class, intent);
    }

    static long wallet() {
        // Backend keeps the balance as a string. Parsing throws if the user record has no wallet
        // entry.
        return Long.parseLong(Backend.server.user(MOBILE).get("wallet"));
    }

    SubscriptionFragment packages() {
        launch().txtBuySubscription.performClick();
        // The wait also requires specialAdapter, because the package lists are only bound after
        // the server replies.
        Backend.await(() -> SubscriptionFragment.instance != null && SubscriptionFragment.instance.specialAdapter != null);
        return SubscriptionFragment.instance;
    }

    /** Opens the payment screen of a package row, as a tap on the row does. */
    PaymentFragment pay(int regularRow) {
        SubscriptionFragment list = packages();
        ((SubscriptionAdapter.SubscriptionViewHolder) list.rcListSubscription.getChildViewHolder(row(list.rcListSubscription, regularRow))).clickArea.performClick();
        return opened();
    }

    PaymentFragment opened() {
        // Waiting for a positive walletBalance marks the moment the wallet fetch has arrived, so
        // this depends on the positive balance seeded in signIn.
        Backend.await(() -> PaymentFragment.instance != null && PaymentFragment.instance.walletBalance > 0);
        return PaymentFragment.instance;
    }

    /** Opens the payment screen of a course, as the course page's register button does. */
    PaymentFragment course(String id, int price, int discount) {
        // The app is launched only once per test. Clearing the instance makes opened wait for this
        // new fragment rather than an earlier one.
        if (main == null) launch();
        PaymentFragment.instance = null;
        main.openFragment(new PaymentFragment(id, "ACADEMY", price, discount));
        return opened();
    }

    @Test
    public void packagesListedByKindAndARowOpensItsPayment() {
        // Expiry is set 30 days ahead (30 × 86,400,000 ms), so the expiry line shows and starts
        // with a four-digit year.
        Backend.server.set("user", "expire", String.valueOf(System.currentTimeMillis() + 30 * 86_400_000L));
        SubscriptionFragment list = packages();
        // Two regular packages and one special package.
        assertEquals(2, list.rcListSubscription.getAdapter().getItemCount());
        assertEquals(1, list.rcSpecialSubscription.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.txtExpireTime.getVisibility());
        assertTrue(list.txtExpireTime.getText().toString().matches(main.getString(R.string.global_expire_date) + " \\d{4}-.+"));
        SubscriptionAdapter.SubscriptionViewHolder special = (SubscriptionAdapter.SubscriptionViewHolder)
                list.rcSpecialSubscription.getChildViewHolder(row(list.rcSpecialSubscription, 0));
        // The special package's button shows 2,500,000. Its payment screen opens for id 3 as
        // SUBSCRIPTION, with a final price of 2,000,000 and the 500,000 wallet shown.
        assertEquals("2,500,000 " + main.getString(R.string.price_unit), special.priceButton.getText().toString());

        special.priceButton.performClick();
        PaymentFragment payment = opened();
        assertEquals("3", payment.paymentID);
        assertEquals("SUBSCRIPTION", payment.paymentType);
        assertEquals("2,000,000 " + main.getString(R.string.price_unit), payment.txtFinalPrice.getText().toString());
        assertEquals("500,000 " + main.getString(R.string.price_unit), payment.txtWalletCost.getText().toString());
    }

    @Test
    public void freeDayIsTakenOnceThenRefused() {
        // An empty expire means no subscription, so the expiry line hides and the free-day offer
        // shows.
        Backend.server.set("user", "expire", "");
        SubscriptionFragment list = packages();
        assertEquals(View.GONE, list.txtExpireTime.getVisibility());
        assertEquals(View.VISIBLE, list.lnDailySubscription.getVisibility());

        // Taking the free day restarts the app through SplashActivity into MainActivity. The test
        // starts each of these activities itself from the intents that were sent.
        list.lnOneDaySubscription.performClick();
        start(SplashActivity.class, next(SplashActivity.class.getName()));
        main = start(MainActivity.class, next(MainActivity.class.getName()));
        main.txtBuySubscription.performClick();
        // Waits for an instance other than the pre-restart list, so the assertions read the
        // rebuilt screen.
        Backend.await(() -> SubscriptionFragment.instance != list && SubscriptionFragment.instance.specialAdapter != null);
        SubscriptionFragment again = SubscriptionFragment.instance;
        assertEquals(View.VISIBLE, again.txtExpireTime.getVisibility());
        assertEquals(View.GONE, again.lnDailySubscription.getVisibility());

        // A screen from before the restart still offers it: the server refuses.
        AppPrefs.setCanActiveDailySubscription(false);
        // performClick sends the request even though the offer is hidden. The toast text is the
        // server's refusal, compared literally.
        again.btnOneDaySubscription.performClick();
        Backend.await(() -> "اشتراک رایگان قبلا استفاده شده است".equals(toast()));
    }

    @Test
    public void walletCoveringThePriceBuysTheCourseAndRestarts() {
        // Course 1 at 250,000 with 10 percent off costs 225,000, which the 500,000 wallet covers.
        // The purchase completes from the wallet and restarts through SplashActivity, leaving
        // 275,000 and course "1" in the user's list.
        PaymentFragment payment = course("1", 250000, 10);
        payment.lnWithWallet.performClick();
        payment.btnPayment.performClick();
        next(SplashActivity.class.getName());
        assertEquals(500000 - 225000, wallet());
        assertTrue(Backend.server.user(MOBILE).get("courses").contains("1"));
    }

    @Test
    public void onlinePaymentBuysOnlyWhenTheGatewayPaid() {
        // Paying for regular package row 1 without choosing the wallet sends a gateway charge for
        // 720,000.
        PaymentFragment payment = pay(1);
        payment.btnPayment.performClick();
        String url = next("https://").getDataString();
        assertEquals(gateway(720000), url);

        // Opening the gateway without paying returns an unpaid link. The message says unpaid, and
        // the wallet and expiry stay unchanged.
        PaymentResultActivity unpaid = returnTo(Backend.openGateway(url));
        assertEquals(main.getString(R.string.payment_unpaid), unpaid.txtMessage.getText().toString());
        assertEquals(500000, wallet());
        assertEquals("", Backend.server.user(MOBILE).get("expire"));

        // After the charge is paid, the result screen sends MainActivity a success PAYMENT_RESULT
        // and a PAGE, then finishes. The wallet stays at 500,000 while the expiry moves into the
        // future.
        PaymentResultActivity paid = returnTo(Backend.payLastCharge());
        Intent back = next(MainActivity.class.getName());
        assertEquals("success", back.getStringExtra("PAYMENT_RESULT"));
        assertNotNull(back.getStringExtra("PAGE"));
        assertTrue(paid.isFinishing());
        assertEquals(500000, wallet());
        assertTrue(Long.parseLong(Backend.server.user(MOBILE).get("expire")) > System.currentTimeMillis());
    }

    @Test
    public void shortfallDialogChargesTheMissingAmountAndBackClosesSheetFirst() {
        // Course 3 costs 900,000 with no discount, and the wallet holds 500,000. Choosing the
        // wallet keeps the original price visible, and paying opens a dialog that asks for the
        // 400,000 shortfall.
        PaymentFragment payment = course("3", 900000, 0);
        payment.lnWithWallet.performClick();
        // The original price is struck through once the wallet (with a balance) is chosen.
        assertEquals(View.VISIBLE, payment.txtPrice.getVisibility());
        payment.btnPayment.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400,000", ((TextView) dialog.findViewById(R.id.txtMoneyNeed)).getText().toString());
        dialog.findViewById(R.id.btnStartPayment).performClick();
        String url = next("https://").getDataString();
        // Only the shortfall is charged, and App.lastError records ACADEMY as the purpose of the
        // charge.
        assertEquals(gateway(400000), url);
        assertEquals("ACADEMY", App.lastError);
        Backend.openGateway(url);

        returnTo(Backend.payLastCharge());
        next(MainActivity.class.getName());
        // Wallet plus charge minus price is 500,000 + 400,000 − 900,000 = 0, and course "3" is now
        // owned.
        assertEquals(0, wallet());
        assertTrue(Backend.server.user(MOBILE).get("courses").contains("3"));

        payment.lnWallet.performClick();
        payment.edtIncreaseWallet.setText("5000");
        // The first back only closes the top-up sheet and clears its field, leaving lastError as
        // it was. The second back leaves the payment screen and empties lastError.
        main.onBackPressed();
        idle(2);
        assertEquals(View.GONE, payment.rtIncreaseWalletPage.getVisibility());
        assertEquals("", payment.edtIncreaseWallet.getText().toString());
        assertEquals("ACADEMY", App.lastError);
        main.onBackPressed();
        assertEquals("", App.lastError);
    }

    @Test
    public void walletTopUpReturnsWithNewBalanceOnlyWhenPaid() {
        launch().openFragment(new WalletFragment());
        Backend.await(() -> WalletFragment.instance != null && WalletFragment.instance.txtWalletCost.length() > 0);
        WalletFragment wallet = WalletFragment.instance;
        // Typing 50000 is reformatted with a comma grouping while it is entered.
        wallet.edtPrice.setText("50000");
        assertEquals("50,000", wallet.edtPrice.getText().toString());
        wallet.btnPayment.performClick();
        String url = next("https://").getDataString();
        assertEquals(gateway(50000), url);

        // After an unpaid return, btnReturn leads back to MainActivity. The new WalletFragment
        // shows the unchanged 500,000 and an empty log.
        PaymentResultActivity unpaid = returnTo(Backend.openGateway(url));
        unpaid.btnReturn.performClick();
        start(MainActivity.class, next(MainActivity.class.getName()));
        Backend.await(() -> WalletFragment.instance != wallet && WalletFragment.instance.adapterWalletLog != null
                && WalletFragment.instance.txtWalletCost.length() > 0);
        assertEquals("500,000 " + wallet.getString(R.string.price_unit), WalletFragment.instance.txtWalletCost.getText().toString());
        assertEquals(0, WalletFragment.instance.adapterWalletLog.getItemCount());

        WalletFragment before = WalletFragment.instance;
        // After the paid return, a new MainActivity shows 550,000 and a log row of 50,000 with a
        // trailing plus.
        returnTo(Backend.payLastCharge());
        MainActivity back = start(MainActivity.class, next(MainActivity.class.getName()));
        Backend.await(() -> WalletFragment.instance != before && WalletFragment.instance.adapterWalletLog != null
                && WalletFragment.instance.txtWalletCost.length() > 0);
        WalletFragment after = WalletFragment.instance;
        assertEquals("550,000 " + wallet.getString(R.string.price_unit), after.txtWalletCost.getText().toString());
        TextView price = row(after.rcWalletLog, 0).findViewById(R.id.txtPrice);
        assertEquals("50,000+", price.getText().toString());
        // MainActivity shows the wallet under the profile tab, and back leaves it for the profile.
        idle();
        assertTrue(back.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof WalletFragment);
        assertTrue(back.bottomBar.getChildAt(4).isSelected());
        back.onBackPressed();
        idle();
        assertTrue(back.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof academy2.ProfileFragment);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void priceAfterItemDiscountThenCodeAsPercentOrAmount() {
        PaymentFragment payment = course("1", 250000, 10);
        // 250,000 minus 10 percent is 225,000.
        assertEquals(225000, payment.finalPrice);
        // A discountAmount up to 100 is a percent of the already discounted price: 225,000 × 0.9 =
        // 202,500, and 100 makes the course free and hides the original.
        payment.discountAmount = 10;
        payment.updatePriceDisplay();
        assertEquals(202500, payment.finalPrice);
        payment.discountAmount = 100;
        payment.updatePriceDisplay();
        assertEquals(main.getString(R.string.free), payment.txtFinalPrice.getText().toString());
        assertEquals(View.GONE, payment.txtPrice.getVisibility());
        // Above 100 the value is an amount: 225,000 − 101 = 224,899. An amount of 300,000 exceeds
        // the price and clamps the final price to 0.
        payment.discountAmount = 101;
        payment.updatePriceDisplay();
        assertEquals(224899, payment.finalPrice);
        assertEquals(View.VISIBLE, payment.txtPrice.getVisibility());
        payment.discountAmount = 300000;
        payment.updatePriceDisplay();
        assertEquals(0, payment.finalPrice);
    }

    @Test
    public void discountCodesAreCheckedBeforeAndByTheServer() {
        PaymentFragment payment = pay(1);
        // An empty code is refused locally with a toast before any request is made.
        payment.btnApplyDiscount.performClick();
        assertEquals(App.analyticsHelper.msgEmptyDiscountCode, toast());

        // The server rejects NOPE with a toast, and the price stays at 720,000.
        payment.edtDiscountCode.setText("NOPE");
        payment.btnApplyDiscount.performClick();
        Backend.await(() -> "کد تخفیف نامعتبر است".equals(toast()));
        assertEquals(720000, payment.finalPrice);

        // OFF10 takes 10 percent for 648,000. MINUS5000 then replaces it rather than stacking,
        // giving 720,000 − 5,000 = 715,000, and lastRef keeps that code.
        payment.edtDiscountCode.setText("OFF10");
        payment.btnApplyDiscount.performClick();
        Backend.await(() -> payment.finalPrice == 648000);
        payment.edtDiscountCode.setText("MINUS5000");
        payment.btnApplyDiscount.performClick();
        Backend.await(() -> payment.finalPrice == 715000);
        assertEquals("MINUS5000", payment.lastRef);

        // On a free course a code is refused locally, and discountAmount stays 0.
        PaymentFragment free = course("2", 0, 0);
        free.edtDiscountCode.setText("OFF10");
        free.btnApplyDiscount.performClick();
        assertEquals(App.analyticsHelper.msgFreeNoDiscount, toast());
        assertEquals(0, free.discountAmount);
    }

    @Test
    public void topUpAmountIsCheckedAndGroupedWithCommas() {
        PaymentFragment payment = course("3", 900000, 0);
        // An empty amount and 998 are refused, while 999 goes to the gateway, so 999 is the
        // smallest amount accepted. The preset button fills 200,000, and typed digits are grouped
        // as they are entered.
        payment.btnStartIncreaseWallet.performClick();
        assertEquals(App.analyticsHelper.emptyPriceMessage, toast());
        payment.edtIncreaseWallet.setText("998");
        payment.btnStartIncreaseWallet.performClick();
        assertEquals(App.analyticsHelper.minimumPriceMessage, toast());
        payment.txtPriceTwo.performClick();
        assertEquals("200,000", payment.edtIncreaseWallet.getText().toString());
        payment.edtIncreaseWallet.setText("1234567");
        assertEquals("1,234,567", payment.edtIncreaseWallet.getText().toString());
        payment.edtIncreaseWallet.setText("999");
        payment.btnStartIncreaseWallet.performClick();
        assertEquals(gateway(999), next("https://").getDataString());
        // A top-up from the payment screen records INCREASE_WALLET as the purpose of the charge.
        assertEquals("INCREASE_WALLET", App.lastError);

        main.openFragment(new WalletFragment());
        Backend.await(() -> WalletFragment.instance != null && WalletFragment.instance.edtPrice != null);
        WalletFragment wallet = WalletFragment.instance;
        // The wallet screen applies the same empty and minimum checks. No activity is started for
        // the refused amounts.
        wallet.btnPayment.performClick();
        assertEquals(App.analyticsHelper.emptyPriceMessage, toast());
        wallet.edtPrice.setText("998");
        wallet.btnPayment.performClick();
        assertEquals(App.analyticsHelper.minimumPriceMessage, toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void walletLogShowsCreditsAndDebitsBySignAndColour() {
        ArrayList<DataWalletLog> logs = new ArrayList<>();
        // Type "1" is a credit, shown green with a trailing plus. Type "2" is a debit, shown red
        // with a trailing minus. Both show the price 2500 grouped as 2,500.
        for (String type : new String[] {"1", "2"}) {
            DataWalletLog log = new DataWalletLog();
            log.price = "2500";
            log.type = type;
            logs.add(log);
        }
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new WalletLogAdapter(logs));
        TextView credit = row(list, 0).findViewById(R.id.txtPrice);
        TextView debit = row(list, 1).findViewById(R.id.txtPrice);
        assertEquals("2,500+", credit.getText().toString());
        assertEquals("2,500-", debit.getText().toString());
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.green), credit.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.red), debit.getCurrentTextColor());
    }
}
