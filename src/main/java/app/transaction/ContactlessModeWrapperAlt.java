/*
 * Function2 given to DrawContactlessPadded's restart scope; it keeps that call's changed,
 * defaults, modifier and side, and calls DrawContactlessPadded again with the composer passed in.
 */
package app.transaction;

public final class ContactlessModeWrapperAlt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final Side $contactlessMode;
    public final int $flags$inlined;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed$inlined;

    /**
     * Takes its arguments in the same order as ContactlessModeWrapper, even though
     * DrawContactlessPadded's own flag fields put modifier first.
     */
    public ContactlessModeWrapperAlt(int changed, int flags, androidx.compose.ui.Modifier modifier, Side side) {
        super(2);
        this.$modifier = modifier;
        this.$contactlessMode = side;
        this.$$changed$inlined = changed;
        this.$flags$inlined = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The second argument is ignored; the bit 0 ORed in here is one that the mask 91 skip test
        // in DrawContactlessPadded requires clear.
        ContactlessAnimationKt.DrawContactlessPadded(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed$inlined | 1),
                this.$flags$inlined, (androidx.compose.runtime.Composer) obj, this.$modifier, this.$contactlessMode);
        return kotlin.Unit.INSTANCE;
    }
}
