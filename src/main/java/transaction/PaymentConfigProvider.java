/*
 * Each call reads the flow's currency, applications, store-card option, session tier, separator
 * and attempts afresh and wraps them in a new PaymentConfig; nothing is cached between calls.
 */
package transaction;

import app.callback.PaymentConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The flow's payment settings, read once from its session configuration getters. */
public final class PaymentConfigProvider extends Lambda<PaymentConfig> implements Function0<PaymentConfig> {
    public final TransactionFlow flow;

    public PaymentConfigProvider(TransactionFlow flow) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.flow = flow;
    }

    @Override
    public final PaymentConfig invoke() {
        return new PaymentConfig(flow.getCurrency(), flow.getApplications(), flow.getStoreCard(), flow.getSessionTier(),
                flow.getSeparator(), flow.getAttempts());
    }
}
