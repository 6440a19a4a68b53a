/*
 * Drives the profile screen of a signed-in user through the real activities under Robolectric,
 * then checks both the screen and the in-process server's record of that user. Each test starts a
 * fresh server and a stored login in signIn. open then walks from the launcher to the profile tab,
 * apply and crop act on the fragment it returns, and server reads back what the app sent. Because
 * open waits on the static ProfileFragment.instance, that field is cleared before every test, and
 * crop passes the cropper's result to the main activity by hand.
 */
package com.dorratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.idle;
import static support.Screens.launch;
import static support.Screens.start;
import static support.Screens.storeSignIn;
import static support.Screens.toast;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorratro.config.App;
import com.dorratro.config.cropper.CropImageActivity;
import com.dorratro.ui.MainActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import academy2.InviteFriendFragment;
import academy2.ProfileFragment;
import app.api.AppPrefs;
import support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Profile view, edit and avatar crop and upload, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Mobile of the seed's signed-in user, the same one storeSignIn stores; server looks the
     * record up by it.
     */
    static final String KNOWN = "09120000001";

    MainActivity main;

    @Before
    public void signIn() {
        Backend.start();
        // Cleared so that open waits for this test's fragment and not for one left in the static
        // field by an earlier test.
        ProfileFragment.instance = null;
        storeSignIn();
    }

    /** Launcher, then the bottom bar's profile tab; waits for the token sign-in to fill the fields. */
    ProfileFragment open() {
        main = launch();
        // The tab is selected only once the bar is visible, which is taken as the main screen
        // being ready.
        Backend.await(() -> main.bottomBar.getVisibility() == View.VISIBLE);
        main.bottomBar.getMenu().select(R.id.profile);
        // A non-empty name field means the token sign-in reply has filled the fragment, so callers
        // can read its fields at once.
        Backend.await(() -> ProfileFragment.instance != null && ProfileFragment.instance.edtUserName.length() > 0);
        return ProfileFragment.instance;
    }

    /**
     * Reads the field from the server's own record, so assertions see what the app actually sent
     * rather than what the screen shows; a missing field may come back null.
     */
    String server(String key) {
        return Backend.server.user(KNOWN).get(key);
    }

    /** Edit mode, the two fields, apply. */
    void apply(ProfileFragment profile, String name, String nationalCode) {
        // The fields are disabled outside edit mode, so the edit icon is tapped before typing; the
        // apply button then runs the app's checks and, if they pass, the save request.
        profile.imgEditProfile.performClick();
        profile.edtUserName.setText(name);
        profile.edtNationalCode.setText(nationalCode);
        profile.btnApplyChanges.performClick();
    }

    File picture(String name, byte[] bytes) throws IOException {
        // Written into the app's cache directory so the cropper can open it through a file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The avatar button, the permission as asked, then the cropper picking the file; returns the cropper's answer. */
    ShadowActivity crop(ProfileFragment profile, File file) {
        profile.imgEditAvatar.performClick();
        // The avatar button must first ask for read-storage permission; the permission is checked,
        // granted and answered as granted (0 is PERMISSION_GRANTED) so the fragment goes on to the
        // cropper.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        idle();

        // The cropper is started for a result and Robolectric does not run it, so it is built by
        // hand from the recorded intent.
        ShadowActivity.IntentForResult cropping = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), cropping.intent.getComponent().getClassName());
        CropImageActivity cropper = start(CropImageActivity.class, cropping.intent);
        // The cropper starts its own picker for a result; handing it the file's Uri acts as the
        // user picking that file.
        ShadowActivity.IntentForResult choosing = shadowOf(cropper).getNextStartedActivityForResult();
        shadowOf(cropper).receiveResult(choosing.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The pick may already have ended the cropper; only one still open needs its done button
        // to crop and return.
        if (!cropper.isFinishing()) {
            cropper.findViewById(R.id.btnCropDone).performClick();
        }
        ShadowActivity answer = shadowOf(cropper);
        // The cropper's result code and intent are handed to the main activity by hand, and from
        // there the app handles the cropped image.
        shadowOf(main).receiveResult(cropping.intent, answer.getResultCode(), answer.getResultIntent());
        return answer;
    }

    @Test
    public void profileShowsTheSignedInUserAndOpensInviteFriends() {
        ProfileFragment profile = open();
        assertEquals("کاربر آزمایشی", profile.edtUserName.getText().toString());
        assertEquals("0012345678", profile.edtNationalCode.getText().toString());
        assertEquals(KNOWN, profile.edtPhoneNumber.getText().toString());
        // Outside edit mode the fields are read-only.
        assertFalse(profile.edtUserName.isEnabled());
        assertEquals(main.getString(R.string.profile_page), main.txtPageName.getText().toString());

        profile.btnInviteFriends.performClick();
        // One second of looper time lets the fragment change complete before the frame is checked.
        idle(1);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof InviteFriendFragment);
    }

    @Test
    public void editSendsNameAndNationalCodeThenLeavesEditModeAndBackCancels() {
        // The seed's national code is set to the text null; the checks below expect that to show
        // as an empty field.
        Backend.server.set("user", "national_code", "null");
        ProfileFragment profile = open();
        profile.imgEditProfile.performClick();
        profile.edtUserName.setText("چیزی دیگر");
        // Back while editing cancels: the typed name is dropped, the field locks again and the
        // edit icon returns.
        main.onBackPressed();
        assertFalse(profile.edtUserName.isEnabled());
        assertEquals("کاربر آزمایشی", profile.edtUserName.getText().toString());
        assertEquals("", profile.edtNationalCode.getText().toString());
        assertEquals(View.VISIBLE, profile.imgEditProfile.getVisibility());

        apply(profile, "سارا محمدی", "1234567891");
        // The progress bar shows as soon as apply passes the checks, before the server answers.
        assertEquals(View.VISIBLE, main.lnProgressBar.getVisibility());
        // The saved name reaching AppPrefs marks the reply as handled; idle(3) then runs the
        // delayed work, so the toast, the locked field and the hidden progress bar can be checked.
        Backend.await(() -> "سارا محمدی".equals(AppPrefs.getFullName()));
        idle(3);
        assertEquals("پروفایل ذخیره شد", toast());
        assertEquals("سارا محمدی", server("full_name"));
        assertEquals("1234567891", server("national_code"));
        assertEquals("سارا محمدی", main.txtPersonName.getText().toString());
        assertFalse(profile.edtNationalCode.isEnabled());
        assertEquals("1234567891", profile.edtNationalCode.getText().toString());
        assertEquals(View.GONE, main.lnProgressBar.getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ProfileFragment);
    }

    @Test
    public void aCroppedAvatarIsUploadedAndComesBackOnTokenSignIn() throws IOException {
        ProfileFragment profile = open();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 400 by 200 PNG, so the cropper can decode it.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        File photo = picture("photo.png", png.toByteArray());
        ShadowActivity cropper = crop(profile, photo);
        assertEquals(Activity.RESULT_OK, cropper.getResultCode());
        // Both the server record and the local prefs must hold an avatar path before they are
        // compared.
        Backend.await(() -> server("avatar").contains("/avatar/") && AppPrefs.getAvatar().contains("/avatar/"));
        // The app keeps the avatar as the current server address plus the path from /avatar/ on: a
        // record ending in /avatar/a.png becomes server.url() followed by /avatar/a.png, whatever
        // host the record names.
        assertEquals(Backend.server.url() + server("avatar").substring(server("avatar").indexOf("/avatar/")), AppPrefs.getAvatar());
        idle(3);
        assertEquals("پروفایل ذخیره شد", toast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ProfileFragment);
    }

    @Test
    public void anImageThatCannotBeReadShowsTheImageError() {
        ProfileFragment profile = open();
        // The file is never written, so the pick points at nothing readable.
        ShadowActivity cropper = crop(profile, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        // The cropper reports 204 instead of RESULT_OK, and nothing reaches the server: the avatar
        // field stays absent or empty.
        assertEquals(204, cropper.getResultCode());
        assertEquals(App.analyticsHelper.imageErrorMessage, toast());
        assertEquals("", server("avatar") == null ? "" : server("avatar"));
    }

    // ---- the checks the edit rests on ----

    @Test
    public void nationalCodeMustBeTenDigitsNotAllAlikeWithItsCheckDigitAndTheNameIsNeeded() {
        ProfileFragment profile = open();
        // The rejected values are a blank code, nine digits, eleven digits, ten equal digits, and
        // 1234567890, whose check digit should be 1 (weights 10 down to 2 give 210, remainder 1).
        // Each must show the invalid-code toast and never start the save, so the progress bar
        // stays hidden.
        for (String bad : new String[] {"   ", "123456789", "12345678901", "1111111111", "1234567890"}) {
            apply(profile, "نام", bad);
            assertEquals(bad, App.analyticsHelper.invalidNationalCodeMessage, toast());
            assertEquals(View.GONE, main.lnProgressBar.getVisibility());
        }
        // Edit mode is still on after the rejected applies, so the fields are set directly; a
        // valid code with an empty name must fail on the name.
        profile.edtNationalCode.setText("1234567891");
        profile.edtUserName.setText("");
        profile.btnApplyChanges.performClick();
        assertEquals(App.analyticsHelper.emptyNameMessage, toast());
        assertEquals(View.GONE, main.lnProgressBar.getVisibility());

        // Remainders 0 and 1 are the check digit themselves; above that it is 11 - remainder.
        for (String good : new String[] {"1234567891", "0012345679", "0000000140"}) {
            profile.btnBack.performClick();
            apply(profile, "نام", good);
            // Each valid code must reach the server's record; idle(3) lets the save's delayed work
            // end before the next round.
            Backend.await(() -> good.equals(server("national_code")));
            idle(3);
        }
        // The national code is optional.
        profile.btnBack.performClick();
        // An empty national code passes, so only the name change is awaited on the server.
        apply(profile, "نام دیگر", "");
        Backend.await(() -> "نام دیگر".equals(server("full_name")));
    }
}
