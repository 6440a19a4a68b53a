package app.api;

import com.dorratro.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless action run after a failed first getCourse or getPost request. It only hides the main
 * activity's progress bar.
 */
public final class ShowMainActivityAction extends Lambda<Object> implements Function0<Object> {

    public static final ShowMainActivityAction INSTANCE = new ShowMainActivityAction();

    public ShowMainActivityAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        MainActivity.InstanceHolder.getInstance().hideProgressBar();
        return Unit.INSTANCE;
    }
}
