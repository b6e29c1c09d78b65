package app.sam;

import app.context.SessionHost;
import app.log.RichLogger;

/**
 * The SAM service's own part of the session: the session host it builds its SAM session over
 * (SessionSupplier) and the "sam" logger its failed token requests are logged to (ErrorLogAction).
 */
public final class TransactionConfig {

    public final SessionHost host;

    public final RichLogger logger;

    public TransactionConfig(SessionHost host) {
        this.host = host;
        this.logger = (RichLogger) host.getLogger().createLogger("sam");
    }
}
