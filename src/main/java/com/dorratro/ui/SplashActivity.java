/*
 * Starts the update check on create and continues once it resolves. With stored credentials it
 * hands over to the token login; otherwise it clears the task and opens MainActivity. The static
 * instance, reached through the holder classes, lets the update dialog and the API callbacks call
 * back into this screen.
 */
package com.dorratro.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.dorratro.R;

import app.api.ApiEndpoints;
import app.api.AppPrefs;
import app.api.BaseActivity;

/**
 * Launcher. Asks the server for a newer version first: getUpdate either shows the update dialog,
 * whose "later" comes back here, or continues at once. Then a stored login is checked with the
 * token (LoginWithTokenCallback opens MainActivity either way); without one MainActivity opens on
 * the login screen.
 */
public class SplashActivity extends BaseActivity {
    @SuppressLint("StaticFieldLeak")
    public static SplashActivity instance;

    public static class InstanceHolder {
        public static SplashActivity getInstance() {
            return SplashActivity.instance;
        }
    }

    /** The same holder under the names DialogUtils and ApiEndpoints use. */
    public static final class Companion extends InstanceHolder {
    }

    public static final class SplashHolder extends InstanceHolder {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        setContentView(R.layout.splash);
        new ApiEndpoints.ContentApi().getUpdate(true);
    }

    public final void continueAfterUpdateCheck() {
        if (AppPrefs.isLoggedIn()) {
            new ApiEndpoints.UserApi().loginWithToken(true, AppPrefs.getPhoneNumber(), AppPrefs.getToken(), "SplashActivity");
            // Returning keeps the splash on screen until the login callback opens MainActivity.
            return;
        }
        // finishAffinity closes every activity of the task, so back from MainActivity does not
        // return here.
        finishAffinity();
        openActivity(new MainActivity());
        finish();
    }

    public final void proceed() {
        continueAfterUpdateCheck();
    }
}
