/*
 * Children lambda over a Measurer and a content lambda; on each non-skipped call the Measurer's c
 * gets the composer and 8, and then the content gets the composer and 6.
 */
package app.transaction;

public final class ContentWithSlotLambdaC extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 $content;
    public final androidx.constraintlayout.compose.Measurer $semanticsState;

    public ContentWithSlotLambdaC(androidx.constraintlayout.compose.Measurer measureState, androidx.compose.runtime.internal.ComposableLambda function2) {
        super(2);
        this.$semanticsState = measureState;
        this.$content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Example: flags 14 masked with 11 give 10, and XOR 2 leaves 8, so the body runs; flags 6
        // mask to 2 and skip if the composer is skipping.
        if (((((Number) obj2).intValue() & 11) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            this.$semanticsState.c(composer, 8);
            this.$content.invoke(composer, 6);
        }
        return kotlin.Unit.INSTANCE;
    }
}
