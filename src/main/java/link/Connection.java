package link;

/**
 * The connection a POS session holds with the terminal. Its id is the session's tag: the
 * CONNECT answer carries it, and the POS app sends it back as the label of its PINGs.
 */
public final class Connection {
    public final String id;

    public Connection(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
