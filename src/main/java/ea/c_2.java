package ea;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Extends KProperty and Function1; a() returns the nested a_2 with the same type parameters.
 */
public interface c_2<T, V> extends KProperty<V>, Function1<T, V> {
    a_2<T, V> a();

    interface a_2<T, V> extends KProperty.Getter<V>, Function1<T, V> {
    }
}
