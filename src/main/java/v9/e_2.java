package v9;

/** kotlin.Unit under a short name. */
public final class e_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
