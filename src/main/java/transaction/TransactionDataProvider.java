package transaction;

import app.flow2.Context2;
import app.flow2.TaskRunner;
import kotlin.jvm.functions.Function2;
import message.FlowMessage;

public final class TransactionDataProvider extends TaskRunner implements app.progress.CustomProgressRunner {
    public TransactionDataProvider(Function2 callback) {
        super(callback);
    }

    @Override
    public final Object compute(Context2 state) {
        if (((Transaction2) (Object) state).isRunning()) {
            return ((Transaction2) (Object) state).snapshot.transactionData;
        }
        return null;
    }

    @Override
    public final FlowMessage convert(Object object) {
        return new Event.Fault(object, null, 6, 0);
    }

    /** Hands a payment event (for example the amount to charge) to the running task. */
    public final boolean emit(app.flow.FlowEntity event) {
        return notifyTask(event);
    }

    /**
     * Cancels the running task through checkState: a null reason sends "no app" when the task's
     * current listener has no APP subscription, else nothing is sent.
     */
    @Override
    public final boolean cancel(Object reason) {
        return checkState(reason);
    }

    /** The same, under the name the state syncer uses. */
    public final boolean publish(app.flow.FlowEntity event) {
        return notifyTask(event);
    }
}
