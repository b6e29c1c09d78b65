/*
 * Deferred step that collects the locale and flags a service request carries and dispatches it
 * through the handler's delegate. An ApprovalHandler completion reports the Boolean result
 * together with the request's component key and extras. Nothing is read until invoke runs. Missing
 * values are filled in so the dispatch always gets a locale and a plain boolean flag, while an
 * expiry is sent only for one request code.
 */
package app.payment;

import android.os.PersistableBundle;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.PriorityTwentyCodes;
import app.config.TypedKey;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.font.FontUtils;
import app.status.Delays;
import java.io.Serializable;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleRequest extends Lambda implements Function0 {
    public final Function2<IdPair, Object, Unit> observer;
    public final OutgoingMessage output;
    public final RenbeZaHandler handler;
    public final Dispatcher.Client2 callback;
    public final Exception error;
    public final Dispatcher listener;
    public final IdPair payload;
    public final ServiceRequest session;
    public final ConnectionId options;

    public LocaleRequest(ServiceRequest session, IdPair payload, ConnectionId options, Dispatcher.Client2 callback, Dispatcher listener, RenbeZaHandler handler, OutgoingMessage output, Exception error, RequestDispatch observer) {
        super(0);
        this.handler = handler;
        this.session = session;
        this.payload = payload;
        this.callback = callback;
        this.observer = observer;
        this.options = options;
        this.error = error;
        this.listener = listener;
        this.output = output;
    }

    @Override
    public Object invoke() {

        RenbeZaHandler requestHandler = this.handler;

        requestHandler.helper.getClass();
        ServiceRequest serviceRequest = this.session;

        // Read now so the approval reply can name the requesting component; may be null.
        ComponentKey componentKey = BundleCodec.readRequestInfo(serviceRequest);

        RenbeZaHandler requestHandler2 = this.handler;

        requestHandler2.helper.getClass();
        ServiceRequest serviceRequest2 = this.session;
        boolean booleanFlag = BundleCodec.readBooleanFlag(serviceRequest2);

        RenbeZaHandler requestHandler3 = this.handler;

        requestHandler3.helper.getClass();
        ServiceRequest serviceRequest3 = this.session;
        Locale locale = BundleCodec.readLocale(serviceRequest3);

        // A request without its own locale falls back to the host's current locale setting.
        if (locale == null) {
            locale = this.handler.host.getLocaleSettings().getLocale();
        }

        RenbeZaHandler requestHandler4 = this.handler;

        requestHandler4.helper.getClass();
        ServiceRequest serviceRequest4 = this.session;
        BundleAccessors.instance.getClass();
        TypedKey key = BundleAccessors.BundleKeys.secondaryKey;
        // Stays null unless the request code matches below.
        Long readExpiry = null;
        Boolean comparable;
        if (serviceRequest4 != null) {
            PersistableBundle bundle = serviceRequest4.toBundle(key);
            // A missing or empty secondary bundle, or any throwable during the read, leaves the
            // value null, which becomes false below. For example, a bundle holding this key as a
            // string fails the Boolean cast and yields false.
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    // getState runs before the read; if it throws, the catch also yields null.
                    serviceRequest4.getState();
                    comparable = (Boolean) FontUtils.getTypedValue(bundle, Keys.ExtraKeys.ArrayKeys.arrayKeyA);
                } catch (Throwable th) {
                    comparable = null;
                }
            } else {
                comparable = null;
            }
        } else {
            comparable = null;
        }
        boolean flag = comparable != null ? comparable.booleanValue() : false;

        PriorityTwentyCodes.PriorityTwentyCodesValues priorityTwentyCodesValues = PriorityTwentyCodes.instance;

        priorityTwentyCodesValues.getClass();
        // Only for the code3010 request is the expiry read; every other code sends null in that
        // position.
        if (Intrinsics.areEqual(this.payload, PriorityTwentyCodes.PriorityTwentyCodesValues.code3010)) {
            RenbeZaHandler requestHandler5 = this.handler;

            requestHandler5.helper.getClass();
            ServiceRequest serviceRequest5 = this.session;
            readExpiry = BundleCodec.readExpiry(serviceRequest5);
        }

        RenbeZaHandler requestHandler6 = this.handler;
        // The list order is locale, boolean flag, expiry, then the flag from the secondary bundle.
        return requestHandler6.delegate.dispatch(this.callback, requestHandler6.host, this.observer, this.payload, this.options, this.error, Delays.listOf(new Serializable[]{locale, booleanFlag, readExpiry, flag}), new ApprovalHandler(this.listener, this.output, componentKey, this.session));
    }
}
