package report;

import log.Logger;

/**
 * Reports an error that is about to be thrown: it goes to the logger at error level (6) with its
 * stack, so the log keeps it even when the caller swallows the exception.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void reportError(Logger logger, Throwable error) {
        if (logger != null && logger.isLoggable(6)) {
            logger.logError(error);
        }
    }
}
