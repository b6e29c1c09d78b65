/*
 * A shared one-argument callback that accepts a language and does nothing; LanguagesScreen falls
 * back to it when no click handler is supplied.
 */
package io.renbeza.ui.languages;




public final class IgnoreLanguageAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final IgnoreLanguageAction INSTANCE = new IgnoreLanguageAction();

    public IgnoreLanguageAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Even though nothing else happens, a non-Language argument fails the cast and a null one
        // fails the check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((LanguagesViewState.Language) obj, "it");
        return kotlin.Unit.INSTANCE;
    }
}
