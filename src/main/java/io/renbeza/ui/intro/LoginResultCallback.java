package io.renbeza.ui.intro;

import dh.l_2;

import eh.i_2;

import tg.o_2;

/**
 * Login result handler. On true, routing runs again and moves to the next step. On false, the
 * intro closes.
 */
public final class LoginResultCallback extends i_2 implements l_2 {
    public LoginResultCallback(final Object receiver) {
        super(1, receiver, IntroActivity.class, "onResult", "onResult(Z)V", 0);
    }

    @Override
    public final Object T(final Object value) {
        final boolean success = (Boolean) value;

        final IntroActivity activity = (IntroActivity) this.b;
        final int DEFAULT_VALUE = IntroActivity.DEFAULT_VALUE;
        if (success) {
            activity.routeToNextScreen();
        } else {
            activity.finish();
        }

        return o_2.a;
    }
}
