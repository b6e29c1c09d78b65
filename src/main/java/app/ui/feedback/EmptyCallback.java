package app.ui.feedback;

import eh.Lambda;

import dh.Function0;

import tg.Unit;

/**
 * Same no-op behaviour as EmptyAction, kept as a separate type.
 */
public final class EmptyCallback extends Lambda implements Function0 {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
