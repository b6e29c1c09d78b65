/*
 * A zero-argument Kotlin function that, on each call, builds a new LambdaGroup from the owning
 * VariableMap and the number 10.
 */
package app.format;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lambdas.LambdaGroup;

public final class ValueSupplier extends Lambda<Object> implements Function0<Object> {

    public final VariableMap owner;

    public ValueSupplier(VariableMap owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new LambdaGroup(this.owner, 10);
    }
}
