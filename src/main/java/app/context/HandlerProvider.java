/*
 * Lazily supplies the Handler for a ModuleContainer by asking HandlerHost to create one for that
 * container each time it is invoked.
 */
package app.context;

import app.core.HandlerHost;

public final class HandlerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ModuleContainer container;

    public HandlerProvider(ModuleContainer moduleContainer) {
        super(0);
        this.container = moduleContainer;
    }

    @Override
    public final Object invoke() {
        return HandlerHost.createHandler(this.container, null, 3);
    }
}
