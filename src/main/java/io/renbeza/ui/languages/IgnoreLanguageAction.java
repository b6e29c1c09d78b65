package io.renbeza.ui.languages;

import dh.Function1;

import eh.Intrinsics;
import eh.Lambda;

import tg.Unit;

/**
 * Default click action. It still rejects a null language, then does nothing.
 */
public final class IgnoreLanguageAction extends Lambda implements Function1 {

    public static final IgnoreLanguageAction INSTANCE = new IgnoreLanguageAction();

    public IgnoreLanguageAction() {
        super(1);
    }

    @Override
    public final Object T(Object obj) {
        Intrinsics.g((LanguagesViewState.Language) obj, "it");
        return Unit.a;
    }
}
