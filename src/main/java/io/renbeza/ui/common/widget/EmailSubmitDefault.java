package io.renbeza.ui.common.widget;

import dh.Function1;

import eh.Intrinsics;
import eh.Lambda;

import tg.Unit;

/**
 * Default e-mail submit callback. It only checks its argument and otherwise does nothing.
 */
public final class EmailSubmitDefault extends Lambda implements Function1<String, Unit> {
    public static final EmailSubmitDefault INSTANCE = new EmailSubmitDefault();

    public EmailSubmitDefault() {
        super(1);
    }

    @Override
    public final Unit T(String it) {
        Intrinsics.g(it, "it");
        return Unit.a;
    }
}
