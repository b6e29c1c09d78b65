package app.request;

/** An object carrying a signed offset that can be read and set. */
public interface Timed {

    /**
     * ParseAndCheck negates the offset when no channel took the event.
     */
    void setOffset(long offset);
    long getOffset();
}
