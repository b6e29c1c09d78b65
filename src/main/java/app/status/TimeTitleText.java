package app.status;

public final class TimeTitleText extends eh.l_2 implements dh.p_2 {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final TimeTitleText INSTANCE = new TimeTitleText();

    public TimeTitleText() {
        super(2);
    }

    @Override
    public final Object t0(Object composerArg, Object changedArg) {
        e0.i_2 composer = (e0.i_2) composerArg;
        ((Number) changedArg).intValue();
        // The key differs from every other text class in this package.
        composer.e(-903166637);
        String text = androidx.appcompat.widget.o_2.u(io.renbeza.ui.common.R.string.status_error_time_title, composer);
        composer.E();
        return text;
    }
}
