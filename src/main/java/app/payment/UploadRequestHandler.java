package app.payment;

import app.config.CodeSet;
import app.config.PriorityTenCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.connect.Version;
import app.context.SessionHost;
import app.core.Disposable;
import app.font.FontUtils;
import app.payment2.Deployment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the messages of channel 10 (payments and transactions) for one protocol version. Each
 * request is answered by a task that reads the request's values and hands them to the payment
 * dispatcher; the task runs once the session's remote-message tracker has resolved the request's
 * connection id. Disposing the handler disposes the dispatcher, and with it a running payment.
 */
public final class UploadRequestHandler implements MessageHost, Disposable {
    public final SessionHost config;
    public final RequestDispatcher dispatcher;
    public final Version origin;
    public final PriorityTenCodes.PriorityTenCodesValues codes;
    public final TransactionSerializer session;
    public final OutgoingMessage.Factory recordBuilder;
    public final SessionInfoFactory sessionInfo;

    public UploadRequestHandler(SessionHost sessionHost, RequestDispatcher requestDispatcher, Version version) {
        this.config = sessionHost;
        this.dispatcher = requestDispatcher;
        this.origin = version;
        this.codes = PriorityTenCodes.instance;
        this.session = new TransactionSerializer(sessionHost, version);
        this.recordBuilder = new OutgoingMessage.Factory(sessionHost, this.session);
        this.sessionInfo = new SessionInfoFactory(this.session);
    }

    /**
     * Picks the task for the message id and sends it through the session's tracker, which runs it
     * with the resolved connection id. An id no task answers is answered with a failure.
     */
    @Override
    public final void fail(Dispatcher client, IdPair messageId, ServiceRequest serviceRequest, Exception cause) {
        Dispatcher.Client2 slot = client.getSession();
        OutgoingMessage message = OutgoingMessage.Factory.forSession(this.recordBuilder, serviceRequest);
        ConnectionId connectionId = serviceRequest != null ? serviceRequest.getPayload() : null;
        RequestEventReporter reporter = new RequestEventReporter(this, connectionId, client);
        Function1 task;
        if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.transactionList)
                || Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.transactionHistory)) {
            task = new PaymentRequestHandler(serviceRequest, messageId, connectionId, slot, client, this, message, cause, reporter);
        } else if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.transactions)) {
            task = new PaymentResultHandler(serviceRequest, messageId, connectionId, slot, client, this, message, cause, reporter);
        } else if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.endOfDayEntries)) {
            task = new ReceiptCompletion(this, slot, reporter, messageId, connectionId, cause, client, message);
        } else if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.cancel)) {
            task = new TokenCompletion(serviceRequest, messageId, connectionId, slot, client, this, message, cause, reporter);
        } else if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.status)) {
            task = new LocaleCompletion(serviceRequest, messageId, connectionId, slot, client, this, message, cause, reporter);
        } else if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.code2100)) {
            task = new FinalAmountTask(serviceRequest, messageId, connectionId, slot, client, this, message, cause, reporter);
        } else if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.payment)
                || Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.paymentWithOptions)
                || Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.refund)) {
            task = new LoyaltyTask(this, serviceRequest, messageId, client, message, reporter, connectionId, cause);
        } else if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.abort) && serviceRequest != null && !serviceRequest.isActive()) {
            // The POS app's abort of its request (the connection's kind), with the failure it
            // carries; answered whether the running payment took it.
            task = id -> this.dispatcher.dispatch(slot, this.config, reporter, messageId, connectionId, cause,
                    new kotlin.Pair<>(connectionId != null ? connectionId.endpoint : null, cause), new ConfirmHandler(messageId, client, message, connectionId));
        } else if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.derivedCode110)) {
            // The POS app's answer (inclusive) of this kind: logged unless TRUE, then the
            // connection's pending calls are cancelled.
            task = new StoreCheckResultHandler(serviceRequest, cause, client, connectionId);
        } else if (Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.derivedCode150)
                || Intrinsics.areEqual(messageId, PriorityTenCodes.PriorityTenCodesValues.derivedCode200)) {
            task = new StoreValidationLogger(serviceRequest, cause, client, connectionId);
        } else {
            message.setFailure(false, "unsupported request: " + messageId);
            client.sendRequest(message, false);
            return;
        }
        new StoreQueryRequestBuilder(messageId, connectionId, client, this, serviceRequest, message).invoke(task);
    }

    @Override
    public final boolean isEnabled() {
        return this.dispatcher.isEnabled();
    }

    @Override
    public final void dispose(Disposable.DisposeMode disposeMode, Deployment deployment) {
        this.dispatcher.dispose(disposeMode, deployment);
    }

    @Override
    public final String toString() {
        return FontUtils.toDebugString(this, new Object[]{this.codes, this.origin}, false);
    }

    @Override
    public final OutgoingMessage.Factory getFactory() {
        return this.recordBuilder;
    }

    @Override
    public final BundleCodec getBundles() {
        return this.session;
    }

    @Override
    public final SessionInfoFactory getDispatcher() {
        return this.sessionInfo;
    }

    @Override
    public final CodeSet getLogger() {
        return this.codes;
    }

    @Override
    public final Version getOrigin() {
        return this.origin;
    }
}
