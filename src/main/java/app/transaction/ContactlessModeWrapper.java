package app.transaction;

public final class ContactlessModeWrapper extends eh.l_2 implements dh.p_2 {
    public final Side $contactlessMode;
    public final int $flags$inlined;
    public final p0.f_2 $modifier;
    public final int $$changed$inlined;
    public ContactlessModeWrapper(int changed, int flags, p0.f_2 modifier, Side side) {
        super(2);
        this.$contactlessMode = side;
        this.$modifier = modifier;
        this.$$changed$inlined = changed;
        this.$flags$inlined = flags;
    }

    /**
     * Reruns DrawContactless with the captured arguments; the int argument is unboxed but unused.
     * Bit 0 is forced into changed, so 18 becomes 19.
     */
    @Override
    public final Object t0(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        ContactlessAnimationKt.DrawContactless(androidx.appcompat.widget.o_2.v(this.$$changed$inlined | 1), this.$flags$inlined, (e0.i_2) obj, this.$modifier, this.$contactlessMode);
        return tg.o_2.a;
    }
}
