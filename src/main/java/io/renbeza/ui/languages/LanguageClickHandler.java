package io.renbeza.ui.languages;

import a3.LocaleListCompat;

import androidx.appcompat.app.AppCompatDelegate;

import dh.Function1;

import eh.FunctionReferenceImpl;
import eh.Intrinsics;

import java.util.Locale;

import tg.Unit;

public final class LanguageClickHandler extends FunctionReferenceImpl implements Function1 {

    public LanguageClickHandler(LanguagesActivity activity) {
        super(1, activity, LanguagesActivity.class, "onLanguageClick", "onLanguageClick(Lio/renbeza/ui/languages/LanguagesViewState$Language;)V", 0);
    }

    /**
     * Applies the tapped language to the whole app. No other state on the activity changes.
     */
    @Override
    public final Object T(Object obj) {
        LanguagesViewState.Language language = (LanguagesViewState.Language) obj;
        // A null language throws here, before any locale is built.
        Intrinsics.g(language, "p0");
        LanguagesActivity activity = (LanguagesActivity) b;

        int i = LanguagesActivity.DEFAULT_FLAGS;
        activity.getClass();

        // Applies the chosen language (and country, if any) as the application locale
        LocaleListCompat localeList = language.country != null
                ? LocaleListCompat.a(new Locale(language.code, language.country))
                : LocaleListCompat.a(new Locale(language.code));
        // A code "pt" with country "BR" gives Locale("pt", "BR"). Without a country, only the
        // language is set.
        AppCompatDelegate.A(localeList);

        return Unit.a;
    }
}
