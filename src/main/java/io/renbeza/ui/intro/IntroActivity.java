package io.renbeza.ui.intro;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;

import base.BindingActivity;

import binding.ActivityIntroBinding;

import app.payment.ui.DialogUtilsKt;

import dh.p_2;

import di.l_2;

import e0.f3_2;

import eh.c0_2;
import eh.j_2;

import navigation.AppNavigator;

import tg.o_2;

import app.coroutines.d0_2;

import zg.i_2;

/**
 * First screen of the app. It routes between onboarding, instructions, login, configuration and
 * the main screen.
 */
public final class IntroActivity extends BindingActivity<ActivityIntroBinding> {
    /**
     * The view model is created on first getValue(), from this activity's store, default factory
     * and creation extras.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(c0_2.a(IntroViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultFactoryProvider(this),
            new CreationExtrasProvider(this)
    );

    /**
     * Assigned in onCreate. routeToNextScreen must not run before then, or it reaches j_2.m and
     * throw null.
     */
    public ActivityResultLauncher<o_2> loginLauncher;

    public ActivityResultLauncher<Long> configLauncher;

    /**
     * Never assigned here. It must be set before onCreate runs, since onCreate throws if it is
     * null.
     */
    public AppNavigator navigator;

    /**
     * Navigation is wrapped in a task and handed to launchInLifecycle instead of running inline.
     */
    public final void navigateTo(final int destinationId) {
        @zg.e_2(c = "io.renbeza.ui.intro.IntroActivity$navigateTo$1", f = "IntroActivity.kt", l = {}, m = "invokeSuspend")
        final class NavigateToTask extends i_2 implements p_2 {
            public NavigateToTask(final xg.d_2<? super NavigateToTask> completion) {
                super(2, (xg.d_2) completion);
            }

            @Override
            public final xg.d_2<o_2> i(final Object value, final xg.d_2<?> completion) {
                return (xg.d_2<o_2>) (xg.d_2) new NavigateToTask((xg.d_2) completion);
            }

            @Override
            public final Object t0(final Object value, final Object completion) {
                // Each call builds a fresh task through i and runs m with o_2.a.
                return ((NavigateToTask) (Object) i((d0_2) value, (xg.d_2) completion)).m(o_2.a);
            }

            @Override
            public final Object m(final Object result) {
                l_2.N(result);
                final IntroActivity activity = IntroActivity.this;
                final int DEFAULT_VALUE = IntroActivity.DEFAULT_VALUE;
                DialogUtilsKt.navigateTo(a6.a_2.h(activity, R.id.nav_host_fragment), destinationId, null, 2);
                return o_2.a;
            }
        }
        DialogUtilsKt.launchInLifecycle(this, new NavigateToTask(null));
    }

    // Shows onboarding or instructions, asks for login or configuration, or opens the main screen once all is done.
    public final void routeToNextScreen() {
        final ActivityResultLauncher launcher;
        final Object input;
        // Login is checked before configuration. Onboarding applies only when logged out, and
        // instructions only when logged in but not configured.
        if (!((IntroViewModel) viewModel.getValue()).settings.isLoggedIn()) {
            if (!((IntroViewModel) viewModel.getValue()).storage.isOnboardingCompleted()) {
                navigateTo(R.id.on_boarding_fragment); return;
            }
            launcher = loginLauncher;
            if (launcher == null) {
                j_2.m("loginLauncher");
                throw null;
            }
            // The login launcher gets o_2.a as input, while the config launcher gets null.
            input = o_2.a;
        } else if (((IntroViewModel) viewModel.getValue()).session.isConfigured()) {
            final AppNavigator navigator = this.navigator;
            if (navigator != null) {
                navigator.showMain(this);
                // Finishing after showMain keeps the intro off the back stack.
                finish();
                return;
            }
            j_2.m("navigator");
            throw null;
        }
        else {
            if (!((IntroViewModel) viewModel.getValue()).storage.isInstructionCompleted()) {
                navigateTo(R.id.instruction_fragment); return;
            }
            launcher = configLauncher;
            if (launcher == null) {
                j_2.m("configLauncher");
                throw null;
            }
            input = null;
        }
        launcher.launch(input);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= 31
                ? new c3.a_2(this)
                : new c3.b_2(this)).a();

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
        int id = R.id.toolbar;
        View toolbar = f3_2.s(view, id);
        // The toolbar is required. Without it, creation stops with a NullPointerException naming
        // the resource.
        if (toolbar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        setViewBinding(new ActivityIntroBinding((CoordinatorLayout) view, (Toolbar) toolbar));

        // Back press finishes this activity.
        DialogUtilsKt.onBackPressed(this, new FinishCallback(this));

        final AppNavigator navigator = this.navigator;
        LoginResultCallback callback;
        if (navigator == null) {
            j_2.m("navigator");
            throw null;
        }
        callback = new LoginResultCallback(this);
        // Both launchers are registered during onCreate, before routing can call launch on them.
        loginLauncher = navigator.registerLoginLauncher(this, callback);

        final AppNavigator navigator2 = this.navigator;
        ConfigResultCallback callback1;
        if (navigator2 == null) {
            j_2.m("navigator");
            throw null;
        }
        callback1 = new ConfigResultCallback(this);
        configLauncher = navigator2.registerConfigLauncher(this, callback1);

        final Toolbar toolbarView = ((ActivityIntroBinding) getViewBinding()).toolbar;
        j_2.f(toolbarView, "viewBinding.toolbar");
        DialogUtilsKt.setupToolbar(this, toolbarView, null);

        // Routing runs last, once both launchers and the toolbar exist.
        routeToNextScreen();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        int resource = R.menu.intro;
        inflater.inflate(resource, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        j_2.g(item, "item");
        boolean handled;
        // Only the language item is handled here. Every other item goes to super.
        if (item.getItemId() != R.id.language) {
            handled = super.onOptionsItemSelected(item);
        }
        else {
            final AppNavigator navigator = this.navigator;
            if (navigator != null) {
                navigator.openLanguage(this);
                handled = true;
            } else {
                j_2.m("navigator");
                throw null;
            }
        }
        return handled;
    }

    public static final int DEFAULT_VALUE = 0;
}
