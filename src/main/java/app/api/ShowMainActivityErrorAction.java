package app.api;

import com.dorratro.ui.MainActivity;

import core.UnitValue;
import functions.NoArgFunction;
import runtime.LambdaBase;

/**
 * Run when a first getCourse or getPost load fails while parsing. Like the request-error action, it only
 * hides the main activity's progress bar.
 */
public final class ShowMainActivityErrorAction extends LambdaBase implements NoArgFunction {

    public static final ShowMainActivityErrorAction INSTANCE = new ShowMainActivityErrorAction();

    public ShowMainActivityErrorAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        MainActivity.InstanceHolder.getInstance().hideProgressBar();
        return UnitValue.INSTANCE;
    }
}
