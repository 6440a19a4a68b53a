package ca;

/** The same base as runtime.Lambda. */
public abstract class f_2 extends runtime.Lambda {
    public f_2(int arity) {
        super(arity);
    }
}
