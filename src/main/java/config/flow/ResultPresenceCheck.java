package config.flow;

public final class ResultPresenceCheck extends eh.l_2 implements dh.q_2 {

    public final static ResultPresenceCheck INSTANCE = new ResultPresenceCheck();

    public ResultPresenceCheck() {
        super(3);
    }

    /**
     * True only when the session holds a scheduler; event and mode are ignored.
     */
    @Override
    public Object R(Object  receiver, Object  event, Object  mode) {
        Session session = (Session) receiver;

        return session.scheduler != null;
    }

}
