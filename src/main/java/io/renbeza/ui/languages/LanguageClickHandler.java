/*
 * A click callback bound to a LanguagesActivity that switches the app to the tapped language. The
 * language code, plus the country when present, becomes a single-entry locale list handed to
 * AppCompatDelegate, which applies it across the application.
 */
package io.renbeza.ui.languages;


import androidx.appcompat.app.AppCompatDelegate;



import java.util.Locale;


public final class LanguageClickHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    public LanguageClickHandler(LanguagesActivity activity) {
        super(1, activity, LanguagesActivity.class, "onLanguageClick", "onLanguageClick(Lio/renbeza/ui/languages/LanguagesViewState$Language;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LanguagesViewState.Language language = (LanguagesViewState.Language) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(language, "p0");
        LanguagesActivity activity = (LanguagesActivity) receiver;

        int i = LanguagesActivity.DEFAULT_FLAGS;
        activity.getClass();

        // Applies the chosen language (and country, if any) as the application locale
        androidx.core.os.LocaleListCompat localeList = language.country != null
                ? androidx.core.os.LocaleListCompat.create(new Locale(language.code, language.country))
                : androidx.core.os.LocaleListCompat.create(new Locale(language.code));
        // For example, a Language with code "pt" and country "BR" yields a list holding the locale
        // pt_BR, while a null country gives just pt.
        AppCompatDelegate.setApplicationLocales(localeList);

        return kotlin.Unit.INSTANCE;
    }
}
