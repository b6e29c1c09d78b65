/*
 * Reads a store pin from a request's extras and asks the RenbeZaHandler's delegate to request the
 * store pin, with a StoreDeliveryCallback receiving the outcome. The flow matches FinalAmountTask.
 * A missing pin with no prior error fails locally and returns FALSE. Otherwise the delegate's
 * Boolean answer is returned.
 */
package app.payment;

import android.os.PersistableBundle;
import app.config.BundleAccessors;
import app.config.Keys;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.font.FontUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StorePinTask extends Lambda implements Function0 {

    public final RenbeZaHandler session;

    public final ServiceRequest card;

    public final Exception error;

    public final Dispatcher dispatcher;

    public final OutgoingMessage result;

    public final Dispatcher.Client2 callback;

    public final Function2<IdPair, Object, Unit> onComplete;

    public final IdPair type;

    public final ConnectionId request;

    public StorePinTask(ServiceRequest serviceRequest, IdPair idPair, ConnectionId connectionId, Dispatcher.Client2 handlerCode, Dispatcher dispatcher, RenbeZaHandler renbeZaHandler, OutgoingMessage callbacks, Exception exception, RequestDispatch reporter) {
        super(0);

        this.session = renbeZaHandler;
        this.card = serviceRequest;
        this.error = exception;
        this.dispatcher = dispatcher;
        this.result = callbacks;
        this.callback = handlerCode;
        this.onComplete = reporter;
        this.type = idPair;
        this.request = connectionId;
    }

    @Override
    public final Object invoke() {
        ServiceRequest card = this.card;
        Integer num;
        // The pin comes from profileKeyK in the extras bundle. A null request, an absent or empty
        // bundle, an exception from checkAccess, or a non-Integer value leaves it null, and null
        // counts as missing.
        if (card != null) {
            PersistableBundle bundle = card.getBundle(BundleAccessors.BundleKeys.extrasKey);
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    card.checkAccess();
                    num = (Integer) FontUtils.read(bundle, Keys.ExtraKeys.ProfileKeys.profileKeyK);
                } catch (Throwable t) {
                    num = null;
                }
            } else {
                num = null;
            }
        } else {
            num = null;
        }

        Boolean accepted;
        // When an error is present the request goes ahead even without a pin, passing null so that
        // the delegate still receives the error.
        if (num == null && this.error == null) {
            OutgoingMessage callbacks = this.result;
            callbacks.setFailure(false, "missing store pin");
            // This local failure is sent with the flag true, unlike the missing-amount failure in
            // FinalAmountTask, which uses false.
            this.dispatcher.sendRequestImmediate(callbacks, true);
            accepted = Boolean.FALSE;
        } else {
            RenbeZaHandler session = this.session;
            accepted = session.delegate.requestStorePin(this.callback, session.host, this.onComplete, this.type, this.request, this.error, num, new StoreDeliveryCallback(this.dispatcher, this.result));
        }
        return accepted;
    }
}
