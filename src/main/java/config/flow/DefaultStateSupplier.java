/*
 * Supplies a fresh default Revision built by the shared factory, reusing one stateless INSTANCE.
 */
package config.flow;

import app.payment3.Revision;

public final class DefaultStateSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultStateSupplier INSTANCE = new DefaultStateSupplier();

    public DefaultStateSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Revision.RevisionFactory.create(Revision.FACTORY, null, 3);
    }
}
