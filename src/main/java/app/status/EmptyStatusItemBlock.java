/*
 * Does nothing to a lazy-list scope except throw if it is null. One shared INSTANCE fits any
 * parameter that needs a LazyListScope block, such as the block in DualContentItem.
 */
package app.status;

public final class EmptyStatusItemBlock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyStatusItemBlock INSTANCE = new EmptyStatusItemBlock();

    public EmptyStatusItemBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object scopeArg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((androidx.compose.foundation.lazy.LazyListScope) scopeArg, "$this$null");
        return kotlin.Unit.INSTANCE;
    }
}
