/*
 * Background worker that fetches store settings from the app state and maps the fetch's three-way
 * answer to a work result. An answer of true gives SUCCESS and false gives NO_OP, both carrying
 * the fetched settings. A null answer gives RETRY without settings. fetchRecord adds an idle
 * terminal check after the base check.
 */
package config.flow;

import androidx.work.WorkerParameters;
import app.context.SdkContextImpl;
import app.error.AppError;
import app.helpers.ComposeUtils;
import app.payment3.PropsSettings;
import id.TerminalState;
import app.work.WorkResult;
import app.work.WorkerBase;

public final class UdpConfigWorker extends WorkerBase<PropsSettings> {

    public final TerminalState outputs;

    public final String key;

    public UdpConfigWorker(SdkContextImpl context, WorkerParameters params) {
        super(context, params, 800);
        this.key = "cfg_udp";
        this.outputs = TerminalState.WORKING;

    }

    // A null state means the update has to be retried.
    @Override
    public Object work(kotlin.coroutines.Continuation<? super kotlin.Pair<? extends WorkResult, PropsSettings>> continuation) {
        WorkResult wSuccess = WorkResult.SUCCESS;
        WorkResult wNoop = WorkResult.NO_OP;

        kotlin.Pair fetch1 = ConfigStore.fetchStoreState(sdk.getAppState(), getTag(), getConfig());
        PropsSettings configEntity = (PropsSettings) (fetch1.getFirst());

        Boolean state = (Boolean) fetch1.getSecond();
        // Comparing with areEqual instead of unboxing keeps a null answer from throwing, so null
        // falls through both checks to RETRY.
        if (kotlin.jvm.internal.Intrinsics.areEqual(state, Boolean.TRUE)) {
            return new kotlin.Pair<>(wSuccess, configEntity);
        }

        if (kotlin.jvm.internal.Intrinsics.areEqual(state, Boolean.FALSE)) {
            // The settings are still returned with NO_OP, unlike the retry case.
            return new kotlin.Pair<>(wNoop, configEntity);
        }
        return new kotlin.Pair<>(WorkResult.RETRY, null);
    }

    @Override
    public TerminalState getOutputs() {
        return this.outputs;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public AppError fetchRecord() {
        AppError error = super.fetchRecord();

        // A base error is returned unchanged; otherwise the access request with the idle filter
        // decides the result.
        return (error == null) ? ComposeUtils.requestAccessSimple(sdk, UdpIdleFilter.INSTANCE) : error;
    }
}
