package config.flow;

import androidx.work.WorkerParameters;
import app.context.SdkContextImpl;
import app.mapping.CancelOrPingOperation;
import app.payment3.Transaction2;
import app.payment3.TransactionRecord;
import app.work.WorkResult;
import app.work.WorkerBase;
import id.TerminalState;
import io.renbeza.sdk.internal.rest.request.PingRequest;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Worker 700 under key cfg_ping: answers a ping push (PingPush, whose token PingFieldWriter put
 * under 308601745) by pinging the backend for the terminal of the current config, with the
 * terminal config it runs, the device's time zone and locale.
 */
public final class PingWorker extends WorkerBase<Object> {

    public final TerminalState outputs;

    public final String key;

    public PingWorker(SdkContextImpl context, WorkerParameters params) {
        super(context, params, 700);
        this.key = "cfg_ping";
        this.outputs = TerminalState.WORKING;
    }

    @Override
    public Object work(kotlin.coroutines.Continuation<? super kotlin.Pair<? extends WorkResult, Object>> continuation) {
        Transaction2 config = sdk.getAppState().getCurrentConfig();
        // Without a terminal config there is no terminal to answer for.
        if (config == null) {
            return new kotlin.Pair<>(WorkResult.NO_OP, null);
        }
        TransactionRecord record = config.record;
        PingRequest request = new PingRequest();
        request.setToken(getWorkerParams().getInputData().getString(String.valueOf(308601745)));
        request.setTerminalConfigId(record.label);
        request.setDeviceTimeZone(TimeZone.getDefault().getID());
        request.setLocale(Locale.getDefault().toLanguageTag());
        sdk.executeRequest(new CancelOrPingOperation(record.id, request), null);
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
