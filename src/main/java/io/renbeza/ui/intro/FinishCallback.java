/*
 * Binds IntroActivity.finish as a no-argument function; onCreate registers it for back presses, so
 * pressing back closes the activity.
 */
package io.renbeza.ui.intro;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class FinishCallback extends FunctionReferenceImpl implements Function0 {
    public FinishCallback(final Object receiver) {
        super(0, receiver, IntroActivity.class, "finish", "finish()V", 0);
    }

    @Override
    public final Object invoke() {
        ((IntroActivity) receiver).finish();
        return Unit.INSTANCE;
    }
}
