/*
 * Builds the SDK's WorkRunner on demand, pairing the shared WorkManager instance with a
 * WorkerFactory and a WorkListener bound to the same SDK context.
 */
package app.context;

import app.work.WorkRunner;

public final class TokenWorkerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl sdkContext;

    public TokenWorkerProvider(SdkContextImpl sdkContextImpl) {
        super(0);
        this.sdkContext = sdkContextImpl;
    }

    @Override
    public final Object invoke() {
        WorkRunner workRunner;
        SdkContextImpl sdkContextImpl = this.sdkContext;
        WorkListener workListener = new WorkListener(sdkContextImpl);
        WorkerFactory workerFactory = new WorkerFactory(sdkContextImpl);
        androidx.work.impl.WorkManagerImpl workManager = null;
        try {
            workManager = androidx.work.impl.WorkManagerImpl.getInstance(sdkContextImpl.application);
        } catch (IllegalStateException e) {
            sdkContextImpl.getLogger().logErrorWithCause(6, e, "__54ECDA01C906076A24EE8284C589A238134993CD840D503F77DB759B604A862A__%s", sdkContextImpl);
        }
        if (workManager != null) {
            workRunner = new WorkRunner(sdkContextImpl, workManager, workerFactory, workListener);
        } else {
            workRunner = null;
        }
        return workRunner;
    }
}
