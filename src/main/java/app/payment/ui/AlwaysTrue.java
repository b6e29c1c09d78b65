package app.payment.ui;

/**
 * Accept-all predicate: returns TRUE for any non-null argument.
 */
public final class AlwaysTrue extends eh.l_2 implements dh.l_2 {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    public AlwaysTrue() {
        super(1);
    }

    @Override
    public final Object T(Object it) {
        eh.j_2.g(it, "it");
        return Boolean.TRUE;
    }
}
