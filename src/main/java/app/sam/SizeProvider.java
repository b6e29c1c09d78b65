package app.sam;

public interface SizeProvider {

    /**
     * The count is boxed, so callers must allow for null.
     */
    public abstract Integer getCount();

}
