package app.transaction;

public final class ContactlessModeWrapperAlt extends eh.l_2 implements dh.p_2 {
    public final Side $contactlessMode;
    public final int $flags$inlined;
    public final p0.f_2 $modifier;
    public final int $$changed$inlined;

    public ContactlessModeWrapperAlt(int changed, int flags, p0.f_2 modifier, Side side) {
        super(2);
        this.$modifier = modifier;
        this.$contactlessMode = side;
        this.$$changed$inlined = changed;
        this.$flags$inlined = flags;
    }

    /**
     * Reruns DrawContactlessPadded with the captured arguments; the int argument is unboxed but
     * unused. Bit 0 is forced into changed, so 22 becomes 23.
     */
    @Override
    public final Object t0(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        ContactlessAnimationKt.DrawContactlessPadded(androidx.appcompat.widget.o_2.v(this.$$changed$inlined | 1),
                this.$flags$inlined, (e0.i_2) obj, this.$modifier, this.$contactlessMode);
        return tg.o_2.a;
    }
}
