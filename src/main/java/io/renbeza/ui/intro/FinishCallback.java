package io.renbeza.ui.intro;

import dh.a_2;

import eh.i_2;

import tg.o_2;

/**
 * Back-press callback that calls finish() on the IntroActivity receiver.
 */
public final class FinishCallback extends i_2 implements a_2 {
    public FinishCallback(final Object receiver) {
        super(0, receiver, IntroActivity.class, "finish", "finish()V", 0);
    }

    @Override
    public final Object b() {
        ((IntroActivity) b).finish();
        return o_2.a;
    }
}
