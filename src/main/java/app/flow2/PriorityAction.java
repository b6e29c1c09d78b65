package app.flow2;

import app.flow.FlowEntity;

/**
 * An action that may reach a flow even while its state is inactive: when isPriority is true the
 * dispatcher lets it through without asking the host whether it accepts it.
 */
public interface PriorityAction extends FlowEntity {

    boolean isPriority();
}
