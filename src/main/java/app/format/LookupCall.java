/*
 * Wraps a scope, a field's filtered text and its collected options as a one-argument Kotlin
 * function, which Formatter2 invokes with its handler to turn a field into a value.
 */
package app.format;

import app.layout.FormatOption;

import java.util.List;

public final class LookupCall extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Formatter2<Object, Object, Object>.Scope scope;
    public final String name;
    public final List<FormatOption> args;

    public LookupCall(
        Formatter2<Object, Object, Object>.Scope scope,
        String name,
        List<? extends FormatOption> args
    ) {
        // Declares the arity of one to the Kotlin lambda base.
        super(1);
        this.scope = scope;
        this.name = name;
        this.args = (List<FormatOption>) args;
    }

    @Override
    public final Object invoke(
        Object it
    ) {
        // The argument must be a ValueHandler, or the cast throws.
        return ((ValueHandler) it).executeAny(this.scope, this.name, this.args);
    }
}
