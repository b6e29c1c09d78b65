package io.renbeza.ui.main.cloud;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference bound to one CloudViewModel; each invocation calls its refresh() and returns
 * Unit, so the sync screen can trigger a reload.
 */
public final class CloudRefreshAction extends FunctionReferenceImpl implements Function0 {
    public CloudRefreshAction(CloudViewModel cloudViewModel) {
        super(0, cloudViewModel, CloudViewModel.class, "refresh", "refresh()V", 0);
    }

    @Override
    public final Object invoke() {
        ((CloudViewModel) this.receiver).refresh();
        return Unit.INSTANCE;
    }
}
