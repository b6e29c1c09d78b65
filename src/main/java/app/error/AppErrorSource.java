package app.error;

import failure.HasFailure;

/**
 * Source of an AppError; Factory.wrap uses it when getFailure2 returns non-null.
 */
public interface AppErrorSource extends HasFailure {
    @Override
    AppError getFailure2();

    /**
     * The failure of the source is its AppError.
     */
    @Override
    default failure.Failure getFailure() {
        return getFailure2();
    }
}
