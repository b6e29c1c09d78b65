/*
 * The composable entry point of the language screen. LanguagesScreen resolves defaulted arguments
 * and wraps everything in BrandTheme with the chosen AcquirerTheme. It nests ScaffoldContent,
 * which draws a titled scaffold whose back action is onBack and whose body is the language list.
 * After the restart group ends it registers UpdateBlock, so the runtime can call LanguagesScreen
 * again with the same arguments when the scope needs recomposing.
 */
package io.renbeza.ui.languages;


import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;


import app.ui.feedback.AppThemeKt;
import app.ui.feedback.StatusScreensKt;

import app.payment.ui.AcquirerTheme;


public final class LanguagesScreenKt {

    public static final void LanguagesScreen(LanguagesViewState viewState, AcquirerTheme theme, kotlin.jvm.functions.Function0<kotlin.Unit> onBack, kotlin.jvm.functions.Function1<? super LanguagesViewState.Language, kotlin.Unit> onLanguageClick, androidx.compose.runtime.Composer _composer, int $changed, int $default) {
        int changedFlags;
        AcquirerTheme acquirerTheme;
        kotlin.jvm.functions.Function0<kotlin.Unit> onBackAction;
        kotlin.jvm.functions.Function1<? super LanguagesViewState.Language, kotlin.Unit> onClickAction;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewState, "viewState");
        // This group must be closed by endRestartGroup below before the method returns.
        ComposerImpl $composer = (ComposerImpl) _composer.startRestartGroup(-1231342514);
        // Bits of $default mark the parameters left at their default values
        if (($default & 2) != 0) {
            changedFlags = ($changed & ~0x00000070);
            acquirerTheme = AcquirerTheme.DefaultTheme.instance;
        } else {
            acquirerTheme = theme;
            changedFlags = $changed;
        }
        // Bits 4 and 8 swap in NoOpAction for onBack and IgnoreLanguageAction for clicks; for
        // example, $default 6 replaces the theme and onBack but keeps the given click handler.
        if (($default & 4) != 0) {
            onBackAction = NoOpAction.INSTANCE;
        } else {
            onBackAction = onBack;
        }
        if (($default & 8) != 0) {
            onClickAction = IgnoreLanguageAction.INSTANCE;
        } else {
            onClickAction = onLanguageClick;
        }
        int flags = changedFlags;
        // Shifting right by three and masking with 0x0E moves bits 4 to 6 of the flags, the ones
        // cleared for a defaulted theme, into bits 1 to 3 of the BrandTheme call, alongside the
        // constant 0x30.
        AppThemeKt.BrandTheme(acquirerTheme, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda($composer, -1725058458, true, new ScaffoldContent(viewState, onClickAction, flags, onBackAction)), $composer, (changedFlags >> 3) & 0x0000000E | 0x00000030, 0);
        RecomposeScopeImpl updateScope = (RecomposeScopeImpl) $composer.endRestartGroup();
        // A null scope means there is nothing to register for recomposition.
        if (updateScope != null) {
            AcquirerTheme theme2 = acquirerTheme;
            // The resolved arguments are stored together with the original $changed and $default,
            // so a rerun resolves defaults the same way again.
            updateScope.updateScope(new UpdateBlock(viewState, theme2, onBackAction, onClickAction, $changed, $default));
        }
    }

    /**
     * Theme content that draws the scaffold with the localized screen title, onBack, and
     * LanguageListScaffoldContent as its body.
     */
    static final class ScaffoldContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

        private final LanguagesViewState viewState;
        private final kotlin.jvm.functions.Function1<? super LanguagesViewState.Language, kotlin.Unit> onLanguageClick;
        private final int flags;
        private final kotlin.jvm.functions.Function0<kotlin.Unit> onBack;

        ScaffoldContent(LanguagesViewState viewState, kotlin.jvm.functions.Function1<? super LanguagesViewState.Language, kotlin.Unit> onLanguageClick, int flags, kotlin.jvm.functions.Function0<kotlin.Unit> onBack) {
            super(2);
            this.viewState = viewState;
            this.onLanguageClick = onLanguageClick;
            this.flags = flags;
            this.onBack = onBack;
        }

        @Override
        public final Object invoke(Object o, Object o2) {
            androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) o;
            int $changed = ((Number) o2).intValue();
            // Skips only when the masked change bits equal 2 and the composer allows skipping.
            if (($changed & 0x0000000B) != 0x00000002 || !$composer.getSkipping()) {
                // Shifting right by three and masking with 0x70 moves bits 7 to 9 of the screen
                // flags into bits 4 to 6 of the scaffold call; 0xC00 and the trailing 4 are passed
                // as fixed values.
                StatusScreensKt.screenScaffold(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.common_language_title, $composer, 0), onBack, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda($composer, -79507123, true, new LanguageListScaffoldContent(viewState, onLanguageClick, flags)), $composer, (flags >> 3 & 0x0000070) | 0x00000C00, 4);
            } else {
                $composer.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    // Recomposes the screen with the same arguments
    static final class UpdateBlock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

        private final LanguagesViewState viewState;
        private final AcquirerTheme theme;
        private final kotlin.jvm.functions.Function0<kotlin.Unit> onBack;
        private final kotlin.jvm.functions.Function1<? super LanguagesViewState.Language, kotlin.Unit> onLanguageClick;
        /**
         * The $changed of the first call, kept before any theme bits were cleared.
         */
        private final int changed;
        private final int defaults;

        UpdateBlock(LanguagesViewState viewState, AcquirerTheme theme, kotlin.jvm.functions.Function0<kotlin.Unit> onBack, kotlin.jvm.functions.Function1<? super LanguagesViewState.Language, kotlin.Unit> onLanguageClick, int changed, int defaults) {
            super(2);
            this.viewState = viewState;
            this.theme = theme;
            this.onBack = onBack;
            this.onLanguageClick = onLanguageClick;
            this.changed = changed;
            this.defaults = defaults;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
            ((Number) obj2).intValue();
            // The stored bits with bit 0 set go through updateChangedFlags, and the change value
            // passed in by the runtime is read but not used.
            LanguagesScreenKt.LanguagesScreen(this.viewState, this.theme, this.onBack, this.onLanguageClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
            return kotlin.Unit.INSTANCE;
        }
    }
}
