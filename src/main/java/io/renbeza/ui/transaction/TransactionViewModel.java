/*
 * Holds the payment flow behind the transaction screens and mirrors it into the
 * TransactionViewState kept by the RequestStore base. The constructor picks the flow once. It
 * reuses the first one the TransactionManager already has, or else builds one from the payment
 * type whose index was saved under "VARIANT", and then registers a TransactionStateUpdater on it.
 * Later calls forward events and lifecycle signals to that flow. The predicate methods combine
 * terminal, flow and tap-setting data for the screen.
 */
package io.renbeza.ui.transaction;

import androidx.lifecycle.SavedStateHandle;

import app.callback.Event;
import app.callback.PaymentState;
import app.callback.PaymentType;
import app.callback.Processor;
import app.callback.Session;
import base.RequestStore;
import xe.DeviceProperties;
import app.context.SessionDelegate;
import app.core.LocaleProvider;
import app.flow.RenbezaFlow;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Descriptor;
import app.payment2.Geometry;
import app.payment2.PaymentInfo;
import app.payment2.ScreenRotation;
import app.payment2.Terminal;
import app.payment3.Revision;
import app.payment3.TapSettings;
import app.ui.locale.TransactionStateUpdater;
import app.ui.locale.TransactionViewState;

import config.flow.ConfigStore;

import id.PrivilegeManager;

import java.util.Locale;

import kotlinx.coroutines.flow.MutableStateFlow;

import transaction.TransactionManager;

import transaction2.Client2;

public final class TransactionViewModel extends RequestStore<TransactionViewState> {
    public final Client2 dataSource;
    public final DeviceProperties deviceProperties;
    public final SessionDelegate transactions;
    /**
     * The flow chosen in the constructor; it stays null when none could be found or created, and
     * every method below checks for that.
     */
    public final Processor transaction;

    public TransactionViewModel(ConfigStore dataSource, DeviceProperties deviceProperties, SavedStateHandle savedStateHandle, SessionDelegate sessionDelegate, TransactionManager transactionManager, LocaleProvider localeProvider) {
        super(new TransactionViewState(0));
        this.dataSource = dataSource;
        this.deviceProperties = deviceProperties;
        this.transactions = sessionDelegate;
        Processor transactionProcess;
        MutableStateFlow mutableState = this.state;
        // The data source's terminal handle is copied into the state before any flow is looked up,
        // so the screen has it even when no flow exists.
        mutableState.setValue(TransactionViewState.copy((TransactionViewState) mutableState.getValue(), null, dataSource.getHandle(), false, 5));
        // An existing flow from the manager wins; the saved variant is read only when this returns
        // null.
        Processor renbezaFlowFindFirstAction = PaymentUtilsKt.findFirstAction(transactionManager);
        if (renbezaFlowFindFirstAction == null) {
            Integer num = (Integer) savedStateHandle.get("VARIANT");
            transactionProcess = null;
            PaymentType paymentTypeE;
            if (num != null) {
                int index = num.intValue();
                // The saved value is used as a PaymentType ordinal: with, say, three constants, 2
                // selects the third, while 3 or -1 give null.
                PaymentType[] paymentTypes = PaymentType.values();
                // Unknown variant indexes fall back to no payment type
                paymentTypeE = index >= 0 && index <= paymentTypes.length - 1 ? paymentTypes[index] : null;
            } else {
                paymentTypeE = null;
            }
            if (paymentTypeE != null) {
                Locale locale = localeProvider.storedLocale();
                Descriptor[] arr = new Descriptor[0];
                // The new session carries only the payment type, the stored locale and an empty
                // descriptor array; every other field is null.
                transactionProcess = transactionManager.createTransactionProcess(new Session(null, null, paymentTypeE, null, null, null, null, locale, null, arr));
            }
            if (transactionProcess == null) {
                MutableStateFlow mutableState2 = this.state;
                // Neither lookup yielded a flow, so the state is copied with its flag argument set
                // to true and transaction stays null.
                mutableState2.setValue(TransactionViewState.copy((TransactionViewState) mutableState2.getValue(), null, null, true, 3));
            } else {
                renbezaFlowFindFirstAction = transactionProcess;
            }
        }
        this.transaction = renbezaFlowFindFirstAction;
        Processor processor = this.transaction;
        if (processor != null) {
            // Registered once here; the updater is given this view model so flow changes can reach
            // its state.
            processor.addListener(new TransactionStateUpdater(this));
        }
    }

    @Override
    public final void onCleared() {
        RenbezaFlow renbezaFlow = this.transaction;
        if (renbezaFlow != null) {
            // Tells the flow the view model is being cleared; without a flow nothing happens.
            renbezaFlow.matches("onCleared");
        }
    }

    /**
     * Returns the flow's accepts answer, or null when there is no flow, so callers can tell a
     * rejected event from one that was never sent.
     */
    public final Boolean execute(Event event) {
        Processor processor = this.transaction;
        if (processor != null) {
            return Boolean.valueOf(processor.accepts(event));
        }
        return null;
    }

    /**
     * Ends the store-card step the flow waits on (the screen's Next button): the awaited answer
     * is sent; null when there is no flow to take it.
     */
    public final Boolean finalizeTransaction() {
        // The answer comes from the flow's accepts for an Empty payment event.
        return execute(new app.callback.PaymentEvent.Empty());
    }

    /**
     * True only when a terminal handle exists, its acquirer theme is named and the flow's current
     * PaymentState reports finished; a missing handle, flow or snapshot gives false.
     */
    public final boolean isActive() {
        Terminal handle = this.dataSource.getHandle();
        if ((handle != null ? PaymentUtilsKt.getAcquirerTheme(handle).isNamed : false)) {
            RenbezaFlow renbezaFlow = this.transaction;
            PaymentState state;
            if (renbezaFlow != null && (state = (PaymentState) renbezaFlow.getSnapshot()) != null && state.isFinished()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a PaymentInfo tap setting counts, and its time source must have revision 1; any other
     * settings type or a null time source gives false.
     */
    public final boolean isReady(ScreenRotation screenRotation) {
        TapSettings settings = this.transactions.getTapSettings(screenRotation);
        PaymentInfo paymentInfo2 = settings instanceof PaymentInfo ? (PaymentInfo) settings : null;
        if (paymentInfo2 != null) {
            Revision timeSource = paymentInfo2.getTimeSource();
            if (timeSource != null && timeSource.revision == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires isReady plus a reader point in the upper half: yCoord 0.3 gives true, while 0.5 or
     * a null point gives false. The settings are fetched a second time to read the point.
     */
    public final boolean isBelowThreshold(ScreenRotation screenRotation) {
        if (isReady(screenRotation)) {
            TapSettings tapSettingsL = this.transactions.getTapSettings(screenRotation);
            Geometry.Point point;
            if (tapSettingsL != null && (point = tapSettingsL.readerListener) != null && point.yCoord < 0.5f) {
                return true;
            }
        }
        return false;
    }
}
