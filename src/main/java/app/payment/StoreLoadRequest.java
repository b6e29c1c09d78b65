/*
 * Deferred step that collects request settings from the ServiceRequest bundle and starts the store
 * request through the handler's delegate. It reads the component key, a locale, an optional
 * expiry, a boolean flag and a token, and packs the last four into one list. A StoreBundleSaver is
 * passed along so the result is written back into the same OutgoingMessage. The delegate's return
 * value is returned unchanged.
 */
package app.payment;

import app.config.PriorityTwentyCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.status.Delays;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreLoadRequest extends Lambda implements Function0 {
    public final RenbeZaHandler context;
    public final ServiceRequest cursor;
    public final IdPair kind;
    public final Dispatcher.Client2 target;
    public final Function2<IdPair, Object, Unit> onResult;
    public final ConnectionId task;
    public final Exception error;
    public final Dispatcher worker;
    public final OutgoingMessage builder;

    public StoreLoadRequest(ServiceRequest cursor2, IdPair kind2, ConnectionId task2, Dispatcher.Client2 target2, Dispatcher dispatcher, RenbeZaHandler paymentHandler, OutgoingMessage outgoingMessage, Exception error2, RequestDispatch requestDispatch) {
        super(0);
        this.context = paymentHandler;
        this.cursor = cursor2;
        this.kind = kind2;
        this.target = target2;
        this.onResult = requestDispatch;
        this.task = task2;
        this.error = error2;
        this.worker = dispatcher;
        this.builder = outgoingMessage;
    }

    @Override
    public final Object invoke() {
        this.context.helper.getClass();
        ServiceRequest request = this.cursor;
        ComponentKey key = BundleCodec.readRequestInfo(request);
        this.context.helper.getClass();
        ServiceRequest request2 = this.cursor;
        Locale locale = BundleCodec.readLocale(request2);
        // A request without a locale falls back to the host's preferences.
        if (locale == null) {
            locale = this.context.host.getPreferences().getLocale();
        }
        IdPair currentKind = this.kind;
        Long l = null;
        PriorityTwentyCodes.instance.getClass();
        // Only the code1010 kind reads an expiry; for every other kind that list slot is null.
        if (Intrinsics.areEqual(currentKind, PriorityTwentyCodes.PriorityTwentyCodesValues.code1010)) {
            this.context.helper.getClass();
            ServiceRequest request3 = this.cursor;
            l = BundleCodec.readExpiry(request3);
        }
        this.context.helper.getClass();
        ServiceRequest request4 = this.cursor;
        boolean readBooleanFlag = BundleCodec.readBooleanFlag(request4);
        this.context.helper.getClass();
        ServiceRequest request5 = this.cursor;
        String readToken = PaymentBundleFactory.readToken(request5);
        RenbeZaHandler paymentHandler = this.context;
        // The list order is locale, flag, expiry, token, and only the expiry slot can be null from
        // this method's own reads.
        return paymentHandler.delegate.dispatchRequest(this.target, paymentHandler.host, this.onResult, this.kind, this.task, this.error, Delays.listOf(locale, Boolean.valueOf(readBooleanFlag), l, readToken), new StoreBundleSaver(this.worker, this.builder, key, this.cursor));
    }
}
