package ea;

/** A property whose value has type V. */
public interface d_2<V> {
}
