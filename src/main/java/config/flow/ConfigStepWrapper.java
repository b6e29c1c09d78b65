/*
 * TaskRunner whose variant chooses the domain. Variant 0 treats the context as a config Session,
 * and any other value treats it as a LoginFlow. compute reads the value to watch from that domain.
 * convert wraps a value in the matching failure event, an SdkRequestEvent or a
 * LoginEvent.ErrorResult.
 */
package config.flow;

import app.flow.FlowEvent;
import login.flow.LoginEvent;
import login.flow.LoginFlow;
import app.flow2.Context2;
import app.flow2.TaskRunner;
import app.payment3.TransactionRecord;

public final class ConfigStepWrapper extends TaskRunner {
    public final int variant;

    public ConfigStepWrapper(int variant, kotlin.jvm.functions.Function2 listener) {
        super(listener);
        this.variant = variant;
    }

    @Override
    public final Object compute(Context2 domain) {
        switch (variant) {
            case 0:
                {
                    TransactionRecord result = ((Session) domain).config.status;
                    // Null when the session's config has no status record yet.
                    return result != null ? result.terminal : null;
                }
            // Every variant other than 0 lands here, and the cast fails unless the domain is a
            // LoginFlow.
            default:
                return ((LoginFlow) domain).core.stateType.getSuccess();
        }
    }

    @Override
    public final app.flow.FlowEntity convert(Object domainService) {
        switch (variant) {
            case 0:
                return new SessionEvent.SdkRequestEvent(domainService, null, null, 6);
            default:
                return new LoginEvent.ErrorResult(domainService);
        }
    }
}
