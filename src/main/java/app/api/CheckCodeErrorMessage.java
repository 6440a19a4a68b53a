/*
 * Task posted for a code-check reply whose error flag is set. It shows the reply's "msg" text
 * through ToastHolder and then hides the main progress bar.
 */
package app.api;

import com.dorratro.ui.MainActivity;

import runtime.NullChecks;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CheckCodeErrorMessage extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;

    public CheckCodeErrorMessage(JSONObject jSONObject) {
        super(0);
        this.response = jSONObject;
    }

    /**
     * Returns Unit.INSTANCE only after both the toast and the hide have run.
     */
    @Override
    public Object invoke() {
        try {
            // A missing "msg" throws out of invoke before hideProgressBar, leaving the progress bar
            // visible.
            String string = response.getString("msg");
            NullChecks.checkExpressionNotNull(string, "response.getString(\"msg\")");
            ToastHolder.ToastShower.show(ToastHolder.shower, string);
            MainActivity instance = MainActivity.instance;
            MainActivity.InstanceHolder.getInstance().hideProgressBar();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, checked JSON ones included, leaves invoke unchanged, so callers see
            // the original exception type and not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
