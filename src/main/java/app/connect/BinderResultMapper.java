/*
 * Adapts a ResultFactory to java.util.function.BiFunction: apply forwards both arguments to its
 * invoke and casts the result to TimedValue.
 */
package app.connect;

import app.common2.TimedValue;

import java.util.function.BiFunction;

public final class BinderResultMapper implements BiFunction {
    public final kotlin.jvm.functions.Function2 function;

    public BinderResultMapper(ResultFactory resultFactory) {
        this.function = resultFactory;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return (TimedValue) this.function.invoke(first, second);
    }
}
