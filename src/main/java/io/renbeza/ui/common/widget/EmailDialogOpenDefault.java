package io.renbeza.ui.common.widget;

import dh.Function1;

import eh.Lambda;

import tg.Unit;

/**
 * Default dialog-open callback that does nothing with the flag. Unboxing rejects a null argument.
 */
public final class EmailDialogOpenDefault extends Lambda implements Function1<Boolean, Unit> {
    public static final EmailDialogOpenDefault INSTANCE = new EmailDialogOpenDefault();

    public EmailDialogOpenDefault() {
        super(1);
    }

    @Override
    public final Unit T(Boolean it) {
        it.booleanValue();
        return Unit.a;
    }
}
