package ba;

import kotlin.jvm.functions.Function0;

/** A function of no arguments whose body is e(). */
public interface a_2 extends Function0<Object> {
    Object e();

    @Override
    default Object invoke() {
        return e();
    }
}
