package app.payment;

import android.content.Intent;
import app.config.CodeSet;
import app.config.PriorityTwentyCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.connect.Version;
import app.context.SessionHost;
import app.core.Disposable;
import app.font.FontUtils;
import app.payment2.Deployment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the messages of channel 20 (login, config and stores) for one protocol version. Each
 * request is answered by a deferred task that reads the request's values and hands them to the
 * config delegate; the task runs once the session's remote-message tracker has resolved the
 * request's connection id. Disposing the handler disposes the delegate and its running flow.
 */
public final class RenbeZaHandler implements MessageHost, Disposable {
    public final SessionHost host;
    public final RequestDispatcher delegate;
    public final Version origin;
    public final PriorityTwentyCodes.PriorityTwentyCodesValues codes;
    public final PaymentBundleFactory helper;
    public final OutgoingMessage.Factory factory;
    public final SessionInfoFactory sessionInfo;

    public RenbeZaHandler(SessionHost sessionHost, RequestDispatcher requestDispatcher, Version version) {
        this.host = sessionHost;
        this.delegate = requestDispatcher;
        this.origin = version;
        this.codes = PriorityTwentyCodes.instance;
        this.helper = new PaymentBundleFactory(version);
        this.factory = new OutgoingMessage.Factory(sessionHost, this.helper);
        this.sessionInfo = new SessionInfoFactory(this.helper);
    }

    /**
     * Picks the task for the message id and sends it through the session's tracker, which runs it
     * once the connection id is resolved. An id no task answers is answered with a failure.
     */
    @Override
    public final void fail(Dispatcher client, IdPair messageId, ServiceRequest serviceRequest, Exception cause) {
        Dispatcher.Client2 slot = client.getSession();
        OutgoingMessage message = OutgoingMessage.Factory.forSession(this.factory, serviceRequest);
        ConnectionId connectionId = serviceRequest != null ? serviceRequest.getPayload() : null;
        RequestDispatch onResult = new RequestDispatch(this, connectionId, client);
        Function0 task;
        if (Intrinsics.areEqual(messageId, PriorityTwentyCodes.PriorityTwentyCodesValues.code1000)
                || Intrinsics.areEqual(messageId, PriorityTwentyCodes.PriorityTwentyCodesValues.code1010)) {
            task = new StoreLoadRequest(serviceRequest, messageId, connectionId, slot, client, this, message, cause, onResult);
        } else if (Intrinsics.areEqual(messageId, PriorityTwentyCodes.PriorityTwentyCodesValues.code1100)
                || Intrinsics.areEqual(messageId, PriorityTwentyCodes.PriorityTwentyCodesValues.code1200)) {
            task = new StoreLoader(serviceRequest, messageId, connectionId, slot, client, this, message, cause, onResult);
        } else if (Intrinsics.areEqual(messageId, PriorityTwentyCodes.PriorityTwentyCodesValues.code2000)) {
            task = new ReceiptFlagRequest(serviceRequest, messageId, connectionId, slot, client, this, message, cause, onResult);
        } else if (Intrinsics.areEqual(messageId, PriorityTwentyCodes.PriorityTwentyCodesValues.code2100)) {
            task = new TokenRequest(serviceRequest, messageId, connectionId, slot, client, this, message, cause, onResult);
        } else if (Intrinsics.areEqual(messageId, PriorityTwentyCodes.PriorityTwentyCodesValues.code3000)
                || Intrinsics.areEqual(messageId, PriorityTwentyCodes.PriorityTwentyCodesValues.code3010)
                || Intrinsics.areEqual(messageId, PriorityTwentyCodes.PriorityTwentyCodesValues.code3100)) {
            task = new LocaleRequest(serviceRequest, messageId, connectionId, slot, client, this, message, cause, onResult);
        } else {
            message.setFailure(false, "unsupported request: " + messageId);
            client.sendRequest(message, false);
            return;
        }
        new StoreRequestBuilder(messageId, connectionId, client, this, serviceRequest, message).invoke(task);
    }

    /**
     * Starts the app's own launch activity for the POS request, carrying the request id and the
     * wallet key; a retry without extras is not made. Returns whether the activity was started.
     */
    public final boolean launchPaymentApp(ServiceRequest card, ConnectionId request, String walletKey, boolean fresh) {
        android.app.Application application = this.host.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (intent == null) {
            return false;
        }
        intent.putExtra("RENBEZA_TIME", System.currentTimeMillis());
        intent.putExtra("RENBEZA_REQUEST_ID", request != null ? request.getName() : null);
        if (walletKey != null) {
            intent.putExtra("RENBEZA_TOKEN", walletKey);
        }
        if (fresh) {
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(67108864);
        }
        return Boolean.TRUE.equals(this.host.getSettings2().startActivityLogged(intent, BundleCodec.readRequestInfo(card), request));
    }

    @Override
    public final boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    @Override
    public final void dispose(Disposable.DisposeMode disposeMode, Deployment deployment) {
        this.delegate.dispose(disposeMode, deployment);
    }

    @Override
    public final String toString() {
        return FontUtils.toDebugString(this, new Object[]{this.codes, this.origin}, false);
    }

    @Override
    public final OutgoingMessage.Factory getFactory() {
        return this.factory;
    }

    @Override
    public final BundleCodec getBundles() {
        return this.helper;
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
