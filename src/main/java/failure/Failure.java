package failure;

import app.payment2.Tier;

public interface Failure {

    /**
     * The associated tier.
     */
    public Tier getContext();

    /** The tier the failure belongs to (its context), as the login flow reports it. */
    public default Tier getTier() {
        return getContext();
    }

    /**
     * Extracts a value of type {@code klass}.
     */
    public <T> T extract(Class<T> klass);

    /**
     * The failure category.
     */
    public FailureCategory getCategory();

    /**
     * The error code.
     */
    public int getCode();

    /**
     * The optional detailed error code.
     */
    public Integer getDetailedCode();

    /**
     * The associated error, if available.
     */
    public Throwable getError();

    public String getId();

    /**
     * FailureException passes this message, with getError() as the cause, to its superclass.
     */
    public String getMessage();

    /**
     * May be null; FailureException then reports a null localized message.
     */
    public FailureDetail getDetail();

    /**
     * Put before the message in FailureException.toString unless p_2.X(message, summary, true)
     * holds.
     */
    public String getSummary();

    public FailureException getException();

    /**
     * Returns {@code null}.
     */
    public Void getEmptyValue();

    public String getDescription();
}
