/*
 * Wraps a Failure in an unchecked exception whose message and cause come from that failure, which
 * getFailure hands back. The localized message comes from the failure's detail, and toString
 * prefixes the failure summary unless the message already contains it.
 */
package failure;


import kotlin.text.StringsKt;

public final class FailureException extends RuntimeException implements HasFailure {

    public final Failure failure;

    public FailureException(final Failure failure) {
        super(failure.getMessage(), failure.getError());
        this.failure = failure;
    }

    @Override
    public String getLocalizedMessage() {
        final FailureDetail detail = failure.getDetail();
        // Null when the failure has no detail, with no fallback to getMessage.
        return (detail != null ? detail.getMessage() : null);
    }

    @Override
    public String toString() {

        final String summary = failure.getSummary();
        final String name = FailureException.class.getName();
        final String message = getMessage();
        kotlin.jvm.internal.Intrinsics.checkNotNull(message);

        // The summary prefix is dropped when StringsKt.contains(message, summary, true) holds.
        return name + ": " + (StringsKt.contains(message, summary, true) ? "" : summary + " - ") + getMessage();
    }

    @Override
    public Failure getFailure() {
        return failure;
    }
}
