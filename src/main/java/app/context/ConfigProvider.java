/*
 * Lazily builds the owner's ConfigStore: invoke creates a new store over the SdkContextImpl,
 * writes a debug-level (3) log line carrying the store when the owner's logger allows that level,
 * and returns the store as an untyped Object.
 */
package app.context;

import log.Logger;
import config.flow.ConfigStore;

public final class ConfigProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl owner;

    public ConfigProvider(SdkContextImpl owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        SdkContextImpl owner = this.owner;
        ConfigStore store = new ConfigStore(owner);
        Logger logger = (Logger) owner.getLogger();
        if (logger.isLoggable(3)) {
            logger.logMessage(3, logger.buildMessage(new Object[]{store}, "__C44A6CB2A7B85D633E3C02FD78FFFC2B5B0575A913BACDFE212D7B4913E5E242__%s"),
                    logger.config.tag);
        }

        return store;
    }
}
