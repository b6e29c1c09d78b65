package app.sam;

public interface SizeProvider {

    /**
     * The count is boxed, so callers must allow for null.
     */
    public abstract Integer getCount();

    /** The count, under the name the payment context and the retry checks read it by. */
    default Integer getRetryCount() {
        return getCount();
    }

}
