package config.flow;

import androidx.work.WorkerParameters;
import app.context.SdkContextImpl;
import app.mapping.TransactionListRequest;
import app.report.ReportKeys;
import app.work.WorkResult;
import app.work.WorkerBase;
import id.TerminalState;

/**
 * Worker 900 under key cfg_rpt: registers the push token the messaging handler reports (under
 * ReportKeys.PUSH_TOKEN) at the backend (TransactionListRequest's registration, POST
 * push-registrations), so the backend's pushes reach this terminal.
 */
public final class ConfigReportWorker extends WorkerBase<Object> {

    public final TerminalState outputs;

    public final String key;

    public ConfigReportWorker(SdkContextImpl context, WorkerParameters params) {
        super(context, params, 900);
        this.key = "cfg_rpt";
        this.outputs = TerminalState.WORKING;
    }

    @Override
    public Object work(kotlin.coroutines.Continuation<? super kotlin.Pair<? extends WorkResult, Object>> continuation) {
        String token = getWorkerParams().getInputData().getString(String.valueOf(ReportKeys.PUSH_TOKEN));
        // Nothing to register without a token.
        if (token == null) {
            return new kotlin.Pair<>(WorkResult.NO_OP, null);
        }
        sdk.executeRequest(new TransactionListRequest(token), null);
        return new kotlin.Pair<>(WorkResult.SUCCESS, null);
    }

    @Override
    public TerminalState getOutputs() {
        return this.outputs;
    }

    @Override
    public String getKey() {
        return this.key;
    }
}
