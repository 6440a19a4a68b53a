/*
 * Delayed task that reports the outcome of a profile edit. It shows the reply's "msg". On success
 * it also refreshes the user name and leaves the screen, depending on which fields were non-empty.
 * It then hides the progress bar.
 */
package app.api;

import com.dorratro.ui.MainActivity;

import runtime.NullChecks;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditProfileResult extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;
    public final String fullName;
    public final String avatarPath;

    public EditProfileResult(JSONObject jSONObject, String fullName, String avatarPath) {
        super(0);
        this.response = jSONObject;
        this.fullName = fullName;
        this.avatarPath = avatarPath;
    }

    @Override
    public Object invoke() {
        try {
            // "msg" is shown once, in whichever branch the error flag picks.
            String string = response.getString("msg");
            NullChecks.checkExpressionNotNull(string, "response.getString(\"msg\")");
            if (!response.getBoolean("error")) {
                ToastHolder.ToastShower.show(ToastHolder.shower, string);
                // Only a non-empty fullName refreshes the displayed user name.
                if (!NullChecks.areEqual(fullName, "")) {
                    MainActivity instance = MainActivity.instance;
                    MainActivity.InstanceHolder.getInstance().updateUserName();
                }
                // Goes back when either field is non-empty. For example, avatarPath "a.jpg" with
                // fullName "" goes back without a name refresh, while both empty stays on the
                // screen.
                if (!NullChecks.areEqual(avatarPath, "") || !NullChecks.areEqual(fullName, "")) {
                    MainActivity instance2 = MainActivity.instance;
                    MainActivity.InstanceHolder.getInstance().onBackPressed();
                }
            } else {
                String string2 = response.getString("msg");
                NullChecks.checkExpressionNotNull(string2, "response.getString(\"msg\")");
                ToastHolder.ToastShower.show(ToastHolder.shower, string2);
            }
            // Reached from both branches, but a JSON exception earlier skips it and leaves the
            // progress bar visible.
            MainActivity instance3 = MainActivity.instance;
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
