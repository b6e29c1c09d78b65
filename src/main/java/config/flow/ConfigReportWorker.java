package config.flow;

import androidx.work.WorkerParameters;
import app.context.SdkContextImpl;
import app.context.SettingsStore;
import app.mapping.CancelOrPingOperation;
import app.payment3.Transaction2;
import app.payment3.TransactionRecord;
import app.work.WorkResult;
import app.work.WorkerBase;
import id.TerminalState;
import io.renbeza.sdk.internal.rest.request.PingRequest;

/**
 * Worker 900 under key cfg_rpt: reports the terminal's configuration to the backend through the
 * ping endpoint: the terminal config and store it runs and the settings the backend may ask to
 * change (key rotation, log level, safe mode, trace, app switch, cloud switch).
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
        Transaction2 config = sdk.getAppState().getCurrentConfig();
        // Nothing to report before the terminal is configured.
        if (config == null) {
            return new kotlin.Pair<>(WorkResult.NO_OP, null);
        }
        TransactionRecord record = config.record;
        SettingsStore settings = sdk.getSettings();
        PingRequest request = new PingRequest();
        request.setTerminalId(record.id);
        request.setTerminalConfigId(record.label);
        request.setStoreId(record.terminal.id);
        request.setAcquirerStoreId(record.terminal.tag);
        request.setKeyRotationInterval(settings.getKeyRotationInterval());
        request.setLogLevel(settings.getLogLevel());
        request.setSafeModeEnabled(settings.getSafeModeEnabled());
        request.setTraceEnabled(settings.getTraceEnabled());
        request.setAppSwitchEnabled(settings.getAppSwitchEnabled());
        request.setCloudSwitchEnabled(settings.getCloudSwitchEnabled());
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
