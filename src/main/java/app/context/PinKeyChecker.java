package app.context;

import app.core.LazyKeyName;
import app.core.SdkConfig;
import app.error.AppError;
import app.log.RichLogger;
import app.payment3.Transaction2;
import failure.FailureCategory;
import io.renbeza.pin.PinManager;
import transaction.NoOpIntentListener;

/**
 * The config flow's rk_pin check (SessionHost.getPinChecker): pre-initializes the PIN module's key
 * manager with the session's native config (the SdkConfig JSON the PIN pad is started with), as the
 * rk_txn step starts the kernel for the terminal config. check answers (native code, null) when the
 * key manager is ready and (code, failure) when it is not; the failure's sub-code 3210 marks a
 * key-manager failure, as the key rotation worker reads it.
 */
public final class PinKeyChecker {
    public final SessionHost host;

    public PinKeyChecker(SessionHost host) {
        this.host = host;
    }

    /**
     * Runs the pre-init for the terminal config in use. The flow and tag ("cfg") only name the
     * caller in the log.
     */
    public final kotlin.Pair<Integer, AppError> check(Transaction2 config, Object flow, String tag) {
        RichLogger logger = this.host.getLogger();
        if (PinManager.Companion.getLoadFailed()) {
            return new kotlin.Pair<>(null, new AppError(null, null, FailureCategory.PIN, 13000, 3210, 100, null,
                    "pin library not loaded", null, null, null, null, 13731));
        }
        // The PIN module's logs are kept only while its trace setting is on.
        String json = new SdkConfig(this.host.getApplication().getNoBackupFilesDir().getAbsolutePath(),
                this.host.getConfig(), this.host.getStateOwner(), new LazyKeyName(this.host, null),
                !this.host.getSettings().getTraceEnabledPin()).toJson();
        // No PIN entry runs here, so no broadcast of the PIN pad needs an answer.
        int code = new PinManager(new NoOpIntentListener()).preInitKeys(json);
        if (code != 0) {
            if (logger != null) {
                logger.format(5, "pin key init failed for %s (%s, %s): %s", tag, flow, config, code);
            }
            return new kotlin.Pair<>(code, new AppError(null, null, FailureCategory.PIN, 13000, 3210, 100, null,
                    "pin key init failed: " + code, null, null, null, null, 13731));
        }
        return new kotlin.Pair<>(code, null);
    }
}
