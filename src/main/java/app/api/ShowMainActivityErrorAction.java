package app.api;

import com.dorratro.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Run when a first getCourse or getPost load fails while parsing. Like the request-error action, it only
 * hides the main activity's progress bar.
 */
public final class ShowMainActivityErrorAction extends Lambda<Object> implements Function0<Object> {

    public static final ShowMainActivityErrorAction INSTANCE = new ShowMainActivityErrorAction();

    public ShowMainActivityErrorAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        MainActivity.InstanceHolder.getInstance().hideProgressBar();
        return Unit.INSTANCE;
    }
}
