/*
 * An unchecked exception that ties a SamStatus to the AppError behind it and to a Tag2 context.
 * Its message and its toString both come from the AppError's message. The constructor reads
 * appError.message and appError.cause, so appError must not be null.
 */
package app.sam;

import app.error.AppError;
import app.error.AppErrorSource;
import app.font.FontUtils;
import app.tag.Tag2;
import app.tag.TagProvider;

public final class SamException extends RuntimeException implements AppErrorSource, TagProvider {
    public final SamStatus status;
    public final AppError failure;
    public final Tag2 context;

    public SamException(SamStatus samStatus, AppError appError, Tag2 tag2) {
        super(appError.message);
        this.status = samStatus;
        this.failure = appError;
        this.context = tag2;
        FontUtils.attachCause(this, appError.cause);
    }

    @Override
    public final Tag2 getTag() {
        return this.context;
    }

    @Override
    public final String toString() { return failure.message;}

    @Override
    public final AppError getFailure2() {
        return this.failure;
    }
}
