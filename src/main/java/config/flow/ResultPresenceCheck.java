/*
 * Guard that passes once the session holds a transaction in its scheduler field; the event and
 * mode arguments are not read.
 */
package config.flow;

public final class ResultPresenceCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final static ResultPresenceCheck INSTANCE = new ResultPresenceCheck();

    public ResultPresenceCheck() {
        super(3);
    }

    @Override
    public Object invoke(Object  receiver, Object  event, Object  mode) {
        Session session = (Session) receiver;

        return session.scheduler != null;
    }

}
