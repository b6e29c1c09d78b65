package login.flow;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * What LoginManager tells about its login flows: whether the session is locked or active, and the
 * flows that pass a filter.
 */
public interface StateMachine {
    boolean isLocked();

    boolean isActive();

    ArrayList getFlows(Function1 filter, boolean all);
}
