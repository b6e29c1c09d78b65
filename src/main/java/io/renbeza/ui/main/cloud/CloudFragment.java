/*
 * Shows the cloud sync screen as Compose content inside a fragment. The constructor sets up two
 * lazy view models: CloudViewModel, whose store, extras and factory come from a lazily resolved
 * owner that is this fragment, and MainViewModel, whose three sources all come from the hosting
 * activity. onCreateView builds a ComposeView whose content reads the main model's wallet handle
 * for an acquirer theme, collects the cloud model's uiState, and passes both to SyncScreen with a
 * refresh callback. Neither model is created until the content first calls getValue().
 */
package io.renbeza.ui.main.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import app.payment.ui.AcquirerTheme;
import app.payment.ui.DialogUtilsKt;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Terminal;

import cloud.CloudScreenKt;
import cloud.CloudViewState;
import cloud.InjectableFragment;

import io.renbeza.ui.main.MainViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import q.m0_2;

public final class CloudFragment extends InjectableFragment {
    public final Lazy cloudModel;
    public final Lazy mainModel;

    public CloudFragment() {
        // Cloud view model is scoped to this fragment, the main view model to the hosting activity.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        // NONE mode skips locking, so the owner lambda runs on first access without
        // synchronization.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyOwnerProducer(ownerProducer));
        cloudModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CloudViewModel.class),
                new OwnerViewModelStoreProducer(owner), new OwnerCreationExtrasProducer(owner),
                new OwnerFactoryProducer(this, owner));
        mainModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ActivityViewModelStoreProducer(this), new ActivityCreationExtrasProducer(this),
                new ActivityFactoryProducer(this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final class Content extends Lambda implements Function2 {
            Content() {
                super(2);
            }

            @Override
            public final Object invoke(Object first, Object second) {
                Composer composer = (Composer) first;
                // When the composer allows skipping and the mask test holds, the whole group is
                // skipped and neither view model is read.
                if ((((Number) second).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A null wallet handle yields a null theme rather than a lookup.
                    Terminal terminal = ((MainViewModel) CloudFragment.this.mainModel.getValue()).wallet.getHandle();
                    AcquirerTheme acquirerTheme = terminal != null ? PaymentUtilsKt.getAcquirerTheme(terminal) : null;
                    // The callback is bound to the CloudViewModel instance, so SyncScreen's
                    // refresh calls go to that model's refresh().
                    CloudScreenKt.SyncScreen(
                            (CloudViewState) m0_2.j(((CloudViewModel) CloudFragment.this.cloudModel.getValue()).uiState, composer).getValue(),
                            acquirerTheme,
                            new CloudRefreshAction((CloudViewModel) CloudFragment.this.cloudModel.getValue()),
                            composer, 8, 0);
                }
                return Unit.INSTANCE;
            }
        }
        // The lambda is wrapped with a fixed key and tracking enabled before being handed to
        // composeView for this fragment.
        return DialogUtilsKt.composeView(this, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1674257820, true, new Content()));
    }
}
