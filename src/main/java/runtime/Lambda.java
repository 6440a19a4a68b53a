package runtime;

/** Base of the app's function objects: kotlin.jvm.internal.Lambda with its arity. */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    public Lambda(int arity) {
        super(arity);
    }
}
