/*
 * Extends a level formatter with an error-code provider whose error code defaults to null.
 */
package app.log;

public interface ExtendedFormatter extends LevelFormatter {

    ErrorCodeProvider getErrorCodes();

    public static interface ErrorCodeProvider {

        default Integer getError() {
            return null;
        }
    }

}
