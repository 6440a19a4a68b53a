package ba;

import kotlin.jvm.functions.Function1;

/** A function of one argument (kotlin.jvm.functions.Function1). */
public interface l_2<T, R> extends Function1<T, R> {
}
