/*
 * Task posted after a successful code check to move the UI on. If LoginFragment has its
 * invite-code step showing, the task goes to the role step and leaves the phone number and login
 * flag unsaved. Otherwise it records the phone number and the logged-in state, empties the back
 * stack and shows the logged-in layout with header and bottom bar.
 */
package app.api;

import android.content.SharedPreferences;

import com.dorratro.ui.MainActivity;

import academy2.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckCodeNavigation extends Lambda<Object> implements Function0<Object> {
    public final String phoneNumber;

    public CheckCodeNavigation(String str) {
        super(0);
        this.phoneNumber = str;
    }

    @Override
    public Object invoke() {
        LoginFragment instance = LoginFragment.instance;
        // isShowInviteCode is read from the fragment instance when the task runs, not when it was
        // created.
        if (LoginFragment.InstanceHolder.getInstance().isShowInviteCode) {
            LoginFragment.InstanceHolder.getInstance().showRoleStep(true);
            MainActivity instance3 = MainActivity.instance;
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
        } else {
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            AppPrefs.setPhoneNumber(phoneNumber);
            AppPrefs.setLogin(true);
            MainActivity instance4 = MainActivity.instance;
            androidx.fragment.app.FragmentActivity fragmentActivity = MainActivity.InstanceHolder.getInstance();
            // The count is read once before the loop. popBackStack only queues each pop, so the
            // live count would not drop between iterations.
            int backStackCount = fragmentActivity.getSupportFragmentManager().getBackStackEntryCount();
            // Clear the whole back stack before showing the logged-in screen.
            for (int i = 0; i < backStackCount; i++) {
                fragmentActivity.getSupportFragmentManager().popBackStack();
            }
            MainActivity.InstanceHolder.getInstance().updateScreenForLoginState();
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
            MainActivity.InstanceHolder.getInstance().setBottomBarVisible(true);
            MainActivity.InstanceHolder.getInstance().setHeaderVisible(true);
        }
        return Unit.INSTANCE;
    }
}
