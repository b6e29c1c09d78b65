/*
 * Shows the language picker. The view model is created lazily from the activity's own store,
 * default factory and default extras. onCreate installs a composable content lambda that, on each
 * composition, reads the terminal from the view model to pick a theme. It then builds the language
 * list from two parallel string-array resources, marks the entries matching the current
 * configuration locale, and renders LanguagesScreen with callbacks that finish the activity or
 * switch the app locale.
 */
package io.renbeza.ui.languages;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import app.ui.base.GeneratedActivity;




import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.payment.ui.AcquirerTheme;
import app.payment.ui.DialogUtilsKt;
import app.payment.ui.PaymentUtilsKt;

import app.payment2.Terminal;


public abstract class LanguagesActivity extends GeneratedActivity {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Nothing is created until getValue is first called, which happens inside the content lambda.
     */
    public final ViewModelLazy viewModel;

    public LanguagesActivity() {
        kotlin.jvm.functions.Function0 factoryProducer = new ViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguagesViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1344082619, true, new ContentLambda()));
    }

    final class ContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

        ContentLambda() {
            super(2);
        }

        @Override
        public final Object invoke(Object o, Object o2) {
            androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
            int $changed = ((Number) o2).intValue();

            // Skips only when nothing changed and the composer allows skipping
            if ((($changed & 0x0000000B) != 0x00000002) || !$composer.getSkipping()) {

                // A null handle leaves the theme null, and the call below passes that null as
                // given rather than letting LanguagesScreen substitute its default theme.
                Terminal terminal = ((LanguagesViewModel) viewModel.getValue()).interactor.getHandle();
                AcquirerTheme theme = terminal != null ? PaymentUtilsKt.getAcquirerTheme(terminal) : null;

                // The arrays are read in parallel by index, so the code array needs at least as
                // many entries as the name array or the loop fails with an index error.
                String[] language_name_array = DialogUtilsKt.getStringArrayRes(LanguagesActivity.this, R.array.language_name_array);
                String[] language_code_array = DialogUtilsKt.getStringArrayRes(LanguagesActivity.this, R.array.language_code_array);

                // Only the first locale of the configuration's list is compared.
                Locale currentLanguage = getResources().getConfiguration().getLocales().get(0);
                ArrayList languages = new ArrayList(language_name_array.length);

                // Codes have the form "language" or "language_COUNTRY"
                int i = 0;
                for (String name : language_name_array) {
                    int i1 = i + 1;
                    // For example, "pt_BR" splits into language "pt" and country "BR", while "en"
                    // gives "en" with no country; any parts after the second are ignored.
                    List result = kotlin.text.StringsKt.split(language_code_array[i], new String[]{"_"}, false, 0);
                    String languageCode = (String) result.get(0);
                    String countryCode = result.size() > 1 ? (String) result.get(1) : null;
                    // An entry is active when its language matches and, if it names a country, the
                    // country matches too; an entry without a country matches any country of that
                    // language, so several entries can be active at once.
                    languages.add(new LanguagesViewState.Language(name, languageCode, countryCode,
                            kotlin.jvm.internal.Intrinsics.areEqual(currentLanguage.getLanguage(), languageCode) &&
                            (countryCode != null ? countryCode.equals(currentLanguage.getCountry()) : true)));
                    i = i1;
                }

                // A fresh view state and fresh callbacks are created on every composition.
                LanguagesScreenKt.LanguagesScreen(
                        new LanguagesViewState(languages),
                        theme,
                        new FinishActivityAction(LanguagesActivity.this),
                        new LanguageClickHandler(LanguagesActivity.this),
                        $composer, 8, 0);
            } else {
                $composer.skipToGroupEnd();
            }

            return kotlin.Unit.INSTANCE;
        }
    }
}
