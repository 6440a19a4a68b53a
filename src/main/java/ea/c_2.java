package ea;

import ba.l_2;

/**
 * Extends d_2 and l_2; a() returns the nested a_2 with the same type parameters.
 */
public interface c_2<T, V> extends d_2<V>, l_2<T, V> {
    a_2<T, V> a();

    interface a_2<T, V> extends ea.a_2, l_2<T, V> {
    }
}
