package app.ui.feedback;

import dh.a_2;

import eh.l_2;

import u0.t_2;

/**
 * Given to LocalAppColors at creation. b() builds a new CustomColors with all ten slots set to
 * t_2.h.
 */
public final class DefaultColors extends l_2 implements a_2 {
    public static final DefaultColors INSTANCE = new DefaultColors();

    public DefaultColors() {
        super(0);
    }

    @Override
    public final Object b() {
        return new CustomColors(t_2.h, t_2.h, t_2.h, t_2.h, t_2.h,
            t_2.h, t_2.h, t_2.h, t_2.h, t_2.h);
    }
}
