/*
 * Maps a worker type number to the background worker that handles it, giving each worker the
 * shared SDK context and the WorkManager parameters. TokenWorkerProvider hands this factory to
 * WorkRunner.
 */
package app.context;

import androidx.work.WorkerParameters;

import config.flow.ConfigReportWorker;
import config.flow.ConfigWorker;
import config.flow.MchConfigWorker;
import config.flow.PingWorker;
import config.flow.UdpConfigWorker;
import app.logging2.LogUploadWorker;
import app.sam.SamFlushWorker;
import transaction.CompletionWork;
import app.transaction.KeyRotationWorker;


public final class WorkerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SdkContextImpl sdkContext;

    public WorkerFactory(SdkContextImpl sdkContextImpl) {
        super(2);
        this.sdkContext = sdkContextImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        WorkerParameters workerParameters = (WorkerParameters) obj2;
        // The sign is ignored, so -300 and 300 both give CompletionWork. Known numbers are whole
        // hundreds from 100 to 900; any other number gives null, which callers must handle.
        switch (Math.abs(intValue)) {
            case 100:
                return new MchConfigWorker(this.sdkContext, workerParameters);
            case 200:
                return new ConfigWorker(this.sdkContext, workerParameters);
            case 300:
                return new CompletionWork(this.sdkContext, workerParameters);
            case 400:
                return new SamFlushWorker(this.sdkContext, workerParameters);
            case 500:
                return new KeyRotationWorker(this.sdkContext, workerParameters);
            case 600:
                return new LogUploadWorker(this.sdkContext, workerParameters);
            case 700:
                return new PingWorker(this.sdkContext, workerParameters);
            case 800:
                return new UdpConfigWorker(this.sdkContext, workerParameters);
            case 900:
                return new ConfigReportWorker(this.sdkContext, workerParameters);
            default:
                return null;
        }
    }
}
