package app.ui.feedback;

import eh.l_2;

import tg.o_2;

/**
 * Shared callback that does nothing; used when no callback is given.
 */
public final class NoOpAction extends l_2 implements dh.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object b() {
        return o_2.a;
    }
}
