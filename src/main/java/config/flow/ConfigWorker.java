package config.flow;

import androidx.work.WorkerParameters;
import app.context.SdkContextImpl;
import app.log.RichLogger;
import app.payment2.Session;
import app.payment3.Transaction2;
import app.work.WorkResult;
import app.work.WorkerBase;
import id.TerminalState;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import transaction2.BasicSettings;
import transaction2.Operation;

/**
 * Worker 200 under key cfg: runs the config flow (UPDATE) in the background, after a terminal
 * config push or for a pending config. The flow stays on the store of the current config;
 * WorkFlowStep answers the flow's questions and resumes the worker with the flow's result.
 */
public final class ConfigWorker extends WorkerBase<Session> implements WorkService {

    public final TerminalState outputs;

    public final String key;

    public ConfigWorker(SdkContextImpl context, WorkerParameters params) {
        super(context, params, 200);
        this.key = "cfg";
        // No state of its own: the flow it runs makes the terminal CONFIGURING once it is active,
        // and a busy terminal would refuse that flow's activation (ActivatingStep, 60).
        this.outputs = null;
    }

    @Override
    public Object work(kotlin.coroutines.Continuation<? super kotlin.Pair<? extends WorkResult, Session>> continuation) {
        Transaction2 current = sdk.getAppState().getCurrentConfig();
        Long storeId = current != null ? Long.valueOf(current.record.terminal.id) : null;
        CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cont.initCancellability();
        SessionHandle handle = sdk.getAppState().openSession(new BasicSettings(Operation.UPDATE, true, null, true, null, null));
        handle.withCallback(new WorkFlowStep(this, storeId, sdk, cont));
        return cont.getResult();
    }

    @Override
    public RichLogger logger() {
        return getLogger();
    }

    /** A failed update is retried, unless the work's input limits retries. */
    @Override
    public WorkResult defaultResult() {
        return readBoolean() ? WorkResult.FAILURE : WorkResult.RETRY;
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
