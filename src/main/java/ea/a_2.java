package ea;

/** A property's getter. */
public interface a_2 {
}
