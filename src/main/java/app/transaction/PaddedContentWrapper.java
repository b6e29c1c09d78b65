/*
 * Composable wrapper with the same logic as ContentWrapper: when it is not skipped, it calls c on
 * the header Measurer with 8 and then invokes the wrapped content with bits taken from the saved
 * flags.
 */
package app.transaction;





public final class PaddedContentWrapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 $content;
    public final androidx.constraintlayout.compose.Measurer $header;
    public final int $flagsSaved;


    public PaddedContentWrapper(androidx.constraintlayout.compose.Measurer header, androidx.compose.runtime.internal.ComposableLambda content, int flags) {
        super(2);
        this.$header = header;
        this.$content = content;
        this.$flagsSaved = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        this.invoke((androidx.compose.runtime.Composer) o, ((Number) o2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(final androidx.compose.runtime.Composer composer, final int i) {
        // Skips when the group is unchanged and the composer allows skipping
        if (((i & 0xB) ^ 0x2) != 0 || !composer.getSkipping()) {
            // c on the header runs before the content, as it does in ContentWrapper.
            this.$header.c(composer, 8);
            // Worked example: saved flags 0xC0000 shifted right by 18 give 3, and masked with 0xE
            // that becomes 2, which is passed to the content.
            this.$content.invoke(composer, (this.$flagsSaved >> 18 & 0xE));
        }
        else {
            // Skips only when the low bits of i masked by 0xB are exactly 2 and the composer
            // allows it.
            composer.skipToGroupEnd();
        }
    }
}
