/*
 * Binds one language to a click callback so that a parameterless click event can still report
 * which language was chosen. Invoke forwards the stored language to the callback and returns Unit.
 */
package io.renbeza.ui.languages;




public final class LanguageClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function1<LanguagesViewState.Language, kotlin.Unit> onClick;
    public final LanguagesViewState.Language language;

    public LanguageClickAction(kotlin.jvm.functions.Function1<? super LanguagesViewState.Language, kotlin.Unit> onClick, LanguagesViewState.Language language) {
        super(0);
        // The cast only narrows the wildcard type so invoke can pass the stored language; nothing
        // is checked at runtime.
        this.onClick = (kotlin.jvm.functions.Function1<LanguagesViewState.Language, kotlin.Unit>) onClick;
        this.language = language;
    }

    @Override
    public final Object invoke() {
        onClick.invoke(language);
        return kotlin.Unit.INSTANCE;
    }
}
