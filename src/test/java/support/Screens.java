/*
 * Helpers the screen tests share for reaching an activity, reading list rows, icons and toasts,
 * and moving the main looper's clock. next and launch poll through Backend.await, so they fail
 * after its 10 s limit.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.ui.MainActivity;
import com.dorratro.ui.SplashActivity;

import java.time.Duration;

import app.api.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared test support for the app's screens: started activities, list rows, toasts and the main looper's clock. */
public final class Screens {
    /** Stores the seed's signed-in user (09120000001, test-token-1) as a past login leaves it. */
    public static void storeSignIn() {
        // Set before any activity starts, so the launcher follows the stored-login path.
        AppPrefs.setPhoneNumber("09120000001");
        AppPrefs.setToken("test-token-1");
        AppPrefs.setLogin(true);
    }

    /** Waits for a started activity whose class name, or else data, starts with what; the last of them. */
    public static Intent next(String what) {
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            // Drains every started intent on each poll and keeps the last match; intents that do
            // not match are consumed and are gone for later calls.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Intents without a component, such as view intents, are matched on their data
                // string.
                String name = i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
                if (name != null && name.startsWith(what)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts at the launcher and follows the app to the main screen. */
    public static MainActivity launch() {
        // Unlike ShellJobsTest.launch, this does not wait for the home figures.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return start(MainActivity.class, next(MainActivity.class.getName()));
    }

    /** The view of a list's row, after laying the list out on a 1080 px wide screen. */
    public static View row(RecyclerView list, int position) {
        // Exactly 1080 px wide with unlimited height, so the list lays out every row and any
        // adapter position has a holder; a position with no holder throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static int icon(ImageView view) {
        // The resource id the drawable was inflated from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void idle() {
        // Runs only what is due now; idle(seconds) also moves the clock, so delayed posts run too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
