/*
 * Lazy initializer building a Revision through Revision.RevisionFactory.create with FACTORY, null
 * and 3; ClientInfo hands it to the DefaultedProperty that persists its Revision.
 */
package app.context;

import app.payment3.Revision;

public final class VersionInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final VersionInitializer INSTANCE = new VersionInitializer();

    public VersionInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Revision.RevisionFactory.create(Revision.FACTORY, null, 3);
    }
}
