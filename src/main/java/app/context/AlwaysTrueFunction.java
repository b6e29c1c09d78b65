package app.context;

public final class AlwaysTrueFunction extends eh.l_2 implements dh.l_2 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    public AlwaysTrueFunction() {
        super(1);
    }

    /**
     * Shared instance that returns Boolean.TRUE for any argument, including null.
     */
    @Override
    public final Object T(Object terminalState) {
        return Boolean.TRUE;
    }
}
