package app.api;

import com.dorratro.ui.MainActivity;
import com.dorratro.ui.SplashActivity;

/**
 * Closes the splash task and opens the main screen. INSTANCE can be posted repeatedly because it
 * holds no state.
 */
public final class NavigateToMain extends ca.f_2 implements ba.a_2 {
    public NavigateToMain() {
        super(0);
    }

    public static final NavigateToMain INSTANCE = new NavigateToMain();

    @Override
    public final Object e() {
        SplashActivity activity = SplashActivity.InstanceHolder.getInstance();
        activity.finishAffinity();
        activity.openActivity(new MainActivity());
        activity.finish();
        return v9.e_2.a;
    }
}
