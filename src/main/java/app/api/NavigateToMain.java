/*
 * Singleton no-argument function that LoginWithTokenCallback posts after a successful splash
 * login; invoking it closes the splash screen and opens MainActivity.
 */
package app.api;

import com.dorratro.ui.MainActivity;
import com.dorratro.ui.SplashActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateToMain extends Lambda<Object> implements Function0<Object> {
    public NavigateToMain() {
        super(0);
    }

    public static final NavigateToMain INSTANCE = new NavigateToMain();

    @Override
    public final Object invoke() {
        SplashActivity activity = SplashActivity.InstanceHolder.getInstance();
        // finishAffinity ends this activity and those below it in its task.
        activity.finishAffinity();
        activity.openActivity(new MainActivity());
        activity.finish();
        return Unit.INSTANCE;
    }
}
