package io.renbeza.ui.languages;

import dh.Function0;
import dh.Function1;

import eh.Lambda;

import tg.Unit;

/**
 * Binds one language to the click callback, so a row can use it as a no-argument action.
 */
public final class LanguageClickAction extends Lambda implements Function0 {

    public final Function1<LanguagesViewState.Language, Unit> onClick;
    public final LanguagesViewState.Language language;

    public LanguageClickAction(Function1<? super LanguagesViewState.Language, Unit> onClick, LanguagesViewState.Language language) {
        super(0);
        this.onClick = (Function1<LanguagesViewState.Language, Unit>) onClick;
        this.language = language;
    }

    @Override
    public final Object b() {
        onClick.T(language);
        return Unit.a;
    }
}
