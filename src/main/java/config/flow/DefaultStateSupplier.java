package config.flow;

import app.payment3.Revision;

public final class DefaultStateSupplier extends eh.l_2 implements dh.a_2 {
    public static final DefaultStateSupplier INSTANCE = new DefaultStateSupplier();

    public DefaultStateSupplier() {
        super(0);
    }

    @Override
    public final Object b() {
        return Revision.Factory.create$default(Revision.FACTORY, null, 3);
    }
}
