/*
 * Message function that ignores its ApiException argument and returns a fixed prefix followed by
 * the string form of the captured exception.
 */
package app.net;

import api.ApiException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExceptionMessage extends Lambda<Object> implements Function1<ApiException, Object> {

    public final Exception error;

    public ExceptionMessage(Exception error) {
        super(1);
        this.error = error;
    }

    @Override
    public final Object invoke(ApiException exception) {
        return "__E59C97D7818BE14101CDEEFD216E9A0FD6E3442B80ADCA7CD33416975D5819CC__: " + this.error;
    }

}
