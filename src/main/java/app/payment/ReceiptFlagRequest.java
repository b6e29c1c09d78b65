/*
 * Deferred step that reads a token and an optional Boolean from a service request and dispatches
 * them through the handler's delegate. StoresHandler then reports the outcome via the listening
 * dispatcher. Nothing is read until invoke runs.
 */
package app.payment;

import android.os.PersistableBundle;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.TypedKey;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.font.FontUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReceiptFlagRequest extends Lambda implements Function0 {
    public final Dispatcher.Client2 request;
    public final ServiceRequest session;
    public final Function2<IdPair, Object, Unit> callback;
    public final RenbeZaHandler handler;
    public final Dispatcher listener;
    public final Exception error;
    public final OutgoingMessage observer;
    public final IdPair payload;
    public final ConnectionId options;

    public ReceiptFlagRequest(ServiceRequest session, IdPair payload, ConnectionId options, Dispatcher.Client2 request, Dispatcher listener, RenbeZaHandler handler, OutgoingMessage observer, Exception error, RequestDispatch callback) {
        super(0);
        this.handler = handler;
        this.session = session;
        this.request = request;
        this.callback = callback;
        this.payload = payload;
        this.options = options;
        this.error = error;
        this.listener = listener;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        RenbeZaHandler requestHandler = this.handler;
        requestHandler.helper.getClass();
        ServiceRequest session = this.session;
        // Token read from the request; may be null.
        String value2 = PaymentBundleFactory.readToken(session);
        this.handler.helper.getClass();
        ServiceRequest session1 = this.session;
        BundleAccessors.instance.getClass();
        // The Boolean is read from the secondary bundle under profileKeyN.
        TypedKey key = BundleAccessors.BundleKeys.secondaryKey;
        Boolean bool;
        if (session1 != null) {
            PersistableBundle value1 = session1.toBundle(key);
            // An absent or empty secondary bundle, or any throwable during the read, leaves the
            // flag null. Unlike in LocaleRequest, it is not turned into false, so the dispatch can
            // see true, false or null.
            if (value1 != null && !value1.isEmpty()) {
                try {
                    // getState runs before the read; if it throws, the catch below also yields
                    // null.
                    session1.getState();
                    bool = (Boolean) FontUtils.getTypedValue(value1, Keys.ExtraKeys.ProfileKeys.profileKeyN);
                } catch (Throwable th) {
                    bool = null;
                }
            } else {
                bool = null;
            }
        } else {
            bool = null;
        }
        RenbeZaHandler requestHandler2 = this.handler;
        // Pair order is token first, then the flag.
        return requestHandler2.delegate.dispatch(this.request, requestHandler2.host, this.callback, this.payload, this.options, this.error, new Pair<>(value2, bool), new StoresHandler(this.listener, this.observer));
    }
}
