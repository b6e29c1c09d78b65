/*
 * Abstract base fragment for the card-tap transaction screen. It shares a TransactionViewModel
 * with its activity, adds a card-select menu, and owns two MediaPlayers, one for the tap sound and
 * one for a warning sound. onViewCreated installs the menu provider and creates both players.
 * Unless the activity is changing configuration, it also sends a PaymentEvent.Failure when the
 * current view state's flow model is satisfied by that event class. The players live only as long
 * as the view, because onDestroyView releases them.
 */
package app.transaction;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.callback.PaymentEvent;
import app.core.ActivityHolder;
import app.payment.ui.DialogUtilsKt;
import app.ui.clicks2.ClickHandler;
import app.ui.locale.TransactionViewState;




import io.renbeza.ui.transaction.R;
import io.renbeza.ui.transaction.TransactionViewModel;

public abstract class TransactionFragment extends Fragment {

    /**
     * Set in onViewCreated; onDestroyView throws if it is still unset at that point.
     */
    public MediaPlayer tapPlayer;
    public MediaPlayer warningPlayer;
    /**
     * Kept from onCreateMenu so that SelectCardClickListener can hide it; it stays null until the
     * menu is created.
     */
    public MenuItem cardMenuItem;

    /**
     * The view model is scoped to the activity's ViewModelStore, so every fragment of this type in
     * one activity gets the same TransactionViewModel.
     */
    public final kotlin.Lazy viewModelLazy = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransactionViewModel.class),
            new ViewModelStoreProvider(this),
            new CreationExtrasProvider(this),
            new ViewModelFactoryProvider(this)
    );
    public final androidx.core.view.MenuProvider menuProvider = new androidx.core.view.MenuProvider() {
        @Override
        public final void onCreateMenu(Menu menu, MenuInflater inflater) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
            inflater.inflate(R.menu.tap, menu);
            // The findItem result is used without a null check, so the tap menu must contain
            // card_select.
            var cardSelectItem = menu.findItem(R.id.card_select);
            var view = cardSelectItem.getActionView();
            // Only one listener is set: a ClickHandler with code 12 on the action view when the
            // item has one, and a SelectCardClickListener on the item otherwise.
            if (view != null) {
                view.setOnClickListener(new ClickHandler(TransactionFragment.this, 12));
            } else {
                cardSelectItem.setOnMenuItemClickListener(new SelectCardClickListener(TransactionFragment.this));
            }
            cardMenuItem = cardSelectItem;
        }

        @Override
        public final boolean onMenuItemSelected(MenuItem menuItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "menuItem");
            // Returns true for every item, which marks every selection as handled.
            return true;
        }
    };

    public final TransactionViewModel getViewModel() {
        return (TransactionViewModel) viewModelLazy.getValue();
    }

    public final MediaPlayer getWarningPlayer() {
        var warningPlayer = this.warningPlayer;
        if (warningPlayer == null) {
            // Reading the warning player before onViewCreated has set it throws, and the error
            // names warningMediaPlayer.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("warningMediaPlayer");
            throw null;
        }

        return warningPlayer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        var player = tapPlayer;
        if (player == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tapMediaPlayer");
            throw null;
        }
        // Each onViewCreated creates fresh players, so releasing them here keeps each view
        // recreation from holding on to the previous players' resources.
        player.release();
        getWarningPlayer().release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DialogUtilsKt.addMenuProvider(this, menuProvider);

        // MediaPlayer.create returns null when it fails, and the check turns that into an
        // immediate exception instead of a later null dereference.
        var tapMediaPlayer = MediaPlayer.create(requireContext(), R.raw.card_tap_successful);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tapMediaPlayer, "create(requireContext(),\u2026.raw.card_tap_successful)");
        tapPlayer = tapMediaPlayer;

        var warningMediaPlayer = MediaPlayer.create(requireContext(), R.raw.warning);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(warningMediaPlayer, "create(requireContext(), R.raw.warning)");
        warningPlayer = warningMediaPlayer;

        var activity = requireActivity();
        // On a configuration change the method returns after the players are created, so the new
        // view still has sound but the failure event is not sent again.
        if (activity.isChangingConfigurations()) return;

        var flow = ((TransactionViewState) getViewModel().viewState.getValue()).transactionFlowModel;
        // Nothing is sent when the flow model is null or isSatisfiedBy returns false for the
        // PaymentEvent.Failure class.
        if (flow != null && flow.isSatisfiedBy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentEvent.Failure.class))) {
            var viewModel = getViewModel();
            var hostActivity = requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity()");
            var activityHolder = new ActivityHolder(hostActivity);
            viewModel.execute(new PaymentEvent.Failure(activityHolder));
        }
    }

    public static final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        public ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // This calls requireActivity, so the lazy view model must not be read before the
            // fragment is attached; the same holds for the two providers below.
            return fragment.requireActivity().getViewModelStore();
        }
    }

    public static final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        public CreationExtrasProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    public static final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
