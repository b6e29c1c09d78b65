/*
 * Runtime exception carrying a retryable flag. A null message is replaced by a fixed string, the
 * cause is attached through FontUtils.chainCause, and toString lists the message and the flag.
 */
package app.connect;

import app.font.FontUtils;

public final class ServiceException extends RuntimeException {
    public final boolean retryable;

    public ServiceException(String str, Throwable th, boolean z) {
        super(str == null ? "__4E45E476E3A05A73F9B7989CFE5D9867__" : str);
        this.retryable = z;
        FontUtils.chainCause(this, th);
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{getMessage(), Boolean.valueOf(this.retryable)}, false);
    }
}
