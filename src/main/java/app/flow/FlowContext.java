/*
 * Read-only view of a running flow: its locale, finish and state flags, the flow itself, its
 * current step and its success value. getFailure delegates to the current step.
 */
package app.flow;

import failure.Failure;
import failure.HasFailure;

import java.util.Locale;

public interface FlowContext extends HasFailure {
    boolean isSatisfiedBy(kotlin.reflect.KClass<? extends Flow> clazz);

    Locale getLocale();

    boolean isFinished();

    FlowStateFlags getState();

    RenbezaFlow<?, ?> getFlow();

    FlowResult getStep();

    boolean isAvailableFor(kotlin.reflect.KClass<? extends Flow> clazz);

    Object getSuccess();

    @Override
    default Failure getFailure() {
        // A null step fails the instanceof test, so it yields null just as a step that carries no
        // failure does.
        FlowResult step = this.getStep();
        HasFailure failreResult = step instanceof HasFailure
                ? (HasFailure) step
                : null;
        return failreResult != null
                ? failreResult.getFailure()
                : null;
    }
}
