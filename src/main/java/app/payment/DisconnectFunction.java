/*
 * Bound function reference that sends a disconnect request for a given message id through a
 * dispatcher.
 */
package app.payment;

import app.config.PriorityZeroCodes;
import app.connect.IdPair;
import app.connect.RequestQueue;
import app.connect.Client2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DisconnectFunction extends FunctionReferenceImpl implements Function1 {
    public DisconnectFunction(Object obj) {
        // Kotlin reference metadata: arity 1, the bound dispatcher as receiver, and the name and
        // JVM signature of the referenced method.
        super(1, obj, Dispatcher.class, "disconnect", "disconnect(Lio/renbeza/common/util/ipc/message/MessageId;)Lio/renbeza/common/util/ipc/message/Message;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        IdPair messageId = (IdPair) obj;

        Dispatcher dispatcher = (Dispatcher) this.receiver;
        Client2 client2 = dispatcher.config;

        PriorityZeroCodes.instance.getClass();
        IdPair code20 = PriorityZeroCodes.PriorityZeroCodesValues.code20;

        // The message is built by handler 0's factory under the same code that keys the request
        // below.
        OutgoingMessage message = dispatcher.obtainHandler(0).getFactory().create(code20);

        message.setPayload(messageId);

        // Returns whatever startRequest yields for the dispatcher's client config.
        return RequestQueue.startRequest(client2, code20, message.build());
    }
}
