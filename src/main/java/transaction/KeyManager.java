package transaction;

import app.error.AppError;
import io.renbeza.kernelwrapper.Kernel;
import kotlin.Pair;

/**
 * The kernel sessions card reads run on. ensureProcessing hands out the session of the terminal
 * config the flow runs with: the current one while it stands for that config and its kernel is
 * still the one started, else a new one over the kernel TransactionManager.startKernel starts (or
 * reuses) for the config. The kernel host clears the current session once the transaction is
 * over (setCurrent(null)), so the next read asks the manager again.
 */
public final class KeyManager {
    public final TransactionManager manager;
    private RotationResult current;

    public KeyManager(TransactionManager manager) {
        this.manager = manager;
    }

    /**
     * (session, null) when the kernel runs for the config, or (null, failure) when it could not
     * be started; tag names the caller in the log ("knl").
     */
    public final synchronized Pair<RotationResult, AppError> ensureProcessing(app.payment3.Transaction2 config, Object flow, String tag) {
        RotationResult session = this.current;
        if (session != null && session.config == config && session.kernel == this.manager.kernel) {
            return new Pair<>(session, null);
        }
        Pair<Kernel, Object> started = this.manager.startKernel(config, flow, tag);
        Kernel kernel = started.getFirst();
        if (kernel == null) {
            return new Pair<>(null, (AppError) started.getSecond());
        }
        session = new RotationResult(kernel, config);
        this.current = session;
        return new Pair<>(session, null);
    }

    /**
     * The kernel session for the config, for a listener of the kernel's callbacks (the flow's
     * transaction host): ensureProcessing under the listener's name.
     */
    public final Pair<RotationResult, AppError> create(app.payment3.Transaction2 config, Object listener) {
        return ensureProcessing(config, listener, listener instanceof app.common2.Named ? ((app.common2.Named) listener).getName() : null);
    }

    public final synchronized RotationResult getCurrent() {
        return this.current;
    }

    public final synchronized void setCurrent(RotationResult session) {
        this.current = session;
    }

    /** One kernel session: the started kernel and the terminal config it was started with. */
    public static final class RotationResult {
        public final Kernel kernel;
        public final app.payment3.Transaction2 config;

        public RotationResult(Kernel kernel, app.payment3.Transaction2 config) {
            this.kernel = kernel;
            this.config = config;
        }

        @Override
        public final String toString() {
            return app.font.FontUtils.describeWithArgs(this, new Object[]{this.kernel, this.config != null ? this.config.record.id : null}, false);
        }
    }
}
