/*
 * Value object for an API error built from a sign flag, two integer parts, a key, a message and
 * the originating call's tag. Its numeric code is computed lazily once by CodeParser, and equality
 * and hashing are based on that code together with the key.
 */
package app.net;

import api.ErrorInfo;

import app.font.FontUtils;
import app.tag.Tag2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApiError implements ErrorInfo {

    public final boolean negative;

    /**
     * Reported as the error type and supplies the leading digits of the code.
     */
    public final int high;

    /**
     * Reported as the severity and supplies the trailing digits of the code.
     */
    public final int low;

    public final String key;

    public final String message;

    public final Tag2 request;

    public final Lazy codeLazy;

    public ApiError(boolean negative, int high, int low, String key, String message, Tag2 request) {
        this.negative = negative;
        this.high = high;
        this.low = low;
        this.key = key;
        this.message = message;
        this.request = request;
        // PUBLICATION mode lets concurrent first reads compute the code more than once, but all
        // readers then see one stored value.
        codeLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new CodeParser(this));
    }

    @Override
    public final int getErrorType() {
        return high;
    }

    @Override
    public final int getSeverity() {
        return low;
    }

    public final Tag2 getRequest() {
        return request;
    }

    /** The tag of the call the error came from (its request). */
    @Override
    public final Tag2 getTag() {
        return request;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (!(other instanceof ApiError)) {
            return false;
        } else {
            result = true;
            if (other == this) {
                return result;
            } else {
                // Two errors are equal when their parsed codes and keys match; message, tag and
                // the separate parts are not compared.
                return this.getCode() == ((ApiError) other).getCode() && Intrinsics.areEqual(this.key, ((ApiError) other).key) ? result : false;
            }
        }
    }

    @Override
    public final long getCode() {
        return ((Number) codeLazy.getValue()).longValue();
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final int hashCode() {
        // Truncating the long code keeps hashCode consistent with equals, because equal errors
        // have equal codes.
        return (int) this.getCode();
    }

    @Override
    public final String toString() {
        Object[] args = new Object[]{this.request, this.key, this.high, this.low, this.message, null};
        return FontUtils.describeWithArgs(this, args, false);
    }

}
