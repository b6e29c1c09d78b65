package config.flow;

import app.log.RichLogger;
import app.work.WorkResult;

/**
 * What WorkFlowStep needs from the worker that runs a config flow in the background: its logger
 * and the result of a flow that failed for another reason than "no more stores".
 */
public interface WorkService extends StoreFlow {
    RichLogger logger();

    WorkResult defaultResult();

    /** The same logger, under the name StoreResultHandler reads it. */
    @Override
    default RichLogger getLogger() {
        return logger();
    }
}
