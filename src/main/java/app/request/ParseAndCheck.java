package app.request;

import android.util.Log;

import com.squareup.moshi.Moshi;

import io.renbeza.sdk.internal.util.json.Marshaller;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.ProducerScope;

/** Parses a value into its entry's type, sets its offset and offers it to the channels. */
public final class ParseAndCheck extends Lambda<Object> implements Function0<Object> {

    public final RequestDispatcher dispatcher;
    public final RequestDispatcher.HandlerEntry entry;
    public final Object value;
    public final long offset;
    public final ProducerScope[] handlers;

    public ParseAndCheck(RequestDispatcher dispatcher, RequestDispatcher.HandlerEntry entry, Object value, long offset, ProducerScope[] handlers) {
        super(0);
        this.dispatcher = dispatcher;
        this.entry = entry;
        this.value = value;
        this.offset = offset;
        this.handlers = handlers;
    }

    @Override
    public final Object invoke() {
        boolean b = false;
        try {
            Marshaller marshaller = dispatcher.marshaller;
            Class<?> type = entry.type;
            Object parsed;
            // A non-null value is turned into text with toString and parsed as JSON by a Moshi
            // adapter for the entry's type.
            if (value == null) {
                parsed = null;
            } else {
                parsed = ((Moshi) marshaller.moshi.getValue()).adapter(type).fromJson(value.toString());
            }
            Timed data = (Timed) parsed;
            Timed event;
            // A null value, or JSON that parses to null, falls back to a new instance from the
            // type's no-argument constructor.
            if (data == null) {
                event = (Timed) entry.type.newInstance();
            } else {
                event = data;
            }
            event.setOffset(offset);
            // every channel is offered the event; it counts as sent if any of them took it
            boolean sent = false;
            for (ProducerScope eventHandler : this.handlers) {
                boolean taken = eventHandler.offer(event);
                // A full or closed channel refuses the event; any other channel takes it.
                sent = taken || sent;
            }
            if (!sent) {
                // Negates the offset to mark the event as untaken, so 42 becomes -42. An offset of
                // 0 stays 0 and cannot be told apart.
                event.setOffset(event.getOffset() * -1);
            }
            b = sent;
        } catch (CancellationException e) {
            // cancellation is not reported
        } catch (Exception e) {
            // Parse, instantiation and cast failures are logged here and the result stays false.
            dispatcher.logger.logErrorWithCause(Log.ERROR, e, "__6ADD508DC072B9248F4CCBC1A74BAAAB118D61C9E3AB821F73C327CFECE6732E2F64ACAB9872086E2DDFBEB7C0CB9313__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", value, entry);
        }
        return b;
    }
}
