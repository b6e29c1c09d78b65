package app.context;

import app.payment3.Revision;

/**
 * Passed to ClientInfo.versionHolder as the initializer for its Revision.
 */
public final class VersionInitializer extends eh.l_2 implements dh.a_2 {

    public static final VersionInitializer INSTANCE = new VersionInitializer();

    public VersionInitializer() {
        super(0);
    }

    @Override
    public final Object b() {
        return Revision.Factory.createDefault(Revision.FACTORY, null, 3);
    }
}
