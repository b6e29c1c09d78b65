package app.sam;

import androidx.work.WorkerParameters;
import app.context.SdkContextImpl;
import app.error.AppError;
import app.helpers.ComposeUtils;
import app.work.WorkResult;
import app.work.WorkerBase;
import id.TerminalState;
import tg.h_2;
import xg.d_2;

/**
 * Background worker that flushes the scheduler under the "sam" key.
 */
public final class SamFlushWorker extends WorkerBase {

    public final String key;
    public final TerminalState unsatisfiedOutputs;

    public SamFlushWorker(SdkContextImpl sdkContext, WorkerParameters params) {
        super(sdkContext, params, 400);
        this.key = "sam";
        this.unsatisfiedOutputs = TerminalState.WORKING;
    }

    @Override
    public final Object work(d_2<? super h_2<? extends WorkResult, Boolean>> continuation) {
        // The flush flag is returned twice: as the work result and as the pair's second value.
        boolean flushResult = this.registry.getScheduler().flush();
        WorkResult result = flushResult ? WorkResult.SUCCESS : WorkResult.FAILURE;
        return new h_2<>(result, flushResult);
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final TerminalState getOutputs() {
        // Always WORKING, since the constructor sets nothing else.
        return this.unsatisfiedOutputs;
    }

    @Override
    public final AppError fetchRecord() {
        // NotProcessingPredicate accepts every state except PROCESSING.
        return ComposeUtils.requestAccessSimple(this.registry, NotProcessingPredicate.INSTANCE);
    }
}
