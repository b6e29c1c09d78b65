/*
 * Callback that fills the outgoing message from a dispatch result and sends it. A JobRecord
 * becomes the message's transaction, formatted with a store formatter for the captured locale. A
 * ReceiptPrinter becomes the payload in the RECEIPT state. Any other value, including null, leaves
 * the content unchanged. In every case the error is then recorded and the message sent.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.payment3.JobRecord;
import app.payment3.ReceiptPrinter;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class ReceiptHandler extends Lambda implements Function2 {
    public final OutgoingMessage $request;
    public final Locale $store;
    public final Dispatcher $session;

    public ReceiptHandler(OutgoingMessage outgoingMessage, Locale locale, Dispatcher dispatcher) {
        super(2);
        this.$request = outgoingMessage;
        this.$store = locale;
        this.$session = dispatcher;
    }

    @Override
    public final Object invoke(Object value, Object error) {
        if (value instanceof JobRecord) {
            OutgoingMessage request = this.$request;
            Locale locale = this.$store;
            // The formatter is set before setTransaction. The locale may be null when the request
            // needed none.
            request.store = request.context.getPreferences().formatterFor(locale, null);
            request.setTransaction((JobRecord) value);
        } else if (value instanceof ReceiptPrinter) {
            OutgoingMessage request = this.$request;
            request.payload = (ReceiptPrinter) value;
            request.status = OutgoingMessage.MessageState.RECEIPT;
        }
        Dispatcher session = this.$session;
        OutgoingMessage request = this.$request;
        request.setFailure(false, error);
        int i = Dispatcher.DEFAULT_ID;
        session.sendRequest(request, false);
        return Unit.INSTANCE;
    }
}
