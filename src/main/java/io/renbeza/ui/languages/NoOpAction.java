package io.renbeza.ui.languages;

import dh.Function0;

import eh.Lambda;

import tg.Unit;

/**
 * Default back action. A screen built without onBack does nothing on back.
 */
public final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object b() {
        return Unit.a;
    }
}
