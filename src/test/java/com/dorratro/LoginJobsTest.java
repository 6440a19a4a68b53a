/*
 * Exercises sign-in end to end in Robolectric against the Backend test server. It covers launching
 * signed out or with a stored login, the splash screen's update dialog, phone sign-in and
 * registration through LoginFragment's phone, code and rules panels, token refresh on resume, and
 * logout. askCode fills the phone panel and waits for the code panel, enterCode submits a code,
 * and awaitHome waits for home with the header and bottom bar shown. SMS codes are read back from
 * the server with Backend.smsCode.
 */
package com.dorratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.Screens.icon;
import static support.Screens.idle;
import static support.Screens.launch;
import static support.Screens.next;
import static support.Screens.start;
import static support.Screens.storeSignIn;
import static support.Screens.toast;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import com.dorratro.ui.SplashActivity;

import academy2.HomeFragment;
import academy2.LoginFragment;
import app.api.AppPrefs;
import support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Launch, update check, phone sign-in and registration, token sign-in and logout, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * The seeded existing user; its invite code is INV1, so registering with that code counts
     * toward it.
     */
    static final String KNOWN = "09120000001";

    @Before
    public void fresh() {
        // No login is stored here, so each test starts signed out unless it stores one itself.
        Backend.start();
        // Cleared so instance checks only see objects from this test; LoginFragment.instance stays
        // null after a token sign-in.
        LoginFragment.instance = null;
        SplashActivity.instance = null;
        App.launchCount = 0;
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Phone panel: number, rules box ticked, login; waits for the code panel. */
    static LoginFragment askCode(String mobile) {
        LoginFragment login = LoginFragment.instance;
        login.edtPhoneNumber.setText(mobile);
        login.cbRole.setChecked(true);
        login.btnLogin.performClick();
        Backend.await(() -> shown(login.lnConfirmCode));
        return login;
    }

    static void enterCode(LoginFragment login, String code) {
        login.edtCode.setText(code);
        // The check button enables only for a full-length code; a four-digit code leaves it
        // disabled.
        assertTrue(login.btnCheckCode.isEnabled());
        login.btnCheckCode.performClick();
    }

    /**
     * Home counts as reached when the frame holds HomeFragment, the header and bottom bar are
     * shown, and the progress overlay is gone.
     */
    static void awaitHome(MainActivity main) {
        Backend.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment
                && shown(main.lnHeader) && shown(main.bottomBar) && !shown(main.lnProgressBar));
    }

    @Test
    public void launchWithoutLoginOpensTheLoginScreen() {
        MainActivity main = launch();
        LoginFragment login = LoginFragment.instance;
        // Signed out, only the phone panel shows, and the main header and bottom bar stay hidden.
        assertTrue(shown(login.lnLogin));
        assertFalse(shown(login.lnConfirmCode));
        assertFalse(shown(login.scrollRule));
        assertFalse(shown(main.lnHeader));
        assertFalse(shown(main.bottomBar));
    }

    @Test
    public void launchWithStoredLoginSignsInWithTheTokenAndOpensHome() {
        storeSignIn();
        MainActivity main = launch();
        awaitHome(main);
        assertEquals("کاربر آزمایشی", AppPrefs.getFullName());
        // A token sign-in never creates the login fragment.
        assertNull(LoginFragment.instance);
    }

    @Test
    public void aRefusedTokenClearsTheLoginAndShowsTheLoginScreenWithTheMessage() {
        // A login stored with a token the server does not know must be refused. The result is a
        // toast, a logged-out state and a cleared phone number.
        AppPrefs.setPhoneNumber(KNOWN);
        AppPrefs.setToken("stale-token");
        AppPrefs.setLogin(true);
        MainActivity main = launch();
        assertEquals("لطفا دوباره وارد شوید", toast());
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals("", AppPrefs.getPhoneNumber());
        assertTrue(shown(LoginFragment.instance.lnLogin));
        assertFalse(shown(main.bottomBar));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseLaterGoesOn() {
        // Server version 13 is newer than the app's, which the dialog lists as current 1.0.12.
        Backend.server.set("update", "version_code", "13");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("نسخه جدید", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("رفع اشکال و بهبود سرعت", ((TextView) dialog.findViewById(R.id.txtDescriptions)).getText().toString());
        assertEquals(splash.getString(R.string.current) + " 1.0.12", ((TextView) dialog.findViewById(R.id.txtVersion)).getText().toString());

        // Update opens the APK link and keeps the dialog open. Later dismisses it, and the splash
        // moves on to the main screen, which shows login because no sign-in is stored.
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertTrue(next("http://").getDataString().endsWith("/app.apk"));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.txtLater).performClick();
        assertFalse(dialog.isShowing());
        start(MainActivity.class, next(MainActivity.class.getName()));
        assertTrue(shown(LoginFragment.instance.lnLogin));
    }

    @Test
    public void aRequiredUpdateHidesLaterAndBackLeavesTheApp() {
        Backend.server.set("update", "version_code", "13");
        // A required update hides Later, and back on the dialog finishes the splash, leaving the
        // app.
        Backend.server.set("update", "required", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shown(dialog.findViewById(R.id.txtLater)));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aNewNumberRegistersThroughCodeInviteAndRulesToHome() {
        MainActivity main = launch();
        LoginFragment login = askCode("09351234567");
        // An unknown number gets the invite code field, and the code button stays disabled until a
        // code is typed.
        assertTrue(shown(login.lnInviteCode));
        assertFalse(login.btnCheckCode.isEnabled());
        login.edtInviteCode.setText("INV1");
        enterCode(login, Backend.smsCode("09351234567"));
        Backend.await(() -> shown(login.scrollRule));
        assertTrue(shown(login.cbAcceptTheConditions));
        // The code is accepted, but the user is not signed in until the rules are ticked and
        // confirmed.
        assertFalse(AppPrefs.isLoggedIn());

        login.cbAcceptTheConditions.setChecked(true);
        login.btnConfirmRole.performClick();
        awaitHome(main);
        assertTrue(AppPrefs.isLoggedIn());
        assertEquals("09351234567", AppPrefs.getPhoneNumber());
        assertEquals(Backend.server.user("09351234567").get("token"), AppPrefs.getToken());
        // Registering with INV1 raises the known user's invite count to 1.
        assertEquals("1", Backend.server.user(KNOWN).get("invite_count"));
    }

    @Test
    public void aKnownNumberSignsInWithItsCodeStraightToHome() {
        MainActivity main = launch();
        LoginFragment login = askCode(KNOWN);
        // A known number sees no invite field and goes from the code straight to home.
        assertFalse(shown(login.lnInviteCode));
        enterCode(login, Backend.smsCode(KNOWN));
        awaitHome(main);
        assertTrue(AppPrefs.isLoggedIn());
        assertEquals(KNOWN, AppPrefs.getPhoneNumber());
        assertEquals("0012345678", AppPrefs.getNationalCode());
        assertEquals(Backend.server.user(KNOWN).get("token"), AppPrefs.getToken());
    }

    @Test
    public void sendAgainSendsTheStoredUserIdThenWaitsSixtySeconds() {
        launch();
        LoginFragment login = askCode("09359876543");
        String first = Backend.smsCode("09359876543");
        // The code request stores the server's user id in roleId; the resend below must produce a
        // new code for the same number.
        assertEquals(Backend.server.user("09359876543").get("id"), login.roleId);

        login.txtSendAgainCode.performClick();
        Backend.await(() -> !first.equals(Backend.smsCode("09359876543")));
        // After a resend the link is disabled and shows a countdown. One second in, it reads 0:5
        // followed by a digit. After sixty more seconds it returns to the resend text and is
        // enabled again.
        assertFalse(login.txtSendAgainCode.isEnabled());
        idle(1);
        assertTrue(login.txtSendAgainCode.getText().toString().matches(login.getString(R.string.resend_code_timer) + " 0:5\\d"));
        idle(60);
        assertTrue(login.txtSendAgainCode.isEnabled());
        assertEquals(login.getString(R.string.resend_code), login.txtSendAgainCode.getText().toString());

        // The latest code is the one accepted, and for a new number it leads to the rules panel.
        enterCode(login, Backend.smsCode("09359876543"));
        Backend.await(() -> shown(login.scrollRule));
    }

    @Test
    public void tokenSignInOnResumeRefreshesProfileUnreadCountAndInvites() {
        storeSignIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // MainActivity is built from the intent the splash started, through a controller so it can
        // be paused and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class.getName())).setup();
        MainActivity main = controller.get();
        awaitHome(main);
        Backend.server.set("user", "full_name", "نام تازه");
        Backend.server.set("user", "invite_count", "4");
        Backend.server.set("user", "received_price_with_invite", "80000");

        // The sequence is pause, reset the counter, then resume. The wait for 3 only passes if
        // resuming runs a fresh token sign-in. That sign-in must also bring the new name and the
        // invite figures, which are expected in App.versionCode (4) and App.buildCount (80000).
        controller.pause();
        App.launchCount = 0;
        controller.resume();
        Backend.await(() -> App.launchCount == 3);
        assertEquals("نام تازه", AppPrefs.getFullName());
        assertEquals(4, App.versionCode);
        assertEquals(80000, App.buildCount);
        assertEquals(R.drawable.ic_notification2, icon(main.imgNotification));
    }

    @Test
    public void logoutClearsTheLoginAndStartsOverOnTheLoginScreen() {
        storeSignIn();
        MainActivity main = launch();
        awaitHome(main);
        main.imgMenu.performClick();
        // The drawer list is measured and laid out by hand at 800 px wide so the view holder for
        // its last row exists to click; that row opens the logout dialog.
        main.rcNavigation.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        main.rcNavigation.layout(0, 0, 800, main.rcNavigation.getMeasuredHeight());
        int last = main.rcNavigation.getAdapter().getItemCount() - 1;
        main.rcNavigation.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.lnSelect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtLogout).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals("", AppPrefs.getToken());
        assertTrue(main.isFinishing());
        // After logout the app restarts from the splash, and with nothing stored the main screen
        // opens on login.
        start(SplashActivity.class, next(SplashActivity.class.getName()));
        start(MainActivity.class, next(MainActivity.class.getName()));
        assertTrue(shown(LoginFragment.instance.lnLogin));
    }

    // ---- the checks the sign-in rests on ----

    @Test
    public void signInRefusesUntickedRulesBadNumbersAndWrongCodes() {
        MainActivity main = launch();
        LoginFragment login = LoginFragment.instance;
        login.edtPhoneNumber.setText(KNOWN);
        // The rules check comes before the number check, so a valid number with the box unticked
        // still gets the rules message.
        login.btnLogin.performClick();
        assertEquals(App.analyticsHelper.acceptRulesMessage, toast());

        login.cbRole.setChecked(true);
        // Empty, non-numeric and too-short numbers each get the invalid-number toast and are
        // refused before any request, so no progress overlay appears.
        for (String bad : new String[] {"", "abc", "12"}) {
            login.edtPhoneNumber.setText(bad);
            login.btnLogin.performClick();
            assertEquals(App.analyticsHelper.invalidPhoneMessage, toast());
        }
        assertFalse(shown(main.lnProgressBar));

        askCode(KNOWN);
        login.edtCode.setText("1234");
        assertFalse(login.btnCheckCode.isEnabled());
        String code = Backend.smsCode(KNOWN);
        // Picks a five-digit code that cannot equal the real one, so the server refuses it; the
        // code panel stays and the user stays signed out.
        enterCode(login, code.equals("00000") ? "11111" : "00000");
        Backend.await(() -> "کد وارد شده اشتباه است".equals(toast()) && !shown(main.lnProgressBar));
        assertFalse(AppPrefs.isLoggedIn());
        assertTrue(shown(login.lnConfirmCode));
    }

    @Test
    public void rulesMustBeTickedBeforeConfirming() {
        launch();
        LoginFragment login = askCode("09127770000");
        enterCode(login, Backend.smsCode("09127770000"));
        Backend.await(() -> shown(login.scrollRule));
        // Confirming with the acceptance box unticked is refused with the rules message.
        login.btnConfirmRole.performClick();
        assertEquals(App.analyticsHelper.acceptRulesMessage, toast());
        assertFalse(AppPrefs.isLoggedIn());
    }

    @Test
    public void backOnEachPanelReturnsToThePhonePanel() {
        MainActivity main = launch();
        LoginFragment login = LoginFragment.instance;
        // The rules link opens the rules for reading only, without the confirm button, and back
        // returns to the phone panel.
        login.txtRole.performClick();
        assertTrue(shown(login.scrollRule));
        assertFalse(shown(login.btnConfirmRole));
        main.onBackPressed();
        assertTrue(shown(login.lnLogin));
        assertFalse(shown(login.scrollRule));

        askCode("09127770001");
        login.edtCode.setText(Backend.smsCode("09127770001"));
        // Back from the code panel clears the typed code and disables the check button.
        main.onBackPressed();
        assertTrue(shown(login.lnLogin));
        assertFalse(shown(login.lnConfirmCode));
        assertEquals("", login.edtCode.getText());
        assertFalse(login.btnCheckCode.isEnabled());

        askCode("09127770001");
        enterCode(login, Backend.smsCode("09127770001"));
        Backend.await(() -> shown(login.scrollRule));
        // Back from the rules panel after a verified code also returns to the phone panel, with
        // the code panel hidden.
        main.onBackPressed();
        assertTrue(shown(login.lnLogin));
        assertFalse(shown(login.scrollRule));
        assertNotEquals(View.VISIBLE, login.lnConfirmCode.getVisibility());
    }
}
