package transaction;

import app.context.SdkContextImpl;
import app.font.FontUtils;
import app.format.ScopedStore;
import app.format.TemplateParser;
import app.lifecycle.LifecycleAware;
import app.payment2.Deployment;

public final class Purger implements LifecycleAware {
    public final StoreAdapter adapter;
    public final ScopedStore controller;
    public boolean flag;

    public Purger(SdkContextImpl sdkContextImpl) {
        this.adapter = new StoreAdapter(sdkContextImpl);
        this.controller = new ScopedStore(new TemplateParser(true), null, null, this.adapter);
    }

    @Override
    public final void dispose(LifecycleAware.Phase phase, Deployment deployment) {
        // The flag follows phase.isActive on every call and is what isEnabled reports.
        this.flag = phase.isActive();
        // PURGE deactivates the store and resuming phases reactivate it. Any other phase leaves it
        // unchanged.
        if (phase == LifecycleAware.Phase.PURGE) {
            this.controller.setActive(false);
        } else if (phase.isResuming()) {
            this.controller.setActive(true);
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
