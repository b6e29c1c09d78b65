/*
 * Shows the outcome of a payment as Compose content and turns its callbacks into flow signals,
 * timer control, dialogs and navigation. TransactionViewModel is looked up through the
 * activity-level suppliers and carries the payment flow. ResultViewModel is scoped to this
 * fragment through a lazily resolved owner and provides the countdown, receipt and locale.
 * onCreateView creates the two sound players, registers the menu and builds the content.
 * onDestroyView releases the players and dismisses the email dialog, so the players exist only
 * between those two calls. The receipt field links the failure callback to the support menu.
 */
package io.renbeza.ui.transaction.result;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import app.callback.PaymentState;
import navigation.AppNavigator;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import app.flow.RenbezaFlow;
import app.payment.ui.AcquirerTheme;
import app.payment.ui.DialogUtilsKt;
import app.payment.ui.ErrorMessagesKt;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Terminal;
import app.result.ResultState;
import app.ui.locale.TransactionViewState;
import app.ui.transaction.ResultFragmentBase;
import app.ui.transaction.TransactionResultKt;

import failure.Failure;

import io.renbeza.ui.common.viewmodel.ResultViewModel;
import io.renbeza.ui.transaction.TransactionViewModel;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.compose.runtime.SnapshotStateKt;

public final class TransactionResultFragment extends ResultFragmentBase {
    public static final int DEFAULT_INDEX;
    /**
     * Must be assigned before the support item is chosen; an unset value throws
     * UninitializedPropertyAccessException there.
     */
    public AppNavigator navigator;
    /**
     * The latest failure recorded by ReceiptPrintHandler; it decides the support item's visibility
     * and is handed to the support screen.
     */
    public Failure receipt;
    public MediaPlayer paymentDeclinedMediaPlayer;
    public MediaPlayer dankortMediaPlayer;
    /**
     * The last email dialog built by the content, kept so onDestroyView can dismiss it.
     */
    public AlertDialog emailDialog;
    /**
     * The support item found in onCreateMenu; null until the menu has been created.
     */
    public MenuItem menuItem;
    /**
     * Resolved on first getValue; the three suppliers take the store, extras and factory from the
     * hosting activity.
     */
    public final Lazy transactionViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransactionViewModel.class), new ActivityViewModelStore(this), new ActivityCreationExtras(this), new ActivityViewModelFactory(this));
    public final Lazy resultViewModelLazy;
    public final MenuProvider menuProvider;

    public TransactionResultFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE mode does no locking, so the owner should be resolved from one thread; the same
        // lazy feeds the store, extras and factory suppliers.
        Lazy ownerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new OwnerStoreProvider(fragmentProvider));
        // The owner provider returns this fragment, so the ResultViewModel is scoped to it.
        this.resultViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResultViewModel.class), new OwnerViewModelStore(ownerLazy), new OwnerCreationExtras(ownerLazy), new OwnerViewModelFactory(this, ownerLazy));
        this.menuProvider = new MenuProvider() {
            @Override
            public final boolean onMenuItemSelected(MenuItem item) {
                boolean handled;
                // Only the support item is handled; other items return false so other menu
                // providers can take them.
                if (item.getItemId() == io.renbeza.ui.common.R.id.support) {
                    TransactionResultFragment fragment = TransactionResultFragment.this;
                    AppNavigator navigator = fragment.navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    FragmentActivity activity = fragment.requireActivity();
                    // The support screen gets the language code of the ResultViewModel's locale,
                    // such as "en" for an English locale.
                    String language = TransactionResultFragment.access$getViewModel(TransactionResultFragment.this).localeSource.getLocale()
                            .getLanguage();
                    Failure failure = TransactionResultFragment.this.receipt;
                    // Throws a NullPointerException if no failure was recorded; the visibility
                    // rules in onCreateMenu and ReceiptPrintHandler keep the item hidden in that
                    // case.
                    Intrinsics.checkNotNull(failure);
                    navigator.openSupport(activity, language, failure);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }

            @Override
            public final void onCreateMenu(Menu menu, MenuInflater inflater) {
                inflater.inflate(io.renbeza.ui.common.R.menu.result, menu);
                TransactionResultFragment fragment = TransactionResultFragment.this;
                MenuItem item = menu.findItem(io.renbeza.ui.common.R.id.support);
                Failure failure = TransactionResultFragment.this.receipt;
                // Support is only offered for failures that qualify for it
                item.setVisible(failure != null && ErrorMessagesKt.isAttestationFailure(failure));
                // Kept so ReceiptPrintHandler can change the visibility when a failure arrives
                // after the menu was built.
                fragment.menuItem = item;
            }
        };
    }

    static {
        DEFAULT_INDEX = 0;
    }

    public static final ResultViewModel access$getViewModel(TransactionResultFragment fragment) {
        // Each call goes through the lazy; the first one creates or fetches the ResultViewModel.
        return (ResultViewModel) fragment.resultViewModelLazy.getValue();
    }

    public final TransactionViewModel getTransactionViewModel() {
        return (TransactionViewModel) this.transactionViewModelLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Players are created per view and released in onDestroyView, so each new view gets new
        // players.
        MediaPlayer mediaPlayerCreate = MediaPlayer.create(requireContext(),
                io.renbeza.ui.transaction.R.raw.error1_payment_declined_cancelled);
        this.paymentDeclinedMediaPlayer = mediaPlayerCreate;
        MediaPlayer mediaPlayerCreate2 = MediaPlayer.create(requireContext(), io.renbeza.ui.transaction.R.raw.dankort_sound);
        this.dankortMediaPlayer = mediaPlayerCreate2;
        // Registers the provider built in the constructor with this fragment.
        DialogUtilsKt.addMenuProvider(this, this.menuProvider);

        // Composable content of the result screen
        final class ResultContent extends Lambda implements Function2 {
            public ResultContent() {
                super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
                Composer composer = (Composer) composerArg;
                // When the change bits and the composer both allow it, the whole body is skipped
                // for this recomposition.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TransactionResultFragment fragment = TransactionResultFragment.this;
                    int defaultIndex = TransactionResultFragment.DEFAULT_INDEX;
                    // Both view model states are collected, so a change in either one recomposes
                    // this content.
                    MutableState transactionState = (MutableState) SnapshotStateKt.collectAsState(fragment.getTransactionViewModel().state, null, composer, 8, 1);
                    State resultState = SnapshotStateKt.collectAsState(TransactionResultFragment.access$getViewModel(TransactionResultFragment.this).state, null, composer, 8, 1);
                    composer.startReplaceableGroup(-492369756);
                    Object emailDialogValue = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (emailDialogValue == empty) {
                        // Remembered once per composition, so the email dialog flag starts false
                        // and keeps its value across recompositions.
                        emailDialogValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(emailDialogValue);
                    }
                    composer.endReplaceableGroup();
                    MutableState showEmailDialog = (MutableState) emailDialogValue;
                    composer.startReplaceableGroup(-492369756);
                    Object soundValue = composer.rememberedValue();
                    if (soundValue == empty) {
                        // A second remembered flag, used by ReceiptPrintHandler so the declined
                        // sound plays once per composition.
                        soundValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(soundValue);
                    }
                    composer.endReplaceableGroup();
                    MutableState declinedSoundPlayed = (MutableState) soundValue;
                    Terminal handle = TransactionResultFragment.this.getTransactionViewModel().dataSource.getHandle();
                    Integer remainingSeconds = null;
                    // A missing terminal handle passes a null theme to the screen.
                    AcquirerTheme acquirerTheme = handle != null ? PaymentUtilsKt.getAcquirerTheme(handle) : null;
                    Integer countdown = ((ResultState) resultState.getValue()).countdown;
                    // The countdown ran out: close the transaction
                    if (countdown != null && countdown.intValue() == 0) {
                        // The flow gets the "timer" signal before the activity is finished with
                        // the current payment state; a null countdown skips this block.
                        TransactionResultFragment timedOutFragment = TransactionResultFragment.this;
                        PaymentState paymentState = ((TransactionViewState) transactionState.getValue()).paymentState;
                        TransactionViewModel model = timedOutFragment.getTransactionViewModel();
                        RenbezaFlow flow = model.transaction;
                        if (flow != null) {
                            flow.matches("timer");
                        }
                        DialogUtilsKt.finishActivity(timedOutFragment, paymentState);
                    }
                    composer.startReplaceableGroup(-1834744556);
                    if ((Boolean) showEmailDialog.getValue()) {
                        // While the flag is true, the running timer job is cancelled with a reason
                        // message.
                        Job subscription = TransactionResultFragment.access$getViewModel(TransactionResultFragment.this).getTimerJob();
                        if (subscription != null) {
                            JobKt.cancel(subscription, "Email dialog opened", null);
                        }
                        TransactionResultFragment dialogOwner = TransactionResultFragment.this;
                        // The dialog uses the composition's context; its submit listener reads the
                        // transaction state when the address is sent.
                        AlertDialog dialog = DialogUtilsKt.createEmailDialog((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()),
                                new EmailSubmitListener(TransactionResultFragment.this, transactionState));
                        TransactionResultFragment dismissOwner = TransactionResultFragment.this;
                        // The dismiss listener is given the flag, and the dialog is stored so
                        // onDestroyView can dismiss it.
                        dialog.setOnDismissListener(new DismissListener(dismissOwner, showEmailDialog));
                        dialogOwner.emailDialog = dialog;
                    }
                    composer.endReplaceableGroup();
                    // Passes the ResultViewModel's receipt value on every composition.
                    DialogUtilsKt.showReceiptResult(TransactionResultFragment.this, ((ResultState) resultState.getValue()).receipt);
                    TransactionViewState transactionViewState = (TransactionViewState) transactionState.getValue();
                    ResultState resultStateValue = (ResultState) resultState.getValue();
                    TransactionViewModel model = TransactionResultFragment.this.getTransactionViewModel();
                    FragmentActivity activity = TransactionResultFragment.this.requireActivity();
                    // True unless the reader point sits in the upper half under qualifying tap
                    // settings; for example, yCoord 0.3 with a revision-1 time source makes it
                    // false.
                    boolean z = !model.isBelowThreshold(PaymentUtilsKt.getScreenOrientation(activity));
                    RenbezaFlow renbezaFlow = TransactionResultFragment.this.getTransactionViewModel().transaction;
                    if (renbezaFlow != null) {
                        Number number = renbezaFlow.remainingTimeMillis(null);
                        if (number != null) {
                            long millis = number.longValue();
                            // The conversion truncates, so 4900 ms gives 4 seconds; without a flow
                            // or a remaining time the value stays null.
                            remainingSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis);
                        }
                    }
                    TransactionResultFragment owner = TransactionResultFragment.this;
                    ValueChangeListener valueChangeListener = new ValueChangeListener(owner);
                    OkClickHandler okClickHandler = new OkClickHandler(owner, transactionState);
                    composer.startReplaceableGroup(1157296644);
                    // The open action is rebuilt only when the flag object changes, so later
                    // recompositions pass the same instance.
                    boolean changed = composer.changed(showEmailDialog);
                    Object openEmailDialog = composer.rememberedValue();
                    if (changed || openEmailDialog == empty) {
                        openEmailDialog = new SetTrueAction(showEmailDialog);
                        composer.updateRememberedValue(openEmailDialog);
                    }
                    composer.endReplaceableGroup();
                    TransactionResultFragment handlerOwner = TransactionResultFragment.this;
                    // Wires the callbacks: a number starts the timer, OK signals the flow and
                    // finishes, the open action raises the email flag, a chosen failure opens the
                    // failure dialog and a reported failure plays the declined sound.
                    TransactionResultKt.transactionResult(transactionViewState, resultStateValue, z, remainingSeconds, acquirerTheme, valueChangeListener, okClickHandler, (Function0) openEmailDialog,
                            new ReceiptSelectedHandler(handlerOwner), new ReceiptPrintHandler(handlerOwner, declinedSoundPlayed),
                            new ResultEventHandler(handlerOwner), composer, 64, 0, 0);
                }
                return Unit.INSTANCE;
            }
        }
        // Returns a compose view that hosts ResultContent under a fixed group key.
        return DialogUtilsKt.composeView(this, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2033966333, true, new ResultContent()));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both players must have been created in onCreateView; a missing one throws
        // UninitializedPropertyAccessException before the later cleanup runs.
        MediaPlayer mediaPlayer = this.paymentDeclinedMediaPlayer;
        if (mediaPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentDeclinedMediaPlayer");
            throw null;
        }
        mediaPlayer.release();
        MediaPlayer mediaPlayer2 = this.dankortMediaPlayer;
        if (mediaPlayer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dankortMediaPlayer");
            throw null;
        }
        mediaPlayer2.release();
        // Dismissed so the dialog does not outlive the view; nothing happens if none was built.
        AlertDialog emailDialog = this.emailDialog;
        if (emailDialog != null) {
            emailDialog.dismiss();
        }
    }
}
