package checks;

/** The same null checks as runtime.NullChecks. */
public final class NullChecks extends runtime.NullChecks {
}
