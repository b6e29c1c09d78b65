package transaction;

public final class NewSessionFactory extends eh.l_2 implements dh.a_2 {
    public static final NewSessionFactory INSTANCE = new NewSessionFactory();

    public NewSessionFactory() {
        super(0);
    }

    @Override
    public final Object b() {
        // Each call returns a new BackendRoutingCheck; nothing is shared.
        return new BackendRoutingCheck();
    }
}
