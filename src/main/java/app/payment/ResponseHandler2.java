/*
 * Copies a job record and any exception onto the outgoing message and sends it through the
 * dispatcher.
 */
package app.payment;

import app.payment3.JobRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResponseHandler2 extends Lambda implements Function2 {
    public final Dispatcher handler;
    public final OutgoingMessage output;

    public ResponseHandler2(Dispatcher dispatcher, OutgoingMessage factory) {
        super(2);
        this.handler = dispatcher;
        this.output = factory;
    }

    @Override
    public Object invoke(Object jobRecord, Object exception) {
        // The first argument must be a JobRecord or null; a null record is still passed to
        // setTransaction and sent along with the exception.
        JobRecord jobRecord2 = (JobRecord) jobRecord;
        Dispatcher dispatcher = this.handler;
        OutgoingMessage outgoingMessage = this.output;
        outgoingMessage.setTransaction(jobRecord2);

        outgoingMessage.setFailure(false, exception);

        int i = Dispatcher.DEFAULT_ID;

        dispatcher.sendRequest(outgoingMessage, false);
        return Unit.INSTANCE;
    }
}
