/*
 * Deferred step that reads two optional strings from a service request's secondary bundle and
 * dispatches them through the handler's delegate. StoreResultHandler then sends the terminal
 * information back. Nothing is read until invoke runs.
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

public final class TokenRequest extends Lambda implements Function0 {
    public final Dispatcher listener;
    public final Function2<IdPair, Object, Unit> request;
    public final RenbeZaHandler handler;
    public final ServiceRequest session;
    public final Dispatcher.Client2 callback;
    public final ConnectionId options;
    public final Exception error;
    public final OutgoingMessage observer;
    public final IdPair payload;

    public TokenRequest(ServiceRequest session, IdPair payload, ConnectionId options, Dispatcher.Client2 callback, Dispatcher listener, RenbeZaHandler handler, OutgoingMessage observer, Exception error, RequestDispatch request) {
        super(0);
        this.handler = handler;
        this.session = session;
        this.callback = callback;
        this.request = request;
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
        BundleAccessors.instance.getClass();
        TypedKey key = BundleAccessors.BundleKeys.secondaryKey;
        String value2;
        // A null session, a missing or empty bundle, or any throwable during the read leaves the
        // value null. For example, a non-string under profileKeyB fails the cast and gives null.
        if (session != null) {
            PersistableBundle value1 = session.toBundle(key);
            if (value1 != null && !value1.isEmpty()) {
                try {
                    session.getState();
                    value2 = (String) FontUtils.getTypedValue(value1, Keys.ExtraKeys.ProfileKeys.profileKeyB);
                } catch (Throwable th) {
                    value2 = null;
                }
            } else {
                value2 = null;
            }
        } else {
            value2 = null;
        }
        this.handler.helper.getClass();
        ServiceRequest session1 = this.session;
        BundleAccessors.instance.getClass();
        TypedKey key2 = BundleAccessors.BundleKeys.secondaryKey;
        // Starts null and keeps that value unless the read below succeeds; the empty catch relies
        // on this default.
        String value3 = null;
        if (session1 != null) {
            // The bundle is fetched again rather than reused from the first read.
            PersistableBundle value4 = session1.toBundle(key2);
            if (value4 != null && !value4.isEmpty()) {
                try {
                    session1.getState();
                    value3 = (String) FontUtils.getTypedValue(value4, Keys.ExtraKeys.ProfileKeys.profileKeyA);
                } catch (Throwable th2) {
                }
            }
        }
        RenbeZaHandler requestHandler2 = this.handler;
        // Pair order follows the reads: the profileKeyB value first, then the profileKeyA value.
        return requestHandler2.delegate.dispatch(this.callback, requestHandler2.host, this.request, this.payload, this.options, this.error, new Pair<>(value2, value3), new StoreResultHandler(this.listener, this.observer));
    }
}
