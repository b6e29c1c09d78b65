/*
 * Background worker under the key "sam" that asks the registry's scheduler to flush. It reports
 * the resulting boolean both as the work outcome and as the output value.
 */
package app.sam;

import androidx.work.WorkerParameters;
import app.context.SdkContextImpl;
import app.error.AppError;
import app.helpers.ComposeUtils;
import app.work.WorkResult;
import app.work.WorkerBase;
import id.TerminalState;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

public final class SamFlushWorker extends WorkerBase<Boolean> {

    public final String key;
    public final TerminalState unsatisfiedOutputs;

    public SamFlushWorker(SdkContextImpl sdkContext, WorkerParameters params) {
        super(sdkContext, params, 400);
        this.key = "sam";
        this.unsatisfiedOutputs = TerminalState.WORKING;
    }

    @Override
    public final Object work(Continuation<? super Pair<? extends WorkResult, Boolean>> continuation) {
        boolean flushResult = this.registry.getScheduler().flush();
        // True maps to SUCCESS and false to FAILURE; the raw flag also travels in the Pair so
        // callers can read the value directly.
        WorkResult result = flushResult ? WorkResult.SUCCESS : WorkResult.FAILURE;
        return new Pair<>(result, flushResult);
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final TerminalState getOutputs() {
        return this.unsatisfiedOutputs;
    }

    @Override
    public final AppError fetchRecord() {
        // Delegates to ComposeUtils.requestAccessSimple with the predicate that is true for any
        // TerminalState other than PROCESSING.
        return ComposeUtils.requestAccessSimple(this.registry, NotProcessingPredicate.INSTANCE);
    }
}
