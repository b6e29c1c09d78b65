package flow;

import app.flow.FlowContext;
import app.flow.FlowEntity;
import app.flow.RenbezaFlow;
import app.flow.RequirementLevel;

/**
 * A flow as the config flow's log lines describe it: tier, policy, entity, mode and requirement.
 */
public interface SdkFlow<M extends FlowContext, A extends FlowEntity> extends RenbezaFlow<M, A> {

    /**
     * The flow's requirement level for a full or a short run, as getLevel gives it.
     */
    default RequirementLevel describeMode(boolean full) {
        return getLevel(full);
    }
}
