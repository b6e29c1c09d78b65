package app.context;

import version.Version;

/**
 * Supplies the value shown as args[8] in the ClientInfo label, built from tg.d_2.e.
 */
public final class ProtocolVersionProvider extends eh.l_2 implements dh.a_2 {

    public static final ProtocolVersionProvider INSTANCE = new ProtocolVersionProvider();

    public ProtocolVersionProvider() {
        super(0);
    }

    @Override
    public final Object b() {
        tg.d_2 current = tg.d_2.e;
        return new Version(Integer.valueOf(current.a), Integer.valueOf(current.b), Integer.valueOf(current.c));
    }
}
