package hooks;

/** Marks a helper object that is kept for the app's lifetime. */
public interface Hook {
}
