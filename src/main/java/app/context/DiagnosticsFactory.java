/*
 * Lazily supplies the owner's Requirement: invoke asks SdkContextImpl.newRequirement for one, logs
 * it at debug level (3) when the owner's logger allows, and returns it untyped.
 */
package app.context;

import app.device.check.Requirement;
import log.Logger;

public final class DiagnosticsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl owner;

    public DiagnosticsFactory(SdkContextImpl owner) {
        super(0);

        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        SdkContextImpl owner = this.owner;
        Requirement result = owner.newRequirement();
        Logger logger = (Logger) owner.getLogger();
        if (logger.isLoggable(3)) {
            logger.logMessage(3, logger.buildMessage(new Object[]{result}, "__0432C1E4D3E5A2F0FE60BD3BDA1461A89C0DD7474251962226BF99433DFA5725__%s"),
                    logger.config.tag);
        }

        return result;
    }
}
