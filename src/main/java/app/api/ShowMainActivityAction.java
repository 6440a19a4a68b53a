package app.api;

import com.dorratro.ui.MainActivity;

import core.UnitValue;
import functions.NoArgFunction;
import runtime.LambdaBase;

/**
 * Shared stateless action run after a failed first getCourse or getPost request. It only hides the main
 * activity's progress bar.
 */
public final class ShowMainActivityAction extends LambdaBase implements NoArgFunction {

    public static final ShowMainActivityAction INSTANCE = new ShowMainActivityAction();

    public ShowMainActivityAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        MainActivity.InstanceHolder.getInstance().hideProgressBar();
        return UnitValue.INSTANCE;
    }
}
