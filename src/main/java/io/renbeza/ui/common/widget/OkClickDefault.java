package io.renbeza.ui.common.widget;

import dh.Function0;

import eh.Lambda;

import tg.Unit;

/**
 * Default OK-click callback that does nothing and returns Unit.
 */
public final class OkClickDefault extends Lambda implements Function0<Unit> {
    public static final OkClickDefault INSTANCE = new OkClickDefault();

    public OkClickDefault() {
        super(0);
    }

    @Override
    public final Unit b() {
        return Unit.a;
    }
}
