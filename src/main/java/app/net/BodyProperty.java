/*
 * Function0 reference that returns a Retrofit response's body() when invoked, so body access can
 * be passed around as a deferred value.
 */
package app.net;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

import retrofit2.Response;

public final class BodyProperty extends FunctionReference implements Function0 {

    public BodyProperty(Response<?> response) {
        super(0, response, Response.class, "body", "body()Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke() {
        return ((Response<?>) this.receiver).body();
    }

}
