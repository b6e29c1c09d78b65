/*
 * Places a job record and any exception on the outgoing message and sends it via the dispatcher,
 * the same steps ResponseHandler2 takes.
 */
package app.payment;

import app.payment3.JobRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda implements Function2 {
    public final Dispatcher handler;
    public final OutgoingMessage output;

    public ResultHandler(Dispatcher dispatcher, OutgoingMessage factory) {
        super(2);
        this.handler = dispatcher;
        this.output = factory;
    }

    @Override
    public Object invoke(Object jobRecord, Object exception) {
        // Any other result type fails the cast. The failure is set after the transaction, so both
        // travel in one message.
        JobRecord jobRecord2 = (JobRecord) jobRecord;
        Dispatcher dispatcher = this.handler;
        OutgoingMessage outputMessage = this.output;
        outputMessage.setTransaction(jobRecord2);
        outputMessage.setFailure(false, exception);
        int i = Dispatcher.DEFAULT_ID;
        dispatcher.sendRequest(outputMessage, false);
        return Unit.INSTANCE;
    }
}
