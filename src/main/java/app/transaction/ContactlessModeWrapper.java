/*
 * Function2 given to DrawContactless's restart scope; it keeps that call's changed, defaults,
 * modifier and side, and calls DrawContactless again with the composer it receives.
 */
package app.transaction;

public final class ContactlessModeWrapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final Side $contactlessMode;
    public final int $flags$inlined;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed$inlined;
    public ContactlessModeWrapper(int changed, int flags, androidx.compose.ui.Modifier modifier, Side side) {
        super(2);
        this.$contactlessMode = side;
        this.$modifier = modifier;
        this.$$changed$inlined = changed;
        this.$flags$inlined = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The int argument is ignored and the saved flags are used; bit 0 is ORed into the saved
        // changed before updateChangedFlags, and it is one of the bits DrawContactless's skip test
        // requires clear.
        ContactlessAnimationKt.DrawContactless(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed$inlined | 1), this.$flags$inlined, (androidx.compose.runtime.Composer) obj, this.$modifier, this.$contactlessMode);
        return kotlin.Unit.INSTANCE;
    }
}
