package app.context;

public final class SessionResultMapper extends eh.l_2 implements dh.l_2 {
    public final StateSource owner;

    public SessionResultMapper(SessionHost stateSource) {
        super(1);
        this.owner = stateSource;
    }

    /**
     * The argument is ignored. The result is the owner's hasPermissions at call time.
     */
    @Override
    public final Object T(Object terminalState) {
        return this.owner.hasPermissions();
    }
}
