/*
 * Background worker that syncs the merchant configuration from the app state. When the sync's
 * second value is true, work notifies capture settings if they are enabled, resets the SDK and
 * reports SUCCESS with the synced operator. Otherwise it reports NO_OP. shouldRun skips read-only
 * configurations, and fetchRecord adds an idle terminal check after the base check.
 */
package config.flow;

import androidx.work.WorkerParameters;
import app.context.SdkContextImpl;
import app.error.AppError;
import app.helpers.ComposeUtils;
import app.payment2.Deployment;
import app.payment3.OperatorImpl;
import id.TerminalState;
import app.work.WorkResult;
import app.work.WorkerBase;

public final class MchConfigWorker extends WorkerBase<OperatorImpl> {

    public final TerminalState outputs;

    public final String key;

    public MchConfigWorker(SdkContextImpl context, WorkerParameters params) {
        super(context, params, 100);
        this.key = "cfg_mch";
        this.outputs = TerminalState.CONFIGURING;

    }

    @Override
    public Object work(kotlin.coroutines.Continuation<? super kotlin.Pair<? extends WorkResult, OperatorImpl>> continuation) {
        WorkResult wSuccess = WorkResult.SUCCESS;
        WorkResult mNoop = WorkResult.NO_OP;
        ConfigStore configStore = sdk.getAppState();
        kotlin.Triple sync = ConfigStore.sync(configStore, getTag(), Deployment.SDK);
        // The operator is taken before the flag is checked, but it is returned only on the success
        // path.
        OperatorImpl wrapper = (OperatorImpl) (sync.getFirst());
        if ((Boolean) sync.getSecond()) {
            if (sdk.getSettings().isEnabled()) {
                sdk.getCaptureSettings().onConfigured(configStore.getCurrentConfig(), this, getTableName());
            }
            // The reset runs only on the success path, after the capture callback.
            sdk.reset();
            return new kotlin.Pair<>(wSuccess, wrapper);
        }

        // When the flag is false, the operator from the sync is dropped and null is returned with
        // NO_OP.
        return new kotlin.Pair<>(mNoop, null);
    }

    // Runs unless the current configuration is read-only.
    @Override
    public boolean shouldRun() {
        OperatorImpl configuration = sdk.getAppState().store.getMerchant();
        return !(configuration != null && configuration.readOnly);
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

        // A base error is returned unchanged, and only without one is access requested with the
        // idle filter.
        return (error == null) ? ComposeUtils.requestAccessSimple(sdk, MchIdleFilter.INSTANCE) : error;
    }
}
