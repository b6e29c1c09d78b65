/*
 * Decides which intro step to show when the activity is created and again after each login or
 * configuration result. onCreate builds the toolbar binding, makes back presses finish the
 * activity, registers the login and config launchers through the navigator with callbacks that
 * rerun routeToNextScreen on success or finish on failure, and then calls routeToNextScreen. That
 * method reads login, configuration and storage state from IntroViewModel and either navigates
 * inside the nav host, launches one of the two launchers, or opens the main screen and finishes.
 * navigator must be set before onCreate runs, since every use throws while it is null.
 */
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

import kotlin.jvm.functions.Function2;



import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import navigation.AppNavigator;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class IntroActivity extends BindingActivity<ActivityIntroBinding> {
    /**
     * The view model is built lazily on the first getValue call from the store, factory and extras
     * the three providers return, and later calls reuse it.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(IntroViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultFactoryProvider(this),
            new CreationExtrasProvider(this)
    );

    /**
     * Assigned in onCreate. routeToNextScreen must not run before then, or it reaches Intrinsics.m and
     * throw null.
     */
    public ActivityResultLauncher<Unit> loginLauncher;

    /**
     * Set in onCreate; routeToNextScreen launches it with null as input, and an unset launcher
     * throws.
     */
    public ActivityResultLauncher<Long> configLauncher;

    /**
     * Used by onCreate for both registrations, by routeToNextScreen to open the main screen and by
     * the language menu item.
     */
    public AppNavigator navigator;

    /**
     * Navigation is deferred to a task launched through launchInLifecycle, which looks up the
     * nav_host_fragment controller and navigates to destinationId when it runs.
     */
    public final void navigateTo(final int destinationId) {
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.ui.intro.IntroActivity$navigateTo$1", f = "IntroActivity.kt", l = {}, m = "invokeSuspend")
        final class NavigateToTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public NavigateToTask(final kotlin.coroutines.Continuation<? super NavigateToTask> completion) {
                super(2, (kotlin.coroutines.Continuation) completion);
            }

            @Override
            public final kotlin.coroutines.Continuation<Unit> create(final Object value, final kotlin.coroutines.Continuation<?> completion) {
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new NavigateToTask((kotlin.coroutines.Continuation) completion);
            }

            @Override
            public final Object invoke(final Object value, final Object completion) {
                // Each call builds a fresh task through i and runs m with Unit.INSTANCE.
                return ((NavigateToTask) (Object) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(final Object result) {
                // Rethrows if the resumed result holds a failure, so navigation only runs on a
                // normal start.
                kotlin.ResultKt.throwOnFailure(result);
                final IntroActivity activity = IntroActivity.this;
                final int DEFAULT_VALUE = IntroActivity.DEFAULT_VALUE;
                DialogUtilsKt.navigateTo(androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment), destinationId, null, true);
                return Unit.INSTANCE;
            }
        }
        DialogUtilsKt.launchInLifecycle(this, new NavigateToTask(null));
    }

    // Shows onboarding or instructions, asks for login or configuration, or opens the main screen once all is done.
    public final void routeToNextScreen() {
        final ActivityResultLauncher launcher;
        final Object input;
        // Order of checks, by example: logged out with storage disabled goes to onboarding; logged
        // out with storage enabled launches login; logged in and configured opens main; logged in,
        // not configured, storage inactive goes to instructions; otherwise the config launcher
        // starts.
        if (!((IntroViewModel) viewModel.getValue()).settings.isLoggedIn()) {
            if (!((IntroViewModel) viewModel.getValue()).storage.isEnabled()) {
                navigateTo(R.id.on_boarding_fragment); return;
            }
            launcher = loginLauncher;
            if (launcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loginLauncher");
                throw null;
            }
            // The login launcher gets Unit.INSTANCE as input, while the config launcher gets null.
            input = Unit.INSTANCE;
        } else if (((IntroViewModel) viewModel.getValue()).session.isConfigured()) {
            final AppNavigator navigator = this.navigator;
            if (navigator != null) {
                navigator.showMain(this);
                finish();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
        else {
            if (!((IntroViewModel) viewModel.getValue()).storage.isActive()) {
                navigateTo(R.id.instruction_fragment); return;
            }
            launcher = configLauncher;
            if (launcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("configLauncher");
                throw null;
            }
            input = null;
        }
        // Both launcher branches end here with the launcher and input picked above; a later
        // success result calls routeToNextScreen again.
        launcher.launch(input);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= 31
                ? new c3.a_2(this)
                : new c3.b_2(this)).a();

        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and the binding is built by hand; the toolbar is
        // the only child it looks up.
        View view = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
        int id = R.id.toolbar;
        View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        setViewBinding(new ActivityIntroBinding((CoordinatorLayout) view, (Toolbar) toolbar));

        // Back presses call FinishCallback, which finishes the activity.
        DialogUtilsKt.onBackPressed(this, new FinishCallback(this));

        final AppNavigator navigator = this.navigator;
        LoginResultCallback callback;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
        // Both launchers are registered before routeToNextScreen runs at the end of onCreate,
        // which may launch one of them; their callbacks finish the activity on false.
        callback = new LoginResultCallback(this);
        loginLauncher = navigator.registerLoginLauncher(this, callback);

        final AppNavigator navigator2 = this.navigator;
        ConfigResultCallback callback1;
        if (navigator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
        callback1 = new ConfigResultCallback(this);
        configLauncher = navigator2.registerConfigLauncher(this, callback1);

        final Toolbar toolbarView = ((ActivityIntroBinding) getViewBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbarView, "viewBinding.toolbar");
        DialogUtilsKt.setupToolbar(this, toolbarView, null);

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
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        // Items other than language go to the superclass; the language item opens the language
        // screen through navigator and reports the event as handled.
        if (item.getItemId() != R.id.language) {
            handled = super.onOptionsItemSelected(item);
        }
        else {
            final AppNavigator navigator = this.navigator;
            if (navigator != null) {
                navigator.openLanguage(this);
                handled = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
        }
        return handled;
    }

    public static final int DEFAULT_VALUE = 0;
}
