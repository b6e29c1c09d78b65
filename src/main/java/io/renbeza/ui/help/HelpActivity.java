package io.renbeza.ui.help;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.core.LocaleProvider;
import app.payment.ui.AcquirerTheme;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Terminal;
import app.viewmodel.hilt.ViewModelFactories;

import base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.AppNavigator;

/**
 * Help screen (Compose): a back action and six sections, each opening its help page through the
 * navigator: about, using the application, guidelines, contact, privacy policy (web pages for the
 * current language) and the open-source licences. The mobile and tablet variants in Companion add
 * nothing.
 */
public abstract class HelpActivity extends BaseActivity implements GeneratedComponentManager {

    /** Set by HelpActivityInjector.injectHomeActivity once the context is available. */
    public AppNavigator navigator;

    /** Set with the navigator; gives the language of the help pages. */
    public LocaleProvider localeProvider;

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HelpActivity() {
        // Registered in the constructor so injection happens before onCreate runs.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((HelpActivityInjector) generatedComponent()).injectHomeActivity(this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFromActivity(this, super.getDefaultViewModelProviderFactory());
    }

    public final AppNavigator getNavigator() {
        AppNavigator appNavigator = this.navigator;
        if (appNavigator != null) {
            return appNavigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        throw null;
    }

    /** Language code of the help pages, from the app's locale (for example "de"). */
    public final String helpLanguage() {
        LocaleProvider provider = this.localeProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localeProvider");
            throw null;
        }
        return provider.getLocale().getLanguage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelpViewModel viewModel = new ViewModelProvider(this).get(HelpViewModel.class);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1506313420, true, new ScreenContent(viewModel)));
    }

    /** The screen: the acquirer's theme (none without a terminal) and the seven actions. */
    final class ScreenContent extends Lambda<Unit> implements Function2<Object, Object, Unit> {
        public final HelpViewModel viewModel;

        ScreenContent(HelpViewModel viewModel) {
            super(2);
            this.viewModel = viewModel;
        }

        @Override
        public final Unit invoke(Object composerArg, Object changedArg) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                Terminal terminal = viewModel.installer.getHandle();
                AcquirerTheme theme = terminal != null ? PaymentUtilsKt.getAcquirerTheme(terminal) : null;
                HelpContentKt.HelpScreen(theme, new SectionAction(HelpActivity.this, 0), new SectionAction(HelpActivity.this, 1),
                        new SectionAction(HelpActivity.this, 2), new SectionAction(HelpActivity.this, 3),
                        new SectionAction(HelpActivity.this, 4), new SectionAction(HelpActivity.this, 5),
                        new SectionAction(HelpActivity.this, 6), composer, 0, 0);
            }
            return Unit.INSTANCE;
        }
    }

    /** One action of the screen: 0 goes back, 1 to 6 open the sections in screen order. */
    static final class SectionAction extends Lambda<Unit> implements Function0<Unit> {
        public final HelpActivity activity;
        public final int section;

        SectionAction(HelpActivity activity, int section) {
            super(0);
            this.activity = activity;
            this.section = section;
        }

        @Override
        public final Unit invoke() {
            switch (section) {
                case 0:
                    activity.finish();
                    break;
                case 1:
                    activity.getNavigator().openAbout(activity, activity.helpLanguage());
                    break;
                case 2:
                    activity.getNavigator().openUsingApplication(activity, activity.helpLanguage());
                    break;
                case 3:
                    activity.getNavigator().openGuidelines(activity, activity.helpLanguage());
                    break;
                case 4:
                    activity.getNavigator().openContact(activity, activity.helpLanguage());
                    break;
                case 5:
                    activity.getNavigator().openPrivacyPolicy(activity, activity.helpLanguage());
                    break;
                default:
                    activity.getNavigator().openLicenses(activity);
                    break;
            }
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Adds nothing to HelpActivity; it exists only as a separate class for the mobile variant.
         */
        public static final class MobileHelpActivity extends HelpActivity {}

        /**
         * Adds nothing to HelpActivity; it exists only as a separate class for the tablet variant.
         */
        public static final class TabletHelpActivity extends HelpActivity {}
    }
}
