/*
 * Turns the configuration launcher's Boolean result into IntroActivity's next step: true calls
 * routeToNextScreen, which decides again from the current state, while false finishes the
 * activity. The super call binds the activity as receiver with arity one.
 */
package io.renbeza.ui.intro;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class ConfigResultCallback extends FunctionReferenceImpl implements Function1 {
    public ConfigResultCallback(final Object receiver) {
        super(1, receiver, IntroActivity.class, "onResult", "onResult(Z)V", 0);
    }

    @Override
    public final Object invoke(final Object value) {
        final boolean success = (Boolean) value;

        final IntroActivity activity = (IntroActivity) this.receiver;
        final int DEFAULT_VALUE = IntroActivity.DEFAULT_VALUE;
        if (success) {
            activity.routeToNextScreen();
        } else {
            activity.finish();
        }

        return Unit.INSTANCE;
    }
}
