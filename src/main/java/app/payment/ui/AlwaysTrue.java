/*
 * A one-argument Kotlin function object that returns true for any non-null argument. findFirstFlow
 * passes its INSTANCE to getItems as a filter that rejects nothing.
 */
package app.payment.ui;

public final class AlwaysTrue extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    public AlwaysTrue() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.TRUE;
    }
}
