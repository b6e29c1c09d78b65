package transaction;

import app.flow2.BaseListener;
import app.flow2.Context2;
import app.flow2.FlowScope;
import app.flow2.Signal;
import kotlin.jvm.internal.Reflection;

public final class TransactionStateFactory extends BaseListener<Event> {
    public static final TransactionStateFactory INSTANCE = new TransactionStateFactory();

    @Override
    public final Signal react(FlowScope scope) {
        return ((Context2) scope.getState()).hasEventType(Reflection.getOrCreateKotlinClass(Event.Initial.class)) ? new Event.Initial(null) : null;
    }
}
