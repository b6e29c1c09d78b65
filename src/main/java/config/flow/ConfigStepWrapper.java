package config.flow;

import app.flow.FlowEvent;
import login.flow.LoginEvent;
import login.LoginSession;
import app.flow2.Context2;
import app.flow2.TaskRunner;
import terminal.TerminalResult;

/**
 * variant chooses the session type. 0 expects a config Session; any other value expects a
 * LoginSession, and the wrong type throws ClassCastException.
 */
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
                    TerminalResult result = ((Session) domain).config.result;
                    // A session with no result yet reports no error.
                    return result != null ? result.error : null;
                }
            default:
                return ((LoginSession) domain).state.getError();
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
