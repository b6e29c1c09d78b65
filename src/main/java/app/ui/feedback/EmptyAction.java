package app.ui.feedback;

import eh.Lambda;

import dh.Function0;

import tg.Unit;

/**
 * Zero-argument function that does nothing; reuse INSTANCE instead of creating copies.
 */
public final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
