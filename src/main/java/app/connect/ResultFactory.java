/*
 * Builds the new entry for a pending request from the current entry (first) and an incoming one
 * (second). The timestamp comes from the incoming value, the callback from this factory, and the
 * runnable slot is always null.
 */
package app.connect;

import app.common2.SimpleTimedValue;
import app.common2.TimedValue;


public final class ResultFactory
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit> callback;
    public final String tag;

    @Override
    public final Object invoke(Object first, Object second) {
        TimedValue resNow = (TimedValue) first;
        TimedValue res = (TimedValue) second;
        String tag = this.tag;
        if (tag == null) {
            // Fall back to the tag of the current entry
            kotlin.Triple triple = (kotlin.Triple) resNow.getValue();
            // Example: with a null factory tag and a current triple whose third element is
            // "pay:2", the result carries "pay:2". A null current triple gives a null tag.
            tag = triple != null ? (String) triple.getThird() : null;
        }
        return new SimpleTimedValue<>(res.getTimestamp(), new kotlin.Triple<>(this.callback, null, tag));
    }

    public ResultFactory(kotlin.jvm.functions.Function3<? super MessengerClient, ? super ServiceRequest, ? super Exception, kotlin.Unit> function3, String tag) {
        super(2);
        this.callback = (kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit>) function3;
        this.tag = tag;
    }
}
