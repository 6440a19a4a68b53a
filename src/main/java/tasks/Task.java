package tasks;

import kotlin.jvm.functions.Function0;

/** A function of no arguments whose body is run(); it can be posted with App.AppContext.post. */
public interface Task extends Function0<Object> {
    Object run();

    @Override
    default Object invoke() {
        return run();
    }
}
