/*
 * Runs the app from its manifest launcher under Robolectric for eight seconds of wall time,
 * starting each activity the app asks for, then prints the visible texts of the last one. It
 * starts the in-process server only when backend.url is unset, and can store a past login from
 * system properties before the first activity starts.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.api.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import support.Backend;

/**
 * Starts the app as Android does (the manifest's application class and launcher activity) under
 * Robolectric, follows the activities it opens, and prints what the screen shows. Not part of the
 * test suite (no "Test" in its name); run it with
 *   mvn -B test -Dtest=LaunchApp [-Dbackend.url=http://127.0.0.1:8765] [-Dmobile=M -Dtoken=T]
 * Without backend.url it starts the backend stand-in in-process with stubs/backend/seed.txt.
 * With mobile and token it starts as a user who signed in before (a stored login).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // An unset or empty backend.url starts the in-process server, which sets that property
        // itself.
        if (System.getProperty("backend.url", "").isEmpty()) {
            Backend.start();
        }
        System.out.println("backend: " + System.getProperty("backend.url"));
        if (System.getProperty("mobile") != null) {
            // Stored before the launcher runs, so the app sees a past login; an absent token is
            // stored as an empty one.
            AppPrefs.setLogin(true);
            AppPrefs.setPhoneNumber(System.getProperty("mobile"));
            AppPrefs.setToken(System.getProperty("token", ""));
        }
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        long end = System.currentTimeMillis() + 8_000;
        // Each pass runs the main looper, starts at most one newly requested activity, and sleeps
        // 50 ms so background replies can land.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Activities may be started from the application context or from the current activity,
            // so both queues are checked.
            if (next == null) next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as data-only views, are not started.
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            }
            Thread.sleep(50);
        }
        System.out.println("screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), activity);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("start " + intent.getComponent().getClassName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view, Activity activity) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only ids whose top byte is 0x7f, the app's own resource package, are printed with
            // their entry name; other views print their text alone.
            String id = (view.getId() >>> 24) == 0x7f ? activity.getResources().getResourceEntryName(view.getId()) + ": " : "";
            System.out.println("  " + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
