package transaction;

import app.context.SdkContextImpl;
import app.font.FontUtils;
import app.format.ScopedStore;
import app.format.TemplateParser;
import app.lifecycle.LifecycleAware;
import app.payment2.Deployment;

public final class Purger implements LifecycleAware {
    public final FlowValueHolder adapter;
    public final ScopedStore controller;
    public boolean flag;

    public Purger(SdkContextImpl sdkContextImpl) {
        this.adapter = new FlowValueHolder(sdkContextImpl);
        this.controller = new ScopedStore(new TemplateParser(true), null, null, this.adapter);
    }

    @Override
    public final void dispose(LifecycleAware.DisposeMode phase, Deployment deployment) {
        // The flag follows phase.disposesState on every call and is what isEnabled reports.
        this.flag = phase.disposesState();
        // PURGE drops the stored layouts but the default; modes that clear state also wipe the
        // secure store. Any other mode leaves it unchanged.
        if (phase == LifecycleAware.DisposeMode.PURGE) {
            this.controller.reset(false);
        } else if (phase.clearsState()) {
            this.controller.reset(true);
        }
    }

    @Override
    public final boolean isEnabled() {
        return this.flag;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.controller}, false);
    }
}
