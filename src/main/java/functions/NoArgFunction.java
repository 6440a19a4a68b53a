package functions;

import kotlin.jvm.functions.Function0;

/** A function of no arguments (kotlin.jvm.functions.Function0). */
public interface NoArgFunction extends Function0<Object> {
    @Override
    Object invoke();
}
